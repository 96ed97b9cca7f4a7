/*
 * Routes clicks from one RealNameView's views to its protected hooks by checking which of the
 * dialog's fields the clicked view is.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.view.View;

import com.lanvelor.fn.dtmd.sdk.EventManager;

class ClickListener implements android.view.View.OnClickListener {
	final RealNameView dialog;

	/**
	 * 点击事件，分发到 RealNameView 的各个回调
	 */
	ClickListener(RealNameView dialog) {
		super();
		this.dialog = dialog;
		EventManager.sendMethodPath("2289d33ea0e385eb",null,new Object[]{dialog});
		EventManager.sendMethodPath("2289d33ea0e385eb_2",null,new Object[]{dialog});
	}

	@Override
	public void onClick(View v) {
		EventManager.sendEvent(v,"ce55a0033ca6f07a",null,new Object[]{v});
		if (dialog.tipView == v) {
			dialog.onTipClick();

		} else if (dialog.confirmButton == v) {
			dialog.onKnowClick();
		} else if (dialog.completeButton == v) {
			dialog.onCompleteClick();
		} else if (dialog.knowButton == v) {
			dialog.onKnowClick();
		}
		EventManager.sendEvent(v,"ce55a0033ca6f07a_2",null,new Object[]{v});
	}

}
