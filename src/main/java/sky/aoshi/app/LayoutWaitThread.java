package sky.aoshi.app;

import platform.core.app.AppBase;

// Waits until the main view has been laid out, then creates and starts the MIDlet once.
final class LayoutWaitThread extends Thread
{
  final J2ABMIDletActivity activity;

  LayoutWaitThread(J2ABMIDletActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    while (true)
    {
      // A width of 0 means the view has not been laid out yet, so the loop keeps polling.
      if (this.activity.contentView.getWidth() != 0)
      {
        // midlet is static, so a MIDlet left from an earlier activity is not created again.
        if (J2ABMIDletActivity.midlet == null)
        {
          AppBase midlet = this.activity.createMidlet();
          // The instance is stored before start(). If start() throws, it is still set and is not
          // created a second time.
          J2ABMIDletActivity.midlet = midlet;
          if (midlet != null)
          {
            try
            {
              midlet.start();
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
          }
        }
        // The thread returns even when createMidlet() gave null. There is no retry.
        return;
      }
      try
      {
        // The loop polls every 500 ms and logs the sizes, e.g. "W:0,H:0,MW:480,MH:800". The catch
        // also swallows InterruptedException, so interrupting the thread does not end the loop.
        Thread.sleep(500L);
        System.out.println("W:" + this.activity.contentView.getWidth() + ",H:" + this.activity.contentView.getHeight()
            + ",MW:" + this.activity.contentView.getMeasuredWidth() + ",MH:" + this.activity.contentView.getMeasuredHeight());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
