package sky.aoshi.app;

// Runs the task while holding the activity's lock, then wakes one waiting thread.
final class LockedRunnable
  implements Runnable
{
  final J2ABMIDletActivity activity;
  private final Runnable task;

  LockedRunnable(J2ABMIDletActivity activity, Runnable task)
  {
    this.activity = activity;
    this.task = task;
  }

  public final void run()
  {
    synchronized (this.activity.lock)
    {
      this.task.run();
      // notify() is legal only while holding lock's monitor, so it stays inside the block. It
      // wakes a single waiter, and only after the task has returned.
      this.activity.lock.notify();
      return;
    }
  }
}
