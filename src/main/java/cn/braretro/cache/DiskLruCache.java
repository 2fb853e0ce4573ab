/*
 * Keeps an in-memory index from each key to the byte total of its files, rebuilt by open from the
 * ".0" files already on disk. That index is an access-ordered map, so its iteration order is least
 * recently used first and trimToSize evicts from the front. A write starts with edit, which
 * reserves the key; the Editor streams into temp files, and then commit renames them, re-measures
 * the entry and trims, or abort deletes them. Every method that changes the index or the set of
 * keys being edited holds the cache's lock. Each Editor must end in commit or abort, or its key
 * stays reserved.
 */
package cn.braretro.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A size-bounded cache of files in one directory. Each entry has a key (usable as a file name) and
 * valueCount files named key.0, key.1, ...; the least recently read or written entries are deleted
 * once the total size passes maxSize. Writes go to key.N.tmp and replace the entry only on commit.
 * A directory written with another appVersion or valueCount is emptied on open.
 */
public final class DiskLruCache {
  /**
   * Holds "appVersion valueCount", for example "3 2". The name ends in neither ".0" nor ".tmp", so
   * the rebuild loop in open skips it.
   */
  private static final String VERSION_FILE = "cache.version";
  private final File dir;
  private final int valueCount;
  private final long maxSize;
  private long size = 0;
  /**
   * The third constructor argument true makes iteration follow access order. Both get and put move
   * a key to the end, so the first entry is always the least recently used.
   */
  private final LinkedHashMap<String, Long> entries = new LinkedHashMap<String, Long>(16, 0.75f, true);
  /**
   * Keys with an open Editor. trimToSize skips these, so an entry being written is never evicted
   * underneath it.
   */
  private final Set<String> editing = new HashSet<String>();

  private DiskLruCache(File dir, int valueCount, long maxSize) {
    this.dir = dir;
    this.valueCount = valueCount;
    this.maxSize = maxSize;
  }

  public static DiskLruCache open(File dir, int appVersion, int valueCount, long maxSize) throws IOException {
    if (maxSize <= 0 || valueCount <= 0) {
      throw new IllegalArgumentException("maxSize and valueCount must be positive");
    }
    dir.mkdirs();
    if (!dir.isDirectory()) {
      throw new IOException("not a directory: " + dir);
    }
    DiskLruCache cache = new DiskLruCache(dir, valueCount, maxSize);
    String version = appVersion + " " + valueCount;
    File versionFile = new File(dir, VERSION_FILE);
    // A missing version file reads as null and never matches, so a new directory is also wiped and
    // stamped.
    if (!version.equals(readVersion(versionFile))) {
      for (File f : dir.listFiles()) {
        f.delete();
      }
      OutputStream out = new FileOutputStream(versionFile);
      try {
        out.write(version.getBytes("UTF-8"));
      } finally {
        out.close();
      }
    }
    // Oldest files first, so the least recently used entries are evicted first.
    File[] files = dir.listFiles();
    Arrays.sort(files, new Comparator<File>() {
      @Override
      public int compare(File a, File b) {
        return Long.compare(a.lastModified(), b.lastModified());
      }
    });
    for (File f : files) {
      String name = f.getName();
      if (name.endsWith(".tmp")) {
        f.delete();
      } else if (name.endsWith(".0")) {
        // Cuts off ".0", so "abc.0" registers key "abc". register then checks that the other value
        // files exist too.
        cache.register(name.substring(0, name.length() - 2));
      }
    }
    // Needed when maxSize is now smaller than the size of the files kept from an earlier run.
    cache.trimToSize();
    return cache;
  }

  private static String readVersion(File file) throws IOException {
    if (!file.exists()) return null;
    InputStream in = new FileInputStream(file);
    try {
      byte[] buf = new byte[(int) file.length()];
      int n = in.read(buf);
      return new String(buf, 0, Math.max(n, 0), "UTF-8");
    } finally {
      in.close();
    }
  }

  public synchronized Snapshot get(String key) throws IOException {
    // This get also counts as an access, which moves the key to the most recently used end.
    if (entries.get(key) == null) return null;
    File[] files = new File[valueCount];
    for (int i = 0; i < valueCount; i++) {
      files[i] = cleanFile(key, i);
      // One missing value file makes the entry unusable, so the whole entry is dropped and the
      // caller sees a miss.
      if (!files[i].exists()) {
        remove(key);
        return null;
      }
    }
    return new Snapshot(files);
  }

  /**
   * Null while another edit of the key is open.
   */
  public synchronized Editor edit(String key) throws IOException {
    // Set.add returns false when the key is already reserved, which is how a second concurrent
    // edit is refused.
    if (!editing.add(key)) return null;
    return new Editor(key);
  }

  private File cleanFile(String key, int index) {
    return new File(dir, key + "." + index);
  }

  private File dirtyFile(String key, int index) {
    return new File(dir, key + "." + index + ".tmp");
  }

  /**
   * Adds the entry if all its files exist; otherwise deletes what there is.
   */
  private void register(String key) {
    long entrySize = 0;
    for (int i = 0; i < valueCount; i++) {
      File f = cleanFile(key, i);
      if (!f.exists()) {
        remove(key);
        return;
      }
      entrySize += f.length();
    }
    Long old = entries.put(key, entrySize);
    // Adds only the change in size. For example, an old entry of 100 bytes rewritten as 150 raises
    // size by 50.
    size += entrySize - (old == null ? 0 : old);
  }

  private void remove(String key) {
    Long old = entries.remove(key);
    if (old != null) size -= old;
    for (int i = 0; i < valueCount; i++) {
      cleanFile(key, i).delete();
    }
  }

  private void trimToSize() {
    Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
    // Stops as soon as size fits or the iterator runs out. If only entries being edited remain,
    // size can stay above maxSize.
    while (size > maxSize && it.hasNext()) {
      Map.Entry<String, Long> eldest = it.next();
      if (editing.contains(eldest.getKey())) continue;
      size -= eldest.getValue();
      // Removal goes through the iterator so that the map is not changed behind it during the
      // loop.
      it.remove();
      for (int i = 0; i < valueCount; i++) {
        cleanFile(eldest.getKey(), i).delete();
      }
    }
  }

  public final class Snapshot {
    private final File[] files;

    private Snapshot(File[] files) {
      this.files = files;
    }

    public File getFile(int index) {
      return files[index];
    }
  }

  public final class Editor {
    private final String key;
    private boolean done = false;

    private Editor(String key) {
      this.key = key;
    }

    public OutputStream newOutputStream(int index) throws IOException {
      return new FileOutputStream(dirtyFile(key, index));
    }

    /**
     * Replaces the entry's files with the written ones. Values not written keep their old file.
     */
    public void commit() throws IOException {
      synchronized (DiskLruCache.this) {
        // Makes commit and abort run once. A second call, of either, does nothing.
        if (done) return;
        done = true;
        for (int i = 0; i < valueCount; i++) {
          File dirty = dirtyFile(key, i);
          if (dirty.exists()) {
            File clean = cleanFile(key, i);
            clean.delete();
            if (!dirty.renameTo(clean)) {
              // The key is unreserved before throwing so that a later edit can retry. Values
              // already renamed in this loop stay in place.
              editing.remove(key);
              throw new IOException("failed to rename " + dirty);
            }
          }
        }
        editing.remove(key);
        // register measures the files on disk. For a new key with valueCount 2 where only value 0
        // was written, it finds no ".1" file and deletes the entry.
        register(key);
        trimToSize();
      }
    }

    public void abort() throws IOException {
      synchronized (DiskLruCache.this) {
        if (done) return;
        done = true;
        for (int i = 0; i < valueCount; i++) {
          // Only temp files are deleted, so the last committed version of the entry stays
          // readable.
          dirtyFile(key, i).delete();
        }
        editing.remove(key);
      }
    }
  }
}
