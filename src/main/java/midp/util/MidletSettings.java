package midp.util;

/** Settings of the hosted MIDlet. */
public final class MidletSettings {
	public static String name;

	public static void setName(final String name) {
		MidletSettings.name = name;
	}
}
