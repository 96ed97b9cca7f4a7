/*
 * Handles the reply to reporting the player's online time for the day. Its success path matches
 * the upload callback: parse the reply, clear stale cache on the owner using the server time,
 * refresh the server time, then pass online time and totalPlayTime to refreshRemainTime. Unlike the
 * upload callback, a failure is only logged and currentReportFailedCount is left as it is.
 */
package com.lanvelor.fn.common.realname.core.chenmi.callback;

import com.lanvelor.fn.common.realname.IRealResultCallback;
import com.lanvelor.fn.common.realname.core.chenmi.playtime.ServerTimeInfo;
import com.lanvelor.fn.common.realname.util.DateUtil;
import com.lanvelor.fn.common.realname.util.RealNameLog;
import com.lanvelor.fn.dtmd.sdk.EventManager;

class ReportOnlineCallback implements IRealResultCallback {
    final PlayTimeTask owner;

    ReportOnlineCallback(PlayTimeTask owner) {
        this.owner = owner;
        EventManager.sendMethodPath("0c4b57e1f718a1b4", null, new Object[]{owner});
        EventManager.sendMethodPath("0c4b57e1f718a1b4_2", null, new Object[]{owner});
    }

    /**
     * Only the "record_online_time" action with a payload that parses changes the owner. For
     * example, a reply with another action, or with data null, does nothing beyond the event
     * calls.
     */
    public void handleResult(int code, String msg, String action, String data) {
        EventManager.sendMethodPath("e7d98a9e7f703604", null, new Object[]{code, msg, action, data});
        if ("record_online_time".equals(action)) {
            ServerTimeInfo timeInfo = new ServerTimeInfo().parse(data);
            if (timeInfo != null) {
                RealNameLog.logInfo("chenMiTask", "\u4e0a\u62a5\u73a9\u5bb6\u5f53\u5929\u5728\u7ebf\u65f6\u95f4\uff0c\u5237\u65b0\u65f6\u95f4\uff0c"
                        + DateUtil.formatDateTime(Long.valueOf(timeInfo.getServerTime())) + "," + timeInfo.getOnlineTime());
                owner.clearInvalidCache(owner.context, owner.timeRule, Long.valueOf(timeInfo.getServerTime()), owner.visitorId);
                owner.refreshServerTime(timeInfo.getServerTime());
                owner.refreshRemainTime(timeInfo.getOnlineTime(), owner.totalPlayTime);
            }
        }
        EventManager.sendMethodPath("e7d98a9e7f703604_2", null, new Object[]{code, msg, action, data});
    }

    @Override
    public void onFail(int code, String msg) {
        EventManager.sendMethodPath("60c88596e380f1a2", null, new Object[]{code, msg});
        RealNameLog.logError("chenMiTask", "\u4e0a\u62a5\u73a9\u5bb6\u5f53\u5929\u5728\u7ebf\u65f6\u95f4\u5931\u8d25\uff1acode" + code + ",msg:" + msg);
        EventManager.sendMethodPath("60c88596e380f1a2_2", null, new Object[]{code, msg});
    }

    @Override
    public void onSuccess(int code, String msg, String action, Object data) {
        EventManager.sendMethodPath("855d3b0ab41cf4c3", null, new Object[]{code, msg, action, data});
        // A data object that is not a String throws ClassCastException from this cast before
        // handleResult runs.
        handleResult(code, msg, action, (String) data);
        EventManager.sendMethodPath("855d3b0ab41cf4c3_2", null, new Object[]{code, msg, action, data});
    }
}
