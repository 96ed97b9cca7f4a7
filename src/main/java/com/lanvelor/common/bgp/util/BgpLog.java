/*
 * Writes info messages under the "ssjj-bgp" tag only while a static flag is on. The flag is first
 * set by whether a marker file exists in external storage, and setDebugEnabled can override it at
 * run time.
 */
package com.lanvelor.common.bgp.util;

import android.os.Environment;
import android.util.Log;

import com.lanvelor.fn.dtmd.sdk.EventManager;

import java.io.File;

public class BgpLog {

	/**
	 * Read by log on every call; setDebugEnabled replaces whatever the static initializer found.
	 */
	private static boolean debugEnabled;
	
	static {
		File markerFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "ssjjbgp.debug");
		debugEnabled = markerFile.exists();
	}
	
	public static void log(Object o) {
		EventManager.sendMethodPath("40d23ae1cfd6cbfa", null, new Object[]{o});
		if (debugEnabled) {
			// Concatenating with "" turns a null argument into the text "null" instead of
			// throwing.
			Log.i("ssjj-bgp", "" + o);
		}
		EventManager.sendMethodPath("40d23ae1cfd6cbfa_2", null, new Object[]{o});
	}
	
	public static void setDebugEnabled(boolean debug) {
		EventManager.sendMethodPath("979b9d5107c1fadf", null, new Object[]{new Boolean(debug)});
		BgpLog.debugEnabled = debug;
		EventManager.sendMethodPath("979b9d5107c1fadf_2", null, new Object[]{new Boolean(debug)});
	}
	
	public static boolean isDebugEnabled() {
		EventManager.sendMethodPath("c42513716de30465", null, new Object[0]);
		boolean debug = BgpLog.debugEnabled;
		EventManager.sendMethodPath("c42513716de30465_2", null, new Object[0]);
		return debug;
	}
}
