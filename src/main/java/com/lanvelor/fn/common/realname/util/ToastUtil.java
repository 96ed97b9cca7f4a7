/*
 * Shows centered toast messages, reusing one Toast for as long as callers pass the same Context.
 */
package com.lanvelor.fn.common.realname.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.lanvelor.fn.dtmd.sdk.EventManager;

/**
 * Toast工具类
 */

public class ToastUtil {

    /**
     * The cached toast and the context it was built with. Both are static, so every caller shares
     * them.
     */
    private static Toast toast;
    private static Context toastContext;
    private static int defaultFlags = Toast.LENGTH_LONG | 0x01000000;

    public static void showToast(Context context, String msg){
        EventManager.sendMethodPath("20202c01e9260b36", null, new Object[]{context, msg});
        showToast(context,msg, Toast.LENGTH_SHORT);
        EventManager.sendMethodPath("20202c01e9260b36_2", null, new Object[]{context, msg});
    }

    public static void showToast(Context context, String msg, int duration){
        EventManager.sendMethodPath("66072dd2962f85e9", null, new Object[]{context, msg, new Integer(duration)});

        // A different context, compared by reference, drops the cached toast so the next step
        // rebuilds it against that context.
        if(toastContext != context){
            toastContext = context;
            toast = null;
        }

        if(toast == null){
            toast = Toast.makeText(context, msg, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }

        // Every display uses the given duration and the latest text, whether the toast was just
        // built or reused.
        toast.setDuration(duration);
        toast.setText(msg);
        toast.show();

        EventManager.sendMethodPath("66072dd2962f85e9_2", null, new Object[]{context, msg, new Integer(duration)});
    }


}
