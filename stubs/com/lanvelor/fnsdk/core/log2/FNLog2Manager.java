/*
 * Stand-in for the log SDK's manager, which InvokeYDLogManager reaches by reflection. The real SDK
 * uploads events to its maker's server; this one is enabled by initStart and writes each custom
 * event it gets to the Android log under the tag "FNLog2", as "<projectId> <event> <params>".
 */
package com.lanvelor.fnsdk.core.log2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.lanvelor.fnsdk.core.SsjjFNParams;

public class FNLog2Manager {
    private static final String TAG = "FNLog2";
    private static final FNLog2Manager instance = new FNLog2Manager();
    private boolean enabled;

    public static FNLog2Manager getInstance() {
        return instance;
    }

    public void initStart(Context context) {
        if (TextUtils.isEmpty(ChannelEnv.projectId)) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                ChannelEnv.projectId = info.metaData.getString("fnweb_projectid");
            } catch (Exception e) {
                Log.w(TAG, "no project id", e);
            }
        }
        enabled = true;
    }

    public boolean isEnableLog2() {
        return enabled;
    }

    public void logCustomEvent(String event, SsjjFNParams params) {
        if (enabled) {
            Log.i(TAG, ChannelEnv.projectId + " " + event + " " + params);
        }
    }
}
