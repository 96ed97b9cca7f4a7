/*
 * Handles the reply to uploading play time for a PlayTimeTask. A successful "record_online_time"
 * reply first lets the task clear stale cache against the server clock, then refreshes the task's
 * server time and online limit. A failure increments the owner's currentReportFailedCount, which lives on
 * the task rather than on this callback.
 */
package com.lanvelor.fn.common.realname.core.chenmi.callback;

import com.lanvelor.fn.common.realname.IRealResultCallback;
import com.lanvelor.fn.common.realname.core.chenmi.playtime.ServerTimeInfo;
import com.lanvelor.fn.common.realname.util.DateUtil;
import com.lanvelor.fn.common.realname.util.RealNameLog;
import com.lanvelor.fn.dtmd.sdk.EventManager;

class UploadTimeCallback implements IRealResultCallback {
    final PlayTimeTask owner;

    UploadTimeCallback(PlayTimeTask owner) {
        this.owner = owner;
        EventManager.sendMethodPath("47ecaf198b71af3d", null, new Object[]{owner});
        EventManager.sendMethodPath("47ecaf198b71af3d_2", null, new Object[]{owner});
    }

    /**
     * The same server_time string goes through Long.valueOf twice, once for the log and once for
     * clearInvalidCache, so a non-numeric value throws before any owner method runs.
     * clearInvalidCache receives the owner's own context, timeRule rule and visitorId. It
     * runs before refreshServerTime and refreshRemainTime.
     */
    public void handleResult(int code, String msg, String action, String data) {
        EventManager.sendMethodPath("569a880858256c86", null, new Object[]{code, msg, action, data});
        RealNameLog.info("============== :  " + data);
        if ("record_online_time".equals(action)) {
            ServerTimeInfo timeInfo = new ServerTimeInfo().parse(data);
            if (timeInfo != null) {
                RealNameLog.logInfo("chenMiTask", "\u4e0a\u4f20\u670d\u52a1\u5668\u6210\u529f\uff0c\u5237\u65b0\u65f6\u95f4\uff0c"
                        + DateUtil.formatDateTime(Long.valueOf(timeInfo.getServerTime())) + "," + timeInfo.getOnlineTime());
                owner.clearInvalidCache(owner.context, owner.timeRule, Long.valueOf(timeInfo.getServerTime()), owner.visitorId);
                owner.refreshServerTime(timeInfo.getServerTime());
                owner.refreshRemainTime(timeInfo.getOnlineTime(), owner.totalPlayTime);
            }
        }
        EventManager.sendMethodPath("569a880858256c86_2", null, new Object[]{code, msg, action, data});
    }

    @Override
    public void onFail(int code, String msg) {
        EventManager.sendMethodPath("13f011d4a121ee00", null, new Object[]{code, msg});
        // The counter is kept on the owner, so failed uploads add up across callback instances;
        // nothing in this class resets it.
        owner.currentReportFailedCount++;
        RealNameLog.logError("chenMiTask", "\u8bf7\u6c42\u7edf\u8ba1\u65f6\u957f\u63a5\u53e3\u5931\u8d25\uff1acode" + code + ",msg:" + msg + ",ReportFailCount:" + owner.currentReportFailedCount);
        EventManager.sendMethodPath("13f011d4a121ee00_2", null, new Object[]{code, msg});
    }

    @Override
    public void onSuccess(int code, String msg, String action, Object data) {
        EventManager.sendMethodPath("8193b1db6d38dcd8", null, new Object[]{code, msg, action, data});
        handleResult(code, msg, action, (String) data);
        EventManager.sendMethodPath("8193b1db6d38dcd8_2", null, new Object[]{code, msg, action, data});
    }
}
