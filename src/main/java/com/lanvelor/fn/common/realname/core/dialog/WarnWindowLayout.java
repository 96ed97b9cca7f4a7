/*
 * Outer frame of the warning dialog. Each time the window regains focus, it resets the owner's
 * dialog window to fill the screen in both directions, reapplying the size that initWindow set.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lanvelor.fn.dtmd.sdk.EventManager;

class WarnWindowLayout extends FrameLayout {
    WarnWindowLayout(AddictionWarnDialog owner, Context context) {
        super(context);
        this.owner = owner;
        EventManager.sendMethodPath("0148e8b3e504a6d7", null, new Object[]{owner, context});
        EventManager.sendMethodPath("0148e8b3e504a6d7_2", null, new Object[]{owner, context});
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        EventManager.sendMethodPath("3c1af00f15721ed1", null, new Object[]{new Boolean(hasWindowFocus)});
        super.onWindowFocusChanged(hasWindowFocus);
        // Skipped on focus loss, and also after dismissDialog has cleared dialog.
        if (hasWindowFocus && this.owner.dialog != null) {
            final WindowManager.LayoutParams attr = this.owner.dialog.getWindow().getAttributes();
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attr.height = ViewGroup.LayoutParams.MATCH_PARENT;
            this.owner.dialog.getWindow().setAttributes(attr);
        }
        EventManager.sendMethodPath("3c1af00f15721ed1_2", null, new Object[]{new Boolean(hasWindowFocus)});
    }

    final AddictionWarnDialog owner;
}
