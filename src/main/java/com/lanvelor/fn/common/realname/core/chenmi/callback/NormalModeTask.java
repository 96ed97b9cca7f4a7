/*
 * Enforces play limits for the normal user type as a periodic task. Each later tick counts play
 * time while the screen is active, reports online time and saves state on their own schedules, and
 * applies the cap through enforceLimit. The first tick, marked by the inherited isStartTask flag,
 * instead queries server time and checks limits once. isInAllowedPeriod tests the current second
 * against the rule's forbidden window and warns once when a window opens within ten minutes. Every
 * method reports its entry and exit through EventManager.sendMethodPath, using a key and the same
 * key suffixed _2.
 */
package com.lanvelor.fn.common.realname.core.chenmi.callback;

import android.content.Context;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lanvelor.fn.common.realname.core.RealNameService;
import com.lanvelor.fn.common.realname.core.PlayTimeRule;
import com.lanvelor.fn.common.realname.util.DateUtil;
import com.lanvelor.fn.common.realname.util.RealNameLog;
import com.lanvelor.fn.dtmd.sdk.EventManager;

/**
 * 普通模式防沉迷
 */
public class NormalModeTask extends PlayTimeTask {
	/**
	 * Set once the ten-minute warning has been shown, so showReminder toasts at most once per
	 * task; no shown code resets it.
	 */
	private boolean promptShown; //是否已经提示了实名注册玩家游戏时间即将耗尽

	public NormalModeTask(Context context, PlayTimeRule rule, String playerId, long serverTime) {
		super(context, rule, playerId, serverTime);
		EventManager.sendMethodPath("b4f7ce0b3f17fd95", null, new Object[]{context, rule, playerId, serverTime});
		promptShown = false;
		// rule.gameTime becomes seconds in long arithmetic; 90 minutes gives a cap of 5400.
		setTotalPlayTime(rule.gameTime * 60L);
		RealNameLog.logInfo("chenMiTask", "===============普通模式防沉迷 :" + playerId + "===============");
		EventManager.sendMethodPath("b4f7ce0b3f17fd95_2", null, new Object[]{context, rule, playerId, serverTime});
	}

	@Override
	protected String getUserType() {
		EventManager.sendMethodPath("b04068dd938a35d7", null, new Object[0]);
		EventManager.sendMethodPath("b04068dd938a35d7_2", null, new Object[0]);
		return "normal";
	}

	@Override
	public void run() {
		EventManager.sendMethodPath("d2c3d37decd30461", null, new Object[0]);
		super.run();
		// Once the first tick has cleared isStartTask, every later tick takes this branch; while it is
		// still true, the else branch runs instead.
		if (!super.isStartTask) {
			if (isScreenActive()) {
				addPlayTick();
				// A cap of zero or less, such as a rule with 0 minutes, still counts play time but
				// skips reporting, saving and enforceLimit.
				if (totalPlayTime <= 0) {
					RealNameLog.logError("chenMiTask", "服务器可玩时长有误，不启动防沉迷" + super.currentRemainTime);
				} else {
					if (isReportDue()) {
						reportOnlineTime();
						tempRecordTime = 0;
					}
					if (isHeartbeatDue()) {
						// Snapshots the time, remaining time, report counters and online time for
						// this player, then restarts the heartbeat count.
						saveState(context, visitorId, getCurrentTime(), getRemainTime(), tempRecordTime, currentReportFailedCount, getOnlineTime());
						heartbeatTime = 0;
					}
					enforceLimit(true);
				}
			} else {
				RealNameLog.logInfo("chenMiTask", "不用计时状态.." +  tempExtraPlayTime);
				addPendingTime();
			}
		} else {
			RealNameLog.logError("chenMiTask", "首次进入计时器，判断当前游戏时间和时段是否非法");
			queryServerTime();
			enforceLimit(false);
			// Cleared only after the one-off server time query and check, so they run on the first
			// tick alone.
			super.isStartTask = false;
		}
		EventManager.sendMethodPath("d2c3d37decd30461_2", null, new Object[0]);
	}

	@Override
	protected boolean isInAllowedPeriod(PlayTimeRule rule) {
		EventManager.sendMethodPath("d66620b40ad09481", null, new Object[]{rule});
		String startTime = rule.banStart;// 开始时间
		String endTime = rule.banEnd;// 结束时间
		boolean allowed = true;
		// An empty start time means there is no forbidden window, so allowed stays true.
		if (!TextUtils.isEmpty(startTime)) {// 说明有时间限制
			try {
				String currentDate = DateUtil.formatDate(getCurrentTime() * 1000L);
				String start = currentDate + " " + startTime;
				String end = currentDate + " " + endTime;
				long startSeconds = DateUtil.parseDateTime(start).getTime() / 1000;
				long endSeconds = DateUtil.parseDateTime(end).getTime() / 1000;
				// A window that crosses midnight is split in two: 00:00 to end today, and start to
				// 00:00 of the next day. With 22:00 to 08:00, both 03:00 and 23:00 return false.
				if ((endSeconds - startSeconds) < 0) {// 说明开始时间的时刻超过了24:00
					String nextDate = DateUtil.formatDate((endSeconds + 24 * 60 * 60) * 1000);
					String start1 = currentDate + " " + "00:00";
					String end1 = currentDate + " " + endTime;
					String start2 = currentDate + " " + startTime;
					String end2 = nextDate + " " + "00:00";
					long start1Seconds = DateUtil.parseDateTime(start1).getTime() / 1000;
					long end1Seconds = DateUtil.parseDateTime(end1).getTime() / 1000;
					long start2Seconds = DateUtil.parseDateTime(start2).getTime() / 1000;
					long end2Seconds = DateUtil.parseDateTime(end2).getTime() / 1000;
					RealNameLog.logInfo("chenMiTask", "禁止时间段1：" + start1 + "," + start1Seconds + "，结束时间：" + DateUtil.formatDate(end1Seconds) + "," + end1Seconds);
					RealNameLog.logInfo("chenMiTask", "禁止时间段2:" + start2 + "," + start2Seconds + ",结束时间：" + DateUtil.formatDate(end2Seconds) + "," + end2Seconds);
					long currentSecond = getCurrentTime();
					if ((currentSecond >= start1Seconds && currentSecond <= end1Seconds) 
							|| (currentSecond >= start2Seconds && currentSecond <= end2Seconds)) {
						String message = "不在规定时间玩游戏:" + DateUtil.formatDateTime(currentSecond);
						RealNameLog.logError("chenMiTask", message);
						allowed = false;
					} else {
						// A reminder fires when a window opens within 600 seconds; at 21:52 before
						// a 22:00 start the gap is 480.
						if ((start1Seconds - currentSecond) <= 10 * 60 && (start1Seconds - currentSecond) > 0) {
							showReminder(context);
						}
						if ((start2Seconds - currentSecond) <= 10 * 60 && (start2Seconds - currentSecond) > 0) {
							showReminder(context);
						}
					}
				} else {
					RealNameLog.logInfo("chenMiTask", "禁止玩时间段开始时间：" + start + "," + startSeconds + ",结束时间：" + DateUtil.formatDate(endSeconds) + "," + endSeconds);
					long currentSecond = getCurrentTime();
					// Both bounds are inclusive, so the exact start and end seconds are forbidden.
					if (currentSecond >= startSeconds && currentSecond <= endSeconds) {
						String message = "不在规定时间玩游戏:" + DateUtil.formatDateTime(currentSecond);
						RealNameLog.logError("chenMiTask", message);
						allowed = false;
					} else {
						if ((startSeconds - currentSecond) <= 10 * 60 && (startSeconds - currentSecond) > 0) {
							showReminder(context);
						}
					}
				}
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
				// A time string that parseDateTime cannot read, or any other failure, leaves play
				// allowed.
				allowed = true;
			}
		}
		EventManager.sendMethodPath("d66620b40ad09481_2", null, new Object[]{rule});
		return allowed;
	}

	/**
	 * 显示提醒
	 */
	private void showReminder(final Context context) {
		EventManager.sendMethodPath("e39159608e7864e4", null, new Object[]{context});
		if (!promptShown) {//如果没提示，才需要提示，如果已经提示过了，就不需要再提示了
			RealNameLog.logError("chenMiTask", "提示玩家游戏时间段仅剩下10分钟 2");
			showReminderToast(context, RealNameService.getInstance().getTip(4));
			promptShown = true;
		}
		EventManager.sendMethodPath("e39159608e7864e4_2", null, new Object[]{context});
	}
}
