/*
 * Stand-in for the Xiaomi game-centre (sign-in) SDK's entry. There is no sign-in service here:
 * Init keeps the app info it was given (readable through getAppInfo), prints who initialised it
 * with which app id and orientation, and calls the listener back at once with no login methods.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;

public class MiCommplatform {

    private static boolean checkSDKElements = true;
    private static MiAppInfo appInfo;

    public static void setCheckSDKElements(boolean check) {
        checkSDKElements = check;
    }

    public static void Init(Context context, MiAppInfo info, OnInitProcessListener listener) {
        appInfo = info;
        System.out.println("MiCommplatform (stand-in) initialised by " + context.getClass().getName()
                + ": appId=" + info.getAppId()
                + ", orientation=" + info.getOrientation() + ", checkSDKElements=" + checkSDKElements);
        listener.finishInitProcess(new ArrayList<String>(), 0);
        listener.onMiSplashEnd();
    }

    /**
     * The app info of the latest Init, or null before the first one.
     */
    public static MiAppInfo getAppInfo() {
        return appInfo;
    }
}
