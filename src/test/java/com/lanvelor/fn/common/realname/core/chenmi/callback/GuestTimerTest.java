/*
 * Drives a GuestTimer tick by tick through run(), with an Activity as its context and a provider
 * answering record_online_time: the visitor hours, the visitor_gap period restart, the forbidden
 * window that applies only in the ban-shu version, and the daily minutes report.
 */
package com.lanvelor.fn.common.realname.core.chenmi.callback;

import static com.lanvelor.fn.common.realname.core.chenmi.callback.ChenMiFixture.at;
import static com.lanvelor.fn.common.realname.core.chenmi.callback.ChenMiFixture.rule;
import static com.lanvelor.fn.common.realname.core.chenmi.callback.ChenMiFixture.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.lanvelor.fn.common.realname.RealNameManager;
import com.lanvelor.fn.common.realname.core.PlayTimeRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Builds each GuestTimer through start, which attaches the fixture's Verdicts, and drives the
 * timer by calling run() as its tick. The first run of a timer counts no time, which is why tick
 * counts are written as 1 + n. Time counted by one timer for user g1 carries over to a new timer
 * started within the visitor_gap days. The ban-shu flag is switched through Robolectric's package
 * info.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestTimerTest extends ChenMiFixture {
    private GuestTimer start(PlayTimeRule rule, long serverTime) {
        GuestTimer task = new GuestTimer(activity, rule, "g1", serverTime);
        task.setCallback(verdicts);
        return task;
    }

    @Test
    public void appliesTheVisitorHours() {
        // A visitor limit of 0.5 hours allows 30 minutes, so with 60-second ticks the 30th counted
        // tick reaches the limit.
        GuestTimer task = start(rule(90, 0.5f, 15, "", ""), at(0, 12, 0));
        task.setDelayTime(60); // one tick counts a minute
        task.run();
        tick(task, 29);
        assertEquals(29 * 60, task.getOnlineTime());
        assertTrue(verdicts.exceeded.isEmpty());
        tick(task, 1);
        // The 30th counted tick reaches 1800 seconds and reports "guest" to onPlayTimeExceeded
        // once.
        assertEquals(Collections.singletonList("guest"), verdicts.exceeded);
    }

    @Test
    public void restartsItsPeriodAfterVisitorGapDays() {
        PlayTimeRule rule = rule(90, 1f, 2, "", "");
        // 121 runs count 120 one-second ticks on day 0.
        tick(start(rule, at(0, 12, 0)), 1 + 120);
        GuestTimer nextDay = start(rule, at(1, 12, 0));
        // A timer started a day later, inside the 2-day visitor_gap, keeps the 120 seconds as its
        // period total, but its time for today starts at 0.
        assertEquals(120, nextDay.getOnlineTime());
        assertEquals(0, nextDay.getTodayPlayTime());
        // At day 2 the gap has passed and the total resets to 0.
        assertEquals(0, start(rule, at(2, 12, 0)).getOnlineTime());
    }

    /**
     * Writes META_BAN_SHU into the app's manifest meta-data, creating the Bundle if it is missing.
     */
    private void setBanShu(boolean on) {
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new Bundle();
        }
        info.applicationInfo.metaData.putBoolean(RealNameManager.META_BAN_SHU, on);
    }

    @Test
    public void forbiddenWindowAppliesOnlyInTheBanShuVersion() {
        PlayTimeRule rule = rule(90, 1f, 15, "22:00", "08:00");
        // Outside the ban-shu version, a 23:00 start inside 22:00-08:00 gets no verdict.
        start(rule, at(0, 23, 0)).run();
        assertTrue(verdicts.outOfPeriod.isEmpty());

        setBanShu(true);
        start(rule, at(0, 23, 0)).run();
        // The 22:00-08:00 window wraps past midnight, so both 23:00 and 03:00 fall inside it.
        start(rule, at(0, 3, 0)).run();
        assertEquals(Arrays.asList("guest", "guest"), verdicts.outOfPeriod);
        // 12:00 falls outside the wrapping window and 15:00 falls after the same-day 12:00-14:00
        // window, so neither adds a verdict.
        start(rule, at(0, 12, 0)).run();
        start(rule(90, 1f, 15, "12:00", "14:00"), at(0, 15, 0)).run();
        assertEquals(2, verdicts.outOfPeriod.size());
        start(rule(90, 1f, 15, "12:00", "14:00"), at(0, 13, 0)).run();
        assertEquals(3, verdicts.outOfPeriod.size());
    }

    @Test
    public void reportDailyOnlineTimeSendsTheDaysMinutesRoundedUp() {
        GuestTimer task = start(rule(90, 1f, 15, "", ""), at(0, 12, 0));
        tick(task, 1 + 60);
        // After 60 counted seconds the report sends 1 minute. After one more second, 61 seconds
        // round up to 2 minutes.
        task.reportDailyOnlineTime();
        tick(task, 1);
        task.reportDailyOnlineTime();
        List<String> minutes = new ArrayList<>();
        for (Map<String, String> params : provider.requests) {
            // Only isRecord "2" requests are daily reports; their visitor_online_mins values are
            // collected in order.
            if ("2".equals(params.get("isRecord"))) {
                minutes.add(params.get("visitor_online_mins"));
            }
        }
        assertEquals(Arrays.asList("1", "2"), minutes);
    }
}
