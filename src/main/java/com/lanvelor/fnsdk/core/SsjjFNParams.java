/*
 * String-to-string parameter bag handed between the game and the SDK's tools and listeners.
 * InvokeYDLogManager fills it by reflection through put(String, String), so that signature stays.
 */
package com.lanvelor.fnsdk.core;

import java.util.HashMap;

public class SsjjFNParams extends HashMap<String, String> {

    @Override
    public String put(String key, String value) {
        return super.put(key, value);
    }

    /**
     * The value under key, or "" when there is none.
     */
    public String get(String key) {
        String value = super.get(key);
        return value == null ? "" : value;
    }
}
