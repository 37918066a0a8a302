/*
 * Main game loop over levels, each a show-then-recall round on a grid whose size comes from
 * LevelGenerator for the current level. initViews loads the stored best score, picks the grid,
 * starts level 1 and sets up the banner and interstitial ads. Finding every target adds level × 50
 * and the dialog's OK moves to the next level. A wrong tap costs a life, adds 50 for each target
 * already found and, after 1.5 s, offers a retry of the same level or ends the game. Game over
 * returns to the start screen, through the interstitial when one has loaded. level, score, lives,
 * bestScore, cards, answers and adapter are shared between the round timers, the card listener and
 * the dialog buttons.
 */
package com.zaltanex.games.memorymaster;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltanex.games.memorymaster.base.BaseActivity;
import com.zaltanex.games.memorymaster.game.Card;
import com.zaltanex.games.memorymaster.game.CardClickListener;
import com.zaltanex.games.memorymaster.game.CardGridAdapter;
import com.zaltanex.games.memorymaster.game.LevelGenerator;
import com.zaltanex.games.memorymaster.handler.DelayHelper;
import com.zaltanex.games.memorymaster.prefs.Preferences;
import com.zaltanex.games.memorymaster.util.DialogUtils;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {

    private LevelGenerator levelManager;

    /**
     * Passed to LevelGenerator for the card count and targets; it only goes up after a clear.
     */
    private int level = 1;
    private int score = 0;
    /**
     * Drops by one on each wrong tap; at 0, onLevelFailed shows game over.
     */
    private int lives = 3;
    /**
     * Targets found in the current round; reset in resetCards and also used for partial credit on
     * failure.
     */
    private int matchedCount;

    private TextView tvLevel;
    private TextView tvScore;
    private TextView tvLives;
    private TextView tvTimer;

    /**
     * Copy of BEST_SCORE loaded in initViews and written back whenever score passes it.
     */
    private int bestScore = 0;

    private Timer countdownTimer;
    private int countdown = 3;
    private int[] answers;
    private List<Card> cards;
    /**
     * Kept in a field so the cancel button's listener can dismiss it.
     */
    private AlertDialog gameOverDialog;
    private GridView gridView;
    private CardGridAdapter adapter;
    private View btnBack;

    private void initViews() {
        levelManager = LevelGenerator.getInstance();
        tvLevel = findViewById(R.id.tv_level);
        tvScore = findViewById(R.id.tv_score);
        tvLives = findViewById(R.id.tv_lives);
        tvTimer = findViewById(R.id.tv_timer);

        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Loaded before any scoring so the comparisons in showLevelClear and onLevelFailed use the
        // stored value.
        bestScore = Preferences.getInt("BEST_SCORE", 0);
        // Must come before startLevel, which sets its adapter on the gridView chosen here.
        updateGrid();
        startLevel();
        initBanner();
        initInterstitial();
    }

    /**
     * The lives argument is the count after the decrement. Partial credit is matchedCount × 50;
     * for example 3 targets found gives +150 even though the level failed.
     */
    private void onLevelFailed(int lives) {
        int levelScore = matchedCount * 50;
        score += levelScore;
        if (score > bestScore) {
            bestScore = score;
            Preferences.putInt("BEST_SCORE", bestScore);
            Preferences.commit();
        }
        tvScore.setText(String.valueOf(score));
        // Left during the reveal: the score stands, but no dialog can show on a finished screen.
        if (isFinishing()) {
            return;
        }
        // Continue keeps level unchanged, so the same level is played again with a new set of
        // targets.
        if (lives > 0) {
            View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_common, null);
            final AlertDialog dialog = DialogUtils.showDialog(view, MainActivity.this,
                    getString(R.string.level_failed_title),
                    getString(R.string.score) + " +" + String.valueOf(levelScore), getString(R.string.game_continue), null);
            view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    updateGrid();
                    startLevel();
                }
            });
        }
        else {
            View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_game_over, null);
            gameOverDialog = DialogUtils.showDialog(view, MainActivity.this,
                    getString(R.string.game_over),
                    getString(R.string.game_over_tips), null, null);
            // When an interstitial is loaded, leaving is handled in onADClosed. Otherwise the
            // start screen is opened with CLEAR_TOP, which removes the activities above it.
            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gameOverDialog.dismiss();
                    if(adReady){
                        interstitialAd.show();
                    }
                    else {
                        startActivity(new Intent(MainActivity.this, FirstActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                    }
                }
            });
        }
    }
    private RelativeLayout bannerContainer;
    BannerView bannerView;
    private void initBanner(){
        bannerContainer = new RelativeLayout(this);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        addContentView(bannerContainer,p);

        bannerView = new BannerView(this, ADSize.BANNER,"1106008365","6010324108552756");
        bannerView.setRefresh(30);
        bannerView.setADListener(new AbstractBannerADListener() {

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }

            @Override
            public void onNoAD(AdError error) {
                Log.i(
                        "AD_DEMO",
                        "BannerNoAD，eCode=" + error.getErrorCode());
            }
        });
        /* 发起广告请求，收到广告数据后会展示数据    */
        bannerView.loadAD();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
                RelativeLayout.TRUE);
        bannerContainer.addView(bannerView, params);
    }

    /**
     * The layout holds four grids; the previous one is hidden and the one for this level's card
     * count (16, 25, 36 or 42) is shown.
     */
    private void updateGrid() {
        tvLevel.setText(String.valueOf(level));
        tvLives.setText(String.valueOf(lives));
        if (gridView != null) {
            gridView.setVisibility(View.GONE);
        }
        // the card count of the level decides which grid is shown
        switch (levelManager.getRange(level)) {
            case 16:
                gridView = findViewById(R.id.grid_view_level_small);
                break;
            case 25:
                gridView = findViewById(R.id.grid_view_level_medium);
                break;
            case 36:
                gridView = findViewById(R.id.grid_view_level_large);
                break;
            case 42:
                gridView = findViewById(R.id.grid_view_level_xlarge);
                break;
        }
        gridView.setVisibility(View.VISIBLE);
    }

    /**
     * Blank face-up cards for the current level, shown while the countdown runs.
     */
    private List<Card> createCards() {
        List<Card> cards = new ArrayList<>();
        for (int i = 0; i < levelManager.getRange(level); i ++) {
            Card card = new Card();
            card.faceUp = true;
            card.matched = false;
            cards.add(card);
        }

        return cards;
    }

    /**
     * Same timeline as training: countdown 3-2-1, targets shown at 3 s, hidden at 7 s, and the
     * listener attached only then. A new adapter with selectable false resets the one-shot
     * wrong-tap guard for each level.
     */
    private void startLevel() {
        adapter = new CardGridAdapter(this, null);
        adapter.setSelectable(false);
        gridView.setAdapter(adapter);
        adapter.setItems(createCards());

        countdown = 3;
        tvTimer.setVisibility(View.VISIBLE);
        tvTimer.setText(String.valueOf(countdown));

        cards = new ArrayList<>();
        answers = levelManager.pickPositions(level);

        // A card is a target when its index appears in answers; for example answers {0, 5, 9} on a
        // 16-card grid marks three cards.
        for (int i = 0; i < levelManager.getRange(level); i++) {
            Card card = new Card();
            card.faceUp = true;
            card.matched = false;

            for (int j = 0; j < answers.length; j ++) {
                if (i == answers[j]) {
                    card.matched = true;
                    break;
                }
            }
            cards.add(card);
        }

        DelayHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setItems(cards);

                DelayHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetCards();
                    }
                }, 4000);
            }
        }, 3000);

        countdownTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The tick runs on the timer thread; the view and countdown change are posted to
                // the UI thread.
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
     * Turning every card face down and attaching the listener starts the recall phase;
     * matchedCount starts at zero here.
     */
    private void resetCards() {
        matchedCount = 0;
        for (int i = 0; i < cards.size(); i ++) {
            cards.get(i).faceUp = false;
        }
        adapter.setItems(cards);
        adapter.setListener(cardListener);
    }

    /**
     * Set by the interstitial's load callbacks and read by the game-over button to choose between
     * showing the ad and leaving at once.
     */
    private boolean adReady = false;
    InterstitialAD interstitialAd;
    /**
     * The ad loads in the background from the start. Closing it opens the start screen and
     * requests the next ad, so a later game over can show one again.
     */
    private void initInterstitial() {
        interstitialAd = new InterstitialAD(this, "1106008365", "1030428188453735");
        interstitialAd.setADListener(new AbstractInterstitialADListener() {

            @Override
            public void onADClosed() {
                super.onADClosed();
                startActivity(new Intent(MainActivity.this, FirstActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                interstitialAd.loadAD();
            }

            @Override
            public void onADReceive() {
                adReady = true;
            }

            @Override
            public void onNoAD(AdError error) {
                adReady = false;
                Log.i(
                        "AD_DEMO",
                        String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s",
                                error.getErrorCode(), error.getErrorMsg()));
            }

        });
        interstitialAd.loadAD();
    }
    private CardClickListener cardListener = new CardClickListener() {

        @Override
        public void onCardClick(Card card, View view) {
            if (card.matched) {
                if (!card.marked) {
                    matchedCount++;
                    view.setBackgroundResource(R.drawable.select_corner_bg);

                    // The listener is detached before the dialog so extra taps cannot add to
                    // matchedCount.
                    if (matchedCount == answers.length) {
                        adapter.setListener(null);
                        showLevelClear();
                    }
                    card.marked = true;
                }
            }
            else {
                // a wrong pick reveals all cards, takes no more taps and costs a life
                if (!adapter.isSelectable()) {
                    adapter.setSelectable(true);
                    adapter.setListener(null);
                    card.wrong = true;
                    for (int i = 0; i < cards.size(); i++) {
                        cards.get(i).faceUp = true;
                    }
                    adapter.setItems(cards);

                    // The life is taken and shown at once; onLevelFailed waits 1.5 s so the
                    // revealed board stays in view.
                    lives--;
                    tvLives.setText(String.valueOf(lives));
                    DelayHelper.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onLevelFailed(lives);
                        }
                    }, 1500);
                }
            }
        }
    };

    private void showLevelClear() {
        // Level clear is worth level × 50, e.g. level 4 gives +200.
        int levelScore = level * 50;
        score += levelScore;
        // Score and best score are updated before the dialog opens, so leaving from the dialog
        // keeps them.
        tvScore.setText(String.valueOf(score));
        if (score > bestScore) {
            bestScore = score;
            Preferences.putInt("BEST_SCORE", bestScore);
            Preferences.commit();
        }
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_common, null);
        final AlertDialog dialog = DialogUtils.showDialog(view, MainActivity.this,
                getString(R.string.level_success_title),
                getString(R.string.score) + " +" + String.valueOf(levelScore), null, null);
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // level goes up before updateGrid so the next card count picks the matching grid.
                level++;
                tvLevel.setText(String.valueOf(level));
                updateGrid();
                startLevel();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy, as in the start screen.
        bannerView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
