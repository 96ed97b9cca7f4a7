/*
 * Swaps the background of a LinearLayout that wraps an input as the input gains or loses focus,
 * taking the drawable from its RealNameDialog owner.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.view.View;
import android.widget.LinearLayout;

import com.lanvelor.fn.dtmd.sdk.EventManager;

/**
 * 焦点输入框背景处理
 */
class IdFocusBackgroundListener implements View.OnFocusChangeListener {
    private RealNameDialog owner;
    private LinearLayout container;

    IdFocusBackgroundListener(RealNameDialog owner, LinearLayout container) {
        this.owner = owner;
        this.container = container;
        EventManager.sendMethodPath("c40cd0ab502f13a7", null, new Object[]{owner, container});
        EventManager.sendMethodPath("c40cd0ab502f13a7_2", null, new Object[]{owner, container});
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EventManager.sendMethodPath("c4f4993b5ed1ed24", null, new Object[]{v, new Boolean(hasFocus)});
        // The focus flag is passed straight through, so the owner's buildStrokeDrawable picks the
        // focused or unfocused drawable. The container gets the drawable, not the focused view v.
        container.setBackgroundDrawable(owner.buildStrokeDrawable(hasFocus));
        EventManager.sendMethodPath("c4f4993b5ed1ed24_2", null, new Object[]{v, new Boolean(hasFocus)});
    }
}
