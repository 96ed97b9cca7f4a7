/*
 * Touch listener on a LoadingView's container that reports every touch as handled. While the
 * overlay is shown, no touch passes through it to the views beneath. The owner is stored, but
 * onTouch never reads it.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.lanvelor.fn.dtmd.sdk.EventManager;

class LoadingTouchBlocker implements View.OnTouchListener {
    final LoadingView owner;

    LoadingTouchBlocker(LoadingView owner) {
        this.owner = owner;
        EventManager.sendMethodPath("3caa8d7b6ea01517", null, new Object[]{owner});
        EventManager.sendMethodPath("3caa8d7b6ea01517_2", null, new Object[]{owner});
    }

    // 拦截所有触摸事件
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        EventManager.sendMethodPath("ead045319eb3ce24", null, new Object[]{view, event});
        EventManager.sendMethodPath("ead045319eb3ce24_2", null, new Object[]{view, event});
        // Returning true consumes every event, whatever its action.
        return true;
    }
}
