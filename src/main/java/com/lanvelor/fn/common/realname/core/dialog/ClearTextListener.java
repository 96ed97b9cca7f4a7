/*
 * Clears its EditText when the view it listens to is clicked.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.view.View;
import android.widget.EditText;

import com.lanvelor.fn.dtmd.sdk.EventManager;

/**
 * 清除文本
 */
class ClearTextListener implements View.OnClickListener {
    private RealNameDialog owner;
    private EditText input;

    ClearTextListener(RealNameDialog owner, EditText input) {
        this.owner = owner;
        this.input = input;
        EventManager.sendMethodPath("82f3c4b451d8480c", null, new Object[]{owner, input});
        EventManager.sendMethodPath("82f3c4b451d8480c_2", null, new Object[]{owner, input});
    }

    @Override
    public void onClick(View view) {
        EventManager.sendEvent(view, "ce55a0033ca6f07a", null, new Object[]{view});
        // Setting empty text fires the field's TextWatchers, so a watcher such as ClearIconWatcher
        // on the same field sees length 0 and hides the clear icon.
        input.setText("");
        EventManager.sendEvent(view, "ce55a0033ca6f07a_2", null, new Object[]{view});
    }
}
