/*
 * Stand-in for the Xiaomi ad SDK's init callback: success, or failure with a code.
 */
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {

    void onSuccess();

    void onFailed(int code);
}
