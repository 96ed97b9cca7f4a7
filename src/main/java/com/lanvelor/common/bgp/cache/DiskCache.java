/*
 * Static wrapper around one DiskLruCache that holds a single string value per key. get and put do
 * nothing until init succeeds; if init fails with an IOException, get keeps returning null and put
 * stays a no-op. The directory comes from resolveDirectory, which remembers its first choice in
 * SharedPreferences, and the cache version is the app's version code. I/O errors are printed and
 * swallowed, never thrown to callers.
 */
package com.lanvelor.common.bgp.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.lanvelor.fn.dtmd.sdk.EventManager;

import java.io.File;
import java.io.IOException;

public class DiskCache {

    /**
     * Null until init opens it; shared by every caller in the process.
     */
    private static DiskLruCache diskLruCache;

    public static String get(String key) {
        EventManager.sendMethodPath("8571319908d5a916", null, new Object[]{key});
        String text = null;
        if (diskLruCache != null) {
            try {
                DiskLruCache.Snapshot snapshot = diskLruCache.get(key);

                if (snapshot != null) {
                    // Index 0 is the only value slot, matching the value count of 1 passed to
                    // open.
                    text = snapshot.getString(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        EventManager.sendMethodPath("8571319908d5a916_2", null, new Object[]{key});
        return text;
    }

    public static String put(String key, String text) {
        EventManager.sendMethodPath("7422276dffc4322d", null, new Object[]{key, text});
        if (diskLruCache != null) {
            DiskLruCache.Editor editor = null;
            try {
                editor = diskLruCache.edit(key);
                // A null editor means nothing is written for this key.
                if (editor != null) {
                    editor.set(0, text);
                    editor.commit();
                }

            } catch (IOException e) {
                e.printStackTrace();
                if (editor != null) {
                    try {
                        // On failure the edit is aborted instead of committed; an error from abort
                        // itself is only printed.
                        editor.abort();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }

        }
        EventManager.sendMethodPath("7422276dffc4322d_2", null, new Object[]{key, text});
        // Always returns null, whatever the outcome.
        return null;
    }

    public static void close() {
        EventManager.sendMethodPath("adab74d9ae4b912f", null, new Object[0]);
        if (diskLruCache != null) {
            try {
                diskLruCache.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        EventManager.sendMethodPath("adab74d9ae4b912f_2", null, new Object[0]);
    }

    public static void init(Context context) {
        EventManager.sendMethodPath("577c7c624e8f368c", null, new Object[]{context});
        try {
            // Opens with one value per entry and a size limit of 1024 * 1024 * 10 = 10,485,760
            // bytes.
            diskLruCache = DiskLruCache.open(resolveDirectory(context), getVersionCode(context), 1, 1024 * 1024 * 10);
        } catch (IOException e) {
            e.printStackTrace();
        }
        EventManager.sendMethodPath("577c7c624e8f368c_2", null, new Object[]{context});
    }

    private static File resolveDirectory(Context ctx) {
        EventManager.sendMethodPath("2a7107dc2f9bd712", null, new Object[]{ctx});
        SharedPreferences preferences = ctx.getSharedPreferences("ssjj_bgp_disk_lru_cache", Context.MODE_PRIVATE);
        String path = preferences.getString("ssjj_bgp_cache_path", null);

        File cacheDir;

        // A stored path wins, so every later run reuses the first run's directory even if external
        // storage has since become available or unavailable.
        if (path != null) {
            cacheDir = new File(path);
        } else {
            cacheDir = null;
            // First run: prefer the external cache dir when storage is mounted, fall back to the
            // internal cache dir, append ssjj_disk_cache, and save the absolute path for later
            // runs.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                cacheDir = ctx.getExternalCacheDir();
            }
            if (cacheDir == null) {
                cacheDir = ctx.getCacheDir();
            }
            cacheDir = new File(cacheDir, "ssjj_disk_cache");
            preferences.edit().putString("ssjj_bgp_cache_path", cacheDir.getAbsolutePath()).apply();
        }
        EventManager.sendMethodPath("2a7107dc2f9bd712_2", null, new Object[]{ctx});
        return cacheDir;
    }

    private static int getVersionCode(Context context) {
        EventManager.sendMethodPath("0086b0396c2a9525", null, new Object[]{context});
        // Defaults to 1 when the package lookup fails.
        int version = 1;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        EventManager.sendMethodPath("0086b0396c2a9525_2", null, new Object[]{context});
        return version;
    }
}
