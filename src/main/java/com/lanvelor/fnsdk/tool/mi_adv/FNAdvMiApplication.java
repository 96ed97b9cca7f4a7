/*
 * Application subclass for builds with the ad plugin. It keeps FNApplication's SDK setup and,
 * after the parent's attachBaseContext, runs its own reflective MultiDex install, logging instead
 * of throwing if the class or the call fails.
 */
package com.lanvelor.fnsdk.tool.mi_adv;

import android.content.Context;

import com.lanvelor.fn.dtmd.sdk.LogUtil;
import com.lanvelor.fnsdk.core.RefUtil;
import com.lanvelor.fnsdk.platform.FNApplication;

public class FNAdvMiApplication extends FNApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        installMultiDex();
    }

    private void installMultiDex() {
        try {
            Class<?> clazz = Class.forName("android.support.multidex.MultiDex");
            RefUtil.invokeStatic(clazz, "install", new Class<?>[]{Context.class}, new Object[]{this});
            LogUtil.log("==MultiDex install==");
        } catch (Throwable ignored) {
            LogUtil.i("MultiDex install fail");
        }
    }

}
