/*
 * Shared click handler for the RealNameDialog buttons. It routes each click by view identity to
 * skip, submit or the switch-account action.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.view.View;

import com.lanvelor.fn.dtmd.sdk.EventManager;

class ButtonClickListener implements View.OnClickListener {
    ButtonClickListener(RealNameDialog owner) {
        this.owner = owner;
        EventManager.sendMethodPath("659182cc9ddc2941", null, new Object[]{owner});
        EventManager.sendMethodPath("659182cc9ddc2941_2", null, new Object[]{owner});
    }

    @Override
    public void onClick(View v) {
        EventManager.sendEvent(v, "ce55a0033ca6f07a", null, new Object[]{v});
        // Skip closes the dialog first and then calls notifySkip. A view that matches none of the
        // three buttons only produces the two events.
        if (v == owner.skipView) {
            owner.dismiss();
            owner.notifySkip();
        } else if (v == owner.submitButton) {
            owner.submitInput();
        }else if (v == owner.switchAccountView){
            owner.notifyCancel();
        }
        EventManager.sendEvent(v, "ce55a0033ca6f07a_2", null, new Object[]{v});
    }

    final RealNameDialog owner;
}
