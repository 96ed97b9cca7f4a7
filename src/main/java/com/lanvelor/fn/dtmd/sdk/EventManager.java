/*
 * Turns UI callbacks and method entry points into custom analytics events. Each sendEvent overload
 * derives lookup keys, usually two MD5 keys built from the view's place in its hierarchy plus an
 * optional showName, while sendMethodPath uses its keys as given. dispatchEvents looks each key up
 * in the shared eventMap installed by setMap, expands the template value of every matching EvsItem
 * against the call's params, and passes it to reportEvent. Nothing is reported until setMap
 * supplies a map.
 */
package com.lanvelor.fn.dtmd.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 埋点管理
 */
public class EventManager {

	// 全部埋点事件map
	private static Map<String, List<EvsItem>> eventMap;
	// 系统回调函数说明符的事件时间戳map
	private static ConcurrentHashMap<String, Long> timestampMap;

	static {
		// Runs once when the class loads, so LogUtil is set up before any method here logs.
		LogUtil.init();
	}

	/**
	 * Subclasses are tested before their parents (CheckBox, RadioButton and ToggleButton before
	 * Button, Button and CheckedTextView before TextView, ImageButton before ImageView), so each
	 * view hits its most specific case. A null view gives null.
	 */
	private static String getViewText(View view) {
		CharSequence text = null;

		if (view == null) {
			return null;
		}
		if (view instanceof CheckBox) {
			CheckBox checkBox = (CheckBox) view;
			text = checkBox.getText();
		} else if (view instanceof RadioButton) {
			RadioButton radioButton = (RadioButton) view;
			text = radioButton.getText();
		} else if (view instanceof ToggleButton) {
			ToggleButton toggleButton = (ToggleButton) view;
			// A ToggleButton yields its on or off label according to its checked state.
			text = (toggleButton.isChecked() ? toggleButton
					.getTextOn() : toggleButton.getTextOff());
		} else if (view instanceof Button) {
			Button button = (Button) view;
			text = button.getText();
		} else if (view instanceof CheckedTextView) {
			CheckedTextView checkedTextView = (CheckedTextView) view;
			text = checkedTextView.getText();
		} else if (view instanceof TextView) {
			TextView textView = (TextView) view;
			text = textView.getText();
		} else if (view instanceof SeekBar) {
			SeekBar seekBar = (SeekBar) view;
			text = String.valueOf(seekBar.getProgress());
		} else if (view instanceof ImageButton) {
			ImageButton imgBtn = (ImageButton) view;
			if (imgBtn.getDrawable() != null) {
				text = imgBtn.getDrawable().toString();
			} else if (imgBtn.getBackground() != null) {
				text = imgBtn.getBackground().toString();
			}
		} else if (view instanceof ImageView) {
			ImageView imgView = (ImageView) view;
			if (imgView.getDrawable() != null) {
				text = imgView.getDrawable().toString();
			} else if (imgView.getBackground() != null) {
				text = imgView.getBackground().toString();

			}
		}

		// Empty or missing text becomes the literal "null", which callers then use as keyVal.
		if(TextUtils.isEmpty(text))
			return "null";
		else
			return text.toString();
	}

	/**
	 * 模板替换
	 */
	private static String expandTemplate(String methodKey, String methodText,
			Object[] params) {
		if (null == methodText)
			return "";

		String newMethodText = EventValueManager.fillParams(methodText, params);

		try {
			// 将模板{...}替换成实际值
			int curInd = 0;
			// Each '}' is paired with the nearest '{' before it, so the innermost pattern comes
			// first; in "a{x{y}}" the first pattern is {y}.
			curInd = newMethodText.indexOf("}");
			while (curInd != -1) {
				int startInd = newMethodText.substring(0, curInd).lastIndexOf("{");
				if (startInd == -1) { // }前面没有{，跳过
					curInd = newMethodText.indexOf("}", curInd + 1);
					continue;
				}

				String pattern = newMethodText.substring(startInd, curInd + 1);// 取得要替换的模板样式
				String replace = "";
				// Resolvers run in a fixed order, params first and SDK constants last; the first
				// non-empty answer wins, so reordering them changes which value a shared name
				// gets.
				if (TextUtils.isEmpty(replace))
					replace = EventValueManager.resolveFromParams(pattern, params);

				if (TextUtils.isEmpty(replace))
					replace = EventValueManager.resolvePreset(pattern);
				
				if (TextUtils.isEmpty(replace))
					replace = EventValueManager.resolveFromParamValues(pattern, params);
				
				if (TextUtils.isEmpty(replace))
					replace = EventValueManager.resolveConstant(pattern);

				if (TextUtils.isEmpty(replace))
					replace = EventValueManager.resolveSpecial(pattern);

				if (TextUtils.isEmpty(replace))
					replace = EventValueManager.resolveForKey(pattern, methodKey);

				if (TextUtils.isEmpty(replace))
					replace = EventValueManager.resolveSdkConstant(pattern);

				if (!TextUtils.isEmpty(replace)) {
					// Every occurrence is replaced, and the scan restarts so an enclosing pattern
					// completed by this step is found; with {y} resolved to "z", "a{x{y}}" becomes
					// "a{xz}" and {xz} is tried next.
					newMethodText = newMethodText.replace(pattern, replace);
					curInd = newMethodText.indexOf("}");
				} else {
					// An unresolved pattern stays in the text and the scan moves past its '}'.
					curInd = newMethodText.indexOf("}", curInd + 1);
				}
			}
		} catch (Throwable e) {
			// Any failure returns the text as expanded so far instead of dropping the event.
			ThrowableExtension.printStackTrace(e);
		}

		return newMethodText;
	}

	/**
	 * Returns two MD5 keys, one for the view's path and one for keyVal prefixed to it; a null view
	 * gives an empty list, so only showName can match.
	 */
	private static List<String> buildEncryptedKeys(View view, String keyVal,
			String methodName) {
		List<String> list = new ArrayList<String>();
		if (null == view) {
			return list;
		}

		// 拼装view的地址，从子节点到父节点
		StringBuilder sb = new StringBuilder("");

		// The methodName prefix is added only when keyVal is non-empty, and the "null" from
		// getViewText counts as non-empty.
		String splitFlag = TextUtils.isEmpty(keyVal) ? "" : methodName + ".";
		sb.append(splitFlag);

		// Walks from the view up through its ancestors, appending Class[index]/ for each one whose
		// parent is a ViewGroup, and stops when the parent's parent is not a View. A Button at
		// index 2 in a LinearLayout whose parent is not a View gives "onClick.Button[2]/".
		while (true) {
			String className = view.getClass().getSimpleName();
			View parentView = (View) view.getParent();
			if (parentView instanceof ViewGroup) {
				int index = ((ViewGroup) parentView).indexOfChild(view);
				sb.append(className);
				sb.append("[" + index + "]");
				sb.append("/");
			}
			// 向上遍历父节点
			if (!(parentView.getParent() instanceof View)) {
				break;
			}
			view = parentView;
		}

		List<String> beforeEncryption = new ArrayList<String>();
		beforeEncryption.add(sb.toString());
		list.add(Encryption.md5Encryption(sb.toString()));

		// The second key has keyVal in front, for example "OK.onClick.Button[2]/".
		sb.insert(0, keyVal + ".");
		beforeEncryption.add(sb.toString());
		list.add(Encryption.md5Encryption(sb.toString()));

		LogUtil.i("methodNameEncryption: " + methodName);
		LogUtil.i("beforeEcvryption: "
				+ beforeEncryption.toString());
		LogUtil.i("afterEncryption: " + list.toString());

		return list;
	}
	
	/**
	 * 上报自定义事件
	 */
	private static void reportEvent(String type, String name, String value) {
		LogUtil.i(type + "|" + name + "|" + value);
		InvokeYDLogManager.getInstance().logCustomEvent(type, name, value);
	}

	/**
	 * 分发匹配的埋点事件
	 */
	private static void dispatchEvents(List<String> keys, Object[] params) {
		// The static map is read once into a local; null means no configuration yet, so nothing is
		// sent.
		Map<String, List<EvsItem>> eventMap = EventManager.eventMap;
		if (null == eventMap)
			return;

		for (String key : keys) {
			if (!eventMap.containsKey(key))
				continue;

			List<EvsItem> evsItems = eventMap.get(key);
			// Every EvsItem under a matching key is reported, and a key listed twice reports
			// twice.
			for (EvsItem evsItem : evsItems) {
				// 替换模板
				String v = expandTemplate(key, evsItem.value, params);
				reportEvent(evsItem.type, evsItem.name, v);
			}
		}
	}

	public static ConcurrentHashMap<String, Long> getTimestampMap() {
		return timestampMap;
	}

	public static void sendEvent(DialogInterface dialog, int which,
			boolean isChecked, String methodName, String showName,
			Object[] params) {
		try {
			Dialog d = (dialog instanceof Dialog) ? (Dialog) dialog : null;
			if (d == null)
				return;
			ListView lv = null;
			if (d instanceof AlertDialog) {
				AlertDialog ad = (AlertDialog) d;
				lv = ad.getListView();
			}
			if (lv == null)
				return;
			Object item = lv.getAdapter().getItem(which);
			// Only list-style AlertDialogs whose clicked adapter item is a String are tracked;
			// that string becomes keyVal.
			if (item == null || !(item instanceof String)) {
				return;
			}
			String key = item + "";
			List<String> keys = buildEncryptedKeys(lv, key, methodName);

			if (showName != null) {
				// showName is appended as a plain key, without hashing, so it matches eventMap
				// entries stored under that name.
				keys.add(showName);
			}
			
			dispatchEvents(keys, params);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * 用于纳入埋点范围：ListView,GridView,spinner
	 */
	public static void sendEvent(AdapterView parent, View view, int position,
			String methodName, String showName, Object[] params) {
		try {
			Context context = parent.getContext();
			if (context == null)
				return;

			// The row position is the keyVal, so position 3 also yields a key for "3.methodName."
			// plus the path.
			List<String> keys = buildEncryptedKeys(parent, "" + position, methodName);

			if (showName != null) {
				keys.add(showName);
			}
			
			dispatchEvents(keys, params);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * 用于纳入埋点范围：CheckBox(isChecked),ToggleButton,SwitchButton
	 */
	public static void sendEvent(CompoundButton v, boolean isChecked,
			String methodName, String showName, Object[] params) {
		try {
			Context context = v.getContext();
			if (context == null) {
				return;
			}
			List<String> keys = buildEncryptedKeys(v, getViewText(v), methodName);

			if (showName != null) {
				keys.add(showName);
			}
			
			dispatchEvents(keys, params);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * 用于纳入埋点范围：ExpandableListView
	 */
	public static void sendEvent(ExpandableListView parent, View view,
			int groupPosition, int childPosition, String methodName,
			String showName, Object[] params) {
		try {
			Context context = parent.getContext();
			if (context == null)
				return;

			// Positions are encoded as g<group>c<child>; the group-only overload passes -1, giving
			// for example "g2c-1".
			List<String> keys = buildEncryptedKeys(parent, "g" + groupPosition + "c"
					+ childPosition, methodName);

			if (showName != null) {
				keys.add(showName);
			}
			
			dispatchEvents(keys, params);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * 用于纳入埋点范围：ExpandableListView
	 */
	public static void sendEvent(ExpandableListView parent, View view,
			int groupPosition, String methodName, String showName,
			Object[] params) {
		sendEvent(parent, view, groupPosition, -1, methodName, showName, params);
	}

	/**
	 * 用于纳入埋点范围：RadioGroup(checkId)
	 */
	public static void sendEvent(RadioGroup group, int checkedId,
			String methodName, String showName, Object[] params) {
		if (null == group)
			return;

		try {
			List<String> keys = buildEncryptedKeys(group, "" + checkedId, methodName);

			if (showName != null) {
				keys.add(showName);
			}
			
			dispatchEvents(keys, params);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * 用于菜单点击：MenuItem
	 */
	public static void sendEvent(Object context, MenuItem item,
			String methodName, String showName, Object[] params) {
		try {
			// Menu keys come from the Activity's class name instead of the view tree; nothing is
			// sent when context is not a Context or no Activity is found.
			Context ctx = (context instanceof Context) ? (Context) context
					: null;
			List<String> keys = new ArrayList<String>();
			if (ctx != null) {
				Activity activity = FNDTDataPrivate.getActivityFromContext(ctx);
				if (activity != null) {
					LogUtil.i("menuitem short name: "
							+ activity.getComponentName().getClassName() + "."
							+ methodName);
					LogUtil.i("menuitem long name: "
							+ (null == item.getTitle() ? "null" : item.getTitle() + ".")
							+ activity.getComponentName().getClassName() + "."
							+ methodName);

					keys.add(Encryption.md5Encryption(activity.getComponentName().getClassName() + "." + methodName));
					// With no title the prefix is "null" with no dot, directly followed by the
					// class name; otherwise it is the title and a dot.
					keys.add(Encryption.md5Encryption((null == item.getTitle() ? "null" : item.getTitle() + ".")
							+ activity.getComponentName().getClassName() + "." + methodName));
					if (showName != null) {
						keys.add(showName);
					}
					
					dispatchEvents(keys, params);
				} else {
					LogUtil.i("activity is null! can not get menuitem key");
				}
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * 用于弹窗下的文字点击：AlertDialog(which)
	 */
	public static boolean sendEvent(DialogInterface dialog, int which,
			String methodName, String showName, Object[] params) {
		// Returns false only when dialog is not a Dialog; a missing button or a thrown exception
		// still returns true.
		try {
			Dialog d = (dialog instanceof Dialog) ? (Dialog) dialog : null;
			if (d == null) {
				return false;
			}
			Button b = null;
			if (d instanceof AlertDialog) {
				AlertDialog ad = (AlertDialog) d;
				b = ad.getButton(which);
			}

			if (b != null) {
				List<String> keys = buildEncryptedKeys(b, "" + b.getText(), methodName);
				
				if (showName != null) {
					keys.add(showName);
				}
				
				dispatchEvents(keys, params);
			}

			return true;
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}

		return true;
	}

	/**
	 * 用于常规单击事件：button,TextView,CheckedTextView,ImageButton,ImageView
	 */
	public static boolean sendEvent(View v, String methodName,
			String showName, Object[] params) {
		try {
			List<String> keys = buildEncryptedKeys(v, getViewText(v), methodName);
			// Unlike the other overloads, an empty showName is not added here.
			if(!TextUtils.isEmpty(showName)) {
				keys.add(showName);
			}
			
			dispatchEvents(keys, params);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			return false;
		}

		return true;
	}

	/**
	 * 埋点事件上传(纯Java事件上传)
	 */
	public static void sendMethodPath(String methodStart, String methodEnd, Object[] params) {
		try {
			List<String> keys = new ArrayList<String>();
			keys.add(methodStart);
			if (methodEnd != null) {
				keys.add(methodEnd);
			}
			
			long now = System.currentTimeMillis();
			// Only keys already present in timestampMap get the current time; keys it lacks are
			// never added here.
			if (methodStart != null && timestampMap != null && timestampMap.get(methodStart) != null) {
				timestampMap.put(methodStart, now);
			}
			
			if (methodEnd != null && timestampMap != null && timestampMap.get(methodEnd) != null) {
				timestampMap.put(methodEnd, now);
			}

			dispatchEvents(keys, params);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * Passing null turns all dispatch off.
	 */
	public static void setMap(Map<String, List<EvsItem>> eventMap) {
		EventManager.eventMap = eventMap;
	}

	public static void setTimestampMap(ConcurrentHashMap<String, Long> timestampMap) {
		EventManager.timestampMap = timestampMap;
	}
}
