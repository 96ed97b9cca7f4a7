/*
 * Forwards back presses from a FullScreenDialog to its BaseDialog's onPanelDismissed.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import com.lanvelor.fn.dtmd.sdk.EventManager;

/**
 * 回调
 */
class BaseDialogCallback implements DialogFactory.DismissCallback {
    private BaseDialog dialog;

    /**
     * 回调
     * @param dialog 对话框
     */
    BaseDialogCallback(BaseDialog dialog) {
        this.dialog = dialog;
        EventManager.sendMethodPath("9162822840fd9bbe", null, new Object[]{dialog});
        EventManager.sendMethodPath("9162822840fd9bbe_2", null, new Object[]{dialog});
    }

    @Override
    public void onBack() {
        EventManager.sendMethodPath("02e46eb17cc39676", null, new Object[0]);
        // The dialog is not closed here; closing is left to the subclass, and SimpleDialog's
        // handler is empty.
        dialog.onPanelDismissed();
        EventManager.sendMethodPath("02e46eb17cc39676_2", null, new Object[0]);
    }
}
