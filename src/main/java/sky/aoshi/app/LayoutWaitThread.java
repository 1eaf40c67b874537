package sky.aoshi.app;

import java.io.PrintStream;

import core.app.sdk.SdkHost;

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
      if (this.activity.mainView.getWidth() != 0)
      {
        // sdkInstance is static, so a host left from an earlier activity is not created again.
        if (J2ABMIDletActivity.sdkInstance == null)
        {
          SdkHost localSdkHost = this.activity.createSdk();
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
        // The thread returns even when createSdk() gave null. There is no retry.
        return;
      }
      try
      {
        // The loop polls every 500 ms and logs the sizes, e.g. "W:0,H:0,MW:480,MH:800". The catch
        // also swallows InterruptedException, so interrupting the thread does not end the loop.
        Thread.sleep(500L);
        PrintStream localPrintStream2 = System.out;
        StringBuilder localStringBuilder2 = new StringBuilder("W:");
        int i = this.activity.mainView.getWidth();
        StringBuilder localStringBuilder3 = localStringBuilder2.append(i).append(",H:");
        int j = this.activity.mainView.getHeight();
        StringBuilder localStringBuilder4 = localStringBuilder3.append(j).append(",MW:");
        int k = this.activity.mainView.getMeasuredWidth();
        StringBuilder localStringBuilder5 = localStringBuilder4.append(k).append(",MH:");
        int l = this.activity.mainView.getMeasuredHeight();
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
