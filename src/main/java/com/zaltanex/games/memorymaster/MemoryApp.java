/*
 * Application subclass that, when the process starts, stores itself in a static field and sets up
 * the delay handler and preferences store before any activity runs.
 */
package com.zaltanex.games.memorymaster;

import android.app.Application;

import com.zaltanex.games.memorymaster.handler.DelayHelper;
import com.zaltanex.games.memorymaster.prefs.Preferences;

public class MemoryApp extends Application {

    private static MemoryApp instance;

    private void initSdks(){
        DelayHelper.init();
        Preferences.open(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initSdks();
    }

}
