/*
 * Releases a BaseDialog's context once its Android dialog has been dismissed.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.content.DialogInterface;

import com.lanvelor.fn.dtmd.sdk.EventManager;

/**
 * 对话框消失回调
 */
class BaseDismissListener implements DialogInterface.OnDismissListener {
    private BaseDialog dialog;

    /**
     * 回调
     * @param dialog 对话框
     */
    BaseDismissListener(BaseDialog dialog) {
        this.dialog = dialog;
        EventManager.sendMethodPath("f61145a690a6d2c8", null, new Object[]{dialog});
        EventManager.sendMethodPath("f61145a690a6d2c8_2", null, new Object[]{dialog});
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        EventManager.sendMethodPath("13f21d9fa4f2d1d1", null, new Object[]{dialogInterface});
        // After this call, context is null in BaseDialog; in SimpleDialog, contentView is null
        // too, through its override.
        dialog.releaseContext();
        EventManager.sendMethodPath("13f21d9fa4f2d1d1_2", null, new Object[]{dialogInterface});
    }
}
