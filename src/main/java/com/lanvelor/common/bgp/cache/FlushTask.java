/*
 * Compacts a DiskLruCache when run. Under the cache's own lock it trims the cache to size and,
 * when the journal needs rebuilding, rewrites the journal and zeroes the redundant operation
 * count.
 */
package com.lanvelor.common.bgp.cache;

import com.lanvelor.fn.dtmd.sdk.EventManager;

import java.util.concurrent.Callable;

class FlushTask implements Callable {
    final DiskLruCache cache;

    FlushTask(DiskLruCache cache) {
        this.cache = cache;
        EventManager.sendMethodPath("dc9fddc9fc41d973", null, new Object[]{cache});
        EventManager.sendMethodPath("dc9fddc9fc41d973_2", null, new Object[]{cache});
    }

    public Void flush() throws Exception {
        EventManager.sendMethodPath("db3aa4969f7f6916", null, new Object[0]);
        // Locking on the cache instance keeps this work from interleaving with other code that
        // synchronises on the same object.
        synchronized (cache) {
            // nothing to do once the cache is closed
            if (cache.journalWriter != null) {
                cache.trimToSize();
                if (cache.journalRebuildRequired()) {
                    cache.rebuildJournal();
                    cache.redundantOpCount = 0;
                }
            }
        }
        EventManager.sendMethodPath("db3aa4969f7f6916_2", null, new Object[0]);
        return null;
    }

    @Override
    public Object call() throws Exception {
        EventManager.sendMethodPath("33825dc83582d69f", null, new Object[0]);
        // The raw Callable result is always null, passed up from flush.
        Void result = flush();
        EventManager.sendMethodPath("33825dc83582d69f_2", null, new Object[0]);
        return result;
    }
}
