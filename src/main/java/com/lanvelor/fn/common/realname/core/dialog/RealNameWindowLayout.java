/*
 * Outer frame of a RealNameDialog that, on regaining window focus, sets the dialog window to full
 * width and to the height of its content.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lanvelor.fn.dtmd.sdk.EventManager;

class RealNameWindowLayout extends FrameLayout {

    RealNameWindowLayout(RealNameDialog owner, Context context) {
        super(context);
        this.owner = owner;
        EventManager.sendMethodPath("a237ca5ccec084de", null, new Object[]{owner, context});
        EventManager.sendMethodPath("a237ca5ccec084de_2", null, new Object[]{owner, context});
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        EventManager.sendMethodPath("fac5714c1ac394ab", null, new Object[]{new Boolean(hasWindowFocus)});
        super.onWindowFocusChanged(hasWindowFocus);
        // Skipped on focus loss or when the owner's dialog is null. Height is WRAP_CONTENT here,
        // unlike the full-screen frame of the warning dialog.
        if (hasWindowFocus && owner.dialog != null) {
            final WindowManager.LayoutParams attr =
                    owner.dialog.getWindow().getAttributes();
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            owner.dialog.getWindow().setAttributes(attr);
        }
        EventManager.sendMethodPath("fac5714c1ac394ab_2", null, new Object[]{new Boolean(hasWindowFocus)});
    }

    final RealNameDialog owner;
}
