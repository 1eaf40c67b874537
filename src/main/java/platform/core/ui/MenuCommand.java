package platform.core.ui;

public class MenuCommand {
	public final String label;
	private final int type;
	public final int priority;

	public MenuCommand(final String label, final int type, final int priority) {
		this.label = label;
		this.type = type;
		this.priority = priority;
	}

	public int type() {
		return this.type;
	}
}
