/*
 * The special-API adapter a channel supplies as com.lanvelor.fnsdk.platform.FNSpecialAdapter:
 * the channel-only calls (VIP page, login, sharing, anti-addiction, user info, friend lists,
 * feedback) that SsjjFNBaseAdapter forwards to it, with the info and listener types they take.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;

import java.io.File;

/**
 * SsjjFNBaseAdapter calls each method only once an adapter is set, and passes every argument
 * exactly as it received it.
 */
public interface SsjjFNSpecialAdapter {

    /**
     * This type and the info and listener types below declare no members, so any data or callback
     * they carry has to come from a subclass the channel knows.
     */
    interface UCShowVipPageListener {
    }

    class YybShareInfo {
    }

    interface YybShareListener {
    }

    class QihooShareInfo {
    }

    interface QihooShareListener {
    }

    interface QihooQueryAntiAddictionListener {
    }

    interface QihooRegRealNameListener {
    }

    interface MomoGetUserInfoListener {
    }

    interface MomoFriendListListener {
    }

    interface MomoShareListener {
    }

    /**
     * The adapter given here is the channel's SsjjFNAdapter, not this special adapter; it arrives
     * unchanged through SsjjFNBaseAdapter.init.
     */
    void init(Activity activity, SsjjFNAdapter adapter);

    void ucShowVipPage(Activity activity, UCShowVipPageListener listener);

    void wxLogin(Activity activity);

    void cwEntryThirdNearbyUser(Activity activity);

    void yybShare(Activity activity, YybShareInfo info, YybShareListener listener);

    void yybShareWithPhoto(Activity activity, YybShareInfo info, YybShareListener listener);

    void qihooShare(Activity activity, QihooShareInfo info, QihooShareListener listener);

    void qihooQueryAntiAddiction(Activity activity, QihooQueryAntiAddictionListener listener);

    void qihooRegRealName(Activity activity, QihooRegRealNameListener listener);

    /**
     * SsjjFNBaseAdapter returns this answer unchanged, so whatever is answered here is what the
     * game sees as supported.
     */
    boolean isSurportApi(String name);

    /**
     * Generic entry for calls named by a string; since the method returns nothing, the outcome can
     * only go back through listener.
     */
    void invoke(Activity activity, String functionName, SsjjFNParams params, SsjjFNListener listener);

    void momoFeedback(Activity activity);

    void momoShowUserCenterLogo(Activity activity, int margin);

    void momoHideUserCenterLogo(Activity activity);

    void momoShowUserCenter(Activity activity);

    void momoGetUserInfo(String momoOpenId, MomoGetUserInfoListener listener);

    /**
     * Overload without an open id; the other overload takes momoOpenId, and SsjjFNBaseAdapter
     * forwards each to its matching method.
     */
    void momoGetUserInfo(MomoGetUserInfoListener listener);

    /**
     * requestType comes unchanged from the game; no values are checked here.
     */
    void momoGetFriendList(int requestType, MomoFriendListListener listener);

    void momoShareToFriend(Activity activity, String target, String text, String illegalStr, MomoShareListener listener);

    void momoShareToFeed(Activity activity, String text, File imageFile, String illegalStr, MomoShareListener listener);

    void momoGetShareWithUiItent(Activity activity, int index, String title, String desc, String url, MomoShareListener listener);
}
