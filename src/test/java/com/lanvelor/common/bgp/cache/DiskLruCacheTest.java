/*
 * Tests DiskLruCache: values survive close and re-open (but not a new app version or an
 * uncommitted edit), the least recently used go past maxSize, and the journal is rebuilt once
 * redundant lines pile up.
 */
package com.lanvelor.common.bgp.cache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DiskLruCacheTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void put(DiskLruCache cache, String key, String value) throws Exception {
        DiskLruCache.Editor editor = cache.edit(key);
        editor.set(0, value);
        editor.commit();
    }

    private static String get(DiskLruCache cache, String key) throws Exception {
        DiskLruCache.Snapshot snapshot = cache.get(key);
        return snapshot == null ? null : snapshot.getString(0);
    }

    @Test
    public void valuesSurviveReopenOfSameVersionOnly() throws Exception {
        File dir = tmp.getRoot();
        // Opened with version 1, one value per entry and a size limit of 1000, which is far above
        // the few short values this test writes.
        DiskLruCache cache = DiskLruCache.open(dir, 1, 1, 1000);
        put(cache, "a.example", "one");
        put(cache, "b.example", "two");
        // A second committed edit of the same key replaces the first, so the reopened cache must
        // return "uno", not "one".
        put(cache, "a.example", "uno");
        // An aborted edit leaves the last committed value of b.example ("two") in place.
        DiskLruCache.Editor aborted = cache.edit("b.example");
        aborted.set(0, "lost");
        aborted.abort();
        // Closing before reopening makes the second open rebuild its state from what this cache
        // wrote to the directory.
        cache.close();

        cache = DiskLruCache.open(dir, 1, 1, 1000);
        assertEquals("uno", get(cache, "a.example"));
        assertEquals("two", get(cache, "b.example"));
        // An edit still open when the process dies is dropped by the next open.
        cache.edit("c.example").set(0, "half");
        // A second cache opened on the same directory while the edit is still uncommitted stands
        // in for a restart after a crash.
        DiskLruCache crashed = DiskLruCache.open(dir, 1, 1, 1000);
        assertNull(get(crashed, "c.example"));
        assertEquals("uno", get(crashed, "a.example"));
        crashed.close();

        // The same directory opened with version 2 must not hand back entries written under
        // version 1.
        DiskLruCache upgraded = DiskLruCache.open(dir, 2, 1, 1000);
        assertNull(get(upgraded, "a.example"));
        upgraded.close();
    }

    @Test
    public void evictsLeastRecentlyUsedPastMaxSize() throws Exception {
        File dir = tmp.getRoot();
        // Each value is 5 long against a limit of 10, so a and b fill the cache exactly and c
        // pushes it to 15.
        DiskLruCache cache = DiskLruCache.open(dir, 1, 1, 10);
        put(cache, "a", "12345");
        put(cache, "b", "12345");
        get(cache, "a");
        // The read of a just above leaves b as the least recently used entry, so adding c must
        // evict b rather than a.
        put(cache, "c", "12345");
        cache.close();

        cache = DiskLruCache.open(dir, 1, 1, 10);
        assertNull(get(cache, "b"));
        assertEquals("12345", get(cache, "a"));
        assertEquals("12345", get(cache, "c"));
        // Eviction also removes b's value file, named by the key plus the value index 0.
        assertFalse(new File(dir, "b.0").exists());
        cache.close();
    }

    @Test
    public void journalIsRebuiltWhenRedundantLinesPileUp() throws Exception {
        File dir = tmp.getRoot();
        File journal = new File(dir, "journal");
        DiskLruCache cache = DiskLruCache.open(dir, 1, 1, 1000);
        put(cache, "a", "value");
        // Each read is recorded as a journal line that a rebuild can drop; 2100 of them are meant
        // to pass the point at which the cache rebuilds its journal.
        for (int i = 0; i < 2100; i++) {
            get(cache, "a");
        }
        long deadline = System.currentTimeMillis() + 10000;
        // Polls every 20 ms for up to 10 s, so a rebuild that finishes after the last get returns
        // still counts.
        while (journal.length() > 1000 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(journal.length() < 1000);
        cache.close();

        // Reopening after the rebuild proves the compacted journal still records a's entry.
        cache = DiskLruCache.open(dir, 1, 1, 1000);
        assertEquals("value", get(cache, "a"));
        cache.close();
    }
}
