package com.tencent.android.sdk.download;

/**
 * Told how a FileDownloadTask goes; called on the download's thread.
 */
public interface FileDownloadListener
{
  void fileDownloadStart(long taskId, FileDownloadTask task);

  void fileDownloadUpdate(long doneSize, long totalSize, FileDownloadTask task);

  void fileDownloadFinnish(FileDownloadTask task);

  void fileDownloadError(String message, FileDownloadTask task);
}
