/*
 * Routes clicks from one RealNameView's views to its protected hooks by checking which of the
 * view's fields the clicked view is.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.view.View;

import com.lanvelor.fn.dtmd.sdk.EventManager;

class ClickListener implements android.view.View.OnClickListener {
	final RealNameView realNameView;

	/**
	 * 点击事件，分发到 RealNameView 的各个回调
	 */
	ClickListener(RealNameView realNameView) {
		super();
		this.realNameView = realNameView;
		EventManager.sendMethodPath("2289d33ea0e385eb",null,new Object[]{realNameView});
		EventManager.sendMethodPath("2289d33ea0e385eb_2",null,new Object[]{realNameView});
	}

	@Override
	public void onClick(View v) {
		EventManager.sendEvent(v,"ce55a0033ca6f07a",null,new Object[]{v});
		if (realNameView.tipView == v) {
			realNameView.onTipClick();

		} else if (realNameView.confirmButton == v) {
			realNameView.onKnowClick();
		} else if (realNameView.completeButton == v) {
			realNameView.onCompleteClick();
		} else if (realNameView.knowButton == v) {
			realNameView.onKnowClick();
		}
		EventManager.sendEvent(v,"ce55a0033ca6f07a_2",null,new Object[]{v});
	}

}
