/*
 * On click, copies the example id number from RealNameService's config to the system clipboard
 * under the label playerId, then confirms with a toast.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lanvelor.fn.common.realname.core.RealNameService;
import com.lanvelor.fn.dtmd.sdk.EventManager;

/**
 * 用户点击复制Id回调
 */
class CopyIdListener implements View.OnClickListener {
    private RealNameDialog owner;

    CopyIdListener(RealNameDialog owner) {
        this.owner = owner;
        EventManager.sendMethodPath("c9027f4ff5744fea", null, new Object[]{owner});
        EventManager.sendMethodPath("c9027f4ff5744fea_2", null, new Object[]{owner});
    }

    @Override
    public void onClick(View view) {
        EventManager.sendEvent(view, "ce55a0033ca6f07a", null, new Object[]{view});
        // The clipboard service is looked up through the owner's context. getSystemService may
        // return null, and the check below covers that case.
        ClipboardManager cmb = (ClipboardManager) owner.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("playerId", RealNameService.getInstance().getConfig().exampleIdCard.idCard);

        if(cmb != null) {
            // The toast appears only when the copy was made.
            cmb.setPrimaryClip(clipData);
            Toast.makeText(owner.getContext(), "\u5df2\u590d\u5236", Toast.LENGTH_LONG).show();
        }
        EventManager.sendEvent(view, "ce55a0033ca6f07a_2", null, new Object[]{view});
    }
}
