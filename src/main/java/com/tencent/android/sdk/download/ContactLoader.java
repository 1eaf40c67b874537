package com.tencent.android.sdk.download;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads friends' avatars one after another and passes each task's news on to its listener.
 */
public final class ContactLoader implements FileDownloadListener
{
  private final ExecutorService executor = Executors.newSingleThreadExecutor();
  private final HashSet loading = new HashSet();
  private FileDownloadListener listener = null;

  public final void setListener(FileDownloadListener listener)
  {
    this.listener = listener;
  }

  public final synchronized boolean isLoading(String url)
  {
    return this.loading.contains(url);
  }

  /** Downloads the URL to the local path; the task's tag is the friend. */
  public final synchronized void loadAvatar(String url, String localPath, Object friend)
  {
    if (this.loading.add(url))
      this.executor.execute(new FileDownloadTask(url, localPath, friend, this));
  }

  private synchronized void done(FileDownloadTask task)
  {
    this.loading.remove(task.url);
  }

  public final void fileDownloadStart(long taskId, FileDownloadTask task)
  {
    if (this.listener != null)
      this.listener.fileDownloadStart(taskId, task);
  }

  public final void fileDownloadUpdate(long doneSize, long totalSize, FileDownloadTask task)
  {
    if (this.listener != null)
      this.listener.fileDownloadUpdate(doneSize, totalSize, task);
  }

  public final void fileDownloadFinnish(FileDownloadTask task)
  {
    done(task);
    if (this.listener != null)
      this.listener.fileDownloadFinnish(task);
  }

  public final void fileDownloadError(String message, FileDownloadTask task)
  {
    done(task);
    if (this.listener != null)
      this.listener.fileDownloadError(message, task);
  }
}
