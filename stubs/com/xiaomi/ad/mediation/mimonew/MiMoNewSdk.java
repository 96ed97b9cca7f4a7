/*
 * Stand-in for the Xiaomi ad SDK's entry. There is no ad service here: init logs the app it
 * starts for and reports success to the listener at once.
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config, IMediationConfigInitListener listener) {
        Log.i("MiMoNewSdk", "stand-in init: appId=" + appId + ", appName=" + appName
                + ", debug=" + config.debug + ", staging=" + config.staging);
        listener.onSuccess();
    }
}
