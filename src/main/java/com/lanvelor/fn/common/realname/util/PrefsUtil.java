/*
 * Reads and writes long and boolean values in private SharedPreferences files chosen by name.
 * Every method first checks for a null context and an empty file name or key. On that check, reads
 * return the caller's default and writes are skipped with no error, so callers cannot tell a
 * skipped write from a stored one.
 */
package com.lanvelor.fn.common.realname.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanvelor.fn.dtmd.sdk.EventManager;

public class PrefsUtil {


    public static long getLong(Context context, String prefsName, String key, long defValue) {
        EventManager.sendMethodPath("dfa9dd53f95d206f", null, new Object[]{context, prefsName, key, new Long(defValue)});
        long value;
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to defValue.
        if (context == null || TextUtils.isEmpty(prefsName) || TextUtils.isEmpty(key)) {
            value = defValue;
        } else {
            SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            // A key that is absent from the file also yields defValue.
            value = prefs.getLong(key, defValue);
        }
        EventManager.sendMethodPath("dfa9dd53f95d206f_2", null, new Object[]{context, prefsName, key, new Long(defValue)});
        return value;
    }

    public static boolean getBoolean(Context context, String prefsName, String key, boolean defValue) {
        EventManager.sendMethodPath("17e70b8b31475fbd", null, new Object[]{context, prefsName, key, new Boolean(defValue)});
        boolean value;
        if (context == null || TextUtils.isEmpty(prefsName) || TextUtils.isEmpty(key)) {
            value = defValue;
        } else {
            SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            value = prefs.getBoolean(key, defValue);
        }
        EventManager.sendMethodPath("17e70b8b31475fbd_2", null, new Object[]{context, prefsName, key, new Boolean(defValue)});
        return value;
    }


    public static void putLong(Context context, String prefsName, String key, long value) {
        EventManager.sendMethodPath("7e7771f9823c1516", null, new Object[]{context, prefsName, key, new Long(value)});
        if (context != null && !TextUtils.isEmpty(prefsName) && !TextUtils.isEmpty(key)) {
            SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(key, value);
            // apply queues the disk write asynchronously. Later reads through the same preferences
            // see the new value at once.
            editor.apply();
        }
        EventManager.sendMethodPath("7e7771f9823c1516_2", null, new Object[]{context, prefsName, key, new Long(value)});
    }

    public static void putBoolean(Context context, String prefsName, String key, boolean value) {
        EventManager.sendMethodPath("138919907885e512", null, new Object[]{context, prefsName, key, new Boolean(value)});
        if (context != null && !TextUtils.isEmpty(prefsName) && !TextUtils.isEmpty(key)) {
            SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            // Uses the same guard and the same asynchronous apply as putLong.
            editor.apply();
        }
        EventManager.sendMethodPath("138919907885e512_2", null, new Object[]{context, prefsName, key, new Boolean(value)});
    }

}
