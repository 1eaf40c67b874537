package platform.core.app;

import android.app.Activity;

import host.api.Platform;

import java.util.Properties;

/**
 * The MIDlet. The host sets the static hooks before creating it; start() runs the game and pause()
 * freezes it.
 */
public abstract class AppBase {
	public static Activity activity;
	public static Platform host;
	public static Properties properties;

	protected abstract void startGame();

	protected abstract void pauseGame();

	public final void start() {
		startGame();
	}

	public final void pause() {
		pauseGame();
	}

	public final void attach(final Activity activity) {
		AppBase.activity = activity;
	}

	public final void shutdown() {
		activity.finish();
	}
}
