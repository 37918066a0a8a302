/*
 * Each test builds the activity, which starts its round, and then idles the main looper past the
 * round's timed steps before clicking cells. Helpers pick cells by whether their card is a target,
 * read texts from the screen or the latest dialog, and check which activity was started next. The
 * tests follow a player's path: clearing a board, a wrong pick, failure dialogs costing lives,
 * leaving by back, and game over returning to the start screen.
 */
package com.zaltanex.games.memorymaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zaltanex.games.memorymaster.game.Card;
import com.zaltanex.games.memorymaster.game.LevelConfig;
import com.zaltanex.games.memorymaster.prefs.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The training and the game: rounds are timed on the main looper and cards tapped in the grid. */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {

    /** Runs the main looper a little past the delay: frames move Robolectric's clock on too. */
    private static void idle(long millis) {
        // For example idle(1500) runs 1600 ms, so a step posted for 1500 ms has surely fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis + 100));
    }

    /** Taps up to n shown cells whose cards are (or are not) targets. */
    private static void tap(Activity activity, int gridId, boolean targets, int n) {
        GridView grid = activity.findViewById(gridId);
        // Only cells laid out as children are checked, and each call starts again from the first
        // cell, so a card still marked a target can be tapped again by the next call; with n at 16
        // every target on the small board is tapped.
        for (int i = 0; i < grid.getChildCount() && n > 0; i++) {
            if (((Card) grid.getAdapter().getItem(i)).matched == targets) {
                grid.getChildAt(i).performClick();
                n--;
            }
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private static Intent assertStarted(Activity activity, Class<?> next) {
        // Consumes the next started intent, so a later call sees only later launches.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertLeavesOnBack(Activity activity) {
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.slide_out_to_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    private HelpActivity training() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Training is idled 3000 ms and then 7000 ms before cards are tapped; the game below waits
        // only 7000 ms.
        idle(3000 + 7000);
        return activity;
    }

    private MainActivity game() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(7000);
        return activity;
    }

    @Test
    public void trainingEndsWhenAllTargetsAreTapped() {
        HelpActivity activity = training();
        View play = activity.findViewById(R.id.btn_play);
        // Each call lands on the first target cell again, so play staying hidden shows that one
        // card tapped repeatedly does not clear the round; only tapping every target does.
        for (int i = 0; i < LevelConfig.counts[0]; i++) {
            tap(activity, R.id.grid_view_level_small, true, 1);
        }
        assertEquals(View.GONE, play.getVisibility());
        tap(activity, R.id.grid_view_level_small, true, 16);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(activity.getString(R.string.training_over), text(activity.getWindow().getDecorView(), R.id.tv_tips));
        // Finishing training stores FIRST_PLAY as false, which makes FirstActivity send play
        // straight to the game.
        assertFalse(Preferences.getBoolean("FIRST_PLAY", true));
        play.performClick();
        assertStarted(activity, MainActivity.class);
    }

    @Test
    public void wrongPickInTrainingRestartsTheRound() {
        HelpActivity activity = training();
        GridView grid = activity.findViewById(R.id.grid_view_level_small);
        Object round = grid.getAdapter();
        // One wrong pick spoils the round: tapping every target afterwards still leaves play
        // hidden.
        tap(activity, R.id.grid_view_level_small, false, 1);
        tap(activity, R.id.grid_view_level_small, true, 16);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_play).getVisibility());
        assertEquals(activity.getString(R.string.try_again), text(grid.getRootView(), R.id.tv_tips));
        // After 1500 ms the round is rebuilt with a new adapter, and 3000 ms later the tip changes
        // to memory_tip2.
        idle(1500);
        assertNotSame(round, grid.getAdapter());
        idle(3000);
        assertEquals(activity.getString(R.string.memory_tip2), text(grid.getRootView(), R.id.tv_tips));
    }

    @Test
    public void backLeavesTrainingAndGame() {
        assertLeavesOnBack(Robolectric.buildActivity(HelpActivity.class).setup().get());
        MainActivity game = game();
        // The wrong pick leads to a failure dialog after 1500 ms; leaving at once must keep it
        // from showing.
        tap(game, R.id.grid_view_level_small, false, 1);
        assertLeavesOnBack(game);
        idle(1500);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void clearingLevelOneScoresAndMovesToLevelTwo() {
        MainActivity activity = game();
        // Tapping every target on the first board clears level 1 for 50 points, which also becomes
        // the stored best score.
        tap(activity, R.id.grid_view_level_small, true, 16);
        assertEquals("50", text(activity.getWindow().getDecorView(), R.id.tv_score));
        assertEquals(50, Preferences.getInt("BEST_SCORE", 0));
        View dialog = dialog();
        assertEquals(activity.getString(R.string.score) + " +50", text(dialog, R.id.tv_content));
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.tv_level));
        assertEquals(View.GONE, activity.findViewById(R.id.grid_view_level_small).getVisibility());
        // Level 2 gets the 25-card board from LevelConfig, so play moves from the small grid to
        // the medium one.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.grid_view_level_medium).getVisibility());
    }

    @Test
    public void wrongPickCostsALifeAndReplaysTheLevel() {
        MainActivity activity = game();
        View screen = activity.getWindow().getDecorView();
        tap(activity, R.id.grid_view_level_small, true, 2);
        // Two correct taps, then a wrong one; tapping the remaining targets afterwards still
        // leaves the level failed, and lives drop from 3 to 2.
        tap(activity, R.id.grid_view_level_small, false, 1);
        tap(activity, R.id.grid_view_level_small, true, 16);
        assertEquals("2", text(screen, R.id.tv_lives));
        idle(1500);
        View dialog = dialog();
        assertEquals(activity.getString(R.string.level_failed_title), text(dialog, R.id.tv_title));
        assertEquals(activity.getString(R.string.score) + " +100", text(dialog, R.id.tv_content));
        Object round = ((GridView) activity.findViewById(R.id.grid_view_level_small)).getAdapter();
        dialog.findViewById(R.id.btn_ok).performClick();
        // OK on the failure dialog replays level 1 with a newly generated board, hence a new
        // adapter.
        assertEquals("1", text(screen, R.id.tv_level));
        assertNotSame(round, ((GridView) activity.findViewById(R.id.grid_view_level_small)).getAdapter());
    }

    @Test
    public void gameOverReturnsToStartScreen() {
        MainActivity activity = game();
        // Two lives are lost here, each by a wrong pick, the dialog after 1500 ms, OK to replay
        // and 7000 ms for the new round; the third wrong pick ends the game.
        for (int life = 3; life > 1; life--) {
            tap(activity, R.id.grid_view_level_small, false, 1);
            idle(1500);
            dialog().findViewById(R.id.btn_ok).performClick();
            idle(7000);
        }
        tap(activity, R.id.grid_view_level_small, false, 1);
        idle(1500);
        View dialog = dialog();
        assertEquals(activity.getString(R.string.game_over), text(dialog, R.id.tv_title));
        dialog.findViewById(R.id.btn_cancel).performClick();
        Intent start = assertStarted(activity, FirstActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above the start screen.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
