/*
 * Sends real-name module messages to logcat only when debugging is on, which init decides from
 * whether a marker file exists in external storage. info and error fix the tag and delegate to
 * logInfo and logError, which prefix every line of the message. Until init is called, nothing is
 * logged.
 */
package com.lanvelor.fn.common.realname.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.lanvelor.fn.dtmd.sdk.EventManager;

import java.io.File;

public class RealNameLog {
    private static boolean debugEnabled;

    static {
        // Logging stays off until init is called.
        debugEnabled = false;
    }

    public static void init(Context context) {
        EventManager.sendMethodPath("8228d37d3430b868", null, new Object[]{context});
        String path = Environment.getExternalStorageDirectory() + File.separator + "fnsdk_real.debug";
        try {
            File file = new File(path);
            // Any failure while checking for the file leaves logging off.
            debugEnabled = file.exists();
        } catch (Exception e) {
            debugEnabled = false;
        }
        EventManager.sendMethodPath("8228d37d3430b868_2", null, new Object[]{context});
    }

    public static void info(String msg) {
        EventManager.sendMethodPath("5456538794e1464c", null, new Object[]{msg});
        logInfo("realName", msg);
        EventManager.sendMethodPath("5456538794e1464c_2", null, new Object[]{msg});
    }

    public static void logInfo(String tag, String msg) {
        EventManager.sendMethodPath("bb7e89a55098e55e", null, new Object[]{tag, msg});
        if (debugEnabled) {
            // Adding the prefix after each newline keeps the marker on every line of a multi-line
            // message. A null msg becomes the text "null".
            msg = (msg + "").replace("\n", "\nsdk: [realName]: ");
            Log.i(tag + "", "sdk: [realName]: " + msg);
        }
        EventManager.sendMethodPath("bb7e89a55098e55e_2", null, new Object[]{tag, msg});
    }

    public static void error(String msg) {
        EventManager.sendMethodPath("bd83845621fbd76f", null, new Object[]{msg});
        // Errors go out under the "base" tag, while info uses "realName".
        logError("base", msg);
        EventManager.sendMethodPath("bd83845621fbd76f_2", null, new Object[]{msg});
    }

    public static void logError(String tag, String msg) {
        EventManager.sendMethodPath("0f0dda432ae3721c", null, new Object[]{tag, msg});
        if (debugEnabled) {
            msg = (msg + "").replace("\n", "\nsdk: [realName]: ");
            Log.e(tag + "", "sdk: [realName]: " + msg);
        }
        EventManager.sendMethodPath("0f0dda432ae3721c_2", null, new Object[]{tag, msg});
    }
}
