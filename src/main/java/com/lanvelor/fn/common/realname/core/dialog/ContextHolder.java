/*
 * Abstract base that keeps a Context and an untyped extra for subclasses. extra starts null, and
 * the constructor sets only context.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.content.Context;

import com.lanvelor.fn.dtmd.sdk.EventManager;

public abstract class ContextHolder {
    protected Context context = null;
    protected Object extra = null;

    public ContextHolder(Context context) {
        EventManager.sendMethodPath("27f22f0ef037be6e", null, new Object[]{context});
        this.context = context;
        EventManager.sendMethodPath("27f22f0ef037be6e_2", null, new Object[]{context});
    }
}
