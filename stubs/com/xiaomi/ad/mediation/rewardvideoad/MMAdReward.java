/*
 * Stand-in for the reward the Xiaomi ad SDK grants when a rewarded video has been watched; the
 * stand-in's reward carries no details.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
