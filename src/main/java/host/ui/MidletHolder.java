package host.ui;

import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import platform.core.app.AppBase;
import platform.core.ui.DisplayManager;
import platform.core.ui.MenuCommand;
import platform.core.ui.Screen;

/** Holds the MIDlet for the activity and fills the options menu with the current screen's commands. */
public final class MidletHolder {
	public static WindowManager windowManager;
	private static AppBase midlet;
	/** The options menu last filled; it is filled again each time a screen is shown. */
	private static Menu menu;

	public MidletHolder(final AppBase midlet, final Menu menu) {
		MidletHolder.midlet = midlet;
		if (menu != null) {
			createMenu(menu);
		}
	}

	public static void createMenu(final Menu menu) {
		MidletHolder.menu = menu;
		menu.clear();
		final Screen screen = DisplayManager.forApp(midlet).current();
		if (screen == null) {
			return;
		}
		for (final MenuCommand command : screen.commands()) {
			menu.add(command.label).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				public boolean onMenuItemClick(final MenuItem item) {
					screen.listener().onSoftKey(command);
					return true;
				}
			});
		}
	}

	/** Fills the kept menu from the screen shown now. */
	public static void screenShown() {
		if (menu != null) {
			createMenu(menu);
		}
	}
}
