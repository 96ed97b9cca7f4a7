/*
 * Keeps one shared object that wraps a base adapter and forwards each special call (VIP page,
 * login, sharing, anti-addiction queries, user info, friend lists, feedback) to the inherited
 * implementation. The wrapped adapter is found at run time: setSsjjFNSpecialAdapterEntry builds it
 * from a fixed class name by reflection and installs it, and init hands the activity and adapter
 * to the base class, clearing the adapter if that throws. Every public method brackets its work
 * between two EventManager.sendMethodPath calls. The first uses an entry id and the second uses
 * the same id with "_2", and both carry the method's own arguments.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;

import com.lanvelor.fn.dtmd.sdk.EventManager;
import com.lanvelor.fn.dtmd.sdk.LogUtil;

import java.io.File;

public class SsjjFNSpecial extends SsjjFNBaseAdapter {

    /**
     * Created lazily on the first getInstance call and reused for every later call.
     */
    private static SsjjFNSpecial instance;

    /**
     * Private so that getInstance is the only way callers obtain the object.
     */
    private SsjjFNSpecial() {
    }

    /**
     * Builds the object only when the field is still null and returns the same one afterwards. The
     * field is read into a local so the exit report is sent after the read and before the return.
     */
    public static SsjjFNSpecial getInstance() {
        EventManager.sendMethodPath("94bb1a82bc9c2bb6", null, new Object[0]);
        if (instance == null) {
            instance = new SsjjFNSpecial();
        }
        SsjjFNSpecial current = instance;
        EventManager.sendMethodPath("94bb1a82bc9c2bb6_2", null, new Object[0]);
        return current;
    }

    /**
     * Loads com.lanvelor.fnsdk.platform.FNSpecialAdapter through its public no-argument constructor
     * and makes it the wrapped adapter. Any of these failures is caught and logged: the class is
     * absent, the constructor is missing or throws, or the result is not a SsjjFNSpecialAdapter
     * (the cast's ClassCastException is an Exception). In that case the adapter set earlier stays
     * in place, because setAdapter is reached only with a non-null result. The activity is used
     * only in the two reports.
     */
    public void setSsjjFNSpecialAdapterEntry(Activity activity) {
        EventManager.sendMethodPath("d256fec9f15ffa81", null, new Object[]{activity});
        SsjjFNSpecialAdapter specialAdapter = null;

        try {
            specialAdapter = (SsjjFNSpecialAdapter) Class.forName("com.lanvelor.fnsdk.platform.FNSpecialAdapter")
                    .getConstructor().newInstance();
        } catch (Exception e) {
            LogUtil.e("SsjjFNSpecialAdapter is null");
        }

        if (specialAdapter != null) {
            this.setAdapter(specialAdapter);
        }

        EventManager.sendMethodPath("d256fec9f15ffa81_2", null, new Object[]{activity});
    }

    /**
     * Like every forwarding override below, this reports entry, passes the arguments unchanged to
     * the inherited method, then reports exit. If the inherited call throws, the exception
     * propagates and the exit report is skipped.
     */
    @Override
    public void ucShowVipPage(Activity activity, SsjjFNSpecialAdapter.UCShowVipPageListener listener) {
        EventManager.sendMethodPath("8d817b1d8ba8ad5a", null, new Object[]{activity, listener});
        super.ucShowVipPage(activity, listener);
        EventManager.sendMethodPath("8d817b1d8ba8ad5a_2", null, new Object[]{activity, listener});
    }

    @Override
    public void wxLogin(Activity activity) {
        EventManager.sendMethodPath("3064a08ec3471a6e", null, new Object[]{activity});
        super.wxLogin(activity);
        EventManager.sendMethodPath("3064a08ec3471a6e_2", null, new Object[]{activity});
    }

    @Override
    public void cwEntryThirdNearbyUser(Activity activity) {
        EventManager.sendMethodPath("ba851f13cee5988c", null, new Object[]{activity});
        super.cwEntryThirdNearbyUser(activity);
        EventManager.sendMethodPath("ba851f13cee5988c_2", null, new Object[]{activity});
    }

    /**
     * Exceptions from the base init stop here and do not reach the caller. On any Exception the
     * adapter is reset with setAdapter(null), the failure is logged, and the exit report is still
     * sent.
     */
    @Override
    public void init(Activity activity, SsjjFNAdapter adapter) {
        EventManager.sendMethodPath("ce497c1bc892589b", null, new Object[]{activity, adapter});

        try {
            super.init(activity, adapter);
        } catch (Exception e) {
            this.setAdapter(null);
            LogUtil.e("SsjjFNSpecialAdapter is init failed");
        }

        EventManager.sendMethodPath("ce497c1bc892589b_2", null, new Object[]{activity, adapter});
    }

    @Override
    public void yybShare(Activity activity, SsjjFNSpecialAdapter.YybShareInfo info, SsjjFNSpecialAdapter.YybShareListener listener) {
        EventManager.sendMethodPath("20f95deda4a1c211", null, new Object[]{activity, info, listener});
        super.yybShare(activity, info, listener);
        EventManager.sendMethodPath("20f95deda4a1c211_2", null, new Object[]{activity, info, listener});
    }

    @Override
    public void yybShareWithPhoto(Activity activity, SsjjFNSpecialAdapter.YybShareInfo info, SsjjFNSpecialAdapter.YybShareListener listener) {
        EventManager.sendMethodPath("ba8659286d54a55b", null, new Object[]{activity, info, listener});
        super.yybShareWithPhoto(activity, info, listener);
        EventManager.sendMethodPath("ba8659286d54a55b_2", null, new Object[]{activity, info, listener});
    }

    @Override
    public void qihooShare(Activity activity, SsjjFNSpecialAdapter.QihooShareInfo info, SsjjFNSpecialAdapter.QihooShareListener listener) {
        EventManager.sendMethodPath("5dc51dbd95dadb93", null, new Object[]{activity, info, listener});
        super.qihooShare(activity, info, listener);
        EventManager.sendMethodPath("5dc51dbd95dadb93_2", null, new Object[]{activity, info, listener});
    }

    @Override
    public void qihooQueryAntiAddiction(Activity activity, SsjjFNSpecialAdapter.QihooQueryAntiAddictionListener listener) {
        EventManager.sendMethodPath("e539adcced037cc2", null, new Object[]{activity, listener});
        super.qihooQueryAntiAddiction(activity, listener);
        EventManager.sendMethodPath("e539adcced037cc2_2", null, new Object[]{activity, listener});
    }

    @Override
    public void qihooRegRealName(Activity activity, SsjjFNSpecialAdapter.QihooRegRealNameListener listener) {
        EventManager.sendMethodPath("b6b812ced3d59248", null, new Object[]{activity, listener});
        super.qihooRegRealName(activity, listener);
        EventManager.sendMethodPath("b6b812ced3d59248_2", null, new Object[]{activity, listener});
    }

    /**
     * Unlike the void forwards, the inherited answer is held in a local so the exit report goes
     * out before it is returned.
     */
    @Override
    public boolean isSurportApi(String name) {
        EventManager.sendMethodPath("81da2e719d8cd465", null, new Object[]{name});
        boolean surportApi = super.isSurportApi(name);
        EventManager.sendMethodPath("81da2e719d8cd465_2", null, new Object[]{name});
        return surportApi;
    }

    /**
     * Generic entry point: the function name, params and listener go to the inherited invoke
     * untouched, and this class adds no lookup of its own.
     */
    @Override
    public void invoke(Activity activity, String functionName, SsjjFNParams params, SsjjFNListener listener) {
        EventManager.sendMethodPath("845a3a6d47178393", null, new Object[]{activity, functionName, params, listener});
        super.invoke(activity, functionName, params, listener);
        EventManager.sendMethodPath("845a3a6d47178393_2", null, new Object[]{activity, functionName, params, listener});
    }

    @Override
    public void momoFeedback(Activity activity) {
        EventManager.sendMethodPath("868cbf1b82a51bec", null, new Object[]{activity});
        super.momoFeedback(activity);
        EventManager.sendMethodPath("868cbf1b82a51bec_2", null, new Object[]{activity});
    }

    @Override
    public void momoShowUserCenterLogo(Activity activity, int margin) {
        // margin is boxed to an Integer for the report array, while the inherited method receives
        // the plain int.
        EventManager.sendMethodPath("87f9582f07e9050e", null, new Object[]{activity, margin});
        super.momoShowUserCenterLogo(activity, margin);
        EventManager.sendMethodPath("87f9582f07e9050e_2", null, new Object[]{activity, margin});
    }

    @Override
    public void momoHideUserCenterLogo(Activity activity) {
        EventManager.sendMethodPath("a8145411bf0320d4", null, new Object[]{activity});
        super.momoHideUserCenterLogo(activity);
        EventManager.sendMethodPath("a8145411bf0320d4_2", null, new Object[]{activity});
    }

    @Override
    public void momoShowUserCenter(Activity activity) {
        EventManager.sendMethodPath("7466d821e777f819", null, new Object[]{activity});
        super.momoShowUserCenter(activity);
        EventManager.sendMethodPath("7466d821e777f819_2", null, new Object[]{activity});
    }

    @Override
    public void momoGetUserInfo(String momoOpenId, SsjjFNSpecialAdapter.MomoGetUserInfoListener listener) {
        EventManager.sendMethodPath("1923fce9c5b10715", null, new Object[]{momoOpenId, listener});
        super.momoGetUserInfo(momoOpenId, listener);
        EventManager.sendMethodPath("1923fce9c5b10715_2", null, new Object[]{momoOpenId, listener});
    }

    /**
     * This overload takes only a listener, and the one above also takes an open id. Each forwards
     * to the matching inherited overload under its own report id.
     */
    @Override
    public void momoGetUserInfo(SsjjFNSpecialAdapter.MomoGetUserInfoListener listener) {
        EventManager.sendMethodPath("33ce8b27fe950884", null, new Object[]{listener});
        super.momoGetUserInfo(listener);
        EventManager.sendMethodPath("33ce8b27fe950884_2", null, new Object[]{listener});
    }

    @Override
    public void momoGetFriendList(int requestType, SsjjFNSpecialAdapter.MomoFriendListListener listener) {
        // requestType is passed on as given, with no range check at this level.
        EventManager.sendMethodPath("818a4d4930653167", null, new Object[]{requestType, listener});
        super.momoGetFriendList(requestType, listener);
        EventManager.sendMethodPath("818a4d4930653167_2", null, new Object[]{requestType, listener});
    }

    @Override
    public void momoShareToFriend(Activity activity, String target, String text, String illegalStr, SsjjFNSpecialAdapter.MomoShareListener listener) {
        EventManager.sendMethodPath("1ad55d1c03609702", null, new Object[]{activity, target, text, illegalStr, listener});
        super.momoShareToFriend(activity, target, text, illegalStr, listener);
        EventManager.sendMethodPath("1ad55d1c03609702_2", null, new Object[]{activity, target, text, illegalStr, listener});
    }

    @Override
    public void momoShareToFeed(Activity activity, String text, File imageFile, String illegalStr, SsjjFNSpecialAdapter.MomoShareListener listener) {
        EventManager.sendMethodPath("14ed2e8c9160fa2e", null, new Object[]{activity, text, imageFile, illegalStr, listener});
        super.momoShareToFeed(activity, text, imageFile, illegalStr, listener);
        EventManager.sendMethodPath("14ed2e8c9160fa2e_2", null, new Object[]{activity, text, imageFile, illegalStr, listener});
    }

    @Override
    public void momoGetShareWithUiItent(Activity activity, int index, String title, String desc, String url, SsjjFNSpecialAdapter.MomoShareListener listener) {
        // All six arguments go into the report and to the inherited method in the same order.
        EventManager.sendMethodPath("89c67db7d6806956", null, new Object[]{activity, index, title, desc, url, listener});
        super.momoGetShareWithUiItent(activity, index, title, desc, url, listener);
        EventManager.sendMethodPath("89c67db7d6806956_2", null, new Object[]{activity, index, title, desc, url, listener});
    }
}
