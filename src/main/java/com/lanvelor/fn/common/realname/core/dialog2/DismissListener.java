/*
 * Runs reset() on the owner whenever its dialog is dismissed, whether by timeout, by click or by
 * any other path. As a result no timeout stays pending and the owner drops its Dialog reference.
 */
package com.lanvelor.fn.common.realname.core.dialog2;

import android.content.DialogInterface;

import com.lanvelor.fn.dtmd.sdk.EventManager;

class DismissListener implements DialogInterface.OnDismissListener {
	final RealNameTipDialog owner;
	DismissListener(RealNameTipDialog owner) {
		this.owner = owner;
		EventManager.sendMethodPath("0e23d1d05f1c9879", null, new Object[]{owner}); // 构造-start

		EventManager.sendMethodPath("0e23d1d05f1c9879_2", null, new Object[]{owner}); // 构造-end
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		EventManager.sendMethodPath("82ce66702bef7c90", null, new Object[]{dialog}); // onDismiss-start
		EventManager.sendMethodPath("d825e584cb1dc637", null, new Object[]{owner}); // reset-method
		// May follow a reset() that dismiss() already did; repeating it changes nothing.
		owner.reset();
		EventManager.sendMethodPath("d825e584cb1dc637_2", null, new Object[]{owner}); // reset-method
		EventManager.sendMethodPath("82ce66702bef7c90_2", null, new Object[]{dialog}); // onDismiss-end
	}
}
