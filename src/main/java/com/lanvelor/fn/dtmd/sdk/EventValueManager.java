/*
 * Fills the template value of a configured event. fillParams first puts the call's arguments into
 * each "{}" in turn; EventManager then hands every innermost "{...}" pattern to the resolve methods
 * in its fixed order. Each resolver handles one kind of pattern and returns "" for any other, so
 * the next one is tried:
 *   {N}         resolveFromParams      argument N of the call (from 0)
 *   {time}      resolvePreset          current time in milliseconds
 *   {name}      resolveFromParamValues value under name in the first Map argument that has it
 *   {model} {os} resolveConstant       device model and Android release
 *   {thread}    resolveSpecial         name of the calling thread
 *   {cost:KEY}  resolveForKey          ms from KEY's latest stamp in the timestamp map to the
 *                                      reporting key's, e.g. a method's entry key on its "_2" exit
 *   {projectid} resolveSdkConstant     project id of the log SDK
 * getValueCode gives the KEY a value's {cost:KEY} needs, which FNDTSDK seeds in the timestamp map
 * so that sendMethodPath stamps it.
 */
package com.lanvelor.fn.dtmd.sdk;

import android.os.Build;

import java.util.Map;

public class EventValueManager {

	private static String nameOf(String pattern) {
		return pattern.substring(1, pattern.length() - 1);
	}

	/**
	 * Each "{}" takes the next argument; those past the last argument stay.
	 */
	public static String fillParams(String text, Object[] params) {
		if (null == params)
			return text;
		StringBuilder sb = new StringBuilder();
		int from = 0;
		int at;
		for (int i = 0; i < params.length && (at = text.indexOf("{}", from)) != -1; i++) {
			sb.append(text, from, at).append(String.valueOf(params[i]));
			from = at + 2;
		}
		return sb.append(text.substring(from)).toString();
	}

	public static String resolveFromParams(String pattern, Object[] params) {
		String name = nameOf(pattern);
		if (null == params || !name.matches("\\d{1,9}"))
			return "";
		int index = Integer.parseInt(name);
		return index < params.length ? String.valueOf(params[index]) : "";
	}

	public static String resolvePreset(String pattern) {
		if ("{time}".equals(pattern))
			return String.valueOf(System.currentTimeMillis());
		return "";
	}

	public static String resolveFromParamValues(String pattern, Object[] params) {
		if (null == params)
			return "";
		String name = nameOf(pattern);
		for (Object param : params) {
			if (param instanceof Map && null != ((Map<?, ?>) param).get(name))
				return String.valueOf(((Map<?, ?>) param).get(name));
		}
		return "";
	}

	public static String resolveConstant(String pattern) {
		if ("{model}".equals(pattern))
			return Build.MODEL;
		if ("{os}".equals(pattern))
			return Build.VERSION.RELEASE;
		return "";
	}

	public static String resolveSpecial(String pattern) {
		if ("{thread}".equals(pattern))
			return Thread.currentThread().getName();
		return "";
	}

	/**
	 * Unresolved while either key has no stamp yet (absent or the 0 FNDTSDK seeds).
	 */
	public static String resolveForKey(String pattern, String methodKey) {
		String code = getValueCode(pattern);
		Map<String, Long> timestampMap = EventManager.getTimestampMap();
		if (code.equals("") || null == timestampMap || null == methodKey)
			return "";
		Long start = timestampMap.get(code);
		Long end = timestampMap.get(methodKey);
		if (null == start || null == end || start == 0 || end == 0)
			return "";
		return String.valueOf(end - start);
	}

	/**
	 * Read by reflection, as InvokeYDLogManager reaches the log SDK.
	 */
	public static String resolveSdkConstant(String pattern) {
		if (!"{projectid}".equals(pattern))
			return "";
		try {
			Object id = Class.forName("com.lanvelor.fnsdk.core.log2.ChannelEnv").getField("projectId").get(null);
			return null == id ? "" : String.valueOf(id);
		} catch (Throwable t) {
			return "";
		}
	}

	/**
	 * The KEY of the first {cost:KEY} in value, or "".
	 */
	public static String getValueCode(String value) {
		int at = value.indexOf("{cost:");
		int end = value.indexOf("}", at);
		if (at == -1 || end == -1)
			return "";
		return value.substring(at + 6, end);
	}
}
