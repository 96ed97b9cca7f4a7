/*
 * Disk cache of string values, valueCount per key, kept in a directory and bounded by maxSize
 * bytes, evicting the least recently used keys first. Value i of a key lives in the file
 * "<key>.<i>", written first to "<key>.<i>.tmp" by an Editor and moved into place on commit. A
 * journal file records every edit (DIRTY), finished write (CLEAN with the value lengths), removal
 * (REMOVE) and read (READ) after a header of magic, format version, app version and value count;
 * open replays it so entries survive a close, and a journal written by another app version or
 * one that cannot be read empties the cache. FlushTask, run on a background thread, trims to size
 * and rewrites the journal once redundant lines pile up.
 */
package com.lanvelor.common.bgp.cache;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DiskLruCache {

    private static final String MAGIC = "bgp.DiskLruCache";
    private static final String FORMAT_VERSION = "1";
    private static final String CLEAN = "CLEAN";
    private static final String DIRTY = "DIRTY";
    private static final String REMOVE = "REMOVE";
    private static final String READ = "READ";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File directory;
    private final File journalFile;
    private final File journalFileTmp;
    private final int appVersion;
    private final int valueCount;
    private final long maxSize;
    /**
     * Bytes held by committed values.
     */
    private long size;

    /**
     * Appends to the journal; null once the cache is closed.
     */
    Writer journalWriter;
    /**
     * Journal lines that no longer describe a live entry.
     */
    int redundantOpCount;

    /**
     * In access order, so iteration starts at the least recently used entry.
     */
    private final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<String, Entry>(0, 0.75f, true);
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private final FlushTask flushTask = new FlushTask(this);

    private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.journalFile = new File(directory, "journal");
        this.journalFileTmp = new File(directory, "journal.tmp");
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        if (cache.journalFile.exists()) {
            try {
                cache.readJournal();
                cache.journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(cache.journalFile, true), UTF_8));
                return cache;
            } catch (IOException e) {
                // Unreadable or from another app version: start over with an empty directory.
                e.printStackTrace();
                File[] files = directory.listFiles();
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
            }
        }
        directory.mkdirs();
        cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        cache.rebuildJournal();
        return cache;
    }

    private void readJournal() throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(journalFile), UTF_8));
        try {
            String[] header = {MAGIC, FORMAT_VERSION, Integer.toString(appVersion), Integer.toString(valueCount), ""};
            for (String expected : header) {
                if (!expected.equals(reader.readLine())) {
                    throw new IOException("journal header does not match");
                }
            }
            int lineCount = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                readJournalLine(line);
                lineCount++;
            }
            redundantOpCount = lineCount - lruEntries.size();
        } finally {
            reader.close();
        }

        journalFileTmp.delete();
        // Entries left DIRTY were never committed: drop them and their files.
        Iterator<Entry> it = lruEntries.values().iterator();
        while (it.hasNext()) {
            Entry entry = it.next();
            if (entry.currentEditor == null) {
                for (long length : entry.lengths) {
                    size += length;
                }
            } else {
                for (int i = 0; i < valueCount; i++) {
                    entry.cleanFile(i).delete();
                    entry.dirtyFile(i).delete();
                }
                it.remove();
            }
        }
    }

    private void readJournalLine(String line) throws IOException {
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            throw new IOException("bad journal line: " + line);
        }
        String op = parts[0];
        String key = parts[1];
        if (op.equals(REMOVE) && parts.length == 2) {
            lruEntries.remove(key);
            return;
        }
        // get also moves an existing entry to the most recent end, which is all READ needs.
        Entry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            lruEntries.put(key, entry);
        }
        if (op.equals(CLEAN) && parts.length == 2 + valueCount) {
            entry.readable = true;
            entry.currentEditor = null;
            try {
                for (int i = 0; i < valueCount; i++) {
                    entry.lengths[i] = Long.parseLong(parts[2 + i]);
                }
            } catch (NumberFormatException e) {
                throw new IOException("bad journal line: " + line);
            }
        } else if (op.equals(DIRTY) && parts.length == 2) {
            entry.currentEditor = new Editor(entry);
        } else if (!(op.equals(READ) && parts.length == 2)) {
            throw new IOException("bad journal line: " + line);
        }
    }

    /**
     * Writes a fresh journal holding one line per live entry and swaps it in for the old one.
     */
    synchronized void rebuildJournal() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
        }
        Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFileTmp), UTF_8));
        try {
            writer.write(MAGIC + "\n" + FORMAT_VERSION + "\n" + appVersion + "\n" + valueCount + "\n\n");
            for (Entry entry : lruEntries.values()) {
                if (entry.currentEditor != null) {
                    writer.write(DIRTY + ' ' + entry.key + '\n');
                } else {
                    writer.write(CLEAN + ' ' + entry.key + entry.lengthsLine() + '\n');
                }
            }
        } finally {
            writer.close();
        }
        if (!journalFileTmp.renameTo(journalFile)) {
            throw new IOException("cannot replace " + journalFile);
        }
        journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile, true), UTF_8));
    }

    /**
     * The committed values of key, or null when there are none.
     */
    public synchronized Snapshot get(String key) throws IOException {
        checkOpen();
        Entry entry = lruEntries.get(key);
        if (entry == null || !entry.readable) {
            return null;
        }
        String[] values = new String[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                values[i] = readFile(entry.cleanFile(i));
            }
        } catch (FileNotFoundException e) {
            // Removed behind the cache's back.
            return null;
        }
        redundantOpCount++;
        journalWriter.write(READ + ' ' + key + '\n');
        journalWriter.flush();
        if (journalRebuildRequired()) {
            executor.submit(flushTask);
        }
        return new Snapshot(values);
    }

    /**
     * An editor for key, or null while another edit of the same key is open.
     */
    public synchronized Editor edit(String key) throws IOException {
        checkOpen();
        Entry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            lruEntries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        Editor editor = new Editor(entry);
        entry.currentEditor = editor;
        journalWriter.write(DIRTY + ' ' + key + '\n');
        journalWriter.flush();
        return editor;
    }

    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        Entry entry = editor.entry;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException("edit already finished");
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.dirtyFile(i);
            if (success && dirty.exists()) {
                File clean = entry.cleanFile(i);
                clean.delete();
                if (!dirty.renameTo(clean)) {
                    throw new IOException("cannot move " + dirty);
                }
                size += clean.length() - entry.lengths[i];
                entry.lengths[i] = clean.length();
            } else {
                dirty.delete();
            }
        }
        redundantOpCount++;
        entry.currentEditor = null;
        if (entry.readable || success) {
            entry.readable = true;
            journalWriter.write(CLEAN + ' ' + entry.key + entry.lengthsLine() + '\n');
        } else {
            lruEntries.remove(entry.key);
            journalWriter.write(REMOVE + ' ' + entry.key + '\n');
        }
        journalWriter.flush();
        if (size > maxSize || journalRebuildRequired()) {
            executor.submit(flushTask);
        }
    }

    /**
     * Rebuilding pays off once the redundant lines reach 2000 and outnumber the live entries.
     */
    boolean journalRebuildRequired() {
        return redundantOpCount >= 2000 && redundantOpCount >= lruEntries.size();
    }

    /**
     * Evicts least recently used entries, skipping those being edited, until size fits maxSize.
     */
    synchronized void trimToSize() throws IOException {
        Iterator<Entry> it = lruEntries.values().iterator();
        while (size > maxSize && it.hasNext()) {
            Entry entry = it.next();
            if (entry.currentEditor != null) {
                continue;
            }
            for (int i = 0; i < valueCount; i++) {
                entry.cleanFile(i).delete();
                size -= entry.lengths[i];
            }
            it.remove();
            redundantOpCount++;
            journalWriter.write(REMOVE + ' ' + entry.key + '\n');
        }
        journalWriter.flush();
    }

    /**
     * Aborts open edits, trims to size and closes the journal; a closed cache refuses get and edit.
     */
    public synchronized void close() throws IOException {
        if (journalWriter == null) {
            return;
        }
        for (Entry entry : new ArrayList<Entry>(lruEntries.values())) {
            if (entry.currentEditor != null) {
                entry.currentEditor.abort();
            }
        }
        trimToSize();
        journalWriter.close();
        journalWriter = null;
    }

    private void checkOpen() throws IOException {
        if (journalWriter == null) {
            throw new IOException("cache is closed");
        }
    }

    private static String readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), UTF_8);
        } finally {
            in.close();
        }
    }

    /**
     * The values of one entry as they were when get read them.
     */
    public static final class Snapshot {
        private final String[] values;

        private Snapshot(String[] values) {
            this.values = values;
        }

        public String getString(int index) {
            return values[index];
        }
    }

    /**
     * Writes the values of one entry; nothing is visible to get until commit.
     */
    public final class Editor {
        private final Entry entry;
        private final boolean[] written;

        private Editor(Entry entry) {
            this.entry = entry;
            this.written = new boolean[valueCount];
        }

        public void set(int index, String value) throws IOException {
            Writer writer = new OutputStreamWriter(new FileOutputStream(entry.dirtyFile(index)), UTF_8);
            try {
                writer.write(value);
            } finally {
                writer.close();
            }
            written[index] = true;
        }

        /**
         * A new entry must have every value set; otherwise the edit is aborted and this throws.
         */
        public void commit() throws IOException {
            if (!entry.readable) {
                for (int i = 0; i < valueCount; i++) {
                    if (!written[i]) {
                        completeEdit(this, false);
                        throw new IllegalStateException("new entry has no value " + i);
                    }
                }
            }
            completeEdit(this, true);
        }

        public void abort() throws IOException {
            completeEdit(this, false);
        }
    }

    private final class Entry {
        private final String key;
        private final long[] lengths;
        /**
         * True once a value set has been committed.
         */
        private boolean readable;
        /**
         * The open edit, or null.
         */
        private Editor currentEditor;

        private Entry(String key) {
            this.key = key;
            this.lengths = new long[valueCount];
        }

        private String lengthsLine() {
            StringBuilder builder = new StringBuilder();
            for (long length : lengths) {
                builder.append(' ').append(length);
            }
            return builder.toString();
        }

        private File cleanFile(int i) {
            return new File(directory, key + "." + i);
        }

        private File dirtyFile(int i) {
            return new File(directory, key + "." + i + ".tmp");
        }
    }
}
