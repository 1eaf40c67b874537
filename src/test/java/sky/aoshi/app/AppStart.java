package sky.aoshi.app;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): starts the app under Robolectric, its host here, with the stand-ins
 * running, lets it run for -Dstart.seconds, saves target/start.png and prints what the app logged.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		AppRun.startStandIns();
		final J2ABMIDletActivity activity = AppRun.launch().get();
		AppRun.runUntil(1000L * Integer.getInteger("start.seconds", 20), () -> false);
		AppRun.save(AppRun.picture(activity), "target/start.png");
		Log.i("AppStart", "screen saved as target/start.png; last toast: " + ShadowToast.getTextOfLatestToast());
		final android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null) {
			Log.i("AppStart", "last dialog: " + ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText());
		}
		AppRun.stopStandIns();
	}
}
