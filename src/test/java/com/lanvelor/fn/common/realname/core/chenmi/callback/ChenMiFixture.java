/*
 * Base of the play-time task tests: before each test, an Activity as context and a fresh provider
 * given to ChenMiManager in the foreground; a data provider that records every request and
 * answers record_online_time from replies keyed by isRecord (no reply means the request fails), a
 * ChenMiCallback that records the verdicts, local clock times in seconds, and a tick driver.
 */
package com.lanvelor.fn.common.realname.core.chenmi.callback;

import android.app.Activity;

import com.lanvelor.fn.common.realname.IRealNameDataProvider;
import com.lanvelor.fn.common.realname.IRealResultCallback;
import com.lanvelor.fn.common.realname.core.PlayTimeRule;
import com.lanvelor.fn.common.realname.core.chenmi.ChenMiCallback;
import com.lanvelor.fn.common.realname.core.chenmi.ChenMiManager;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ChenMiFixture {
    protected Activity activity;
    protected Provider provider;
    protected Verdicts verdicts;

    /** An Activity as the tasks' context, and a fresh provider handed to ChenMiManager in the foreground. */
    @Before
    public void setUpFixture() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        provider = new Provider();
        ChenMiManager.getInstance().setDataProvider(provider);
        ChenMiManager.getInstance().setInBackground(false);
        verdicts = new Verdicts();
    }

    static class Provider implements IRealNameDataProvider {
        final List<Map<String, String>> requests = new ArrayList<>();
        final Map<String, String> replies = new HashMap<>();

        @Override
        public void getData(String request, Map<String, String> params, IRealResultCallback callback) {
            requests.add(params);
            String reply = replies.get(params.get("isRecord"));
            if (reply == null) {
                callback.onFail(-1, "offline");
            } else {
                callback.onSuccess(0, "ok", request, reply);
            }
        }

        int count(String isRecord) {
            int n = 0;
            for (Map<String, String> p : requests) {
                if (isRecord.equals(p.get("isRecord"))) {
                    n++;
                }
            }
            return n;
        }
    }

    static class Verdicts implements ChenMiCallback {
        final List<String> exceeded = new ArrayList<>();
        final List<String> outOfPeriod = new ArrayList<>();

        @Override
        public void onPlayTimeExceeded(String userType, String msg) {
            exceeded.add(userType);
        }

        @Override
        public void onOutOfAllowedPeriod(String userType, String msg) {
            outOfPeriod.add(userType);
        }
    }

    /** Seconds of 2024-06-12 (plus dayOffset days) at hour:minute in the default time zone. */
    static long at(int dayOffset, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.JUNE, 12 + dayOffset, hour, minute, 0);
        return c.getTimeInMillis() / 1000;
    }

    static PlayTimeRule rule(long gameMinutes, float visitorHours, long visitorDays, String banStart, String banEnd) {
        PlayTimeRule rule = new PlayTimeRule();
        rule.gameTime = gameMinutes;
        rule.visitorDuration = visitorHours;
        rule.visitorGap = visitorDays;
        rule.banStart = banStart;
        rule.banEnd = banEnd;
        return rule;
    }

    static void tick(PlayTimeTask task, int times) {
        for (int i = 0; i < times; i++) {
            task.run();
        }
    }

    static String reply(long serverTime, String onlineMinutes) {
        return "{\"server_time\":\"" + serverTime + "\",\"online_time\":\"" + onlineMinutes + "\"}";
    }
}
