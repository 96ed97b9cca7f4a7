/*
 * Toggles a clear icon after each text change, as ClearIconWatcher does, and also writes the
 * length of the field's text to RealNameLog each time. Only afterTextChanged does any work.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.lanvelor.fn.common.realname.util.RealNameLog;
import com.lanvelor.fn.dtmd.sdk.EventManager;

class LoggingClearWatcher implements TextWatcher {
    private RealNameDialog owner;
    private ImageView clearIcon;


    LoggingClearWatcher(RealNameDialog owner, ImageView clearIcon) {
        this.owner = owner;
        this.clearIcon = clearIcon;
        EventManager.sendMethodPath("766fc2406e929217", null, new Object[]{owner, clearIcon});
        EventManager.sendMethodPath("766fc2406e929217_2", null, new Object[]{owner, clearIcon});
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        EventManager.sendMethodPath("011d15b3572d7ff7", null, new Object[]{s});
        // Only the text's length is logged on every edit, after a fixed run of equals signs; the
        // identity number itself stays out of the log.
        RealNameLog.info("===================" + s.length());

        // Non-empty text shows the icon. Empty text hides it with INVISIBLE, so the icon keeps its
        // space in the layout.
        if(s.toString().length() > 0) {
            clearIcon.setVisibility(View.VISIBLE);
        } else {
            clearIcon.setVisibility(View.INVISIBLE);
        }
        EventManager.sendMethodPath("011d15b3572d7ff7_2", null, new Object[]{s});
    }
}
