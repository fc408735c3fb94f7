package threading;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the generated classes' background methods off the main thread.
 */
public final class TaskExecutor {

    private TaskExecutor() {
    }

    public abstract static class NamedTask extends BackgroundExecutor.Task {

        public NamedTask(String id, long delay, String serial) {
            super(id, delay, serial);
        }
    }

    public static void execute(NamedTask task) {
        BackgroundExecutor.execute(task);
    }
}
