/*
 * Connects a RealNameView's button hooks to its SimpleDialog. The tip click calls onTip, the know
 * click calls onCancel and the complete click calls onClose, and each of these dismisses the
 * dialog.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.content.Context;

import com.lanvelor.fn.dtmd.sdk.EventManager;

/**
 * SimpleContentView 简单内容视图
 */
class SimpleContentView extends RealNameView {
    private SimpleDialog owner;

    SimpleContentView(SimpleDialog owner, Context context) {
        // super(context) builds the RealNameView before owner is assigned, so owner is still null
        // while the super constructor runs.
        super(context);
        this.owner = owner;
        EventManager.sendMethodPath("9b55fbe04a4321da", null, new Object[]{owner, context});
        EventManager.sendMethodPath("9b55fbe04a4321da_2", null, new Object[]{owner, context});
    }

    @Override
    protected void onTipClick() {
        EventManager.sendMethodPath("153a8626cedc1ed7", null, new Object[0]);
        owner.onTip();
        EventManager.sendMethodPath("153a8626cedc1ed7_2", null, new Object[0]);
    }

    @Override
    protected void onKnowClick() {
        EventManager.sendMethodPath("bccb9f99e5fb5216", null, new Object[0]);
        owner.onCancel();
        EventManager.sendMethodPath("bccb9f99e5fb5216_2", null, new Object[0]);
    }

    @Override
    protected void onCompleteClick() {
        EventManager.sendMethodPath("90a48494d9d4e0c2", null, new Object[0]);
        owner.onClose();
        EventManager.sendMethodPath("90a48494d9d4e0c2_2", null, new Object[0]);
    }
}
