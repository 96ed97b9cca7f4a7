/*
 * Process-wide holder of what the play-time tasks need from the game: the data provider through
 * which they send record_online_time, and whether the app is in the background or the screen is
 * locked (ticks then count only as pending time). The game sets both; a task takes the provider
 * once in its constructor and asks isInBackground on every tick.
 */
package com.lanvelor.fn.common.realname.core.chenmi;

import com.lanvelor.fn.common.realname.IRealNameDataProvider;

public class ChenMiManager {
    private static volatile ChenMiManager instance;
    private volatile IRealNameDataProvider dataProvider;
    private volatile boolean inBackground;

    public static ChenMiManager getInstance() {
        if (instance == null) {
            synchronized (ChenMiManager.class) {
                if (instance == null) {
                    instance = new ChenMiManager();
                }
            }
        }
        return instance;
    }

    public IRealNameDataProvider getDataProvider() {
        return dataProvider;
    }

    public void setDataProvider(IRealNameDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    public boolean isInBackground() {
        return inBackground;
    }

    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }
}
