/*
 * Forwards check-box changes from the warning dialog to its WarnCallback, between two
 * EventManager.sendEvent calls that receive the button and its new state.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.widget.CompoundButton;

import com.lanvelor.fn.dtmd.sdk.EventManager;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final AddictionWarnDialog owner;

    CheckChangeListener(AddictionWarnDialog owner) {
        this.owner = owner;
        EventManager.sendMethodPath("1c00627b1950665e", null, new Object[]{owner});
        EventManager.sendMethodPath("1c00627b1950665e_2", null, new Object[]{owner});
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventManager.sendEvent(buttonView, isChecked, "fe973311e33b33b1", null,
                new Object[]{buttonView, new Boolean(isChecked)});
        // The callback is read at event time, and with none set the change goes only to
        // EventManager.
        if (owner.callback != null)
            owner.callback.onCheckChanged(isChecked);
        EventManager.sendEvent(buttonView, isChecked, "fe973311e33b33b1_2", null,
                new Object[]{buttonView, new Boolean(isChecked)});
    }
}
