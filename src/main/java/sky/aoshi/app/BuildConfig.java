package sky.aoshi.app;

public final class BuildConfig {
}
