package threading;

import org.androidannotations.api.UiThreadExecutor;

/**
 * Hands the generated classes' results back to the main thread.
 */
public final class MainThreadPoster {

    private MainThreadPoster() {
    }

    public static void post(String id, Runnable runnable, long delay) {
        UiThreadExecutor.runTask(id, runnable, delay);
    }
}
