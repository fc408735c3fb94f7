package tasks;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

/**
 * Does its work off the main thread and hands the result to {@link #onResult} on the main thread.
 */
public abstract class BackgroundTask<T> {

    protected final Context context;

    public BackgroundTask(Context context) {
        this.context = context;
    }

    protected abstract T doWork();

    protected abstract void onResult(T result);

    public void execute() {
        // Queued with no delay; doWork runs on the background executor's thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                // If doWork throws, onResult is never called.
                final T result = doWork();
                // Posted to the main thread with no delay, so onResult may touch views.
                UiThreadExecutor.runTask("", new Runnable() {
                    @Override
                    public void run() {
                        onResult(result);
                    }
                }, 0L);
            }
        });
    }
}
