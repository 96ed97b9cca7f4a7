/*
 * Handles clicks for the confirm link: a click dismisses the owner only when the clicked view is
 * the owner's confirmButton, compared by reference.
 */
package com.lanvelor.fn.common.realname.core.dialog2;

import android.view.View;
import android.widget.TextView;

import com.lanvelor.fn.dtmd.sdk.EventManager;

class ClickListener implements View.OnClickListener {
	final RealNameTipDialog owner;
	ClickListener(RealNameTipDialog owner) {
		this.owner = owner;
		EventManager.sendMethodPath("ef5198712b567f3d", null, new Object[]{owner}); // 构造-start

		EventManager.sendMethodPath("ef5198712b567f3d_2", null, new Object[]{owner}); // 构造-end
	}

	@Override
	public void onClick(View v) {
		EventManager.sendEvent(v, "ce55a0033ca6f07a", null, new Object[]{v}); // onClick-event
		EventManager.sendMethodPath("fb05848672bea668", null, new Object[]{owner}); // confirmButton-methodGet
		TextView confirmButton = owner.confirmButton;
		EventManager.sendMethodPath("fb05848672bea668_2", null, new Object[]{owner}); // confirmButton-methodGet
		// Any other view given this listener is ignored, and so is every click while confirmButton
		// is still null.
		if (v == confirmButton) {
			owner.dismiss();
		}

		EventManager.sendEvent(v, "ce55a0033ca6f07a_2", null, new Object[]{v}); // onClick-event
	}
}
