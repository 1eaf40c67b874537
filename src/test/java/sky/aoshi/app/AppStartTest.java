package sky.aoshi.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;

import IxviLix.SwordMIDlet;

import app.data.GameMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
	@Test
	public void launcherStartsTheGameWhichPausesResumesAndTakesBack() throws Exception {
		AppRun.startStandIns();
		try {
			final ActivityController<J2ABMIDletActivity> controller = AppRun.launch();
			final J2ABMIDletActivity activity = controller.get();
			assertTrue(AppRun.runUntil(20000, () -> GameMain.scene.id == 1100));
			assertSame(SwordMIDlet.gameCanvas, SwordMIDlet.gameDisplay.current());
			assertSame(activity.getWindow().getDecorView(), SwordMIDlet.gameCanvas.view().getRootView());

			// Until the game has loaded the canvas shows the logo on white.
			final byte[] loaded = GameMain.loadedData;
			GameMain.loadedData = null;
			final Bitmap logo = AppRun.picture(activity);
			GameMain.loadedData = loaded;
			assertEquals(Color.WHITE, logo.getPixel(1, 1));
			assertNotEquals(Color.WHITE, logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2));
			assertNotEquals(Color.WHITE, AppRun.picture(activity).getPixel(1, 1));

			controller.pause();
			assertEquals(8, GameMain.runState);
			controller.resume();
			assertEquals(6, GameMain.runState);

			// Back goes through the screen's command to GameScreen, which asks before leaving the world;
			// the centre key chooses the first label, cancel.
			assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			assertTrue(GameMain.overlayShown);
			SwordMIDlet.gameCanvas.view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
			assertTrue(AppRun.runUntil(5000, () -> !GameMain.overlayShown));
		} finally {
			AppRun.stopStandIns();
		}
	}
}
