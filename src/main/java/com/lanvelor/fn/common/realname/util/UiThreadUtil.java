/*
 * Runs a Runnable on the UI thread through an Activity context, and does nothing otherwise.
 */
package com.lanvelor.fn.common.realname.util;

import android.app.Activity;
import android.content.Context;

import com.lanvelor.fn.dtmd.sdk.EventManager;

public class UiThreadUtil {

    // 保证在ui线程中执行
    public static void runOnUiThread(Context context, Runnable runnable) {
        EventManager.sendMethodPath("73a8394758068d2f", null, new Object[]{context, runnable});
        // A null argument or a non-Activity context is ignored silently, so the runnable never
        // runs in those cases.
        if (runnable != null && context != null && context instanceof Activity) {
            ((Activity) context).runOnUiThread(runnable);
        }
        EventManager.sendMethodPath("73a8394758068d2f_2", null, new Object[]{context, runnable});
    }
}
