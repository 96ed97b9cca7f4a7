/*
 * Reads a string from a JSONObject and falls back to a default value instead of throwing.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.text.TextUtils;

import com.lanvelor.fn.dtmd.sdk.EventManager;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static String getStringOrDefault(JSONObject property,
            String key, String defaultValue){
        EventManager.sendMethodPath("06f46649dcec3446", null, new Object[]{property, key, defaultValue});
        String value = defaultValue;
         // The default is returned for a null object, a null or empty key, an absent key, or a
         // getString failure. For example, {"a":"b"} with key a gives b, and with key c gives the
         // default.
         if (property != null && !TextUtils.isEmpty(key)) {
             if (property.has(key)) {
                 try {
                     value = property.getString(key);
                 } catch (JSONException e) {
                     e.printStackTrace();
                     value = defaultValue;
                 }
             }
         }
        EventManager.sendMethodPath("06f46649dcec3446_2", null, new Object[]{property, key, defaultValue});
        return value;
    }

}
