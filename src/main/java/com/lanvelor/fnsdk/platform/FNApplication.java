/*
 * Application subclass that, at process start, turns off the SDK element check and initializes
 * MiCommplatform with the app id, key and orientation read from FNConfigXiaoMi. Before that,
 * attachBaseContext loads MultiDex through reflection with RefUtil, and a failure there is only
 * logged.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Application;
import android.content.Context;

import com.lanvelor.fn.dtmd.sdk.LogUtil;
import com.lanvelor.fnsdk.core.RefUtil;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

import java.util.List;

public class FNApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        MiCommplatform.setCheckSDKElements(false);

        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(FNConfigXiaoMi.APPID);
        appInfo.setAppKey(FNConfigXiaoMi.APPKEY);
        // A SCREEN_ORIENTATION of 1 maps to horizontal, and any other value, such as 0 or 2, maps
        // to vertical.
        appInfo.setOrientation(FNConfigXiaoMi.SCREEN_ORIENTATION == 1 ? ScreenOrientation.horizontal : ScreenOrientation.vertical);
        // Both init callbacks are empty, so nothing here reacts to the returned login methods or
        // to the end of the splash.
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> loginMethods, int gameConfig) {

            }

            @Override
            public void onMiSplashEnd() {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs as soon as the base context is attached, which is before onCreate initializes
        // the SDK.
        installMultiDex();
    }

    private void installMultiDex() {
        try {
            // The class is looked up by name. If it is absent, ClassNotFoundException lands in the
            // catch and the only result is a log line.
            Class<?> clazz = Class.forName("android.support.multidex.MultiDex");
            RefUtil.invokeStatic(clazz, "install", new Class<?>[]{Context.class}, new Object[]{this});
            LogUtil.log("==MultiDex install==");
        } catch (Throwable ignored) {
            LogUtil.i("MultiDex install fail");
        }
    }


}
