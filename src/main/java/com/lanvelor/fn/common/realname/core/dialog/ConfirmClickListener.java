/*
 * Click handler for the warning dialog's confirm button: it reports onConfirm to the callback and
 * then closes the dialog.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.view.View;

import com.lanvelor.fn.dtmd.sdk.EventManager;

class ConfirmClickListener implements View.OnClickListener {
    ConfirmClickListener(AddictionWarnDialog owner) {
        this.owner = owner;
        EventManager.sendMethodPath("864eddbe6b6b48f3", null, new Object[]{owner});
        EventManager.sendMethodPath("864eddbe6b6b48f3_2", null, new Object[]{owner});
    }

    @Override
    public void onClick(View v) {
        EventManager.sendEvent(v, "ce55a0033ca6f07a", null, new Object[]{v});
        // onConfirm runs only for the confirm button and only when a callback is set. Any click
        // still dismisses the dialog, after the callback returns.
        if (owner.confirmButton == v && owner.callback != null)
            owner.callback.onConfirm();
        owner.dismissDialog();
        EventManager.sendEvent(v, "ce55a0033ca6f07a_2", null, new Object[]{v});
    }

    final AddictionWarnDialog owner;
}
