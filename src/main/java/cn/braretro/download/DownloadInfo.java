/*
 * Mutable record of one download's URL, file path, content type and byte counts. BaseDownloadTask
 * writes its package-private fields directly, and download tasks update it through the setters.
 */
package cn.braretro.download;

public class DownloadInfo {

    String url = null;

    String path = null;

    String contentType = null;

    /**
     * Stays 0 until set. HttpDownloadTask stores getContentLength here, which is -1 when the
     * length is unknown.
     */
    long totalSize = 0;

    long downloadedSize = 0;

    public String getUrl() {
        return url;
    }

    public void setTotalSize(long size) {
        this.totalSize = size;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public void setDownloadedSize(long size) {
        this.downloadedSize = size;
    }

    public void setContentType(String type) {
        this.contentType = type;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }
}
