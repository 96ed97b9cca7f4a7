/*
 * Root FrameLayout of every BaseDialog. Whenever its window gains focus, it resets the dialog
 * window to full width and full height.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.content.Context;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lanvelor.fn.dtmd.sdk.EventManager;

/**
 * Dialog容器，用于适配
 */
class DialogContainer extends FrameLayout {
    private BaseDialog dialog;

    DialogContainer(BaseDialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
        EventManager.sendMethodPath("15b046bcd12d5812", null, new Object[]{dialog, context});
        EventManager.sendMethodPath("15b046bcd12d5812_2", null, new Object[]{dialog, context});
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        EventManager.sendMethodPath("05457e6cc8460a00", null, new Object[]{new Boolean(hasWindowFocus)});
        super.onWindowFocusChanged(hasWindowFocus);
        // dialog.dialog is read on each call because BaseDialog.dismiss sets it to null, and then
        // nothing is resized.
        if(hasWindowFocus && dialog.dialog != null) {
            WindowManager.LayoutParams vp = dialog.dialog.getWindow().getAttributes();
            vp.width = LayoutParams.MATCH_PARENT;
            vp.height = LayoutParams.MATCH_PARENT;
            dialog.dialog.getWindow().setAttributes(vp);                                // 重新传回布局参数
        }
        EventManager.sendMethodPath("05457e6cc8460a00_2", null, new Object[]{new Boolean(hasWindowFocus)});
    }
}
