/*
 * Wraps Android logcat with the tag "fndt" and puts "fndt: " before every line of a message, so
 * multi-line text stays tagged. log and e always print, while i, eLog and exceptionLog print only
 * when debugEnabled is true.
 */
package com.lanvelor.fn.dtmd.sdk;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class LogUtil {

    /**
     * False until init finds the marker file.
     */
    private static boolean debugEnabled;

    /**
     * @describe: 简单写一个打印
     */
    public static void log(String string) {
        // Concatenating with "" turns null into "null", so replace cannot throw.
        string = "" + string;
        string = string.replace("\n", "\n" + "fndt: ");
        Log.i("fndt", "fndt: " + string);
    }

    public static void eLog(String string) {
        if (debugEnabled) {
            string = "" + string;
            string = string.replace("\n", "\n" + "fndt: ");
            Log.e("fndt", "fndt: " + string);
        }
    }

    public static void e(String string) {
        string = "" + string;
        string = string.replace("\n", "\n" + "fndt: ");
        Log.e("fndt", "fndt: "+string);
    }

    public static void init() {
        // Debug output is on only if a file named fnsdk_dt.debug exists at the root of external
        // storage.
        String fpath = Environment.getExternalStorageDirectory() + File.separator + "fnsdk_dt.debug";
        try {
            File debugLogFile = new File(fpath);
            debugEnabled = debugLogFile.exists();
        } catch (Exception e) {
            // Any exception while checking the file, such as a denied permission, leaves debug
            // output off.
            debugEnabled = false;
        }
    }

    public static void i(String string) {
        if (debugEnabled) {
            string = "" + string;
            string = string.replace("\n", "\n" + "fndt: ");
            Log.i("fndt", "fndt: "+string);
        }
    }

    public static void exceptionLog(String string, Throwable tr) {
        if (debugEnabled) {
            string = "" + string;
            string = string.replace("\n", "\n" + "fndt: ");
            Log.w("fndt", "fndt: "+string + ":", tr);
        }
    }

    public static void exceptionLog(Throwable tr) {
        exceptionLog("", tr);
    }

    public static boolean isLog(){
        return debugEnabled;
    }
}
