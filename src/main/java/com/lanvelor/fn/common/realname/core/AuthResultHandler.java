/*
 * Turns the provider's reply to the authentication request into an Integer result for the caller
 * of authenticate. The body is JSON whose code field selects the value: code 0 yields 8 and code 1
 * yields 7. Any other code, an empty body, a missing code, unparsable JSON and a network failure
 * all produce the same retry message through onError.
 */
package com.lanvelor.fn.common.realname.core;

import android.text.TextUtils;

import com.lanvelor.fn.common.realname.IRealResultCallback;
import com.lanvelor.fn.common.realname.util.RealNameLog;
import com.lanvelor.fn.dtmd.sdk.EventManager;

import org.json.JSONObject;

class AuthResultHandler implements IRealResultCallback {

    final RealNameService service;
    final ResultCallback callback;

    AuthResultHandler(RealNameService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
        EventManager.sendMethodPath("d96f7c447bb85ae6", null, new Object[]{service, callback});
        EventManager.sendMethodPath("d96f7c447bb85ae6_2", null, new Object[]{service, callback});
    }

    public void handleAuthResult(int code, String msg, String request, String data) {
        EventManager.sendMethodPath("c7b2c03889333961", null, new Object[]{Integer.valueOf(code), msg, request, data});
        try {
            RealNameLog.info("result is " + data);
            if (!TextUtils.isEmpty(data)) {
                JSONObject jobj = new JSONObject(data);
                if (jobj.has("code")) {
                    // getInt also accepts a numeric string such as "1", which still gives 7. A
                    // non-numeric value throws and lands in the catch below.
                    int resultCode = jobj.getInt("code");
                    if (resultCode == 0) {
                        callback.onResult(8);
                    } else if (resultCode == 1) {
                        callback.onResult(7);
                    } else {
                        callback.onError("实名制验证失败，请尝试重新认证");
                    }
                } else {
                    callback.onError("实名制验证失败，请尝试重新认证");
                }
            } else {
                callback.onError("实名制验证失败，请尝试重新认证");
            }
        } catch (Exception e) {
            callback.onError("实名制验证失败，请尝试重新认证");
        }
        EventManager.sendMethodPath("c7b2c03889333961_2", null, new Object[]{Integer.valueOf(code), msg, request, data});
    }

    @Override
    public void onFail(int code, String msg) {
        EventManager.sendMethodPath("9f90d392f8ab1ee0", null, new Object[]{Integer.valueOf(code), msg});
        // The network code and message are not passed on, so a failed request reaches the caller
        // with the same text as a rejected reply.
        callback.onError("实名制验证失败，请尝试重新认证");
        EventManager.sendMethodPath("9f90d392f8ab1ee0_2", null, new Object[]{Integer.valueOf(code), msg});
    }

    @Override
    public void onSuccess(int code, String msg, String request, Object data) {
        EventManager.sendMethodPath("332d6168af652f31", null, new Object[]{Integer.valueOf(code), msg, request, data});
        // The body must be a String. A null body still reaches handleAuthResult, where
        // TextUtils.isEmpty treats it as empty and reports it through onError.
        handleAuthResult(code, msg, request, (String) data);
        EventManager.sendMethodPath("332d6168af652f31_2", null, new Object[]{Integer.valueOf(code), msg, request, data});
    }
}
