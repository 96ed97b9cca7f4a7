/*
 * Dismiss listener that calls the owning RealNameDialog's release method whenever the dialog is
 * dismissed.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.content.DialogInterface;

import com.lanvelor.fn.dtmd.sdk.EventManager;

class DismissListener implements DialogInterface.OnDismissListener {

    DismissListener(RealNameDialog owner) {
        this.owner = owner;
        EventManager.sendMethodPath("7d641fed6da38445", null, new Object[]{owner});
        EventManager.sendMethodPath("7d641fed6da38445_2", null, new Object[]{owner});
    }

    final RealNameDialog owner;

    @Override
    public void onDismiss(DialogInterface dialog) {
        EventManager.sendMethodPath("a9ef8c01a1df4b3f", null, new Object[]{dialog});
        // Runs on every dismissal, including the one Android performs after a cancel.
        owner.release();
        EventManager.sendMethodPath("a9ef8c01a1df4b3f_2", null, new Object[]{dialog});
    }

}
