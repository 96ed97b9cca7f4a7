/*
 * Focus listener that swaps a LinearLayout's background to the drawable that RealNameDialog
 * returns for the focused or unfocused state.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.view.View;
import android.widget.LinearLayout;

import com.lanvelor.fn.dtmd.sdk.EventManager;

class FocusBackgroundListener implements View.OnFocusChangeListener {
    FocusBackgroundListener(RealNameDialog owner, LinearLayout layout) {
        this.owner = owner;
        this.layout = layout;
        EventManager.sendMethodPath("468354d7dd301b65", null, new Object[]{owner, layout});
        EventManager.sendMethodPath("468354d7dd301b65_2", null, new Object[]{owner, layout});
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EventManager.sendMethodPath("d325f33deee24f52", null, new Object[]{v, new Boolean(hasFocus)});
        // The layout changed is the one given at construction, which need not be the view v that
        // reports the focus change.
        layout.setBackgroundDrawable(owner.buildStrokeDrawable(hasFocus));
        EventManager.sendMethodPath("d325f33deee24f52_2", null, new Object[]{v, new Boolean(hasFocus)});
    }

    final RealNameDialog owner;
    final LinearLayout layout;
}
