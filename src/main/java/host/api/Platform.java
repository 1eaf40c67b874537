package host.api;

/**
 * What the MIDlet side asks of its Android host: screen size, resource ids, channel data, the SDK,
 * and work run on the UI thread.
 */
public interface Platform {
	int getScreenWidth();

	int getScreenHeight();

	void setScreenSize(int width, int height);

	int getResourceId(String field);

	void runOnMidletThread(Runnable r);

	String getChannel();

	String getSubChannel();

	String getVersion();

	String getAppId();

	void initSdk();

	boolean isFrozen();
}
