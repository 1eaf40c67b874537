package sky.aoshi.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;

import IxviLix.SwordMIDlet;

import app.data.GameMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
	@Before
	public void startStandIns() throws Exception {
		AppRun.startStandIns();
	}

	@After
	public void stopStandIns() throws Exception {
		AppRun.stopStandIns();
	}

	@Test
	public void launcherStartsTheGameWhichPausesResumesAndTakesBack() throws Exception {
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
	}

	@Test
	public void backOnAFormLeavesItForTheGameScreen() throws Exception {
		final J2ABMIDletActivity activity = AppRun.launch().get();
		assertTrue(AppRun.runUntil(20000, () -> GameMain.scene.id == 1100));
		GameMain.current.openForm(1, null);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNull(GameMain.current.activeForm);
		assertFalse(GameMain.overlayShown);
		assertSame(activity.getWindow().getDecorView(), SwordMIDlet.gameCanvas.view().getRootView());
	}

	@Test
	public void menuAskedForBeforeTheMidletExistsGetsTheScreensCommands() throws Exception {
		// The MIDlet is static: one left by another test here is dropped, so the menu is asked for before it exists.
		J2ABMIDletActivity.midlet = null;
		final ActivityController<J2ABMIDletActivity> controller = Robolectric.buildActivity(J2ABMIDletActivity.class).create();
		final RoboMenu menu = new RoboMenu(controller.get());
		controller.get().onCreateOptionsMenu(menu);
		controller.start().postCreate(null).resume().visible();
		assertTrue(AppRun.runUntil(20000, () -> GameMain.scene.id == 1100 && menu.size() > 0));
		assertEquals("返回", menu.getItem(0).getTitle().toString());
		((RoboMenuItem) menu.getItem(0)).click();
		assertTrue(GameMain.overlayShown);
		SwordMIDlet.gameCanvas.view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		assertTrue(AppRun.runUntil(5000, () -> !GameMain.overlayShown));
	}
}
