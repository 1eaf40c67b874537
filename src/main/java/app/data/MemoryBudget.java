package app.data;

/** The memory the game allows itself, in KB; lowered after each out-of-memory frame. */
public final class MemoryBudget {
    public static int limit = (int) (Runtime.getRuntime().maxMemory() >> 10);

    private MemoryBudget() {
    }

    public static void setLimit(int value) {
        limit = value;
    }

    /** "limit/free/total" in KB. */
    public static String describe() {
        Runtime runtime = Runtime.getRuntime();
        return limit + "/" + (runtime.freeMemory() >> 10) + "/" + (runtime.totalMemory() >> 10);
    }
}
