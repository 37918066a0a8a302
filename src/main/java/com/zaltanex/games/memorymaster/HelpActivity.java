/*
 * Level-1 training round that runs the same show-then-recall cycle as the real game but never
 * scores. After 3 s, startGame runs a 3-2-1 countdown, reveals the target cards at 3 s, hides
 * every card at 7 s and only then attaches the tap listener. Tapping every target saves FIRST_PLAY
 * as false and shows the play button. A wrong tap reveals the board and calls startGame again
 * after 1.5 s. cards, answers, adapter, flippedCount and countdown are shared state that startGame
 * rebuilds or resets each round.
 */
package com.zaltanex.games.memorymaster;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zaltanex.games.memorymaster.base.BaseActivity;
import com.zaltanex.games.memorymaster.game.Card;
import com.zaltanex.games.memorymaster.game.CardClickListener;
import com.zaltanex.games.memorymaster.game.CardGridAdapter;
import com.zaltanex.games.memorymaster.game.LevelGenerator;
import com.zaltanex.games.memorymaster.handler.DelayHelper;
import com.zaltanex.games.memorymaster.prefs.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HelpActivity extends BaseActivity {

    /**
     * Always asked for level 1: getRange gives the card count and pickPositions gives the target
     * indices.
     */
    private LevelGenerator levelManager;

    /**
     * Number of different target cards tapped in this round; it is reset in resetCards and
     * compared with answers.length.
     */
    private int flippedCount;

    private TextView tvTips;
    private TextView tvTimer;


    private Timer countdownTimer;
    /**
     * Indices into cards of the targets; its length is the number of taps needed to finish.
     */
    private int[] answers;
    private List<Card> cards;
    private GridView gridView;
    private CardGridAdapter adapter;
    private View btnPlay;
    private View btnBack;

    private void initViews() {
        levelManager = LevelGenerator.getInstance();
        tvTimer = findViewById(R.id.tv_timer);
        tvTips = findViewById(R.id.tv_tips);
        btnPlay = findViewById(R.id.btn_play);

        gridView = findViewById(R.id.grid_view_level_small);

        // A null listener means taps on this placeholder grid do nothing.
        adapter = new CardGridAdapter(this, null);
        gridView.setAdapter(adapter);
        adapter.setItems(createCards());


        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Finishing first takes training off the back stack, so Back from the game does not return
        // here.
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                startActivity(new Intent(HelpActivity.this, MainActivity.class));
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            }
        });
        // The placeholder grid stays up for 3 s before the first round starts.
        DelayHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                startGame();
            }
        }, 3000);
    }

    /**
     * Blank face-up cards with no targets, used as the grid shown before the targets are revealed.
     */
    private List<Card> createCards() {
        List<Card> cards = new ArrayList<>();
        for (int i = 0; i < levelManager.getRange(1); i ++) {
            Card card = new Card();
            card.faceUp = true;
            card.matched = false;
            cards.add(card);
        }

        return cards;
    }

    /**
     * A new adapter and new Card objects each round mean the marked and wrong flags of a failed
     * round do not carry over. Selectable starts false and works as the one-shot guard in the
     * wrong-tap branch.
     */
    private void startGame() {
        adapter = new CardGridAdapter(this, null);
        adapter.setSelectable(false);
        gridView.setAdapter(adapter);
        adapter.setItems(createCards());

        // The timer ticks at 1, 2 and 3 s and shows 2, 1, 0; at 0 it cancels itself and hides.
        // This matches the 3 s delay before the reveal.
        countdown = 3;
        tvTimer.setVisibility(View.VISIBLE);
        tvTimer.setText(String.valueOf(countdown));

        cards = new ArrayList<>();
        answers = levelManager.pickPositions(1);

        for (int i = 0; i < levelManager.getRange(1); i++) {
            Card card = new Card();
            card.faceUp = true;
            card.matched = false;

            // Marks card i as a target if its index is in answers; for example answers {2, 7} sets
            // matched on cards 2 and 7.
            for (int j = 0; j < answers.length; j ++) {
                if (i == answers[j]) {
                    card.matched = true;
                    break;
                }
            }
            cards.add(card);
        }

        // Targets are shown at 3 s and all cards are hidden at 7 s, which gives 4 s to memorise.
        DelayHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvTips.setText(getString(R.string.memory_tip2));
                adapter.setItems(cards);

                DelayHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvTips.setText(getString(R.string.memory_tip3));
                        resetCards();
                    }
                }, 4000);
            }
        }, 3000);

        countdownTimer = new Timer();
        // TimerTask runs on the timer's own thread, so the view update and the countdown change
        // are posted to the UI thread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countdown--;
                        tvTimer.setText(String.valueOf(countdown));
                        if (countdown == 0) {
                            countdownTimer.cancel();
                            tvTimer.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };
        countdownTimer.schedule(task, 1000, 1000);
    }

    /**
     * Reset to 3 at the start of each round, before the timer is scheduled.
     */
    private int countdown = 3;

    /**
     * The listener is attached only here, so taps during the countdown and the reveal are ignored.
     */
    private void resetCards() {
        flippedCount = 0;
        for (int i = 0; i < cards.size(); i ++) {
            cards.get(i).faceUp = false;
        }
        adapter.setItems(cards);
        adapter.setListener(cardListener);
    }

    private CardClickListener cardListener = new CardClickListener() {

        @Override
        public void onCardClick(Card card, View view) {
            // matched marks a target card; marked stops a second tap on the same card from
            // counting twice.
            if (card.matched) {
                if (card.marked) {
                    return;
                }
                card.marked = true;
                flippedCount ++;
                view.setBackgroundResource(R.drawable.select_corner_bg);

                if (flippedCount == answers.length) {
                    adapter.setListener(null);
                    btnPlay.setVisibility(View.VISIBLE);
                    tvTips.setText(R.string.training_over);

                    // With this false, FirstActivity's play button goes straight to MainActivity
                    // from now on.
                    Preferences.putBoolean("FIRST_PLAY", false);
                    Preferences.commit();

                }
            }
            else {
                // a wrong pick reveals all cards once and takes no more taps, then the training
                // restarts
                if (!adapter.isSelectable()) {
                    // Setting selectable to true makes this branch run only once per round;
                    // startGame sets it back to false.
                    adapter.setSelectable(true);
                    adapter.setListener(null);
                    card.wrong = true;
                    for (int i = 0; i < cards.size(); i ++) {
                        cards.get(i).faceUp = true;
                    }
                    adapter.setItems(cards);
                    tvTips.setText(R.string.try_again);
                    DelayHelper.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startGame();
                        }
                    }, 1500);

                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Uses the reverse slide of the one used to open this screen.
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        initViews();
    }

}
