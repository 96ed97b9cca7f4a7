/*
 * Guest-mode PlayTimeTask driven by repeated run calls. The first run queries the server time and
 * enforces the limit; later runs add one tick while the screen is active, and otherwise add to
 * pending time. The maximum play time is rule.visitorDuration converted to seconds. Cached counters live
 * in the "ssjj_rn" prefs under keys from buildKey, and clearInvalidCache (called from the upload
 * and report callbacks) wipes them once rule.visitorGap have passed since the stored first play
 * time. When isBanShuVer is true, isInAllowedPeriod also refuses play inside the forbidden clock
 * window.
 */
package com.lanvelor.fn.common.realname.core.chenmi.callback;

import android.content.Context;
import android.text.TextUtils;

import com.lanvelor.fn.common.realname.RealNameManager;
import com.lanvelor.fn.common.realname.core.RealNameService;
import com.lanvelor.fn.common.realname.core.PlayTimeRule;
import com.lanvelor.fn.common.realname.util.DateUtil;
import com.lanvelor.fn.common.realname.util.PrefsUtil;
import com.lanvelor.fn.common.realname.util.RealNameLog;
import com.lanvelor.fn.dtmd.sdk.EventManager;

/**
 * Anti-indulgence timer for guest players: limits play time per guest period
 * and blocks play inside the forbidden time range.
 */
public class GuestTimer extends PlayTimeTask {

    /**
     * Set by showReminder and never cleared in this class, so one timer instance shows at most one
     * reminder, even if both forbidden windows come near.
     */
    private boolean reminderShown;

    public GuestTimer(Context context, PlayTimeRule rule, String userId, long serverTime) {
        super(context, rule, userId, serverTime);
        EventManager.sendMethodPath("35ff741f0f649dc9", null, new Object[]{context, rule, userId, serverTime});
        this.reminderShown = false;
        // For example, visitorDuration 1.5 gives 1.5*60*60 = 5400 seconds; the cast to long drops any
        // fraction of a second.
        setTotalPlayTime((long) (rule.visitorDuration * 60.0 * 60.0));  // hours to seconds
        RealNameLog.logInfo("chenMiTask", "===============\u6e38\u5ba2\u6a21\u5f0f\u9632\u6c89\u8ff7:" + userId + "===============");
        EventManager.sendMethodPath("35ff741f0f649dc9_2", null, new Object[]{context, rule, userId, serverTime});
    }

    /**
     * Show reminder notification (only once)
     */
    private void showReminder(Context context) {
        EventManager.sendMethodPath("aab0d0ec5b0463a0", null, new Object[]{context});
        if (!reminderShown) {
            RealNameLog.logError("chenMiTask", "\u63d0\u793a\u73a9\u5bb6\u6e38\u620f\u65f6\u95f4\u6bb5\u4ec5\u5269\u4e0b10\u5206\u949f 2");
            showReminderToast(context, RealNameService.getInstance().getTip(4));
            reminderShown = true;
        }
        EventManager.sendMethodPath("aab0d0ec5b0463a0_2", null, new Object[]{context});
    }

    @Override
    void addPlayTick() {
        EventManager.sendMethodPath("457258baef628b01", null, new Object[0]);
        // All five counters advance by the same delayTime; for example, delayTime 1 over 60 active
        // runs adds 60 to each. run() zeroes only heartbeatTime after a save, while todayPlayTime
        // is written to prefs on every tick.
        playTime += delayTime;
        tempPlayTime += delayTime;
        tempRecordTime += delayTime;
        heartbeatTime += delayTime;
        todayPlayTime += delayTime;
        PrefsUtil.putLong(context, "ssjj_rn", buildKey(visitorId, "the_day_play_time"), getTodayPlayTime());
        EventManager.sendMethodPath("457258baef628b01_2", null, new Object[0]);
    }

    @Override
    void clearInvalidCache(Context context, PlayTimeRule rule, long currentTime, String userId) {
        EventManager.sendMethodPath("34fb57ec58ae7fe0", null, new Object[]{context, rule, currentTime, userId});
        // A non-positive visitorGap is overwritten with 15 on the rule object itself, so later
        // callers sharing that rule see 15 too.
        if (rule.visitorGap <= 0) {
            RealNameLog.logError("chenMiTask", "\u89e3\u6790\u9519\u8bef\uff0c\u4f7f\u7528\u9ed8\u8ba4\u6e38\u73a9\u5929\u6570:" + rule.visitorGap);
            rule.visitorGap = 15;
        }
        RealNameLog.logError("chenMiTask", "\u6e38\u73a9\u5929\u6570:" + rule.visitorGap);
        long firstLoginTime = PrefsUtil.getLong(this.context, "ssjj_rn", buildKey(userId, "guest_first_play_time"), -1L);
        // A stored value of zero or less (the read fallback is -1) marks the first guest session.
        // The current time becomes the period start only if DateUtil.isPositive accepts it;
        // otherwise the key stays unset and the next call tries again.
        if (firstLoginTime <= 0) {
            RealNameLog.logInfo("chenMiTask", "\u9996\u65e5\u6e38\u5ba2\u767b\u5f55\uff0c\u5141\u8bb8\u8fdb\u5165");
            // 只有在时间戳有效时才保存首次登录时间
            if (DateUtil.isPositive(currentTime)) {
                PrefsUtil.putLong(this.context, "ssjj_rn", buildKey(userId, "guest_first_play_time"), currentTime);
            }
        } else {
            RealNameLog.logInfo("chenMiTask", "\u8fdb\u5165\u6e38\u5ba2\u6e05\u7f13\u5b58\u51fd\u6570\uff0c\u5f53\u524d\u65f6\u95f4\uff1a" + DateUtil.formatDate(currentTime) + "\uff0c\u9996\u767b\u65f6\u95f4\uff1a" + DateUtil.formatDate(firstLoginTime));
            // Times are in seconds. With visitorGap 15 the period lasts 15*86400 = 1296000 seconds,
            // so a first play at 1000000 expires once currentTime reaches 2296000. At that point
            // remaining time becomes -1, the other counters are zeroed, and the period restarts at
            // currentTime.
            if ((currentTime - firstLoginTime) >= rule.visitorGap * 86400L) {
                RealNameLog.logError("chenMiTask", "\u6e38\u5ba2\u767b\u5f55\u8d85\u8fc715\u5929\uff0c\u6e05\u9664\u6e38\u5ba2\u73a9\u5bb6\u6e38\u620f\u65f6\u95f4");
                PrefsUtil.putLong(context, "ssjj_rn", buildKey(userId, "remain_play_time"), -1);
                PrefsUtil.putLong(context, "ssjj_rn", buildKey(userId, "guest_first_play_time"), currentTime);
                PrefsUtil.putLong(context, "ssjj_rn", buildKey(userId, "oneline_time"), 0L);
                PrefsUtil.putLong(context, "ssjj_rn", buildKey(userId, "report_time"), 0L);
                PrefsUtil.putLong(context, "ssjj_rn", buildKey(userId, "report_failed_count"), 0L);
            }
        }
        // resetDayPlayTime is reached on every path, whether the guest period was just started,
        // expired or is still running.
        resetDayPlayTime(context, currentTime, userId);
        EventManager.sendMethodPath("34fb57ec58ae7fe0_2", null, new Object[]{context, rule, currentTime, userId});
    }

    @Override
    protected boolean isInAllowedPeriod(PlayTimeRule rule) {
        EventManager.sendMethodPath("0070c2f16ba3f0ab", null, new Object[]{rule});
        boolean result = true;
        // When isBanShuVer is false, or banStart is empty, the result stays true and play
        // is allowed.
        if (RealNameManager.getInstance().isBanShuVer(context)) {
            String startTime = rule.banStart;
            String endTime = rule.banEnd;
            if (!TextUtils.isEmpty(startTime)) {
                try {
                    // 构建完整时间字符串
                    String dateStr = DateUtil.formatDate(getCurrentTime() * 1000L);
                    String fullStartTime = dateStr + " " + startTime;
                    String fullEndTime = dateStr + " " + endTime;

                    // 解析为时间戳
                    long startTimestamp = DateUtil.parseDateTime(fullStartTime).getTime() / 1000;
                    long endTimestamp = DateUtil.parseDateTime(fullEndTime).getTime() / 1000;

                    // 判断开始时间和结束时间是否在同一天的判断
                    if ((endTimestamp - startTimestamp) < 0) {
                        // 时间跨天 - 第一时间段: 当天00:00到结束时间
                        // 第二时间段: 开始时间到次日00:00
                        String firstStartTimeStr = dateStr + " 00:00";
                        String firstEndTimeStr = dateStr + " " + endTime;
                        String secondStartTimeStr = dateStr + " " + startTime;
                        // Adding one day to endTimestamp and formatting it gives tomorrow's date,
                        // so the second window closes at tomorrow 00:00.
                        String secondEndTimeStr = DateUtil.formatDate((endTimestamp + 24 * 60 * 60) * 1000L) + " 00:00";

                        // 重新计算时间戳
                        startTimestamp = DateUtil.parseDateTime(firstStartTimeStr).getTime() / 1000;
                        endTimestamp = DateUtil.parseDateTime(firstEndTimeStr).getTime() / 1000;
                        long startTimestamp2 = DateUtil.parseDateTime(secondStartTimeStr).getTime() / 1000;
                        long endTimestamp2 = DateUtil.parseDateTime(secondEndTimeStr).getTime() / 1000;

                        RealNameLog.logInfo("chenMiTask", "\u7981\u6b62\u65f6\u95f4\u6bb51\uff1a" + firstStartTimeStr + "," + startTimestamp +
                                "\uff0c\u7ed3\u675f\u65f6\u95f4\uff1a" + DateUtil.formatDate(endTimestamp) + "," + endTimestamp);
                        RealNameLog.logInfo("chenMiTask", "\u7981\u6b62\u65f6\u95f4\u6bb52:" + secondStartTimeStr + "," + startTimestamp2 +
                                ",\u7ed3\u675f\u65f6\u95f4\uff1a" + DateUtil.formatDate(endTimestamp2) + "," + endTimestamp2);

                        long currentTimestamp = getCurrentTime();
                        // Both bounds are inclusive: a time exactly at a window's start or end
                        // counts as forbidden.
                        if (currentTimestamp < startTimestamp || currentTimestamp > endTimestamp) {
                            if ((currentTimestamp < startTimestamp2 || currentTimestamp > endTimestamp2)) {
                                // 还有10分钟提示
                                long remainTime = startTimestamp - currentTimestamp;
                                if (remainTime <= 10 * 60 && remainTime > 0) {
                                    showReminder(context);
                                }
                                long nextRemainTime = startTimestamp2 - currentTimestamp;
                                if (nextRemainTime <= 10 * 60 && nextRemainTime > 0) {
                                    showReminder(context);
                                }
                                result = true;
                            } else {
                                // 正在禁止时间范围内
                                String limitTimeRangeStr = "\u4e0d\u5728\u89c4\u5b9a\u65f6\u95f4\u73a9\u6e38\u620f:" + DateUtil.formatDateTime(currentTimestamp);
                                RealNameLog.logError("chenMiTask", limitTimeRangeStr);
                                result = false;
                            }
                        } else {
                            // 正在禁止时间范围内
                            String limitTimeRangeStr = "\u4e0d\u5728\u89c4\u5b9a\u65f6\u95f4\u73a9\u6e38\u620f:" + DateUtil.formatDateTime(currentTimestamp);
                            RealNameLog.logError("chenMiTask", limitTimeRangeStr);
                            result = false;
                        }
                    } else {
                        RealNameLog.logInfo("chenMiTask", "\u7981\u6b62\u73a9\u65f6\u95f4\u6bb5\u5f00\u59cb\u65f6\u95f4\uff1a" + fullStartTime + "," + startTimestamp +
                                ",\u7ed3\u675f\u65f6\u95f4\uff1a" + DateUtil.formatDate(endTimestamp) + "," + endTimestamp);

                        // 判断当前时间戳是否在禁止玩时间段内
                        long currentTimestamp = getCurrentTime();
                        // Same-day window, for example 12:00 to 14:00: at 11:55 play is allowed
                        // and the reminder shows (remainTime 300), while 12:00 through 14:00
                        // returns false.
                        if (currentTimestamp < startTimestamp || currentTimestamp > endTimestamp) {
                            // 还有10分钟提示
                            long remainTime = startTimestamp - currentTimestamp;
                            if (remainTime <= 10 * 60 && remainTime > 0) {
                                showReminder(context);
                            }
                            result = true;
                        } else {
                            // 正在禁止时间范围内
                            String limitTimeRangeStr = "\u4e0d\u5728\u89c4\u5b9a\u65f6\u95f4\u73a9\u6e38\u620f:" + DateUtil.formatDateTime(currentTimestamp);
                            RealNameLog.logError("chenMiTask", limitTimeRangeStr);
                            result = false;
                        }
                    }
                } catch (Exception e) {
                    // A parse failure of either time string is printed and treated as allowed, so
                    // a malformed banStart or banEnd never blocks play.
                    e.printStackTrace();
                    result = true;
                }
            }
        }
        EventManager.sendMethodPath("0070c2f16ba3f0ab_2", null, new Object[]{rule});
        return result;
    }

    @Override
    protected String getUserType() {
        EventManager.sendMethodPath("0bd7b248cc3fc9a9", null, new Object[0]);
        EventManager.sendMethodPath("0bd7b248cc3fc9a9_2", null, new Object[0]);
        return "guest";
    }

    // ======================================================
    // Guest Timer Main Loop
    // ======================================================
    @Override
    public void run() {
        EventManager.sendMethodPath("31e74ee906db2462", null, new Object[0]);
        super.run();
        // super.run() runs first on every call. isStartTask then works as a first-run flag: true means
        // the initial check, after which it is set false so that later runs take the counting
        // path.
        if (!isStartTask) {
            if (isScreenActive()) {
                addPlayTick();
                // A non-positive totalPlayTime, for example visitorDuration 0, stops here after the tick:
                // there is no heartbeat save and no enforceLimit call.
                if (totalPlayTime <= 0) {
                    RealNameLog.logError("chenMiTask", "\u670d\u52a1\u5668\u53ef\u73a9\u65f6\u957f\u6709\u8bef\uff0c\u4e0d\u542f\u52a8\u9632\u6c89\u8ff7" + currentRemainTime);
                } else {
                    // Each due heartbeat saves the current counters and zeroes heartbeatTime, so
                    // the next save waits for another full interval of ticks.
                    if (isHeartbeatDue()) {
                        resetDayPlayTime(context, getCurrentTime(), visitorId);
                        // Save state
                        saveState(context, visitorId, getCurrentTime(), getRemainTime(), tempRecordTime, currentReportFailedCount, getOnlineTime());
                        heartbeatTime = 0;
                    }
                    enforceLimit(true);
                }
            } else {
                RealNameLog.logInfo("chenMiTask", "\u4e0d\u7528\u8ba1\u65f6\u72b6\u6001..." + tempExtraPlayTime);
                addPendingTime();
            }
        } else {
            // First run: verify guest play time and period
            RealNameLog.logError("chenMiTask", "\u9996\u6b21\u8fdb\u5165\u8ba1\u65f6\u5668\uff0c\u5224\u65ad\u5f53\u524d\u6e38\u620f\u65f6\u95f4\u548c\u65f6\u6bb5\u662f\u5426\u975e\u6cd5");
            // The server time query starts before the first enforceLimit, and isStartTask is cleared
            // only after both, so the next run counts play time.
            queryServerTime();
            enforceLimit(true);
            isStartTask = false;
        }
        EventManager.sendMethodPath("31e74ee906db2462_2", null, new Object[0]);
    }
}
