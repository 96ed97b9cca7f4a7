/*
 * Rewarded-video ad adapter built on MiMoNewSdk. init starts the SDK, and only on success are the
 * LiveData holders and the vertical and horizontal loaders created, after which one ad is
 * preloaded. The isLoading and isReady flags are set by loadVideoAd and the load listener and
 * cleared by the show, error and close callbacks. They keep at most one load in flight and answer
 * hasLoadedVideo and showVideoAD. Results reach the caller through playVideoCallbackOnMainThread:
 * code 0 after the ad closes, and 1 when no ad is ready or the ad fails to play.
 */
package com.lanvelor.fnsdk.tool.mi_adv;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.lanvelor.fn.dtmd.sdk.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.tool.adv.AbsAdv;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

class AdvMi extends AbsAdv {

    /**
     * Holds the listener from the latest showVideoAD call. Each call replaces it, and only this
     * listener receives play results.
     */
    private SsjjFNListener videoListener;
    /**
     * True from the moment a load is issued until the load listener, a play error or a close
     * resets it. While it is set, loadVideoAd will not start another load.
     */
    private boolean isLoading = false;
    /**
     * True only while a loaded ad waits to be shown. It is set on load success and cleared in
     * onAdShown or onAdError.
     */
    private boolean isReady = false;
    private Activity mActivity;
    // 激励视频广告对象
    private MutableLiveData<MMRewardVideoAd> mAd;
    /**
     * Receives each load error, including a synthetic MMAdError when a load reports a null ad.
     * Nothing in this class reads it back.
     */
    private MutableLiveData<MMAdError> mAdError;
    /**
     * Loaders for the vertical and horizontal slots. loadVideoAd picks one according to
     * FNToolConfig.isHorizontal.
     */
    private MMAdRewardVideo mAdVerRewardVideo;
    private MMAdRewardVideo mAdHorRewardVideo;

    /**
     * Both loaders share this listener. Either outcome clears isLoading so a later loadVideoAd can
     * run, and only a non-null ad sets isReady.
     */
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {

        // 广告加载成功回调
        @Override
        public void onRewardVideoAdLoaded(final MMRewardVideoAd ad) {
            if (ad != null) {
                mAd.setValue(ad);
                isLoading = false;
                isReady = true;
                LogUtil.i("请求广告成功");
            } else {
                isLoading = false;
                mAdError.setValue(new MMAdError(-100));
            }
        }

        // 广告加载失败回调
        @Override
        public void onRewardVideoAdLoadError(final MMAdError error) {
            isLoading = false;
            mAdError.setValue(error);
            LogUtil.i("请求广告失败" + error);
        }
    };

    AdvMi() {
        super("xiaomi");
    }

    @Override
    public void init(final Activity activity) {
        this.mActivity = activity;
        String appName = getAppName(activity);
        // Debug and staging are both off. The holders and loaders are created inside onSuccess, so
        // before it fires, or if onFailed fires instead, they stay null.
        MiMoNewSdk.init(activity, FNToolConfig.appId, appName, new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build(), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                mAd = new MutableLiveData<>();
                mAdError = new MutableLiveData<>();
                mAdVerRewardVideo = new MMAdRewardVideo(activity.getApplication(), FNToolConfig.AD_VER_TAG_ID);
                mAdHorRewardVideo = new MMAdRewardVideo(activity.getApplication(), FNToolConfig.AD_HORIZONTAL_TAG_ID);
                mAdVerRewardVideo.onCreate();
                mAdHorRewardVideo.onCreate();
                LogUtil.i("MIMOAdSdk初始化成功");
                // Preloads the first ad so one can be ready before the game asks to show it.
                loadVideoAd();
            }

            @Override
            public void onFailed(int code) {
                LogUtil.i("MIMOAdSdk初始化失败：" + code);
            }
        });
    }

    /**
     * 获取当前app的名称
     *
     * @return app name
     */
    public static String getAppName(Context context) {
        // A null context or any failure yields an empty label instead of an exception.
        if (context == null) return "";

        try {
            return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }


    @Override
    public void showVideoAD(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
        videoListener = listener;
        // When no ad is ready, the caller gets code 1 at once. A new load also starts unless one
        // is already running, so a later call may succeed.
        if (!isReady) {
            LogUtil.e("视频未加载完成，请稍后重试");
            playVideoCallbackOnMainThread(1, "视频未加载完成，请稍后重试");
            if (!isLoading) {
                loadVideoAd();
            }
            return;
        }

        // 注册互动回调
        if (mAd.getValue() != null) {
            // The interaction listener is attached just before each show, so this ad's callbacks
            // report to the videoListener stored above.
            mAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

                // 广告展示回调
                @Override
                public void onAdShown(MMRewardVideoAd rewardVideoAd) {
                    // Dropping the shown ad and clearing isReady stops the same ad from being
                    // shown twice and lets loadVideoAd fetch the next one.
                    mAd.setValue(null);
                    isReady = false;
                    LogUtil.i("Mi -> onAdShown");
                }

                // 广告点击回调
                @Override
                public void onAdClicked(MMRewardVideoAd rewardVideoAd) {
                    LogUtil.i("Mi -> onAdClicked");
                }

                // 广告播放错误回调
                @Override
                public void onAdError(MMRewardVideoAd rewardVideoAd, MMAdError error) {
                    LogUtil.i("Mi -> onAdError: " + error);
                    // The failed ad is dropped, the caller's listener gets code 1, and the next
                    // ad is loaded.
                    mAd.setValue(null);
                    isLoading = false;
                    isReady = false;
                    playVideoCallbackOnMainThread(1, "视频播放失败，请稍后重试");
                    loadVideoAd();
                }


                // 广告播放完成回调
                @Override
                public void onAdVideoComplete(MMRewardVideoAd rewardVideoAd) {
                    LogUtil.i("Mi -> onAdVideoComplete");
                }


                // 广告关闭回调
                @Override
                public void onAdClosed(MMRewardVideoAd ad) {
                    isLoading = false;
                    // Code 0 is sent on close whether or not onAdReward fired, and then the next
                    // ad is preloaded.
                    playVideoCallbackOnMainThread(0, "");
                    loadVideoAd();
                }

                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                    LogUtil.i("Mi -> onAdReward");
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    LogUtil.i("Mi -> onAdVideoSkipped");
                }


            });
        }
        if (mAd.getValue() != null) {
            mAd.getValue().showAd(activity);
        }


    }

    @Override
    public void hasLoadedVideo(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
        if (listener == null) {
            LogUtil.e("SsjjFNListener is null! Video is ready ? " + isReady);
            return;
        }

        // Code 0 means an ad is ready and 1 means it is not. The answer is given before any reload
        // starts.
        listener.onCallback(isReady ? 0 : 1, "", new SsjjFNParams());

        // 未加载完成时继续加载广告
        if (!isReady) {
            loadVideoAd();
        }
    }

    @Override
    public void release() {

    }

    private void loadVideoAd() {
        // Together these guards keep a single ad cached or loading at a time. A call made during a
        // load is dropped, not queued.
        if (isReady) {
            LogUtil.i("Video is ready, cancel load again");
            return;
        }

        if (isLoading) {
            LogUtil.i("Video is loading, cancel load again");
            return;
        }

        // The loaders exist only after the SDK's init succeeded.
        if (mAdVerRewardVideo == null) {
            LogUtil.i("MIMOAdSdk not initialised, cancel load");
            return;
        }
        LogUtil.i("Start load video ad");
        isLoading = true;
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = FNToolConfig.imageHeight;
        adConfig.imageWidth = FNToolConfig.imageWidth;
        adConfig.viewWidth = FNToolConfig.viewWidth;
        adConfig.viewHeight = FNToolConfig.viewHeight;
        // FNToolAdapter.mUid is read at every load, so each request carries whatever value it
        // holds at that moment.
        adConfig.userId = FNToolAdapter.mUid;
        adConfig.setRewardVideoActivity(mActivity);
        // When isHorizontal is true, as configured, the horizontal slot loads, and when it is
        // false, the vertical one does.
        if (FNToolConfig.isHorizontal) {
            LogUtil.i("加载横屏广告");
            mAdHorRewardVideo.load(adConfig, mRewardVideoAdListener);
        } else {
            LogUtil.i("加载竖屏广告");
            mAdVerRewardVideo.load(adConfig, mRewardVideoAdListener);
        }

    }

    private void playVideoCallbackOnMainThread(final int code, final String msg) {
        // If no listener has been set yet, the result is dropped. Otherwise it is posted to the UI
        // thread of the activity given to init.
        if (videoListener != null) {
            // 在主线程回调播放结果
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoListener.onCallback(code, msg, new SsjjFNParams());
                }
            });
        }
    }
}
