/*
 * The activity WeChat starts to hand back the outcome of a request (the app's wxapi.WXEntryActivity
 * inherits it whole). onCreate gives the intent to the WeChat OpenSDK with itself as the event
 * handler, passes a response on to the listener that the request's sender put in with
 * setResponseListener, and finishes. The sender names its WeChat app id there too, since no
 * other part of the SDK holds one.
 */
package com.lanvelor.fnsdk.share.wechat;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class FNWXHandlerActivity extends Activity implements IWXAPIEventHandler {

    private static String appId;
    private static IWXAPIEventHandler responseListener;

    public static void setResponseListener(String wxAppId, IWXAPIEventHandler listener) {
        appId = wxAppId;
        responseListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, appId, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (responseListener != null) {
            responseListener.onResp(resp);
        }
    }
}
