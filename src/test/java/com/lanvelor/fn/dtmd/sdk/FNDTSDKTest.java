/*
 * Event tracking end to end: FNDTSDK config to EventManager dispatch, template expansion by
 * EventValueManager, and reports reaching the log SDK stand-in (read back through ShadowLog).
 */
package com.lanvelor.fn.dtmd.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FNDTSDKTest {
    private Context context;

    @Before
    public void setUp() {
        // The application context is what most tests report from; the menu test also uses it to
        // show that no Activity is found behind it.
        context = RuntimeEnvironment.getApplication();
        // Clearing both static maps keeps event keys and entry timestamps from an earlier test out
        // of this one, before init runs.
        EventManager.setMap(null);
        EventManager.setTimestampMap(null);
        FNDTSDK.getInstance().init(context);
    }

    /** A config with one group holding the given events, each {k, t, n, v}. */
    private static String config(String[]... evs) {
        // Builds one group with model m and modelver 1; values go in without JSON escaping, so
        // they must hold no quote or backslash.
        StringBuilder sb = new StringBuilder("{\"dt\":{\"groups\":[{\"model\":\"m\",\"modelver\":\"1\",\"evs\":[");
        for (int i = 0; i < evs.length; i++) {
            // The (Object[]) cast spreads the four strings over the four %s slots instead of
            // passing the array as one argument; ev("m1", "call", "md5", "{} of {1}") gives
            // {"k":"m1","t":"call","n":"md5","v":"{} of {1}"}.
            sb.append(i > 0 ? "," : "").append(String.format("{\"k\":\"%s\",\"t\":\"%s\",\"n\":\"%s\",\"v\":\"%s\"}",
                    (Object[]) evs[i]));
        }
        return sb.append("]}]}}").toString();
    }

    private static String[] ev(String k, String t, String n, String v) {
        return new String[]{k, t, n, v};
    }

    private static String field(String msg, String name) {
        // Captures lazily from name= up to the next ", event…=" key or a closing brace that ends
        // the message, and gives null when the field is absent. Asking for event does not match
        // eventname=, since the = must follow the name directly.
        Matcher m = Pattern.compile(name + "=(.*?)(, event\\w*=|\\}$)").matcher(msg);
        return m.find() ? m.group(1) : null;
    }

    /** Reports the log SDK stand-in wrote, as "type|name|value". */
    private static List<String> reported() {
        List<String> out = new ArrayList<>();
        // Only the FNLog2 tag is read, in log order, one entry per report; the first test's event
        // comes back as call|md5|abc of 7.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FNLog2")) {
            out.add(field(item.msg, "event") + "|" + field(item.msg, "eventname") + "|" + field(item.msg, "eventvalue"));
        }
        return out;
    }

    @Test
    public void methodPathReportsExpandedEventToLogSdk() {
        FNDTSDK.getInstance().setConfig(config(ev("m1", "call", "md5", "{} of {1}")));

        // Only the configured key m1 reports; other has no event and adds nothing. Here {} takes
        // the first argument, abc, and {1} the second, 7.
        EventManager.sendMethodPath("m1", null, new Object[]{"abc", 7});
        EventManager.sendMethodPath("other", null, new Object[0]);

        assertEquals(Collections.singletonList("call|md5|abc of 7"), reported());
        // The stand-in files events under the manifest's project id.
        assertTrue(ShadowLog.getLogsForTag("FNLog2").get(0).msg.startsWith("fnsdk-mi call "));
    }

    @Test
    public void templateExpandsArgumentsMapValuesNestedPatternsAndLeavesUnknown() {
        FNDTSDK.getInstance().setConfig(config(ev("m1", "t", "n", "{}|{1}|{k}|{{0}}|{7}")));
        Map<String, String> map = new com.lanvelor.fnsdk.core.SsjjFNParams();
        map.put("k", "v");

        // Traced with arguments time, 5 and the map: {} gives time, {1} gives 5, {k} looks up the
        // map and gives v, {{0}} first becomes {time}, which expands to a run of digits, and {7}
        // has no argument so it stays as written.
        EventManager.sendMethodPath("m1", null, new Object[]{"time", 5, map});

        String value = reported().get(0);
        assertTrue(value, value.matches("t\\|n\\|time\\|5\\|v\\|\\d+\\|\\{7\\}"));
    }

    @Test
    public void costGivesTimeFromEntryKeyToItsExitKey() throws Exception {
        // {cost:m1} on key m1_2 is expected to give the milliseconds since key m1 was sent.
        FNDTSDK.getInstance().setConfig(config(ev("m1_2", "ret", "md5", "{cost:m1}")));

        // Before any entry the placeholder stays unresolved.
        EventManager.sendMethodPath("m1_2", null, new Object[0]);
        EventManager.sendMethodPath("m1", null, new Object[0]);
        // The 30 ms sleep between entry and exit sets the lower bound the reported cost must meet.
        Thread.sleep(30);
        EventManager.sendMethodPath("m1_2", null, new Object[0]);

        List<String> out = reported();
        assertEquals("ret|md5|{cost:m1}", out.get(0));
        long cost = Long.parseLong(out.get(1).substring("ret|md5|".length()));
        assertTrue("cost " + cost, cost >= 30 && cost < 10000);
    }

    @Test
    public void viewClickReportsEventKeyedByPathHash() {
        LinearLayout root = new LinearLayout(context);
        root.addView(new TextView(context));
        Button button = new Button(context);
        button.setText("OK");
        root.addView(button);
        // The button is child 1 of its LinearLayout, after the TextView, so its path is Button[1]/
        // under onClick, and the second key prefixes the button text OK. Both keys are configured
        // as md5 hashes, and both events must report in config order.
        FNDTSDK.getInstance().setConfig(config(
                ev(Encryption.md5Encryption("onClick.Button[1]/"), "click", "path", "p"),
                ev(Encryption.md5Encryption("OK.onClick.Button[1]/"), "click", "text", "t")));

        assertTrue(EventManager.sendEvent(button, "onClick", null, new Object[]{button}));

        assertEquals(Arrays.asList("click|path|p", "click|text|t"), reported());
    }

    @Test
    public void menuClickFindsActivityBehindWrappedContext() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        String className = activity.getComponentName().getClassName();
        FNDTSDK.getInstance().setConfig(config(ev(Encryption.md5Encryption(className + ".onMenu"), "menu", "m", "x")));
        RoboMenuItem item = new RoboMenuItem();

        // The Activity is reached through two ContextWrapper layers, and its class name plus
        // .onMenu forms the key; the same call from the application context finds no Activity and
        // reports nothing.
        EventManager.sendEvent(new ContextWrapper(new ContextWrapper(activity)), item, "onMenu", null, new Object[0]);
        EventManager.sendEvent(context, item, "onMenu", null, new Object[0]);

        assertEquals(Collections.singletonList("menu|m|x"), reported());
        assertNull(FNDTDataPrivate.getActivityFromContext(context));
    }

    @Test
    public void savedConfigIsReloadedByInitInNewStart() throws Exception {
        String cfg = config(ev("m1", "call", "md5", "{0}"));
        FNDTSDK.getInstance().setConfig(cfg);

        // A second instance made through the declared no-argument constructor, with the event map
        // cleared, can only report m1 if init reloads the config that setConfig saved.
        Constructor<FNDTSDK> constructor = FNDTSDK.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        FNDTSDK fresh = constructor.newInstance();
        EventManager.setMap(null);
        fresh.init(context);
        EventManager.sendMethodPath("m1", null, new Object[]{"again"});

        // Comparing through JSONObject.toString keeps the check independent of how the saved text
        // was formatted.
        assertEquals(new org.json.JSONObject(cfg).toString(), fresh.getConfig().toString());
        assertEquals(Collections.singletonList("call|md5|again"), reported());
    }

    @Test
    public void changedValueForSameKeyIsAddedAndItsTimestampsReset() {
        FNDTSDK.getInstance().setConfig(config(ev("m0", "a", "a", "x"), ev("m1", "b", "b", "{cost:m0}")));
        EventManager.sendMethodPath("m1", null, new Object[0]);
        // Sending m1 stamps its key with a time above zero.
        assertTrue(EventManager.getTimestampMap().get("m1") > 0);

        FNDTSDK.getInstance().setConfig(config(ev("m1", "b", "b", "{cost:m0}"), ev("m1", "b", "b", "{cost:m0}"),
                ev("m1", "b", "c", "{cost:m2}")));
        Map<String, Long> stamps = EventManager.getTimestampMap();

        // The repeat is dropped, the changed one added; the old code goes and the key restarts at 0.
        assertFalse(stamps.containsKey("m0"));
        assertEquals(Long.valueOf(0), stamps.get("m1"));
        assertEquals(Long.valueOf(0), stamps.get("m2"));
        ShadowLog.clear();
        EventManager.sendMethodPath("m1", null, new Object[0]);
        // Sending m1 now yields the kept event and the added one, and both cost placeholders stay
        // literal, with m0 absent and m2 at 0.
        assertEquals(Arrays.asList("b|b|{cost:m0}", "b|c|{cost:m2}"), reported());
    }

    @Test
    public void groupWithoutModelKeepsItsEventsAndLaterGroups() {
        // The first group has neither model nor modelver, and its m1 event must still report, as
        // must m2 in the group after it.
        FNDTSDK.getInstance().setConfig("{\"dt\":{\"groups\":[{\"evs\":[{\"k\":\"m1\",\"t\":\"a\",\"n\":\"a\",\"v\":\"x\"}]},"
                + "{\"model\":\"m\",\"evs\":[{\"k\":\"m2\",\"t\":\"b\",\"n\":\"b\",\"v\":\"y\"}]}]}}");
        EventManager.sendMethodPath("m1", null, new Object[0]);
        EventManager.sendMethodPath("m2", null, new Object[0]);

        assertEquals(Arrays.asList("a|a|x", "b|b|y"), reported());
    }

    @Test
    public void invalidJsonKeepsEarlierConfig() throws Exception {
        String cfg = config(ev("m1", "call", "md5", "v"));
        FNDTSDK.getInstance().setConfig(cfg);

        // Truncated JSON: setConfig must keep the in-memory config, the text stored under
        // dt_config in the dt_info preferences, and the m1 event mapping as they were.
        FNDTSDK.getInstance().setConfig("{\"dt\":");
        EventManager.sendMethodPath("m1", null, new Object[0]);

        assertEquals(new org.json.JSONObject(cfg).toString(), FNDTSDK.getInstance().getConfig().toString());
        assertEquals(cfg, context.getSharedPreferences("dt_info", Context.MODE_PRIVATE).getString("dt_config", ""));
        assertEquals(Collections.singletonList("call|md5|v"), reported());
    }
}
