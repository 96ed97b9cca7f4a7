/*
 * Reaches a logging SDK only through reflection, so that SDK need not be on the classpath. The
 * constructor resolves its manager and params classes and gets the manager singleton. init fills
 * in a project id when the app meta-data lacks one, then calls initStart. logCustomEvent packs the
 * event fields into a params object and forwards it only when the manager reports logging enabled.
 */
package com.lanvelor.fn.dtmd.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Method;

/**
 * @describe: 反射调用 日志上报 sdk
 */

public class InvokeYDLogManager {
    private Context context;

    private static InvokeYDLogManager instance = new InvokeYDLogManager();
    private Object logManager;
    private Class<?> logManagerClass;
    private Class<?> paramsClass;

    private InvokeYDLogManager() {

        try {
            logManagerClass = Class.forName("com.lanvelor.fnsdk.core.log2.FNLog2Manager");
            paramsClass = Class.forName("com.lanvelor.fnsdk.core.SsjjFNParams");
            Method getInstanceMethod = logManagerClass.getMethod("getInstance");
            logManager = getInstanceMethod.invoke(null);

        } catch (Throwable t) {
            //  如果没有 这个 日志上报 sdk 也不用管。 也别在控制台输出了
        }
    }

    private Object buildParams(String event, String eventName, String eventValue) {
        Object params  = null;
        try {
            // Each field is set with put(String, String). On any failure the method returns null
            // or a partly filled object.
            params = paramsClass.newInstance();
            Method method = paramsClass.getMethod("put", String.class, String.class);
            method.invoke(params, "event", event);
            method.invoke(params, "eventname", eventName);
            method.invoke(params, "eventvalue", eventValue);
        } catch (Exception e) {
        }
        return params;
    }


    public static InvokeYDLogManager getInstance() {
        return instance;
    }


    public void init(Context context) {
        this.context = context;
        try {
            android.content.pm.ApplicationInfo appInfo = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
            // An app without a meta-data bundle has no project id, like an empty value.
            String projectId = appInfo.metaData == null ? null : (String) appInfo.metaData.get("fnweb_projectid");
            if (TextUtils.isEmpty(projectId)) {
                Class<?> channelEnvClass = Class.forName("com.lanvelor.fnsdk.core.log2.ChannelEnv");
                // Sets a fixed string on the static projectId field only when the meta-data value
                // is missing or empty.
                channelEnvClass.getField("projectId").set(null, "YOUR_PROJECT_ID");
            }
            Method initStartMethod = logManagerClass.getMethod("initStart", Context.class);
            initStartMethod.invoke(logManager, context);

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void logCustomEvent(String event, String eventName, String eventValue) {

        // Params are built even when logging turns out to be disabled. eventName and eventValue
        // reach the SDK only inside this object.
        Object params = buildParams(event, eventName, eventValue);

        try {
            Method isEnableLog2Method = logManagerClass.getMethod("isEnableLog2");
            // The cast unboxes the Boolean returned by invoke.
            boolean isEnable = (boolean) isEnableLog2Method.invoke(logManager);

            if (isEnable) {
                Method method = logManagerClass.getMethod("logCustomEvent", String.class, paramsClass);
                method.invoke(logManager, event, params);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
