/*
 * Eagerly created singleton that picks which loading-text image file name to use, based on a
 * static flag.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import com.lanvelor.fn.dtmd.sdk.EventManager;

public class LoadingImageHelper {
    private LoadingImageHelper() {
    }

    /**
     * volatile, so a change made on one thread is seen by getLoadingImageName on another.
     */
    private static volatile boolean useAlternateImage = false;
    public static LoadingImageHelper getInstance() {
        EventManager.sendMethodPath("489ddc6f278e0cef", null, new Object[0]);
        LoadingImageHelper helper = instance;
        EventManager.sendMethodPath("489ddc6f278e0cef_2", null, new Object[0]);
        return helper;
    }

    private static LoadingImageHelper instance = new LoadingImageHelper();

    public String getLoadingImageName() {
        EventManager.sendMethodPath("2cd47e3f33ce359a", null, new Object[0]);
        // With the flag false, as initialised, this returns base_login_loading_text.png; true
        // selects the name ending in text2.png.
        String name = useAlternateImage
                ? "base_login_loading_text2.png"
                : "base_login_loading_text.png";
        EventManager.sendMethodPath("2cd47e3f33ce359a_2", null, new Object[0]);
        return name;
    }

}
