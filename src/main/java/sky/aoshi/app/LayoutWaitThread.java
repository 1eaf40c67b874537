package sky.aoshi.app;

import java.io.PrintStream;

import platform.core.app.AppBase;

// Waits until the main view has been laid out, then creates and starts the host once.
final class LayoutWaitThread extends Thread
{
  final J2ABMIDletActivity activity;

  LayoutWaitThread(J2ABMIDletActivity paramJ2ABMIDletActivity)
  {
    this.activity = paramJ2ABMIDletActivity;
  }

  public final void run()
  {
    while (true)
    {
      // A width of 0 means the view has not been laid out yet, so the loop keeps polling.
      if (this.activity.contentView.getWidth() != 0)
      {
        // sdkInstance is static, so a host left from an earlier activity is not created again.
        if (J2ABMIDletActivity.sdkInstance == null)
        {
          AppBase localSdkHost = this.activity.createMidlet();
          // The instance is stored before start(). If start() throws, it is still set and is not
          // created a second time.
          J2ABMIDletActivity.sdkInstance = localSdkHost;
          if (localSdkHost != null)
          {
            try
            {
              localSdkHost.start();
            }
            catch (Exception localException)
            {
              localException.printStackTrace();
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
        PrintStream localPrintStream2 = System.out;
        StringBuilder localStringBuilder2 = new StringBuilder("W:");
        int i = this.activity.contentView.getWidth();
        StringBuilder localStringBuilder3 = localStringBuilder2.append(i).append(",H:");
        int j = this.activity.contentView.getHeight();
        StringBuilder localStringBuilder4 = localStringBuilder3.append(j).append(",MW:");
        int k = this.activity.contentView.getMeasuredWidth();
        StringBuilder localStringBuilder5 = localStringBuilder4.append(k).append(",MH:");
        int l = this.activity.contentView.getMeasuredHeight();
        String str2 = localStringBuilder5.append(l).toString();
        localPrintStream2.println(str2);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }
}
