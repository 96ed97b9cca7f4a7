/*
 * Stand-in for the device-id library's loader entry (layouts 1.0.10 and 1.0.13), which must run
 * before MdidSdkHelper.InitSdk in those layouts. InitEntry keeps the application context; InitSdk
 * refuses the older listeners until it has.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    static Context appContext;

    public static void InitEntry(Context context) {
        appContext = context.getApplicationContext();
    }
}
