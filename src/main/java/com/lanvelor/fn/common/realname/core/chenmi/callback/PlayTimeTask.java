/*
 * Tracks how long one visitor may keep playing today and acts when that allowance runs out or play
 * falls outside the allowed period. The constructor loads per-visitor counters from the "ssjj_rn"
 * preferences, first discarding those left from another day, and derives the starting allowance.
 * Subclasses drive it from the timer: addPlayTick or addPendingTime advance the counters,
 * isReportDue and isHeartbeatDue gate the server calls, and enforceLimit checks the allowance.
 * Server replies come back through refreshServerTime and refreshRemainTime, which rebase the local
 * clock and the play total. Every method reports its entry and exit through
 * EventManager.sendMethodPath.
 */
package com.lanvelor.fn.common.realname.core.chenmi.callback;

import android.app.Activity;
import android.content.Context;

import com.lanvelor.fn.common.realname.IRealNameDataProvider;
import com.lanvelor.fn.common.realname.core.RealNameService;
import com.lanvelor.fn.common.realname.core.chenmi.ChenMiCallback;
import com.lanvelor.fn.common.realname.core.chenmi.ChenMiManager;
import com.lanvelor.fn.common.realname.core.PlayTimeRule;
import com.lanvelor.fn.common.realname.util.DateUtil;
import com.lanvelor.fn.common.realname.util.PrefsUtil;
import com.lanvelor.fn.common.realname.util.RealNameLog;
import com.lanvelor.fn.dtmd.sdk.EventManager;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

/*
 * 功能：超过游戏时长task
 * */
public abstract class PlayTimeTask extends TimerTask {
    private static final String TAG = "chenMiTask";
    private static final String FN_SP = "ssjj_rn";
    private static final String GUEST = "guest";
    private static final String NORMAL = "normal";

    /**
     * Daily allowance in seconds, set in the constructor from the rule by user type or later
     * through setTotalPlayTime; getRemainTime subtracts playTime from it.
     */
    long totalPlayTime = 0; //总共可玩时间
    /**
     * Seconds played on the current day; written back to preferences on every tick and zeroed by
     * resetDayPlayTime when the day changes.
     */
    volatile long todayPlayTime = 0;
    /**
     * Base timestamp last accepted from the server; getCurrentTime adds the ticks counted since
     * then.
     */
    private volatile long serverTime;
    /**
     * Set after the first low-time toast and never cleared in this class, so each task instance
     * shows that toast at most once.
     */
    private boolean reminded;

    /**
     * Filled from calcRemainTime or refreshRemainTime; the limit checks here use getRemainTime
     * instead, which derives its value from playTime.
     */
    volatile long currentRemainTime = 0; //当前用户必须被游戏的时间剩余
    Context context;
    String visitorId;

    volatile long playTime = 0;//本地游戏总时长
    /**
     * Ticks counted through addPendingTime; it only moves getCurrentTime forward and is cleared
     * when a new server time is accepted.
     */
    volatile long tempExtraPlayTime = 0; //临时记录后台时间
    /**
     * Foreground ticks since the last server refresh; both refresh methods zero it so the derived
     * clock restarts from the new base.
     */
    volatile long tempPlayTime = 0;//本地实际可玩时长（用于校验服务器时长）
    /**
     * Persisted under "report_failed_count"; refreshRemainTime counts each failure as 300 seconds
     * of play.
     */
    long currentReportFailedCount;// 上报失败次数
    /**
     * Seconds accumulated toward the next report, loaded from "report_time" so progress survives a
     * restart; isReportDue compares it with recordIntervalTime.
     */
    long tempRecordTime;//下次上报时间设置

    /**
     * Seconds toward the next heartbeat; isHeartbeatDue fires once it reaches 120.
     */
    volatile long heartbeatTime = 0;//临时变量
    /**
     * Report interval in seconds; setRecordIntervalTime takes minutes and falls back to 300 when
     * given zero or less.
     */
    private long recordIntervalTime = 5 * 60; //每间隔多少时间记录一次
    boolean isStartTask = true; // true until the first tick has run
    /**
     * Seconds added to every counter per tick; setDelayTime overrides the default of 1.
     */
    long delayTime = 1;
    private ChenMiCallback callback;
    PlayTimeRule timeRule;
    private IRealNameDataProvider mIRealNameDataProvider;
    /**
     * The order matters: the first-run reset and the stale-day cleanup must write preferences
     * before the counters are read, otherwise yesterday's failure count, report progress and
     * allowance would be loaded.
     */
    PlayTimeTask(Context context, PlayTimeRule timeRule, String visitorId, long serverTime) {
        EventManager.sendMethodPath("c69bff5b1a2da23d", null, new Object[]{context, timeRule, visitorId, new Long(serverTime)});
        this.context = context;
        this.visitorId = visitorId;
        tempPlayTime = 0;
        this.timeRule = timeRule;
        // Guest allowance is in hours and the normal one in minutes; for example visitorDuration 1
        // gives 3600 seconds and gameTime 90 gives 5400.
        if (GUEST.equals(getUserType())) {
            totalPlayTime = (long) ((timeRule.visitorDuration * 60) * 60);
        } else {
            totalPlayTime = timeRule.gameTime * 60L;
            // Only non-guest visitors get the one-time reset keyed by "before_cache".
            resetFirstCache(this.context, visitorId);
        }
        this.serverTime = serverTime;
        clearInvalidCache(this.context, this.timeRule, this.serverTime, visitorId);
        currentReportFailedCount = loadReportFailedCount(this.context, visitorId);
        tempRecordTime = loadReportTime(this.context, visitorId);
        playTime = loadOnlineTime(this.context, visitorId);
        // Must run after clearInvalidCache so that a new day yields the -1 marker and therefore a
        // full allowance.
        currentRemainTime = calcRemainTime(this.context, totalPlayTime, visitorId);
        todayPlayTime = loadTodayPlayTime(this.context, visitorId);

        RealNameLog.logInfo(TAG, "服务器下发时间配置：" + timeRule.toString());
        RealNameLog.logInfo(TAG, "当前服务器时间：" + DateUtil.formatDateTime(this.serverTime) + ",在线时间：" + playTime + ",剩余可玩时间：" + currentRemainTime + ",上次记录上报时间：" + tempRecordTime);
        // Taken from the manager once; the three server calls below do nothing useful while it is
        // null.
        mIRealNameDataProvider = ChenMiManager.getInstance().getDataProvider();
        isStartTask = true;
        EventManager.sendMethodPath("c69bff5b1a2da23d_2", null, new Object[]{context, timeRule, visitorId, new Long(serverTime)});
    }

    /**
     * Accepts a server timestamp as text; on success it becomes the new base and both local tick
     * counters restart at zero. A non-numeric or null string, or one DateUtil.isPositive rejects,
     * leaves the old base and counters untouched and returns false.
     */
    boolean refreshServerTime(String time) {
        EventManager.sendMethodPath("f0bbbb31e766f498", null, new Object[]{time});
        boolean refreshed;
        try {
            long newServerTime = Long.valueOf(time);
            RealNameLog.logInfo(TAG, "刷新计时器时间：" + DateUtil.formatDateTime(getCurrentTime()) + ",当前服务器时间：" + DateUtil.formatDateTime(newServerTime));
            if (DateUtil.isPositive(newServerTime)) {
                serverTime = newServerTime;
                tempPlayTime = 0;
                tempExtraPlayTime = 0;
                refreshed = true;
            } else {
                refreshed = false;
            }
        } catch (Exception e) {
            refreshed = false;
        }
        EventManager.sendMethodPath("f0bbbb31e766f498_2", null, new Object[]{time});
        return refreshed;
    }

    /**
     * Rebuilds the play total from the server's minute count plus 300 seconds per failed report.
     * With totalTime 5400, "30" minutes and two failures: onlineSeconds is 1800, currentRemainTime
     * 5400 - 1800 - 600 = 3000, and playTime 600 + 1800 = 2400. Zero, negative, non-numeric and
     * "1440" are rejected and change nothing.
     */
    boolean refreshRemainTime(String onlineMinutes, long totalTime) {
        EventManager.sendMethodPath("a530a21e3b49a670", null, new Object[]{onlineMinutes, new Long(totalTime)});
        boolean refreshed;
        try {
            long minutes = Long.valueOf(onlineMinutes);
            // 1440分钟（整天）不作为有效的服务器时长
            if (minutes > 0 && !"1440".equals(onlineMinutes)) {
                long onlineSeconds = minutes * 60;
                // 每次上报失败按300秒计入在线时长
                currentRemainTime = totalTime - onlineSeconds - currentReportFailedCount * 300;
                playTime = currentReportFailedCount * 300 + onlineSeconds;
                RealNameLog.logInfo(TAG, "===============刷新剩余时间：" + currentRemainTime + ",服务器玩家游戏时长时间：" + onlineMinutes + "===============");
                tempPlayTime = 0;
                refreshed = true;
            } else {
                refreshed = false;
            }
        } catch (Exception e) {
            refreshed = false;
        }
        EventManager.sendMethodPath("a530a21e3b49a670_2", null, new Object[]{onlineMinutes, new Long(totalTime)});
        return refreshed;
    }

    /**
     * Validates the stored allowance against the total. With totalPlayTime 5400: a stored 1200 is
     * kept, a stored 9000 or the missing-value default -1 becomes 5400, and a stored 0 stays 0 so
     * an exhausted day is not refilled.
     */
    private long calcRemainTime(Context context, final long totalPlayTime, String userName) {
        EventManager.sendMethodPath("2d802c781e4ef0d4", null, new Object[]{context, new Long(totalPlayTime), userName});
        long remainPlayTime = loadRemainPlayTime(context, userName);
        RealNameLog.info("剩余可玩时间：" + remainPlayTime);

        long currentRemainTime = 0;

        if (remainPlayTime > 0 && remainPlayTime <= totalPlayTime) {// 无异常
            currentRemainTime = remainPlayTime;
        } else if (remainPlayTime != 0) {// 其他情况不正常，剩余时间为0时保持0
            currentRemainTime = totalPlayTime;
        }
        EventManager.sendMethodPath("2d802c781e4ef0d4_2", null, new Object[]{context, new Long(totalPlayTime), userName});
        return currentRemainTime;
    }

    /**
     * Runs its reset only while "before_cache" is still false, then sets it, so later starts keep
     * their counters; remain_play_time gets -1 so calcRemainTime treats it as unset.
     */
    private void resetFirstCache(Context context, String userName) {
        EventManager.sendMethodPath("494fdb4a00f093f9", null, new Object[]{context, userName});
        boolean reset = PrefsUtil.getBoolean(context, FN_SP, buildKey(userName, "before_cache"), false);
        if (!reset) {// 首次启动时清楚缓存时间
            RealNameLog.logError(TAG, "热更清除首次缓存");
            PrefsUtil.putLong(context, FN_SP, buildKey(userName, "remain_play_time"), -1);
            PrefsUtil.putLong(context, FN_SP, buildKey(userName, "report_failed_count"), 0);
            PrefsUtil.putLong(context, FN_SP, buildKey(userName, "oneline_time"), 0);
            PrefsUtil.putLong(context, FN_SP, buildKey(userName, "report_time"), 0);
            PrefsUtil.putBoolean(context, FN_SP, buildKey(userName, "before_cache"), true);
        }
        EventManager.sendMethodPath("494fdb4a00f093f9_2", null, new Object[]{context, userName});
    }

    /**
     * Returns false once the remaining time is zero or below. The low-time warning is considered
     * only for normal users, when the caller asks for it and fewer than 600 seconds remain.
     */
    private boolean checkPlayTime(boolean showLowTimeTip) {
        EventManager.sendMethodPath("05426a76dbea3e06", null, new Object[]{new Boolean(showLowTimeTip)});
        boolean isContinue = true;
        final long remainPlayTime = getRemainTime();
        RealNameLog.logInfo(TAG, "游戏剩余时间：" + remainPlayTime + "，当前玩家在线时间： " + getOnlineTime());
        if (remainPlayTime > 0) {
            if (showLowTimeTip && remainPlayTime < 600 && NORMAL.equals(getUserType())) {// 小于10分钟提示
                remindIfLow();
            }
        } else {// 超过
            isContinue = false;
        }
        EventManager.sendMethodPath("05426a76dbea3e06_2", null, new Object[]{new Boolean(showLowTimeTip)});
        return isContinue;
    }

    private long loadReportTime(Context context, String userName) {
        EventManager.sendMethodPath("2705f1d0282d0770", null, new Object[]{context, userName});
        long value = PrefsUtil.getLong(context, FN_SP, buildKey(userName, "report_time"), 0);
        EventManager.sendMethodPath("2705f1d0282d0770_2", null, new Object[]{context, userName});
        return value;
    }

    /**
     * Missing values default to -1, which the day comparisons then treat as a different day from
     * any real server time.
     */
    private long loadServerTime(Context context, String userName) {
        EventManager.sendMethodPath("7567d0a4d68c0bb4", null, new Object[]{context, userName});
        long value = PrefsUtil.getLong(context, FN_SP, buildKey(userName, "cur_server_time"), -1);
        EventManager.sendMethodPath("7567d0a4d68c0bb4_2", null, new Object[]{context, userName});
        return value;
    }

    private long loadRemainPlayTime(Context context, String userName) {
        EventManager.sendMethodPath("03fb7d0c6a6d5597", null, new Object[]{context, userName});
        long value = PrefsUtil.getLong(context, FN_SP, buildKey(userName, "remain_play_time"), -1);
        EventManager.sendMethodPath("03fb7d0c6a6d5597_2", null, new Object[]{context, userName});
        return value;
    }

    private long loadReportFailedCount(Context context, String userName) {
        EventManager.sendMethodPath("a81b8e99df374a64", null, new Object[]{context, userName});
        long value = PrefsUtil.getLong(context, FN_SP, buildKey(userName, "report_failed_count"), 0);
        EventManager.sendMethodPath("a81b8e99df374a64_2", null, new Object[]{context, userName});
        return value;
    }

    private long loadOnlineTime(Context context, String userName) {
        EventManager.sendMethodPath("911b58dcaa1c8726", null, new Object[]{context, userName});
        long value = PrefsUtil.getLong(context, FN_SP, buildKey(userName, "oneline_time"), 0);
        EventManager.sendMethodPath("911b58dcaa1c8726_2", null, new Object[]{context, userName});
        return value;
    }

    private long loadTodayPlayTime(Context context, String visitorId) {
        EventManager.sendMethodPath("7479ac91d33cc24e", null, new Object[]{context, visitorId});
        long value = PrefsUtil.getLong(context, FN_SP, buildKey(visitorId, "the_day_play_time"), 0);
        EventManager.sendMethodPath("7479ac91d33cc24e_2", null, new Object[]{context, visitorId});
        return value;
    }

    /**
     * Only reached with under 600 seconds left, so the check here passes and the toast logic
     * decides whether to show it.
     */
    private void remindIfLow() {
        EventManager.sendMethodPath("de7c89b255d955cf", null, new Object[0]);
        if (getRemainTime() <= 10 * 60) {
            remindLowTime(context);
        }
        EventManager.sendMethodPath("de7c89b255d955cf_2", null, new Object[0]);
    }

    /**
     * The reminded flag keeps repeated checks from showing the same tip 6 text again.
     */
    private void remindLowTime(Context context) {
        EventManager.sendMethodPath("dcea433ad63a4973", null, new Object[]{context});
        if (!reminded) {
            RealNameLog.logError(TAG, "提示玩家游戏时长仅剩下10分钟 1 : " + RealNameService.getInstance().getTip(6));
            showReminderToast(context, RealNameService.getInstance().getTip(6));
            reminded = true;
        }
        EventManager.sendMethodPath("dcea433ad63a4973_2", null, new Object[]{context});
    }

    /**
     * Keys are the id and suffix joined with no separator; for example "abc" and "report_time"
     * give "abcreport_time", and a null id yields a key starting with "null".
     */
    String buildKey(String userName, String suffix) {
        EventManager.sendMethodPath("0a67432cfeea7721", null, new Object[]{userName, suffix});
        String key = userName + suffix;
        EventManager.sendMethodPath("0a67432cfeea7721_2", null, new Object[]{userName, suffix});
        return key;
    }

    /**
     * One foreground tick adds delayTime to every counter, both for the limit and for reporting
     * and the derived clock, and saves the day total immediately so a crash loses at most one
     * tick.
     */
    void addPlayTick() {
        EventManager.sendMethodPath("1d38969cbfbbb402", null, new Object[0]);
        playTime += delayTime;
        tempPlayTime += delayTime;
        tempRecordTime += delayTime;
        heartbeatTime += delayTime;
        todayPlayTime += delayTime;
        PrefsUtil.putLong(context, FN_SP, buildKey(visitorId, "the_day_play_time"), getTodayPlayTime());
        EventManager.sendMethodPath("1d38969cbfbbb402_2", null, new Object[0]);
    }

    /**
     * Any int is stored as is; the value becomes the per-tick step used by addPlayTick and
     * addPendingTime.
     */
    public void setDelayTime(int delayTime) {
        EventManager.sendMethodPath("2532a59d6846d423", null, new Object[]{new Integer(delayTime)});
        this.delayTime = delayTime;
        EventManager.sendMethodPath("2532a59d6846d423_2", null, new Object[]{new Integer(delayTime)});
    }

    public void setRecordIntervalTime(long recordIntervalTime) {
        EventManager.sendMethodPath("36603c2587f7da69", null, new Object[]{new Long(recordIntervalTime)});
        // Converts minutes to seconds; for example 3 becomes 180.
        this.recordIntervalTime = (recordIntervalTime > 0 ? 60 * recordIntervalTime : 5 * 60);//单位:秒
        EventManager.sendMethodPath("36603c2587f7da69_2", null, new Object[]{new Long(recordIntervalTime)});
    }

    /**
     * Zeroes the day total and records the new server time only when the day differs from the
     * stored "cur_server_time"; on the same day the stored time is left as it is.
     */
    void resetDayPlayTime(Context context, long serverTime, String visitorId) {
        EventManager.sendMethodPath("ccad934148907530", null, new Object[]{context, new Long(serverTime), visitorId});
        long storedServerTime = loadServerTime(context, visitorId);
        RealNameLog.logError(TAG, storedServerTime + "缓存上次时间:" + DateUtil.formatDate(storedServerTime) + ",当前时间：" + DateUtil.formatDate(serverTime));
        if (!DateUtil.isSameDay(DateUtil.toDate(serverTime), DateUtil.toDate(storedServerTime))) {
            RealNameLog.logError(TAG, "清掉当天的游戏时间");
            todayPlayTime = 0;
            PrefsUtil.putLong(context, FN_SP, buildKey(visitorId, "the_day_play_time"), 0);
            PrefsUtil.putLong(context, FN_SP, buildKey(visitorId, "cur_server_time"), serverTime);
        }
        EventManager.sendMethodPath("ccad934148907530_2", null, new Object[]{context, new Long(serverTime), visitorId});
    }

    /**
     * On a new day it clears the allowance, play total, report progress and failure count, then
     * calls resetDayPlayTime, which reads the same stored time and so sees the same day change.
     * The stored time is overwritten only there, which is why this check must come first.
     */
    void clearInvalidCache(Context context, PlayTimeRule config, long curServerTime, String visitorId) {
        EventManager.sendMethodPath("7dae3e69a86ae1d1", null, new Object[]{context, config, new Long(curServerTime), visitorId});
        long storedServerTime = loadServerTime(context, visitorId);
        RealNameLog.logError(TAG, storedServerTime + ",进入清除数据函数，缓存上次服务器时间:" + DateUtil.formatDate(storedServerTime) + ",当前服务器时间：" + DateUtil.formatDate(curServerTime));
        if (!DateUtil.isSameDay(DateUtil.toDate(curServerTime), DateUtil.toDate(storedServerTime))) {
            RealNameLog.logError(TAG, "清除无效缓存");
            PrefsUtil.putLong(context, FN_SP, buildKey(visitorId, "remain_play_time"), -1);
            PrefsUtil.putLong(context, FN_SP, buildKey(visitorId, "oneline_time"), 0);
            PrefsUtil.putLong(context, FN_SP, buildKey(visitorId, "report_time"), 0);
            PrefsUtil.putLong(context, FN_SP, buildKey(visitorId, "report_failed_count"), 0);
        }
        resetDayPlayTime(context, curServerTime, visitorId);
        EventManager.sendMethodPath("7dae3e69a86ae1d1_2", null, new Object[]{context, config, new Long(curServerTime), visitorId});
    }

    /**
     * Only an Activity context can show the reminder; any other context, or null, drops it, and
     * ReminderTask runs on the UI thread.
     */
    void showReminderToast(Context context, String tips) {
        EventManager.sendMethodPath("72358070b6b834c2", null, new Object[]{context, tips});
        if (context != null && context instanceof Activity) {
            ((Activity) context).runOnUiThread(new ReminderTask(this, context, tips));
        }
        EventManager.sendMethodPath("72358070b6b834c2_2", null, new Object[]{context, tips});
    }

    /**
     * Persists the whole state in one pass; the logged failure count is the field, while the
     * stored one is the failedCount argument.
     */
    void saveState(Context context, String visitorId, long curServerTime, long remainPlayTime, long needReportTime, long failedCount, long playTime) {
        EventManager.sendMethodPath("a3648e7ca01b07d8", null,
                new Object[]{context, visitorId, new Long(curServerTime), new Long(remainPlayTime), new Long(needReportTime), new Long(failedCount), new Long(playTime)});
        RealNameLog.logError(TAG, "===============存储当前游戏时间：" + DateUtil.formatDateTime(curServerTime) + ",当前玩家游戏时间：" + playTime + ",当天游戏时间：" + getTodayPlayTime() + "，当前游戏剩余时间：" + remainPlayTime + ",需要上报时间：" + needReportTime + "上报服务端失败次数：" + currentReportFailedCount + "===============");
        PrefsUtil.putLong(context, FN_SP, buildKey(visitorId, "cur_server_time"), curServerTime);
        PrefsUtil.putLong(context, FN_SP, buildKey(visitorId, "remain_play_time"), remainPlayTime);
        PrefsUtil.putLong(context, FN_SP, buildKey(visitorId, "report_time"), needReportTime);// 当前需要上报的时间间隔
        PrefsUtil.putLong(context, FN_SP, buildKey(visitorId, "report_failed_count"), failedCount);
        PrefsUtil.putLong(context, FN_SP, buildKey(visitorId, "oneline_time"), playTime);
        EventManager.sendMethodPath("a3648e7ca01b07d8_2", null,
                new Object[]{context, visitorId, new Long(curServerTime), new Long(remainPlayTime), new Long(needReportTime), new Long(failedCount), new Long(playTime)});
    }

    public void setCallback(ChenMiCallback callback) {
        EventManager.sendMethodPath("e63b71adfb22930e", null, new Object[]{callback});
        this.callback = callback;
        EventManager.sendMethodPath("e63b71adfb22930e_2", null, new Object[]{callback});
    }

    /**
     * Does nothing without a rule. When play is inside the allowed period and time is used up, it
     * saves a remaining time of 0 before calling onPlayTimeExceeded; outside the period it saves
     * the current remaining time and calls onOutOfAllowedPeriod. Both paths save before notifying,
     * so the state is already stored when the callback runs.
     */
    void enforceLimit(boolean showLowTimeTip) {
        EventManager.sendMethodPath("675a67bb894c392a", null, new Object[]{new Boolean(showLowTimeTip)});
        if (timeRule != null) {
            if (isInAllowedPeriod(timeRule)) {
                if (!checkPlayTime(showLowTimeTip)) {
                    RealNameLog.logError(TAG, "超过游戏时间:" + getUserType());
                    saveState(context, visitorId, getCurrentTime(), 0, tempRecordTime, currentReportFailedCount, getOnlineTime());
                    if (callback != null) {
                        callback.onPlayTimeExceeded(getUserType(), "超过游戏时间");
                    }
                }
            } else {
                RealNameLog.logError(TAG, "不在规定时间段");
                saveState(context, visitorId, getCurrentTime(), getRemainTime(), tempRecordTime, currentReportFailedCount, getOnlineTime());
                if (callback != null) {
                    callback.onOutOfAllowedPeriod(getUserType(), "不在规定时间段");
                }
            }
        }
        EventManager.sendMethodPath("675a67bb894c392a_2", null, new Object[]{new Boolean(showLowTimeTip)});
    }

    /**
     * Moves only the derived clock forward, leaving the play totals, report progress and day total
     * unchanged.
     */
    void addPendingTime() {
        EventManager.sendMethodPath("737f259ab1235135", null, new Object[0]);
        tempExtraPlayTime += delayTime;
        EventManager.sendMethodPath("737f259ab1235135_2", null, new Object[0]);
    }

    void setTotalPlayTime(long totalPlayTime) {
        EventManager.sendMethodPath("4a425525b2d7049a", null, new Object[]{new Long(totalPlayTime)});
        this.totalPlayTime = totalPlayTime;
        EventManager.sendMethodPath("4a425525b2d7049a_2", null, new Object[]{new Long(totalPlayTime)});
    }

    /**
     * The three server calls share the "record_online_time" request and differ only by isRecord
     * ("0" query, "1" report, "2" daily total) and by which callback receives this task.
     */
    void queryServerTime() {
        EventManager.sendMethodPath("ad572a8d2145e699", null, new Object[0]);
        RealNameLog.logInfo(TAG, "查询服务器时间");

        Map<String, String> params = new HashMap<String, String>();
        params.put("isRecord", "0");
        if (mIRealNameDataProvider != null) {
            mIRealNameDataProvider.getData("record_online_time", params, new QueryTimeCallback(this));
        } else {
            RealNameLog.logError(TAG, "查询统计时长失败mIRealNameDataProvider == null");
        }
        EventManager.sendMethodPath("ad572a8d2145e699_2", null, new Object[0]);
    }

    void reportOnlineTime() {
        EventManager.sendMethodPath("e8e19919be8e9014", null, new Object[0]);
        RealNameLog.logError(TAG, "上报服务器玩家在线时间");

        if (mIRealNameDataProvider != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("isRecord", "1");
            mIRealNameDataProvider.getData("record_online_time", params,
                    new UploadTimeCallback(this));
        }
        EventManager.sendMethodPath("e8e19919be8e9014_2", null, new Object[0]);
    }


    public void reportDailyOnlineTime() {// 自主上报在线时间
        EventManager.sendMethodPath("9a74323157b24867", null, new Object[0]);
        RealNameLog.logError(TAG, "上报玩家当天在线时间:" + getTodayPlayTime());
        if (mIRealNameDataProvider != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("isRecord", "2");
            // 按分钟上报，不足一分钟按一分钟计
            params.put("visitor_online_mins", "" + (getTodayPlayTime() / 60 + (getTodayPlayTime() % 60 == 0 ? 0 : 1)));
            mIRealNameDataProvider.getData("record_online_time", params, new ReportOnlineCallback(this));
        }
        EventManager.sendMethodPath("9a74323157b24867_2", null, new Object[0]);
    }

    /**
     * Nothing in this class lowers tempRecordTime, so once it reaches the interval this stays
     * true.
     */
    boolean isReportDue() {
        EventManager.sendMethodPath("9427e9f849ad0bb8", null, new Object[0]);
        boolean due = tempRecordTime >= recordIntervalTime;
        EventManager.sendMethodPath("9427e9f849ad0bb8_2", null, new Object[0]);
        return due;
    }

    boolean isHeartbeatDue() {
        EventManager.sendMethodPath("d9f3483e7786b754", null, new Object[0]);
        boolean due = heartbeatTime >= 2 * 60;
        EventManager.sendMethodPath("d9f3483e7786b754_2", null, new Object[0]);
        return due;
    }

    /**
     * Derived clock: the server base plus foreground and background ticks since the last refresh;
     * for example base S with 30 foreground and 10 background ticks of 1 gives S + 40.
     */
    long getCurrentTime() {
        EventManager.sendMethodPath("b35f49d597ce6fce", null, new Object[0]);
        long time = serverTime + tempPlayTime + tempExtraPlayTime;
        EventManager.sendMethodPath("b35f49d597ce6fce_2", null, new Object[0]);
        return time;
    }

    /**
     * Can go negative once playTime passes the total; checkPlayTime treats anything at or below
     * zero as exceeded.
     */
    long getRemainTime() {
        EventManager.sendMethodPath("a5126a7a816014d8", null, new Object[0]);
        long remain = totalPlayTime - getOnlineTime();
        EventManager.sendMethodPath("a5126a7a816014d8_2", null, new Object[0]);
        return remain;
    }

    long getOnlineTime() {
        EventManager.sendMethodPath("5d09b6b4a8a03e27", null, new Object[0]);
        long online = playTime;
        EventManager.sendMethodPath("5d09b6b4a8a03e27_2", null, new Object[0]);
        return online;
    }

    long getTodayPlayTime() {
        EventManager.sendMethodPath("fbba8b8d725f8c74", null, new Object[0]);
        long today = todayPlayTime;
        EventManager.sendMethodPath("fbba8b8d725f8c74_2", null, new Object[0]);
        return today;
    }

    /**
     * False whenever ChenMiManager reports that the app is in the background.
     */
    boolean isScreenActive() {
        EventManager.sendMethodPath("719779220c72436d", null, new Object[0]);
        boolean active = true;
        if (ChenMiManager.getInstance().isInBackground()) {
            RealNameLog.logInfo(TAG, "应用在后台，或者锁屏状态...");
            active = false;
        }
        EventManager.sendMethodPath("719779220c72436d_2", null, new Object[0]);
        return active;
    }

    /**
     * Decides whether the current moment falls in a permitted play window; when false,
     * enforceLimit takes the out-of-period path.
     */
    protected abstract boolean isInAllowedPeriod(PlayTimeRule timeRule);

    /**
     * Must return "guest" or "normal" to match the constants; any other value gets the
     * minute-based allowance and the first-run reset, but never the low-time tip.
     */
    protected abstract String getUserType();

    /**
     * The base implementation only logs the derived clock; it advances no counters and triggers no
     * checks or reports.
     */
    @Override
    public void run() {
        EventManager.sendMethodPath("1c9e7a299abb804b", null, new Object[0]);
        RealNameLog.logInfo(TAG, "===============进入计时===============");
        RealNameLog.logInfo(TAG, "当前本地时间：" + DateUtil.formatDateTime(getCurrentTime()) + ",时间戳：" + getCurrentTime());
        EventManager.sendMethodPath("1c9e7a299abb804b_2", null, new Object[0]);
    }
}
