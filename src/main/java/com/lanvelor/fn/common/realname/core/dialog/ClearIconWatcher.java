/*
 * Shows a clear icon beside an input while the input holds text, and hides it when the text is
 * empty. Only afterTextChanged does any work; the other TextWatcher callbacks are empty.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.lanvelor.fn.dtmd.sdk.EventManager;

/**
 * 清除按钮显示控制
 */
class ClearIconWatcher implements TextWatcher {
    private RealNameDialog owner;
    private ImageView clearIcon;


    ClearIconWatcher(RealNameDialog owner, ImageView clearIcon) {
        this.owner = owner;
        this.clearIcon = clearIcon;
        EventManager.sendMethodPath("fad993203d75b8ad", null, new Object[]{owner, clearIcon});
        EventManager.sendMethodPath("fad993203d75b8ad_2", null, new Object[]{owner, clearIcon});
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        EventManager.sendMethodPath("2fe687c757b4a1bd", null, new Object[]{s});
        // Any text, even one space, makes the icon visible. INVISIBLE rather than GONE keeps the
        // icon's layout space, so the input does not shift when the icon toggles.
        if(s.toString().length() > 0) {
            clearIcon.setVisibility(View.VISIBLE);
        } else {
            clearIcon.setVisibility(View.INVISIBLE);
        }
        EventManager.sendMethodPath("2fe687c757b4a1bd_2", null, new Object[]{s});
    }
}
