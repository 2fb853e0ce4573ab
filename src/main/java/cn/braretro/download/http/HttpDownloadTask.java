/*
 * Downloads one URL over HttpURLConnection into a unique temporary file and renames it to the
 * target path once the body has been fully read. shouldLoop opens the connection, streams and
 * buffer, and records the size and content type. continueLoop then copies one buffered chunk per
 * call and posts a progress event. doWork closes everything, does the rename and deletes any
 * leftover temp file. The success and failed flags set here are what BaseDownloadTask.onStop reads
 * to choose finish, failure or cancel.
 */
package cn.braretro.download.http;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import cn.braretro.cache.IoUtils;
import cn.braretro.download.BaseDownloadTask;
import cn.braretro.download.DownloadListener;
import cn.braretro.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpDownloadTask extends BaseDownloadTask {

    /**
     * Evaluated once per class load. On SDK levels below 8, each constructor sets the process-wide
     * http.keepAlive property to false, which affects all later HttpURLConnection use in the
     * process.
     */
    private static final Boolean legacySdk = Build.VERSION.SDK_INT < 8;

    private byte[] buffer = null;

    private boolean downloadComplete = false;

    private boolean success = false;

    private boolean failed = false;

    private HttpURLConnection connection = null;

    private InputStream input = null;

    private OutputStream output = null;

    private File tmpFile = null;

    private File targetFile = null;

    public HttpDownloadTask(Context context, String url, String path, DownloadListener listener) {
        super(context, url, path, listener);
        if (legacySdk) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    @Override
    protected boolean isSuccess() {
        return this.success;
    }

    @Override
    protected boolean isFailed() {
        return this.failed;
    }

    @Override
    protected boolean shouldLoop() {

        // If the temp file cannot be created, this returns without setting failed, so isFailed
        // stays false in that case.
        targetFile = new File(getInfo().getPath());
        try {
            tmpFile = FileUtil.createUniqueTempFile(getContext(), targetFile, ".httpdownload");
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // Directory creation failures are only logged, and setup continues.
        if (!FileUtil.ensureDir(targetFile, false)) {
            Log.e("Downloader", "preLoop: failed to mkdirs for " + targetFile.getPath());
        }
        if (!FileUtil.ensureDir(tmpFile, false)) {
            Log.e("Downloader", "preLoop: failed to mkdirs for " + tmpFile.getPath());
        }

        try {
            URL url = new URL(getInfo().getUrl());
            connection = (HttpURLConnection) url.openConnection();
            input = new BufferedInputStream(connection.getInputStream(), 8192);
            // getContentLength gives -1 when the length is unknown, so totalSize can be -1.
            getInfo().setTotalSize(connection.getContentLength());
            getInfo().setContentType(connection.getContentType());
            buffer = new byte[8192];
            output = new FileOutputStream(tmpFile);
            return true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only when opening the URL, the connection or a stream threw.
        failed = true;

        return false;
    }

    @Override
    protected boolean continueLoop() {

        int readCount;
        boolean cont = true;

        try {
            // Each call moves at most 8192 bytes. For example, a 20,000-byte body needs at least
            // three reads before read returns -1 and marks the download complete.
            readCount = input.read(buffer);
            if (readCount != -1) {
                output.write(buffer, 0, readCount);
                getInfo().setDownloadedSize(getInfo().getDownloadedSize() + readCount);
                notifyProgress();
            } else {
                downloadComplete = true;
                cont = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read or write error ends the loop with failed set and downloadComplete still
            // false, so doWork skips the rename.
            failed = true;
            cont = false;
        }

        return cont;
    }

    @Override
    protected boolean doWork() {

        IoUtils.close(input);
        IoUtils.close(output);
        if (connection != null) {
            connection.disconnect();
        }

        // Only a fully read body is moved to the target. A rename failure leaves both success and
        // failed false, which onStop turns into a cancel.
        if (downloadComplete) {
            if (!tmpFile.renameTo(targetFile)) {
                Log.e("Downloader", "postLoop: failed to copy file from " + tmpFile.getPath() + " to "
                        + targetFile.getPath());
                success = false;
            } else {
                success = true;
            }
        }

        // After a successful rename the temp file no longer exists, so this only removes partial
        // or unrenamed downloads.
        if (tmpFile != null && tmpFile.exists()) {
            if (!tmpFile.delete()) {
                Log.e("Downloader", "postLoop: failed to delete tmp file " + tmpFile.getPath());
            }
        }

        return false;
    }
}
