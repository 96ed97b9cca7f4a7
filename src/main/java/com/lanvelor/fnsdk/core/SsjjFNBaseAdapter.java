/*
 * Base of SsjjFNSpecial: holds the channel's special adapter and forwards each special call to
 * it. Without an adapter every call does nothing and isSurportApi answers false.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;

import java.io.File;

/**
 * Every forwarder reads adapter at the moment of the call, so calls made before setAdapter are
 * dropped and never replayed; init in particular has to come after setAdapter, or the special
 * adapter is never initialised.
 */
public class SsjjFNBaseAdapter {

    /**
     * The channel's special adapter, held as given with no copy or check; each method reads this
     * field afresh rather than caching it.
     */
    private SsjjFNSpecialAdapter adapter;

    /**
     * Replaces any earlier adapter, and the next call goes to the new one; passing null switches
     * all forwarding off again.
     */
    public void setAdapter(SsjjFNSpecialAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Hands the activity and channel adapter on to the special adapter; what that throws reaches
     * the caller.
     */
    public void init(Activity activity, SsjjFNAdapter channelAdapter) {
        // With no adapter, init returns quietly, so the caller cannot tell from this call whether
        // a channel received it.
        if (adapter != null) {
            adapter.init(activity, channelAdapter);
        }
    }

    public void ucShowVipPage(Activity activity, SsjjFNSpecialAdapter.UCShowVipPageListener listener) {
        // When no adapter is set, the listener is never called, so a caller waiting on it gets no
        // callback at all; the same holds for every call below that takes a listener.
        if (adapter != null) {
            adapter.ucShowVipPage(activity, listener);
        }
    }

    public void wxLogin(Activity activity) {
        if (adapter != null) {
            adapter.wxLogin(activity);
        }
    }

    public void cwEntryThirdNearbyUser(Activity activity) {
        if (adapter != null) {
            adapter.cwEntryThirdNearbyUser(activity);
        }
    }

    /**
     * yybShare and yybShareWithPhoto take the same info and listener types and differ only in
     * which adapter method receives them.
     */
    public void yybShare(Activity activity, SsjjFNSpecialAdapter.YybShareInfo info, SsjjFNSpecialAdapter.YybShareListener listener) {
        if (adapter != null) {
            adapter.yybShare(activity, info, listener);
        }
    }

    public void yybShareWithPhoto(Activity activity, SsjjFNSpecialAdapter.YybShareInfo info, SsjjFNSpecialAdapter.YybShareListener listener) {
        if (adapter != null) {
            adapter.yybShareWithPhoto(activity, info, listener);
        }
    }

    public void qihooShare(Activity activity, SsjjFNSpecialAdapter.QihooShareInfo info, SsjjFNSpecialAdapter.QihooShareListener listener) {
        if (adapter != null) {
            adapter.qihooShare(activity, info, listener);
        }
    }

    public void qihooQueryAntiAddiction(Activity activity, SsjjFNSpecialAdapter.QihooQueryAntiAddictionListener listener) {
        if (adapter != null) {
            adapter.qihooQueryAntiAddiction(activity, listener);
        }
    }

    public void qihooRegRealName(Activity activity, SsjjFNSpecialAdapter.QihooRegRealNameListener listener) {
        if (adapter != null) {
            adapter.qihooRegRealName(activity, listener);
        }
    }

    public boolean isSurportApi(String name) {
        // Short-circuits: with no adapter the special adapter is not asked and the answer is
        // false; otherwise the channel's own answer comes back unchanged. Callers can check a name
        // here before invoke, which does nothing at all when no adapter is set.
        return adapter != null && adapter.isSurportApi(name);
    }

    public void invoke(Activity activity, String functionName, SsjjFNParams params, SsjjFNListener listener) {
        if (adapter != null) {
            // functionName and params reach the channel as given; any result can come back only
            // through listener, since this method returns nothing.
            adapter.invoke(activity, functionName, params, listener);
        }
    }

    public void momoFeedback(Activity activity) {
        if (adapter != null) {
            adapter.momoFeedback(activity);
        }
    }

    public void momoShowUserCenterLogo(Activity activity, int margin) {
        // margin is passed on unchanged; no range is checked here.
        if (adapter != null) {
            adapter.momoShowUserCenterLogo(activity, margin);
        }
    }

    public void momoHideUserCenterLogo(Activity activity) {
        if (adapter != null) {
            adapter.momoHideUserCenterLogo(activity);
        }
    }

    public void momoShowUserCenter(Activity activity) {
        if (adapter != null) {
            adapter.momoShowUserCenter(activity);
        }
    }

    public void momoGetUserInfo(String momoOpenId, SsjjFNSpecialAdapter.MomoGetUserInfoListener listener) {
        // Two overloads: this one names the player by momoOpenId and the one below passes none;
        // each forwards to the matching adapter overload.
        if (adapter != null) {
            adapter.momoGetUserInfo(momoOpenId, listener);
        }
    }

    public void momoGetUserInfo(SsjjFNSpecialAdapter.MomoGetUserInfoListener listener) {
        if (adapter != null) {
            adapter.momoGetUserInfo(listener);
        }
    }

    public void momoGetFriendList(int requestType, SsjjFNSpecialAdapter.MomoFriendListListener listener) {
        if (adapter != null) {
            adapter.momoGetFriendList(requestType, listener);
        }
    }

    public void momoShareToFriend(Activity activity, String target, String text, String illegalStr, SsjjFNSpecialAdapter.MomoShareListener listener) {
        // target, text and illegalStr pass through unchecked; any handling of illegalStr is left
        // to the channel.
        if (adapter != null) {
            adapter.momoShareToFriend(activity, target, text, illegalStr, listener);
        }
    }

    public void momoShareToFeed(Activity activity, String text, File imageFile, String illegalStr, SsjjFNSpecialAdapter.MomoShareListener listener) {
        // imageFile is passed on as is, with no check here that it exists or is readable.
        if (adapter != null) {
            adapter.momoShareToFeed(activity, text, imageFile, illegalStr, listener);
        }
    }

    public void momoGetShareWithUiItent(Activity activity, int index, String title, String desc, String url, SsjjFNSpecialAdapter.MomoShareListener listener) {
        if (adapter != null) {
            adapter.momoGetShareWithUiItent(activity, index, title, desc, url, listener);
        }
    }
}
