/*
 * Static settings for the ad plugin: plugin identifiers, the app id given to MiMoNewSdk.init, the
 * vertical and horizontal slot ids, the orientation choice, and the sizes copied into each
 * MMAdConfig.
 */
package com.lanvelor.fnsdk.tool.mi_adv;

public class FNToolConfig {

    public static String fn_pluginId = "106";
    public static String fn_pluginTag = "mi_adv";


    // 小米广告应用id
    public static String appId = "YOUR_XIAOMI_APP_ID";

    public static String AD_VER_TAG_ID = ""; // 竖屏广告位 id
    public static String AD_HORIZONTAL_TAG_ID = "YOUR_HORIZONTAL_TAG_ID"; // 横屏广告位 id


    public static boolean isHorizontal = true;    // 是否为横屏

    // 广告位大小相关
    public static int imageWidth = 1080;
    public static int imageHeight = 1920;
    public static int viewWidth = 1080;
    public static int viewHeight = 1920;


}
