/*
 * Checks the start screen: one activity is built through setup for each test, its buttons are
 * clicked, and the next started intent is read from the activity's shadow. Stored preferences
 * decide what the screen shows and where play leads, and the rate button depends on which view
 * intents the shadow package manager can resolve.
 */
package com.zaltanex.games.memorymaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.zaltanex.games.memorymaster.prefs.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    private final ActivityController<FirstActivity> controller =
            Robolectric.buildActivity(FirstActivity.class).setup();
    private final FirstActivity activity = controller.get();

    /**
     * Returns null when the click started nothing; reading takes the intent off the shadow's
     * queue, so each tap sees only its own launch.
     */
    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsBestScoreOnEveryResume() {
        TextView best = activity.findViewById(R.id.tv_best);
        assertEquals("0", best.getText().toString());
        Preferences.putInt("BEST_SCORE", 150);
        Preferences.commit();
        // The best score is read again on resume, so the stored 150 shows only after pause and
        // resume.
        controller.pause().resume();
        assertEquals("150", best.getText().toString());
    }

    @Test
    public void playOpensTrainingUntilItWasFinished() {
        assertEquals(HelpActivity.class.getName(), tap(R.id.btn_play).getComponent().getClassName());
        Preferences.putBoolean("FIRST_PLAY", false);
        Preferences.commit();
        assertEquals(MainActivity.class.getName(), tap(R.id.btn_play).getComponent().getClassName());
    }

    @Test
    public void helpOpensTraining() {
        assertEquals(HelpActivity.class.getName(), tap(R.id.btn_help).getComponent().getClassName());
    }

    @Test
    public void rateOpensStoreElseWebPageElseNothing() {
        String id = "details?id=" + activity.getPackageName();
        String market = "market://" + id;
        String web = "https://play.google.com/store/apps/" + id;
        // With nothing registered neither link resolves and no activity starts; once the web page
        // resolves it is used, and once the store link also resolves it wins.
        assertNull(tap(R.id.btn_thumb));
        handle(web);
        assertEquals(web, tap(R.id.btn_thumb).getDataString());
        handle(market);
        assertEquals(market, tap(R.id.btn_thumb).getDataString());
    }

    /**
     * Registers a made-up activity that can view exactly this URI, so an intent for it resolves.
     */
    private void handle(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.View";
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }
}
