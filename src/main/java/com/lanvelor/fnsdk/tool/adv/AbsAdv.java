/*
 * Base of an ad plugin registered with AdvMgr: carries the plugin's channel name and declares
 * every call AdvMgr routes to it. A plugin implements init, release, the rewarded video and its
 * ready check; ad kinds it does not offer keep the bodies here, and invokeExt knows no extra names.
 */
package com.lanvelor.fnsdk.tool.adv;

import android.app.Activity;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;

public abstract class AbsAdv {

    /**
     * The ad network's name, returned by AdvMgr.getChannel.
     */
    public String channel;

    protected AbsAdv(String channel) {
        this.channel = channel;
    }

    public abstract void init(Activity activity);

    public abstract void release();

    public abstract void showVideoAD(Activity activity, SsjjFNParams params, SsjjFNListener listener);

    public abstract void hasLoadedVideo(Activity activity, SsjjFNParams params, SsjjFNListener listener);

    // The kinds below are not offered by a plugin that does not override them: the request is
    // accepted and nothing is shown.
    public void showSplashAD(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
    }

    public void showBannerAD(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
    }

    public void showInterstitialAD(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
    }

    public void showNativeAD(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
    }

    /**
     * Names AdvMgr does not know end here; false tells the caller the name was not handled.
     */
    public boolean invokeExt(Activity activity, String method, SsjjFNParams params, SsjjFNListener listener) {
        return false;
    }
}
