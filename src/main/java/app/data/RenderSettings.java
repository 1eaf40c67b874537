package app.data;

/** Drawing quality for the current frame: 0 idle, 1 normal, 2 reduced. */
public final class RenderSettings {
    public static int quality;

    private RenderSettings() {
    }
}
