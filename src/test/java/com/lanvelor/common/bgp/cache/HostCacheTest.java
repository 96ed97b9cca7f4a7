/*
 * Tests HostCache: entries persisted through DiskCache come back in a new HostCache with type-1
 * entries reset to their main host, put replaces only known hosts and get hands out copies.
 */
package com.lanvelor.common.bgp.cache;

import android.content.Context;

import com.lanvelor.common.bgp.HostEntry;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class HostCacheTest {

    /**
     * Parses an entry's cached JSON form so the tests can read its currentHost and hosts fields.
     */
    private static JSONObject state(HostEntry entry) throws Exception {
        return new JSONObject(entry.toCache());
    }

    /** Moves the entry stored under host onto its first fallback through get and put. */
    private static void switchToFallback(HostCache cache, String host, String fallback) {
        // get hands out a copy, so the change made by build reaches the cache only through the put
        // that follows.
        HostEntry entry = cache.get(host);
        entry.build("{\"currentHost\":\"" + fallback + "\"}");
        cache.put(host, entry);
    }

    @Test
    public void storedEntriesComeBackInNextRunWithTypeOneReset() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        HostCache cache = new HostCache();
        // init ties the cache to the application's storage, and close later persists the entries
        // there for the next HostCache.
        cache.init(app);
        // The second argument is the entry's type; a.example uses 0 and c.example uses 1, and only
        // type 1 is reset when a new run restores it.
        cache.store(new HostEntry("a.example", 0, Arrays.asList("b.example")));
        cache.store(new HostEntry("c.example", 1, Arrays.asList("d.example")));
        switchToFallback(cache, "a.example", "b.example");
        switchToFallback(cache, "c.example", "d.example");
        cache.close();

        HostCache next = new HostCache();
        next.init(app);
        // Entries stored again without fallbacks still pick up the persisted state: a.example
        // keeps both its current host b.example and its fallback list.
        next.store(new HostEntry("a.example", 0, null));
        next.store(new HostEntry("c.example", 1, null));
        JSONObject kept = state(next.get("a.example"));
        assertEquals("b.example", kept.getString("currentHost"));
        assertEquals("[\"b.example\"]", kept.getJSONArray("hosts").toString());
        // The type-1 entry comes back on its main host c.example, while its fallback list
        // ["d.example"] is kept.
        JSONObject reset = state(next.get("c.example"));
        assertEquals("c.example", reset.getString("currentHost"));
        assertEquals("[\"d.example\"]", reset.getJSONArray("hosts").toString());
        next.close();
    }

    @Test
    public void putIgnoresUnknownHostsAndGetHandsOutCopies() throws Exception {
        HostCache cache = new HostCache();
        // put returns null and stores nothing for a host that was never stored, as the following
        // get confirms.
        assertNull(cache.put("x.example", new HostEntry("x.example", 0, null)));
        assertNull(cache.get("x.example"));

        HostEntry stored = new HostEntry("x.example", 0, Arrays.asList("y.example"));
        cache.store(stored);
        HostEntry copy = cache.get("x.example");
        // get returns a new object, not the stored one.
        assertNotSame(stored, copy);
        // Changing the copy's current host and clearing its hosts must leave the held entry
        // unchanged, still on x.example with ["y.example"].
        copy.build("{\"currentHost\":\"y.example\",\"hosts\":[]}");
        JSONObject held = state(cache.get("x.example"));
        assertEquals("x.example", held.getString("currentHost"));
        assertEquals("[\"y.example\"]", held.getJSONArray("hosts").toString());

        // put returns the entry it replaces, the very object passed to store, so store keeps the
        // instance it is given.
        assertSame(stored, cache.put("x.example", copy));
        assertEquals("y.example", state(cache.get("x.example")).getString("currentHost"));
    }
}
