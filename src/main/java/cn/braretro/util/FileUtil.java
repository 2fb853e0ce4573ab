/*
 * Static file-system helpers used for cache storage and temp files. Cache location is chosen
 * external first and then internal, with getDiskCacheDir falling back on getInternalCacheDir. Disk
 * sizes and free space are measured in bytes. Missing paths generally yield 0, false or true
 * rather than exceptions.
 */
package cn.braretro.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * A path that does not exist gives 0. A directory is summed recursively through getDirSize.
     */
    public static long sizeOf(File file) {
        if(!file.exists()) {
            return 0;
        }

        long size = 0;

        if(file.isFile()) {
            size = file.length();
        } else if (file.isDirectory()) {
            size = getDirSize(file);
        } else {
            Log.e("FileUtil", "sizeOf: given file is neither a file or a directory " + file.getAbsolutePath());
        }

        return size;
    }

    /**
     * listFiles returns null for an unreadable directory or a non-directory, and such an entry
     * contributes 0. Every entry that is not a plain file is recursed into.
     */
    private static long getDirSize(File file) {
        File[] fileList = file.listFiles();
        long size = 0;
        if(fileList != null) {
            for(File f : fileList) {
                if(f.isFile()) {
                    size += f.length();
                } else {
                    size += getDirSize(f);
                }
            }
        }
        return size;
    }

    /**
     * On Froyo and later, the platform cache directory is preferred. Otherwise, or if that call
     * returns null, a path is built by hand under the external storage root, such as
     * "<root>/Android/data/<package>/cache/". The built directory is not created here.
     */
    @SuppressLint("NewApi")
    public static File getAppExternalCacheDir(Context context) {
        if(DeviceUtils.hasFroyo()) {
            File dataDir = context.getExternalCacheDir();
            if (dataDir != null) {/* getExternalCacheDir may return null even when the storage is mounted */
                return dataDir;
            }
            Log.e("FileUtil", "getExternalCacheDir: getExternalCacheDir returned null, this is weird");
        }

        // SDCard/Android/data/package_name/cache/
        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        File builtFile = new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
        return builtFile;
    }

    /**
     * Only picks a free name and does not create the file. For target "a.zip" and tail ".tmp" it
     * returns "a.zip.tmp" if that is free, otherwise "a.zip.tmp-1", "a.zip.tmp-2" and so on. The
     * loop exits only on a free name. It logs on each attempt from "-5" onward.
     */
    public static File createUniqueTempFile(
        Context context,
        File targetFile,
        String tmpTail
    ) throws IOException {
        if(targetFile == null) {
            throw new IOException("null target file");
        }

        if(tmpTail == null) {
            throw new IOException("null suffix");
        }

        File parentDir = targetFile.getParentFile();
        String targetName = targetFile.getName();

        if(parentDir == null || targetName == null) {
            throw new IOException("illegal target file at " + targetFile.getPath());
        }

        String tmpName = targetName + tmpTail;
        File tmpFile = new File(parentDir, tmpName);

        if(!tmpFile.exists()) { // no duplicate temp file
            return tmpFile;
        }

        // otherwise, create a file with special suffix appended
        for(int i = 1; ; i++) {
            String finalName = tmpName + "-" + i;
            tmpFile = new File(parentDir, finalName);

            // if successfully created a new, unique temp file
            if(!tmpFile.exists()) {
                return tmpFile;
            }

            // if already have 5 copies of duplicate files
            if(i + 1 > 5) {
                Log.e("FileUtil", "createUniqueTempFile: too much duplicate temp file for " + targetFile.getPath());
            }
        }
    }

    /**
     * External storage is used when it is mounted, or when it is not removable. The uniqueName
     * subdirectory is created if it is missing.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath = null;
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !isExternalStorageRemovable()) {
            // use the external cache directory if externalStorage exists
            File extCacheDir = getAppExternalCacheDir(context);
            if(extCacheDir != null) {
                cachePath = extCacheDir.getPath();
            }
        }

        // fallback to using the internal one
        if(cachePath == null) {
            Log.e("FileUtil", "getDiskCacheDir: failed to get external cache dir, try internal");
            cachePath = getInternalCacheDir(context).getPath();
        }

        File completeCacheDir = new File(cachePath + File.separator + uniqueName);
        completeCacheDir.mkdirs();/* create the cache directory */
        return completeCacheDir;
    }

    /**
     * Before Gingerbread the method cannot ask the platform, so it reports removable.
     * getDiskCacheDir then relies on the mounted state alone.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static boolean isExternalStorageRemovable() {
        if(DeviceUtils.hasGingerbread()) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

    /**
     * With isDir true the target itself is created. Otherwise only its parent is created. A
     * non-directory target with no parent returns true.
     */
    public static boolean ensureDir(File target, boolean isDir) {
        boolean ensured = true;

        if(isDir) {
            target.mkdirs();
            if(!target.isDirectory()) {
                ensured = false;
            }
        } else {
            File parent = target.getParentFile();
            if(parent != null) {
                parent.mkdirs();
                if(!parent.isDirectory()) {
                    ensured = false;
                }
            }
        }
        return ensured;
    }

    /**
     * Copies in 1 KB chunks until read returns 0 or less. It returns true only when at least one
     * byte was copied and no IOException occurred, so an empty input returns false. Neither stream
     * is closed or flushed here.
     */
    public static boolean copyStream(InputStream in, OutputStream out) {
        int n;
        int totalCount = 0;
        byte[] buf = new byte[1024];
        boolean success = false;
        try {
            while(true) {
                n = in.read(buf);
                if(n <= 0) {
                    break;
                }
                out.write(buf, 0, n);
                totalCount += n;
            }
            success = totalCount != 0;
        } catch (IOException e) {
            // eat it
        }

        return success;
    }

    public static boolean fileExists(String path) {
        if(path == null) {
            return false;
        }

        File dest = new File(path);
        return dest.exists();
    }

    /**
     * A file that is already absent counts as successfully deleted.
     */
    public static boolean deleteFile(File file) {
        if(file == null) {
            return false;
        }

        // already not exist
        if(!file.exists()) {
            return true;
        }

        return file.delete();
    }

    /**
     * Returns 0 when the path is missing. Before Gingerbread it multiplies StatFs block size by
     * available blocks as longs; for example, 4096 × 1000 gives 4,096,000 bytes.
     */
    @SuppressLint("NewApi")
    public static long getUsableSpace(File file) {
        long result = 0;

        if(!file.exists()) {
            Log.e("FileUtil", "getUsableSpace: path " + file.getPath() + " not exist");
            return result;
        }

        if(DeviceUtils.hasGingerbread()) {
            result = file.getUsableSpace();
        } else {
            StatFs stats = new StatFs(file.getPath());
            long blockSize = stats.getBlockSize();
            result = blockSize * stats.getAvailableBlocks();
        }

        return result;
    }



    public static File getInternalCacheDir(Context context) {
        return context.getCacheDir();
    }
}
