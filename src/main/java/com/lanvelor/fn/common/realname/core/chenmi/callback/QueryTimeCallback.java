/*
 * Handles the result of a server time query for a PlayTimeTask. On a successful
 * "record_online_time" reply it pushes the parsed server time and online time back into that task.
 * onSuccess casts the payload to String and hands it to handleResult. onFail only logs, so the
 * task's state and currentReportFailedCount stay unchanged.
 */
package com.lanvelor.fn.common.realname.core.chenmi.callback;

import com.lanvelor.fn.common.realname.IRealResultCallback;
import com.lanvelor.fn.common.realname.core.chenmi.playtime.ServerTimeInfo;
import com.lanvelor.fn.common.realname.util.DateUtil;
import com.lanvelor.fn.common.realname.util.RealNameLog;
import com.lanvelor.fn.dtmd.sdk.EventManager;

class QueryTimeCallback implements IRealResultCallback {
    /**
     * The task that gets refreshed; it also supplies totalPlayTime for the limit call and
     * currentReportFailedCount for the failure log.
     */
    final PlayTimeTask owner;

    QueryTimeCallback(PlayTimeTask taskReference) {
        owner = taskReference;
        EventManager.sendMethodPath("d64ae27f98ed6ae5", null, new Object[]{taskReference});
        EventManager.sendMethodPath("d64ae27f98ed6ae5_2", null, new Object[]{taskReference});
    }

    /**
     * Any other action, and any payload that ServerTimeInfo.parse rejects, is ignored apart from
     * the event calls. The server time is converted with Long.valueOf for the log before the owner
     * is touched. A non-numeric server_time therefore throws NumberFormatException, and neither
     * refreshServerTime nor refreshRemainTime runs.
     */
    public void handleResult(int code, String msg, String action, String data) {
        EventManager.sendMethodPath("2a3df1431d9d2fbe", null, new Object[]{code, msg, action, data});
        if ("record_online_time".equals(action)) {
            ServerTimeInfo timeInfo = new ServerTimeInfo().parse(data);
            if (timeInfo != null) {
                RealNameLog.logInfo("chenMiTask", "\u67e5\u8be2\u670d\u52a1\u5668\u65f6\u95f4\u6210\u529f\uff0c\u5237\u65b0\u65f6\u95f4\uff0c"
                        + DateUtil.formatDateTime(Long.valueOf(timeInfo.getServerTime())) + ",\u5728\u7ebf\u65f6\u95f4\uff1a" + timeInfo.getOnlineTime());
                owner.refreshServerTime(timeInfo.getServerTime());
                owner.refreshRemainTime(timeInfo.getOnlineTime(), owner.totalPlayTime);
            }
        }
        EventManager.sendMethodPath("2a3df1431d9d2fbe_2", null, new Object[]{code, msg, action, data});
    }

    @Override
    public void onFail(int code, String msg) {
        EventManager.sendMethodPath("e18f19719db1a5cb", null, new Object[]{code, msg});
        RealNameLog.logError("chenMiTask", "\u67e5\u8be2\u7edf\u8ba1\u65f6\u957f\u63a5\u53e3\u5931\u8d25\uff1acode" + code + ",msg:" + msg + ",ReportFailCount:" + owner.currentReportFailedCount);
        EventManager.sendMethodPath("e18f19719db1a5cb_2", null, new Object[]{code, msg});
    }

    @Override
    public void onSuccess(int code, String msg, String action, Object data) {
        EventManager.sendMethodPath("769a624a6ed51fcb", null, new Object[]{code, msg, action, data});
        // data must be a String or null; any other type throws ClassCastException here, before
        // handleResult runs.
        handleResult(code, msg, action, (String) data);
        EventManager.sendMethodPath("769a624a6ed51fcb_2", null, new Object[]{code, msg, action, data});
    }
}
