/*
 * Stand-in for the Xiaomi ad SDK's error: an error code, shown in its text form.
 */
package com.xiaomi.ad.mediation;

public class MMAdError {

    public final int errorCode;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "MMAdError{errorCode=" + errorCode + "}";
    }
}
