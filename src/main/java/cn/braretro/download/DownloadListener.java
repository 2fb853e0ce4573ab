package cn.braretro.download;

/**
 * Callbacks for one download. BaseDownloadTask always invokes them on the main thread.
 */
public interface DownloadListener {

    /**
     * called before starting downloading.
     * 
     * @param info
     *            , download info of this factor which will be downloaded.
     */
    public void onStart(DownloadInfo info);

    /**
     * totalSize is -1 when the server sends no usable length.
     */
    public void onProgress(DownloadInfo info, long downloadedSize, long totalSize);

    public void onCancel(DownloadInfo info);

    public void onFailure(DownloadInfo info);

    public void onPause(DownloadInfo info);

    public void onResume(DownloadInfo info);

    public void onFinish(DownloadInfo info);
}
