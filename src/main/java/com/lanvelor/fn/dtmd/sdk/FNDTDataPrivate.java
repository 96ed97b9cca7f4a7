/*
 * Helpers over Android objects for the event tracker. getActivityFromContext finds the Activity
 * behind a context by unwrapping ContextWrappers, which EventManager needs to key menu clicks by
 * the Activity's class name.
 */
package com.lanvelor.fn.dtmd.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class FNDTDataPrivate {

	/**
	 * The Activity that context is or wraps, or null when there is none.
	 */
	public static Activity getActivityFromContext(Context context) {
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}
}
