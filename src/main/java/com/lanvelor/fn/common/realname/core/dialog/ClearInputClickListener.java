/*
 * Empties an EditText when its clear button is clicked, the same way ClearTextListener does.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.view.View;
import android.widget.EditText;

import com.lanvelor.fn.dtmd.sdk.EventManager;

/**
 * 输入框右侧清除按钮
 */
class ClearInputClickListener implements View.OnClickListener {
    private RealNameDialog owner;
    private EditText input;

    ClearInputClickListener(RealNameDialog owner, EditText input) {
        this.owner = owner;
        this.input = input;
        EventManager.sendMethodPath("10651b134fa1b37b", null, new Object[]{owner, input});
        EventManager.sendMethodPath("10651b134fa1b37b_2", null, new Object[]{owner, input});
    }

    @Override
    public void onClick(View view) {
        EventManager.sendEvent(view, "ce55a0033ca6f07a", null, new Object[]{view});
        // The empty text reaches the field's TextWatchers, so a clear-icon watcher on the same
        // field hides the button right after this click.
        input.setText("");
        EventManager.sendEvent(view, "ce55a0033ca6f07a_2", null, new Object[]{view});
    }
}
