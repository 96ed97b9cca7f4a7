/*
 * Mutable static settings read elsewhere: game and platform identifiers, the app id and key passed
 * to MiCommplatform, and the orientation flag.
 */
package com.lanvelor.fnsdk.platform;

public class FNConfigXiaoMi {


    // 游戏id
    public static String fn_gameId="YOUR_FN_GAME_ID";

    // 平台id
    public static String fn_platformId="14";
    // 平台标识
    public static String fn_platformTag="xiaomi";

    // 小米AppID
    public static String APPID = "YOUR_XIAOMI_APP_ID";
    public static String APPKEY = "YOUR_XIAOMI_APP_KEY";
    public static int payWay = 1;// 支付方式


    /** 游戏是否需要横屏 1：横屏， 其他：竖屏 */
    public static int SCREEN_ORIENTATION = 1;







}
