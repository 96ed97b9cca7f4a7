/*
 * Parses a JSON reply string into two string fields, server_time and online_time, and returns them
 * through getters. Callers must call parse first and use only the instance it returns, because a
 * fresh object has both fields null.
 */
package com.lanvelor.fn.common.realname.core.chenmi.playtime;

import com.lanvelor.fn.common.realname.core.dialog.JsonUtil;
import com.lanvelor.fn.dtmd.sdk.EventManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerTimeInfo {

    private String serverTime;
    private String onlineTime;

    /**
     * Returns this only when data is non-null and parses as a JSON object. A null input or a
     * JSONException (its stack trace is printed) yields null, so callers must check for null. "0"
     * and "1440" are passed to JsonUtil as the fallback values for the two keys.
     */
    public ServerTimeInfo parse(String data) {
        EventManager.sendMethodPath("2099d678f2062a20", null, new Object[]{data});
        if (data != null) {
            try {
                JSONObject root = new JSONObject(data);
                serverTime = JsonUtil.getStringOrDefault(root, "server_time", "0");
                onlineTime = JsonUtil.getStringOrDefault(root, "online_time", "1440");
                EventManager.sendMethodPath("2099d678f2062a20_2", null, new Object[]{data});
                return this;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        EventManager.sendMethodPath("2099d678f2062a20_2", null, new Object[]{data});
        return null;
    }

    public String getServerTime() {
        EventManager.sendMethodPath("1341cf7415f25f46", null, new Object[0]);
        String r = serverTime;
        EventManager.sendMethodPath("1341cf7415f25f46_2", null, new Object[0]);
        return r;
    }

    public String getOnlineTime() {
        EventManager.sendMethodPath("feffa70ea29366ed", null, new Object[0]);
        String r = onlineTime;
        EventManager.sendMethodPath("feffa70ea29366ed_2", null, new Object[0]);
        return r;
    }
}
