/*
 * Lazily created singleton that holds one AbsAdv and forwards lifecycle calls and string-named ad
 * requests to it. setAdv must come before init or invoke. Until then, and after release clears it,
 * init does nothing, getChannel returns the text "null" and invoke returns false.
 */
package com.lanvelor.fnsdk.tool.adv;

import android.app.Activity;

import com.lanvelor.fn.dtmd.sdk.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;

public class AdvMgr {

    private static AdvMgr sInstance;

    public static AdvMgr getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (AdvMgr.class) {
                if (sInstance == null) {
                    sInstance = new AdvMgr();
                }
            }
        }
        return sInstance;
    }

    private AdvMgr() {

    }

    private AbsAdv adv;

    public void setAdv(AbsAdv adv) {
        this.adv = adv;
    }

    public void init(Activity activity) {
        if (adv != null) {
            adv.init(activity);
        }
    }

    public void release() {
        if (adv != null) {
            adv.release();
            adv = null;
        }
    }

    public String getChannel() {
        if (adv != null) {
            return adv.channel;
        }
        // This returns the literal string rather than a null reference, so callers can log or
        // compare it without a null check.
        return "null";
    }

    public boolean invoke(Activity activity, String method, SsjjFNParams params, SsjjFNListener listener) {
        if (adv == null) {
            LogUtil.e("Adv sdk has not init or init fail!");
            return false;
        }

        boolean result = false;

        try {
            // Names match case-insensitively, so fnadv_showVideoAD and FNADV_SHOWVIDEOAD reach the
            // same call. A matched call yields true unless it throws.
            if ("fnadv_showSplashAD".equalsIgnoreCase(method)) {
                adv.showSplashAD(activity, params, listener);
            } else if ("fnadv_showBannerAD".equalsIgnoreCase(method)) {
                adv.showBannerAD(activity, params, listener);
            } else if ("fnadv_showInterstitialAD".equalsIgnoreCase(method)) {
                adv.showInterstitialAD(activity, params, listener);
            } else if ("fnadv_showNativeAD".equalsIgnoreCase(method)) {
                adv.showNativeAD(activity, params, listener);
            } else if ("fnadv_showVideoAD".equalsIgnoreCase(method)) {
                adv.showVideoAD(activity, params, listener);
            } else if ("fnadv_hasLoadedVideo".equalsIgnoreCase(method)) {
                adv.hasLoadedVideo(activity, params, listener);
            } else {
                // Unmatched names go to invokeExt, and its boolean is returned as is. An exception
                // from it still ends in the catch and yields false.
                return adv.invokeExt(activity, method, params, listener);
            }
            result = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;

    }


}
