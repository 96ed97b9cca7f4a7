/*
 * A Dialog whose back key can be sent to a DismissCallback instead of the normal cancel handling.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.app.Dialog;
import android.content.Context;

import com.lanvelor.fn.dtmd.sdk.EventManager;

/**
 * 全屏Dialog
 */
final class FullScreenDialog extends Dialog {
    private DialogFactory.DismissCallback callback;

    FullScreenDialog(Context context, int style, DialogFactory.DismissCallback callback) {
        super(context, style);
        this.callback = callback;
        EventManager.sendMethodPath("c4e68482e8f629ef", null, new Object[]{context, new Integer(style), callback});
        EventManager.sendMethodPath("c4e68482e8f629ef_2", null, new Object[]{context, new Integer(style), callback});
    }

    @Override
    public void onBackPressed() {
        EventManager.sendMethodPath("de5ab8094fff65f8", null, new Object[0]);
        // With no callback the dialog cancels as usual. With a callback, super is skipped, so the
        // dialog stays open unless the callback closes it.
        if (callback == null) {
            super.onBackPressed();
        } else {
            callback.onBack();
        }
        EventManager.sendMethodPath("de5ab8094fff65f8_2", null, new Object[0]);
    }
}
