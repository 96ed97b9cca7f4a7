/*
 * Ends the tip dialog when the timeout message posted by show() arrives: message code 1 calls
 * dismiss() on the owning dialog, and other codes are ignored.
 */
package com.lanvelor.fn.common.realname.core.dialog2;

import android.os.Handler;
import android.os.Message;

import com.lanvelor.fn.dtmd.sdk.EventManager;

class TimeoutCallback implements Handler.Callback {
	final RealNameTipDialog owner;
	TimeoutCallback(RealNameTipDialog owner) {
		this.owner = owner;
		EventManager.sendMethodPath("0fcee40d3315f9c6", null, new Object[]{owner}); // 构造-start

		EventManager.sendMethodPath("0fcee40d3315f9c6_2", null, new Object[]{owner}); // 构造-end
	}

	@Override
	public boolean handleMessage(Message msg) {
		EventManager.sendMethodPath("4897d7d18a617f28", null, new Object[]{msg}); // handleMessage-start
		if (msg.what == 1) {
			owner.dismiss();
		}

		EventManager.sendMethodPath("4897d7d18a617f28_2", null, new Object[]{msg}); // handleMessage-end
		// Returning false lets the Handler also run its own handleMessage after this callback.
		return false;
	}
}
