/*
 * Receives the provider's reply to login_init and parses it into the service's existing config. It
 * then reports that config, or an error message, to the wrapped ResultCallback, which is
 * ConfigLoadCallback or RechargeStatusCallback.
 */
package com.lanvelor.fn.common.realname.core;

import com.lanvelor.fn.common.realname.IRealResultCallback;
import com.lanvelor.fn.common.realname.util.RealNameLog;
import com.lanvelor.fn.dtmd.sdk.EventManager;

class LoginInitHandler implements IRealResultCallback {

    final RealNameService service;
    final ResultCallback callback;

    LoginInitHandler(RealNameService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
        EventManager.sendMethodPath("e8f664a6f9adbfd1", null, new Object[]{service, callback});
        EventManager.sendMethodPath("e8f664a6f9adbfd1_2", null, new Object[]{service, callback});
    }

    public void handleLoginInit(int code, String msg, String request, String data) {
        EventManager.sendMethodPath("9832550b209de66f", null, new Object[]{Integer.valueOf(code), msg, request, data});
        RealNameLog.info("==login_init==" + data);
        // service.config must already exist, since the reply is parsed into it rather than into a
        // new object. code, msg and request are only traced, not checked. A false parse, such as
        // an empty body, becomes onError.
        if (service.config.parse(data)) {
            callback.onResult(service.config);
        } else {
            callback.onError("获取数据解析失败");
        }
        EventManager.sendMethodPath("9832550b209de66f_2", null, new Object[]{Integer.valueOf(code), msg, request, data});
    }

    @Override
    public void onFail(int code, String msg) {
        EventManager.sendMethodPath("9e58e59c0652511e", null, new Object[]{Integer.valueOf(code), msg});
        callback.onError("网络访问失败 msg ： " + msg);
        EventManager.sendMethodPath("9e58e59c0652511e_2", null, new Object[]{Integer.valueOf(code), msg});
    }

    @Override
    public void onSuccess(int code, String msg, String request, Object data) {
        EventManager.sendMethodPath("47fb75c55b9a5a2b", null, new Object[]{Integer.valueOf(code), msg, request, data});
        // The provider must deliver the body as a String; any other type fails the cast.
        handleLoginInit(code, msg, request, (String) data);
        EventManager.sendMethodPath("47fb75c55b9a5a2b_2", null, new Object[]{Integer.valueOf(code), msg, request, data});
    }
}
