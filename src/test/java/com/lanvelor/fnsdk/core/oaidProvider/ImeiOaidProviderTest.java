/*
 * Runs four versioned IImeiOaidProvider implementations on a Robolectric Activity and records what
 * they report through IImeiOaidCallback. Each must pass isVali and init, then deliver an oaid that
 * is not empty. The first two are made unavailable by init(null) and must then fail requests
 * through onfaild until a later init succeeds. The last test clears JLibrary's static appContext
 * by reflection and expects the request to fail with a message carrying a code.
 */
package com.lanvelor.fnsdk.core.oaidProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImeiOaidProviderTest {

    /**
     * Keeps the last success map, null until onSucceed runs, and every failure message, so a test
     * can count them.
     */
    static class Recorder implements IImeiOaidCallback {
        HashMap<String, String> values;
        final List<String> failures = new ArrayList<>();

        @Override
        public void onSucceed(String msg, HashMap<String, String> values) {
            this.values = values;
        }

        @Override
        public void onfaild(String msg) {
            failures.add(msg);
        }
    }

    /**
     * JUnit builds a new test instance per test method, so each test gets its own Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * One provider of each version, each bound to the given context.
     */
    private IImeiOaidProvider[] allVersions(Context context) {
        return new IImeiOaidProvider[]{
                new ImeiOaidProviderHelperImpl1_0_10(context),
                new ImeiOaidProviderHelperImpl1_0_13(context),
                new ImeiOaidProviderHelperImpl1_0_23(context),
                new ImeiOaidProviderHelperImpl1_0_25(context)};
    }

    @Test
    public void everyVersionReportsTheDeviceOaid() {
        for (IImeiOaidProvider provider : allVersions(activity)) {
            String name = provider.getClass().getSimpleName();
            assertTrue(name, provider.isVali());
            assertTrue(name, provider.init(activity));
            Recorder r = new Recorder();
            provider.getImeiOaid(activity, r);
            // Comparing with an empty list puts any failure messages into the assertion output.
            assertEquals(name, new ArrayList<String>(), r.failures);
            String oaid = r.values.get("oaid");
            assertFalse(name, oaid == null || oaid.isEmpty());
            assertNotEquals(name, "0000000000000", oaid);
        }
    }

    @Test
    public void failedLibraryEntryMakesProviderUnavailableAndRequestsFail() {
        // JLibrary.InitEntry throws on a null context, so the older layouts cannot load.
        IImeiOaidProvider[] providers = {new ImeiOaidProviderHelperImpl1_0_10(activity),
                new ImeiOaidProviderHelperImpl1_0_13(activity)};
        for (IImeiOaidProvider provider : providers) {
            // init(null) must return false and leave the provider reporting isVali false.
            assertFalse(provider.init(null));
            assertFalse(provider.isVali());
            Recorder r = new Recorder();
            // A request on the unavailable provider fails once through onfaild and never calls
            // onSucceed, even when given a valid Activity.
            provider.getImeiOaid(activity, r);
            assertNull(r.values);
            assertEquals(1, r.failures.size());
            assertTrue(r.failures.get(0).contains("接口不可用"));
            // a later successful init makes it available again
            assertTrue(provider.init(activity));
            assertTrue(provider.isVali());
        }
    }

    @Test
    public void rejectedInitCodeIsReportedAsFailure() throws Exception {
        ImeiOaidProviderHelperImpl1_0_10 provider = new ImeiOaidProviderHelperImpl1_0_10(activity);
        // Undo the library entry after a successful init: the library then refuses with a reject code.
        Field entered = Class.forName("com.bun.miitmdid.core.JLibrary").getDeclaredField("appContext");
        entered.setAccessible(true);
        // appContext is static, so it is written with a null receiver.
        entered.set(null, null);
        Recorder r = new Recorder();
        // The test does not call init here; the request must still end in exactly one failure
        // whose message includes the code.
        provider.getImeiOaid(activity, r);
        assertNull(r.values);
        assertEquals(1, r.failures.size());
        assertTrue(r.failures.get(0).contains("1008613"));
    }
}
