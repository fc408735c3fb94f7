package tasks;

import android.content.Context;

import threading.MainThreadPoster;
import threading.TaskExecutor;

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
        TaskExecutor.execute(new TaskExecutor.NamedTask("", 0L, "") {
            @Override
            public void execute() {
                final T result = doWork();
                MainThreadPoster.post("", new Runnable() {
                    @Override
                    public void run() {
                        onResult(result);
                    }
                }, 0L);
            }
        });
    }
}
