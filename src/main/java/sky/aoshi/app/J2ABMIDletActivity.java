/*
 * Android activity that hosts a MIDlet-style game and serves as its Platform. onCreate records the
 * UI thread and handler and starts the SDK session. onResume either starts LayoutWaitThread or
 * reattaches and starts the static midlet. createMidlet sets the static AppBase hooks and builds
 * the game. Channel, sub-channel, version and app id are read lazily from the SDK config and
 * cached. The back key is routed, in order, to a web view, a form's Return button, or the current
 * screen's command.
 */
package sky.aoshi.app;

import IxviLix.SwordMIDlet;

import app.data.GameMain;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import host.api.Platform;
import host.ui.MidletHolder;

import platform.core.app.AppBase;
import platform.core.ui.DisplayManager;
import platform.core.ui.MenuCommand;
import platform.core.ui.Screen;

import midp.util.MidletSettings;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

public class J2ABMIDletActivity extends Activity implements Platform {

	public static J2ABMIDletActivity instance;
	View contentView;

	private Thread uiThread;
	private Handler uiHandler;
	Object lock = new Object();
	private MidletHolder midletHolder;

	boolean isFreeze = false;

	int screenWidth;
	int screenHeight;

	int sdkType;

	static boolean initialized = false;
	static boolean ready = false;

	static AppBase midlet;

	String channel;
	String subChannel;
	String appId;
	String version;

	public J2ABMIDletActivity() {
		// The newest instance overwrites the static reference each time the activity is
		// constructed.
		instance = this;
	}

	final AppBase createMidlet() {
		final Properties props = new Properties();
		// A missing resource, which makes load fail on null, or any read error falls back to three
		// default properties.
		try (InputStream in = getClass().getResourceAsStream("/ao.cfg")) {
			props.load(in);
		} catch (final Exception ex) {
			props.setProperty("Channel", "64");
			props.setProperty("SubChannel", "0");
			props.setProperty("MIDlet-Version", "1.4.2");
		}

		MidletSettings.setName("AOSHI");
		getClassLoader();
		// These statics are assigned before the midlet is constructed, so they are already set
		// while its constructor runs.
		AppBase.activity = this;
		AppBase.host = this;
		AppBase.properties = props;
		MidletHolder.windowManager = getWindowManager();
		final SwordMIDlet midlet;
		try {
			midlet = new SwordMIDlet();
		} catch (final Exception e) {
			throw new RuntimeException("unable to load class AOSHI", e); //$NON-NLS-1$
		}
		// A menu that onCreateOptionsMenu stored before the midlet existed is handed over here and
		// then released.
		this.midletHolder = new MidletHolder(midlet, menu);
		menu = null;
		return midlet;
	}

	@Override
	public final int getScreenWidth() {
		// Measured from the content view, not taken from the values stored by setScreenSize.
		return this.contentView.getWidth();
	}

	@Override
	public final int getResourceId(final String field) {
		// field has the form type.name. For example, "id.webView" looks up class R$id and reads
		// its static int field webView.
		final String[] names = field.split("\\."); //$NON-NLS-1$

		final String rClass = R.class.getName() + "$" + names[0]; //$NON-NLS-1$
		final Class cls;
		try {
			cls = Class.forName(rClass);
		} catch (final Exception e) {
			throw new RuntimeException("no class " + rClass); //$NON-NLS-1$
		}

		try {
			return cls.getField(names[1]).getInt(null);

		} catch (final Exception e) {
			throw new RuntimeException("no field " + names[1] + " in " + cls //$NON-NLS-1$ //$NON-NLS-2$
					.getName());
		}
	}

	@Override
	public final void setScreenSize(final int width, final int height) {
		this.screenWidth = width;
		this.screenHeight = height;
		// Posted to the main looper, so ReturnUrlRunnable runs on the UI thread whichever thread
		// calls this.
		new Handler(Looper.getMainLooper())
				.post(new ReturnUrlRunnable(this));
	}

	@Override
	public final void runOnMidletThread(final Runnable r) {
		// On the UI thread the runnable runs at once, because posting and then waiting there would
		// block the very thread that must run it. From other threads the call is posted and the
		// caller waits on lock until it is notified. uiThread and uiHandler are set in onCreate,
		// so this needs onCreate to have run.
		if (Thread.currentThread() == this.uiThread) {
			r.run();
		} else {
			final LockedRunnable lr = new LockedRunnable(this, r);
			synchronized (this.lock) {
				this.uiHandler.post(lr);
				try {
					this.lock.wait();
				} catch (final InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	@Override
	public final String getChannel() {
		// Read from the SDK config on first call and cached afterwards. The session is fetched
		// first, as in each of these getters.
		if (null == this.channel) {
			com.tencent.android.sdk.SdkSession.getInstance();
			channel = com.tencent.android.sdk.AppConfig.getDefaultChannel();
		}
		return this.channel;
	}

	@Override
	public final void initSdk() {
		sdkType = 0;
		// sdkType later decides which receiver onDestroy unregisters: 0 or 1. Any other value
		// unregisters none.
		sdkType = com.tencent.android.sdk.LoginType.of(this);
		new Handler(Looper.getMainLooper())
				.post(new LoginRunnable(this));
	}

	@Override
	public final boolean isFrozen() {
		return this.isFreeze;
	}

	@Override
	public final int getScreenHeight() {
		return this.contentView.getHeight();
	}

	@Override
	public final String getSubChannel() {
		if (null == this.subChannel) {
			com.tencent.android.sdk.SdkSession.getInstance();
			subChannel = com.tencent.android.sdk.AppConfig.getSubChannel();
		}
		return this.subChannel;
	}

	@Override
	public final String getVersion() {
		if (null == this.version) {
			com.tencent.android.sdk.SdkSession.getInstance();
			version = com.tencent.android.sdk.AppConfig.getVersion();
		}
		return this.version;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFormat(PixelFormat.TRANSPARENT);
		this.getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Both are created on the thread that runs onCreate, which runMidletThread then treats as
		// the midlet thread.
		this.uiHandler = new Handler();
		this.uiThread = Thread.currentThread();
		this.contentView = this.getLayoutInflater().inflate(
				R.layout.c_sdk_loading, null, false);
		this.setContentView(this.contentView);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		com.tencent.android.sdk.SdkSession.init(this);
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private Menu menu;

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Without a midlet the menu is kept for createMidlet to pass on.
		if (null != midlet) {
			MidletHolder.createMenu(menu);
		} else {
			this.menu = menu;
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onPause() {
		try {
			// A failure while pausing is rethrown, so super.onPause is not reached in that case.
			if(null != midlet) {
				midlet.pause();
			}
		} catch (final Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException("unable to freeze app", ex);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (null == midlet) {
			new LayoutWaitThread(this).start();
		} else {
			try {
				// midlet is static and can outlive an activity instance, so the shared hooks are
				// pointed back at this instance before it is reattached and started.
				AppBase.activity = this;
				AppBase.host = this;
				midlet.attach(this);
				midlet.start();
			} catch (final Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException("couldn't start MIDlet");
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (sdkType == 0) {
			com.tencent.android.sdk.SdkSession.getInstance().unregisterHallReceiver();
		} else if (sdkType == 1) {
			com.tencent.sdk.snsjar.SnsSdk.getInstance().unregisterResultReceiver();
		}
		super.onDestroy();
	}

	@Override
	public final String getAppId() {
		if (null == this.appId) {
			com.tencent.android.sdk.SdkSession.getInstance();
			this.appId = com.tencent.android.sdk.AppConfig.getAppId();
			// Keeps only the part before the first ';': "123;x" gives "123". A ';' at index 0
			// leaves the value unchanged.
			if (this.appId.indexOf(';') > 0) {
				this.appId = this.appId.substring(0, this.appId.indexOf(';'));
			}
		}
		return this.appId;
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {// 监控/拦截/屏蔽返回键
			// Until the midlet exists, the back key is consumed and does nothing.
			if (null == midlet) {
				return true;
			}
			if ((null != GameMain.current)
					&& (null != GameMain.current.activeForm)
					&& (GameMain.current.activeForm.type == 37)) {
				final WebView wv = (WebView) GameMain.current.activeForm
						.findView("id.webView");
				if (null != wv) {
					if (wv.canGoBack()) {
						wv.goBack();
						return true;
					}
				}
			}
			// Any other shown form is left as its Return button leaves it.
			final View formReturn = (null == GameMain.current || null == GameMain.current.activeForm) ? null
					: GameMain.current.activeForm.findView("id.Return_Button");
			// performClick is true only when a click listener ran, so a button without one falls
			// through.
			if ((null != formReturn) && formReturn.performClick()) {
				return true;
			}
			final DisplayManager display = DisplayManager.forApp(midlet);
			final Screen screen;
			if (null != display) {
				screen = display.current();
			} else {
				screen = null;
			}
			if (null != screen) {
				for (final Iterator iter = screen.commands()
						.iterator(); iter.hasNext();) {
					final MenuCommand c = (MenuCommand) iter.next();
					// The first command of type 1 on the current screen gets the key as a soft-key
					// press.
					if (c.type() == 1) {
						screen.listener().onSoftKey(c);
						return true;
					}
				}
			}
		}
		// Other keys, and a back key that nothing above consumed, get the default Activity
		// handling.
		return super.onKeyDown(keyCode, event);
	}

}
