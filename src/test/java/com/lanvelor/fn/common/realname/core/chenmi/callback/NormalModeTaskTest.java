/*
 * Drives a NormalModeTask (verified minor) tick by tick through run(), with an Activity as its
 * context and a provider answering record_online_time: counting and reporting, the heartbeat save
 * and its reload, the game-time limit with its ten-minute reminder, the forbidden window,
 * background ticks, and failed uploads charged at the next refresh.
 */
package com.lanvelor.fn.common.realname.core.chenmi.callback;

import static com.lanvelor.fn.common.realname.core.chenmi.callback.ChenMiFixture.at;
import static com.lanvelor.fn.common.realname.core.chenmi.callback.ChenMiFixture.reply;
import static com.lanvelor.fn.common.realname.core.chenmi.callback.ChenMiFixture.rule;
import static com.lanvelor.fn.common.realname.core.chenmi.callback.ChenMiFixture.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvelor.fn.common.realname.core.PlayTimeRule;
import com.lanvelor.fn.common.realname.core.chenmi.ChenMiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * Creates each NormalModeTask for user u1 through start and drives it by calling run(). The first
 * run queries server time (isRecord 0) and does the initial checks without counting. Counters are
 * stored in the ssjj_rn preferences under keys prefixed with the user id, so a new task for u1
 * reloads them on the same day. Provider has no replies unless a test adds one, so record requests
 * fail. Dialogs are checked through Robolectric's ShadowDialog.
 */
@RunWith(RobolectricTestRunner.class)
public class NormalModeTaskTest extends ChenMiFixture {
    private NormalModeTask start(PlayTimeRule rule, long serverTime) {
        NormalModeTask task = new NormalModeTask(activity, rule, "u1", serverTime);
        task.setCallback(verdicts);
        return task;
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("ssjj_rn", Context.MODE_PRIVATE);
    }

    @Test
    public void countsTicksAndReportsEachTimeTheRecordIntervalHasPassed() {
        NormalModeTask task = start(rule(90, 1f, 15, "", ""), at(0, 12, 0));
        // With an interval of 1, a record request (isRecord 1) goes out each time 60 more seconds
        // have been counted: at 60 and 120, not at 59 or 119.
        task.setRecordIntervalTime(1);
        task.run(); // first tick: server time query and initial check only
        assertEquals(1, provider.count("0"));
        assertEquals(0, task.getOnlineTime());
        tick(task, 59);
        assertEquals(59, task.getOnlineTime());
        assertEquals(0, provider.count("1"));
        tick(task, 1);
        assertEquals(1, provider.count("1"));
        tick(task, 59);
        assertEquals(1, provider.count("1"));
        tick(task, 1);
        assertEquals(2, provider.count("1"));
        // Current time moves one second per counted tick: 120 ticks from 12:00 reach 12:02.
        assertEquals(at(0, 12, 2), task.getCurrentTime());
    }

    @Test
    public void heartbeatSavesCountersThatANewTaskReloadsOnlyOnTheSameDay() {
        NormalModeTask task = start(rule(90, 1f, 15, "", ""), at(0, 12, 0));
        tick(task, 1 + 119);
        // After 119 counted seconds nothing is stored yet. 31 ticks later, at 150 seconds, the
        // stored value is 120, so the save happened when the count reached 120.
        assertEquals(0, prefs().getLong("u1oneline_time", 0));
        tick(task, 1 + 30);
        assertEquals(120, prefs().getLong("u1oneline_time", 0));
        // 90 game minutes are 5400 seconds, minus the 120 already used.
        assertEquals(5400 - 120, prefs().getLong("u1remain_play_time", 0));

        // A task for u1 started later the same day reloads both counters. The next day it starts
        // fresh, with 0 used and the full 5400 seconds left.
        NormalModeTask sameDay = start(rule(90, 1f, 15, "", ""), at(0, 18, 0));
        assertEquals(120, sameDay.getOnlineTime());
        assertEquals(5400 - 120, sameDay.currentRemainTime);
        NormalModeTask nextDay = start(rule(90, 1f, 15, "", ""), at(1, 9, 0));
        assertEquals(0, nextDay.getOnlineTime());
        assertEquals(5400, nextDay.currentRemainTime);
    }

    @Test
    public void remindsOnceWithTenMinutesLeftThenReportsTheGameTimeUsedUp() {
        // 11 game minutes are 660 seconds. At 60 counted seconds exactly 600 remain and no dialog
        // shows; the 61st second brings the reminder.
        NormalModeTask task = start(rule(11, 1f, 15, "", ""), at(0, 12, 0));
        tick(task, 1 + 60);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        tick(task, 1);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // 598 more ticks reach 659 seconds with no second dialog and no verdict. The 660th second
        // reports "normal" and saves 0 remaining.
        tick(task, 598);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(verdicts.exceeded.isEmpty());
        tick(task, 1);
        assertEquals(Collections.singletonList("normal"), verdicts.exceeded);
        assertEquals(0, prefs().getLong("u1remain_play_time", -1));
        assertTrue(verdicts.outOfPeriod.isEmpty());
    }

    /**
     * Starts a fresh task at the given clock time and runs only its first tick. The list is
     * cleared first so each call stands alone.
     */
    private boolean forbiddenAt(String banStart, String banEnd, int hour, int minute) {
        verdicts.outOfPeriod.clear();
        start(rule(90, 1f, 15, banStart, banEnd), at(0, hour, minute)).run();
        return !verdicts.outOfPeriod.isEmpty();
    }

    @Test
    public void reportsOutOfPeriodInsideTheForbiddenWindowAndRemindsOnceBeforeItOpens() {
        // 22:00-08:00 wraps past midnight, so 23:00 and 03:00 fall inside it; 12:00-14:00 is a
        // window within one day.
        assertTrue(forbiddenAt("22:00", "08:00", 23, 0));
        assertTrue(forbiddenAt("22:00", "08:00", 3, 0));
        assertFalse(forbiddenAt("22:00", "08:00", 12, 0));
        assertTrue(forbiddenAt("12:00", "14:00", 13, 0));
        assertFalse(forbiddenAt("12:00", "14:00", 15, 0));
        assertTrue(verdicts.exceeded.isEmpty());

        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // Starting at 21:52, eight minutes before the window, three ticks show the reminder dialog
        // once, and 21:52 itself is still outside the window.
        NormalModeTask task = start(rule(90, 1f, 15, "22:00", "08:00"), at(0, 21, 52));
        tick(task, 3);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(forbiddenAt("22:00", "08:00", 21, 52));
    }

    @Test
    public void backgroundTickAddsPendingTimeOnly() {
        NormalModeTask task = start(rule(90, 1f, 15, "", ""), at(0, 12, 0));
        tick(task, 1 + 10);
        ChenMiManager.getInstance().setInBackground(true);
        // Background ticks still advance current time but add nothing to the counters. 10
        // foreground and 5 background ticks give +15 seconds while online time and today's time
        // both stay at 10.
        tick(task, 5);
        assertEquals(10, task.getOnlineTime());
        assertEquals(10, task.getTodayPlayTime());
        assertEquals(10, prefs().getLong("u1the_day_play_time", 0));
        assertEquals(at(0, 12, 0) + 15, task.getCurrentTime());
    }

    @Test
    public void failedUploadIsCountedAndChargedAs300SecondsAtTheNextRefresh() {
        NormalModeTask task = start(rule(90, 1f, 15, "", ""), at(0, 12, 0));
        task.setRecordIntervalTime(1);
        // The one record request, sent at 60 seconds, fails because isRecord 1 has no reply, so
        // currentReportFailedCount becomes 1.
        tick(task, 1 + 60);
        assertEquals(1, provider.count("1"));
        assertEquals(1, task.currentReportFailedCount);

        provider.replies.put("0", reply(at(0, 12, 5), "10"));
        task.queryServerTime();
        // online_time of 10 minutes is 600 seconds, and the failed upload adds 300. The result,
        // 900, replaces the 60 seconds counted so far, leaves 5400 - 900 remaining, and current
        // time jumps to the server's 12:05.
        assertEquals(300 + 600, task.getOnlineTime());
        assertEquals(5400 - 900, task.getRemainTime());
        assertEquals(at(0, 12, 5), task.getCurrentTime());

        // a reply without online_time or with zero minutes leaves the total alone
        provider.replies.put("0", "{\"server_time\":\"" + at(0, 12, 6) + "\"}");
        task.queryServerTime();
        provider.replies.put("0", reply(at(0, 12, 7), "0"));
        task.queryServerTime();
        assertEquals(900, task.getOnlineTime());
        // Both replies still move current time to their server_time, ending at 12:07.
        assertEquals(at(0, 12, 7), task.getCurrentTime());
    }
}
