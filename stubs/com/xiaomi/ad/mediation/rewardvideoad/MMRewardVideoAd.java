/*
 * Stand-in for one loaded Xiaomi rewarded-video ad. showAd plays nothing: it reports to the
 * interaction listener that the ad was shown, that the reward was earned, and that it closed,
 * in that order.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {

    public interface RewardVideoAdInteractionListener {

        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }

    private RewardVideoAdInteractionListener interactionListener;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void showAd(Activity activity) {
        if (interactionListener == null) {
            return;
        }
        interactionListener.onAdShown(this);
        interactionListener.onAdReward(this, new MMAdReward());
        interactionListener.onAdClosed(this);
    }
}
