/*
 * Turns the server's raw reply into a RealNameConfig.RechargeResult and passes it to the
 * ResultCallback. Every failure goes to that handler's onError instead: a network failure, an
 * empty body, or a body that cannot be parsed. onSuccess casts the payload to String and hands it
 * to handleResult, while onFail goes straight to onError. Each method wraps its work in two
 * EventManager.sendMethodPath calls, one on entry and a "_2" one on exit.
 */
package com.lanvelor.fn.common.realname.core;

import android.text.TextUtils;

import com.lanvelor.fn.common.realname.IRealResultCallback;
import com.lanvelor.fn.common.realname.util.RealNameLog;
import com.lanvelor.fn.dtmd.sdk.EventManager;

import org.json.JSONObject;

/**
 * 说明 : 解析服务端返回结果的回调
 */
class RealNameResultCallback implements IRealResultCallback {

    final RealNameService service;
    final ResultCallback callback;

    RealNameResultCallback(RealNameService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
        EventManager.sendMethodPath("5f125f5eccc7d3bb", null, new Object[]{service, callback});
        EventManager.sendMethodPath("5f125f5eccc7d3bb_2", null, new Object[]{service, callback});
    }

    public void handleResult(int code, String msg, String request, String result) {
        EventManager.sendMethodPath("da758d5d817a37bb", null, new Object[]{new Integer(code), msg, request, result});
        try {
            RealNameLog.info("result is " + result);
            // A null or empty body never reaches onResult; the handler gets onError("获取数据为空")
            // instead.
            if (!TextUtils.isEmpty(result)) {
                RealNameConfig.RechargeResult rechargeResult = new RealNameConfig.RechargeResult();
                JSONObject json = new JSONObject(result);
                // Keys missing from the reply leave the matching RechargeResult fields at their
                // defaults. A value that getInt cannot convert throws a JSONException, which the
                // catch below reports.
                if (json.has("code")) {
                    rechargeResult.code = json.getInt("code");
                }
                if (json.has("charge_money")) {
                    rechargeResult.chargeMoney = json.getInt("charge_money");
                }
                if (json.has("refuse_type")) {
                    rechargeResult.refuseType = json.getInt("refuse_type");
                }

                callback.onResult(rechargeResult);
            } else {
                callback.onError("获取数据为空");
            }
        } catch (Exception e) {
            callback.onError("获取数据失败");
        }
        EventManager.sendMethodPath("da758d5d817a37bb_2", null, new Object[]{new Integer(code), msg, request, result});
    }

    @Override
    public void onFail(int code, String msg) {
        EventManager.sendMethodPath("ac34a4cb989954da", null, new Object[]{new Integer(code), msg});
        callback.onError("网络访问失败");
        EventManager.sendMethodPath("ac34a4cb989954da_2", null, new Object[]{new Integer(code), msg});
    }

    @Override
    public void onSuccess(int code, String msg, String request, Object result) {
        EventManager.sendMethodPath("fc742b90783cfcb5", null, new Object[]{new Integer(code), msg, request, result});
        // The payload must be a String. The cast runs before handleResult's try block, so a
        // ClassCastException is not turned into onError.
        handleResult(code, msg, request, (String) result);
        EventManager.sendMethodPath("fc742b90783cfcb5_2", null, new Object[]{new Integer(code), msg, request, result});
    }
}
