/*
 * Handles the reply to authentication_examine. The service's config parses the body with
 * parseExamine. On success, the raw body is saved through RealNameManager.saveRealNameInfo before
 * the parsed examineResult is passed to the caller. Every callback use is guarded, so
 * examineAuthentication may be called with a null callback and still saves the result.
 */
package com.lanvelor.fn.common.realname.core;

import android.content.Context;

import com.lanvelor.fn.common.realname.IRealResultCallback;
import com.lanvelor.fn.common.realname.RealNameManager;
import com.lanvelor.fn.common.realname.util.RealNameLog;
import com.lanvelor.fn.dtmd.sdk.EventManager;

class ExamineResultHandler implements IRealResultCallback {

    final RealNameService service;
    final Context context;
    final ResultCallback callback;

    ExamineResultHandler(RealNameService service, Context context, ResultCallback callback) {
        this.service = service;
        this.context = context;
        this.callback = callback;
        EventManager.sendMethodPath("1755024f936bdb9d", null, new Object[]{service, context, callback});
        EventManager.sendMethodPath("1755024f936bdb9d_2", null, new Object[]{service, context, callback});
    }

    public void handleExamineResult(int code, String msg, String request, String data) {
        EventManager.sendMethodPath("c81e6ee38da58820", null, new Object[]{Integer.valueOf(code), msg, request, data});
        RealNameLog.info("==authentication_examine==" + data);
        // Saving happens only after a successful parse, so a body that fails parseExamine is never
        // written locally; the raw string is stored, not the parsed result.
        if (service.config.parseExamine(data)) {
            // 存储一个状态到本地

            RealNameManager.saveRealNameInfo(context, data);
            if (callback != null) {
                callback.onResult(service.config.examineResult);
            }
        } else {
            if (callback != null) {
                callback.onError("获取数据解析失败");
            }
        }
        EventManager.sendMethodPath("c81e6ee38da58820_2", null, new Object[]{Integer.valueOf(code), msg, request, data});
    }

    @Override
    public void onFail(int code, String msg) {
        EventManager.sendMethodPath("7fe4dfe5cc08c98b", null, new Object[]{Integer.valueOf(code), msg});
        if (callback != null) {
            // Network failures put a fixed text before the provider's message; the code is not
            // passed on.
            callback.onError("网络访问失败 msg ： " + msg);
        }
        EventManager.sendMethodPath("7fe4dfe5cc08c98b_2", null, new Object[]{Integer.valueOf(code), msg});
    }

    @Override
    public void onSuccess(int code, String msg, String request, Object data) {
        EventManager.sendMethodPath("0a38d7a8e261c53b", null, new Object[]{Integer.valueOf(code), msg, request, data});
        // The body must be a String for the cast to succeed.
        handleExamineResult(code, msg, request, (String) data);
        EventManager.sendMethodPath("0a38d7a8e261c53b_2", null, new Object[]{Integer.valueOf(code), msg, request, data});
    }
}
