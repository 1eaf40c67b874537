package platform.core.ui;

import platform.core.app.AppBase;

/** The app's display: showing a screen makes its view the activity's content. */
public final class DisplayManager {
	private static DisplayManager instance;
	private static AppBase app;
	private Screen current;

	public static DisplayManager forApp(final AppBase app) {
		if (instance == null || DisplayManager.app != app) {
			instance = new DisplayManager();
			DisplayManager.app = app;
		}
		return instance;
	}

	public Screen current() {
		return this.current;
	}

	public void show(final Screen screen) {
		this.current = screen;
		if (screen != null) {
			AppBase.host.runOnMidletThread(new Runnable() {
				public void run() {
					final android.view.View view = screen.view();
					if (view.getParent() instanceof android.view.ViewGroup) {
						((android.view.ViewGroup) view.getParent()).removeView(view);
					}
					AppBase.activity.setContentView(view);
					view.requestFocus();
					host.ui.MidletHolder.screenShown();
				}
			});
		}
	}
}
