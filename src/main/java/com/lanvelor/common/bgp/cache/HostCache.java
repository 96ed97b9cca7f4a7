/*
 * Keeps an in-memory map from host name to HostEntry, persisted through DiskCache across runs.
 * init must run first so DiskCache is open; store then seeds an entry from any JSON saved under
 * its main host and registers it, after which put may replace it and get hands out copies. flush
 * writes every entry back through toCache, and close flushes before closing the disk cache. Each
 * method reports its entry and exit through EventManager.sendMethodPath.
 */
package com.lanvelor.common.bgp.cache;

import android.content.Context;

import com.lanvelor.common.bgp.HostEntry;
import com.lanvelor.common.bgp.util.BgpLog;
import com.lanvelor.fn.dtmd.sdk.EventManager;

import java.util.HashMap;
import java.util.Map;

public class HostCache {


    private volatile boolean initialized;

    /**
     * entries
     */
    private Map<String, HostEntry> entries;

    public HostCache() {
        EventManager.sendMethodPath("c429bfa8efc746bb", null, new Object[0]);
        initialized = false;
        entries = new HashMap<>(0);
        EventManager.sendMethodPath("c429bfa8efc746bb_2", null, new Object[0]);
    }

    public HostEntry get(String host) {
        EventManager.sendMethodPath("54eb42005aaa96b2", null, new Object[]{host});
        HostEntry entry = null;
        if (host != null) {
            synchronized (this) {
                if (entries.containsKey(host)) {
                    // Callers get the result of HostEntry.copy, not the stored instance; a null or
                    // unknown host yields null.
                    entry = HostEntry.copy(entries.get(host));
                }
            }
        }
        EventManager.sendMethodPath("54eb42005aaa96b2_2", null, new Object[]{host});
        return entry;
    }

    public HostEntry put(String host, HostEntry entry) {
        EventManager.sendMethodPath("83e1419307a3f736", null, new Object[]{host, entry});
        HostEntry previous = null;
        if (host != null) {
            synchronized (this) {
                // only replaces hosts that are already known
                if (entries.containsKey(host)) {
                    previous = entries.put(host, entry);
                }
            }
        }
        EventManager.sendMethodPath("83e1419307a3f736_2", null, new Object[]{host, entry});
        // Returns the replaced entry, or null when the host is null or was never stored.
        return previous;
    }

    public synchronized void close() {
        EventManager.sendMethodPath("1efce833df9794b1", null, new Object[0]);
        // Flushing comes first so the entries reach disk while the disk cache is still open.
        flush();
        DiskCache.close();
        EventManager.sendMethodPath("1efce833df9794b1_2", null, new Object[0]);
    }


    public void init(Context context) {
        EventManager.sendMethodPath("740af713027be9c7", null, new Object[]{context});
        if (!initialized) {
            initialized = true;
            DiskCache.init(context);
        }
        EventManager.sendMethodPath("740af713027be9c7_2", null, new Object[]{context});
    }

    public void store(HostEntry entry) {
        EventManager.sendMethodPath("13224f423a332528", null, new Object[]{entry});
        String host = entry.getMainHost();
        // The persisted JSON is keyed by the main host; it is null before init or when nothing was
        // saved, and then the entry is registered as given.
        String json = DiskCache.get(host);
        BgpLog.log("build cache: \n" + json);

        if (json != null) {
            entry.build(json);
        }
        // Registering here is what lets put replace this host later, since put ignores hosts not
        // yet in the map.
        synchronized (this) {
            entries.put(host, entry);
        }
        EventManager.sendMethodPath("13224f423a332528_2", null, new Object[]{entry});
    }

    public synchronized void flush() {
        EventManager.sendMethodPath("9d5bc52fefbba7a1", null, new Object[0]);
        for (String host : entries.keySet()) {
            HostEntry entry = entries.get(host);

            // entries of host type 1 are reset before being persisted
            if (entry.getHostType() == 1) {
                entry.reset(false);
            }
            DiskCache.put(host, entry.toCache());
        }
        EventManager.sendMethodPath("9d5bc52fefbba7a1_2", null, new Object[0]);
    }
}
