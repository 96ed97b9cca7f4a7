/*
 * Cancel listener that reports a cancelled RealNameDialog as onCancel to that dialog's listener.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.content.DialogInterface;

import com.lanvelor.fn.dtmd.sdk.EventManager;

class CancelListener implements DialogInterface.OnCancelListener {
    final RealNameDialog owner;

    CancelListener(RealNameDialog owner) {
        this.owner = owner;
        EventManager.sendMethodPath("88ec367a0c8c32f3", null, new Object[]{owner});
        EventManager.sendMethodPath("88ec367a0c8c32f3_2", null, new Object[]{owner});
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        EventManager.sendMethodPath("72edd02cfa59c847", null, new Object[]{dialog});
        // Nothing is forwarded when no listener is set, and the dismissal that Android performs
        // after a cancel still follows.
        if (owner.listener != null)
            owner.notifyCancel();
        EventManager.sendMethodPath("72edd02cfa59c847_2", null, new Object[]{dialog});
    }
}
