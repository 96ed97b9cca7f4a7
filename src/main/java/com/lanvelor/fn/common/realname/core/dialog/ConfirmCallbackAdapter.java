/*
 * Adapts DialogFactory.DismissCallback to a RealNameDialog by passing onBack on to the dialog's
 * handleBack method.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import com.lanvelor.fn.dtmd.sdk.EventManager;

class ConfirmCallbackAdapter implements DialogFactory.DismissCallback {

    final RealNameDialog owner;

    ConfirmCallbackAdapter(RealNameDialog owner) {
        this.owner = owner;
        EventManager.sendMethodPath("b3ea480f1eabb396", null, new Object[]{owner});
        EventManager.sendMethodPath("b3ea480f1eabb396_2", null, new Object[]{owner});
    }

    @Override
    public void onBack() {
        EventManager.sendMethodPath("37f7602d9bc15183", null, new Object[0]);
        // Delegates directly, with no null check: owner is final and set in the constructor.
        owner.handleBack();
        EventManager.sendMethodPath("37f7602d9bc15183_2", null, new Object[0]);
    }

}
