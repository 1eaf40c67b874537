package platform.core.ui;

public interface CommandHandler {
	void onSoftKey(MenuCommand command);
}
