package sky.aoshi.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.tencent.android.sdk.view.SplashAppActivity;

import gameserver.GameServerStub;
import openapi.OpenApiStub;
import signin.HallStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Test helper: the stand-ins on this machine, the app started as the launcher starts it, the UI thread run. */
final class AppRun {
	static GameServerStub gameServer;
	static OpenApiStub openApi;

	static void startStandIns() throws Exception {
		gameServer = new GameServerStub(9060, 9061);
		openApi = new OpenApiStub(18600, new File("stubs/java/openapi/friends.txt"), "aoshi_key", "aoshi_secret");
		HallStandIn.register(RuntimeEnvironment.getApplication());
	}

	static void stopStandIns() throws Exception {
		gameServer.stop();
		openApi.stop();
	}

	/** Splash, its two seconds, then the activity that its intent resolves to. */
	static ActivityController<J2ABMIDletActivity> launch() {
		final SplashAppActivity splash = Robolectric.setupActivity(SplashAppActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		final Intent main = shadowOf(splash).getNextStartedActivity();
		if (!J2ABMIDletActivity.class.getName().equals(RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(main, 0).activityInfo.name)) {
			throw new AssertionError("the splash's intent opens no game activity");
		}
		return Robolectric.buildActivity(J2ABMIDletActivity.class, main).setup();
	}

	/** Runs the UI thread until the condition holds or the time is up; says whether it held. */
	static boolean runUntil(final long millis, final Callable<Boolean> condition) throws Exception {
		final long end = System.currentTimeMillis() + millis;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(10);
		}
		return true;
	}

	/** Draws the window as it shows now. */
	static Bitmap picture(final J2ABMIDletActivity activity) {
		final View decor = activity.getWindow().getDecorView();
		final Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		return bitmap;
	}

	static void save(final Bitmap bitmap, final String path) throws Exception {
		final FileOutputStream out = new FileOutputStream(path);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
