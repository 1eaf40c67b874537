package com.tencent.android.sdk.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL to a file and tells its listener; tag carries the caller's own object.
 */
public final class FileDownloadTask implements Runnable
{
  private static long nextId = 0;
  public final long taskId;
  public final String url;
  public final String path;
  public Object tag;
  private final FileDownloadListener listener;

  public FileDownloadTask(String url, String path, Object tag, FileDownloadListener listener)
  {
    synchronized (FileDownloadTask.class) {
      this.taskId = ++nextId;
    }
    this.url = url;
    this.path = path;
    this.tag = tag;
    this.listener = listener;
  }

  /** The file is written beside its place and moved there once complete. */
  public final void run()
  {
    File file = new File(this.path);
    File part = new File(this.path + ".part");
    try {
      this.listener.fileDownloadStart(this.taskId, this);
      file.getParentFile().mkdirs();
      HttpURLConnection conn = (HttpURLConnection)new URL(this.url).openConnection();
      if (conn.getResponseCode() != 200)
        throw new Exception("HTTP " + conn.getResponseCode());
      long total = conn.getContentLength();
      long done = 0;
      InputStream in = conn.getInputStream();
      FileOutputStream out = new FileOutputStream(part);
      byte[] buf = new byte[8192];
      for (int n; (n = in.read(buf)) > 0;) {
        out.write(buf, 0, n);
        done += n;
        this.listener.fileDownloadUpdate(done, total, this);
      }
      out.close();
      in.close();
      conn.disconnect();
      if (!part.renameTo(file))
        throw new Exception("can't write " + this.path);
      this.listener.fileDownloadFinnish(this);
    } catch (Exception e) {
      part.delete();
      this.listener.fileDownloadError(String.valueOf(e.getMessage()), this);
    }
  }
}
