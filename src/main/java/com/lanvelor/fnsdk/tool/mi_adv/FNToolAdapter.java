/*
 * Public entry of the rewarded-video plugin. init creates the plugin's AdvMi, registers it with
 * AdvMgr and starts it with the game's activity; the game's named ad requests (fnadv_showVideoAD,
 * fnadv_hasLoadedVideo, ...) then go through AdvMgr.invoke. mUid is the player's id, set by the
 * game after login and sent with every ad load.
 */
package com.lanvelor.fnsdk.tool.mi_adv;

import android.app.Activity;

import com.lanvelor.fnsdk.tool.adv.AdvMgr;

public class FNToolAdapter {

    public static String mUid;

    public void init(Activity activity) {
        AdvMgr.getInstance().setAdv(new AdvMi());
        AdvMgr.getInstance().init(activity);
    }
}
