/*
 * Checks that the SsjjFNSpecial singleton passes its calls to whichever SsjjFNSpecialAdapter was
 * set, and copes with having none. The adapter here is a java.lang.reflect.Proxy that appends each
 * method name and its arguments to calls, answers isSurportApi true only for wxLogin, and can be
 * told to throw from init. setUp clears the singleton's adapter because the instance carries over
 * between tests. Each test then reads the recorded calls and the isSurportApi answers to see which
 * calls reached the adapter.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SsjjFNSpecialTest {

    /**
     * Each entry is the method name followed by the List form of its arguments, so wxLogin with
     * one Activity gives wxLogin[ plus the Activity's toString plus ].
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * An empty adapter subclass, used only as the channel argument to init and compared through
     * its string form.
     */
    private final SsjjFNAdapter channel = new SsjjFNAdapter() {
    };
    private SsjjFNSpecial special;
    private Activity activity;

    @Before
    public void setUp() {
        special = SsjjFNSpecial.getInstance();
        special.setAdapter(null);
        // The Activity is built but not created, since it is only passed along as an argument.
        activity = Robolectric.buildActivity(Activity.class).get();
    }

    /** A special adapter that records each call, supports only "wxLogin" and may fail in init. */
    private SsjjFNSpecialAdapter recorder(final boolean initThrows) {
        return (SsjjFNSpecialAdapter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SsjjFNSpecialAdapter.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // Methods without parameters arrive with null args and are recorded with
                        // [].
                        calls.add(method.getName() + (args == null ? Collections.emptyList() : Arrays.asList(args)));
                        if (initThrows && method.getName().equals("init")) {
                            throw new IllegalStateException("channel init failed");
                        }
                        // Boxed true or false for isSurportApi, null for every other method; a
                        // proxied method with another primitive return type would throw
                        // NullPointerException on unboxing that null.
                        return method.getName().equals("isSurportApi") ? "wxLogin".equals(args[0]) : null;
                    }
                });
    }

    @Test
    public void forwardsNamedCallsInvokeAndSupportQueriesToTheAdapter() {
        special.setAdapter(recorder(false));
        SsjjFNParams params = new SsjjFNParams();
        params.put("k", "v");

        special.init(activity, channel);
        special.wxLogin(activity);
        special.momoShowUserCenterLogo(activity, 12);
        special.invoke(activity, "share", params, null);

        // isSurportApi is forwarded too, so its two queries appear at the end of the recorded
        // list.
        assertTrue(special.isSurportApi("wxLogin"));
        assertFalse(special.isSurportApi("qihooShare"));
        assertEquals(Arrays.asList(
                "init" + Arrays.asList(activity, channel),
                "wxLogin" + Arrays.asList(activity),
                "momoShowUserCenterLogo" + Arrays.asList(activity, 12),
                "invoke" + Arrays.asList(activity, "share", params, null),
                "isSurportApi[wxLogin]",
                "isSurportApi[qihooShare]"), calls);
    }

    @Test
    public void withoutAdapterCallsDoNothingAndNoApiIsSupported() {
        // With the adapter cleared these calls must return without throwing.
        special.wxLogin(activity);
        special.init(activity, channel);

        assertFalse(special.isSurportApi("wxLogin"));
    }

    @Test
    public void initThatThrowsIsCaughtAndLeavesNoAdapter() {
        special.setAdapter(recorder(true));

        special.init(activity, channel);

        // The exception from the adapter's init stays inside init, and afterwards isSurportApi
        // answers false without reaching the proxy, since only the init call is recorded.
        assertFalse(special.isSurportApi("wxLogin"));
        assertEquals(Collections.singletonList("init" + Arrays.asList(activity, channel)), calls);
    }

    @Test
    public void missingChannelAdapterClassKeepsTheAdapterSetEarlier() {
        special.setAdapter(recorder(false));

        // In this environment setSsjjFNSpecialAdapterEntry installs nothing, and the recorder set
        // above must still answer for wxLogin.
        special.setSsjjFNSpecialAdapterEntry(activity);

        assertTrue(special.isSurportApi("wxLogin"));
    }
}
