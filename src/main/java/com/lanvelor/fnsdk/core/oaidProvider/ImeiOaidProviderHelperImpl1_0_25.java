/*
 * Behaves exactly like ImeiOaidProviderHelperImpl1_0_23; its constructor only adds its own
 * EventManager marker pair after the parent's init has already run.
 */
package com.lanvelor.fnsdk.core.oaidProvider;

import android.content.Context;

import com.lanvelor.fn.dtmd.sdk.EventManager;

public class ImeiOaidProviderHelperImpl1_0_25 extends ImeiOaidProviderHelperImpl1_0_23 {

    public ImeiOaidProviderHelperImpl1_0_25(Context context) {
        super(context);
        EventManager.sendMethodPath("93fdc49995af5da9", null, new Object[]{context});
        EventManager.sendMethodPath("93fdc49995af5da9_2", null, new Object[]{context});
    }
}
