package platform.core.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A screen the display shows: its Android view, its commands and the handler they go to. */
public abstract class Screen {
	private final List<MenuCommand> commands = new ArrayList<MenuCommand>();
	private CommandHandler handler;

	public abstract View view();

	public void addCommand(final MenuCommand command) {
		this.commands.add(command);
	}

	public List<MenuCommand> commands() {
		return this.commands;
	}

	public void setCommandHandler(final CommandHandler handler) {
		this.handler = handler;
	}

	public CommandHandler listener() {
		return this.handler;
	}
}
