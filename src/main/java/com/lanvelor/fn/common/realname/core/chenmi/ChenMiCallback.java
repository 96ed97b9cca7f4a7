/*
 * Receives the anti-addiction verdicts of a PlayTimeTask. The game hands one in through the task's
 * setCallback; enforceLimit saves the task's state before calling either method. userType is the
 * task's "guest" or "normal" and msg a short description of the verdict.
 */
package com.lanvelor.fn.common.realname.core.chenmi;

public interface ChenMiCallback {
    /**
     * The allowance for today (normal) or for the visitor period (guest) is used up.
     */
    void onPlayTimeExceeded(String userType, String msg);

    /**
     * The current moment lies inside the rule's forbidden window.
     */
    void onOutOfAllowedPeriod(String userType, String msg);
}
