package tv.ralvenor.android.activities;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import com.birbit.android.jobqueue.JobManager;
import com.squareup.picasso.PicassoProvider;
import controller.ControllerProvider;
import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tv.ralvenor.android.RalveNorTvApplication;


/**
 * Runs the app's screens in the host against the backend stand-in: starts screens as the app
 * starts them, and lets the main looper run while the jobs answer.
 */
public abstract class ScreensOnBackend {

    protected BackendServer server;
    protected Context context;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startBackend() throws ReflectiveOperationException {
        // the event bus is a static: a new one per test, with no screen of the last test on it and its
        // main-thread delivery bound to this test's looper
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Clearing the static lets getDefault() create a new bus for this test.
        bus.set(null, null);
        server = new BackendServer().start();
        context = RuntimeEnvironment.getApplication();
        // Every job's requests go to this test's server.
        ControllerProvider.getController(context).setRootUrl(server.rootUrl());
        // Sets up Picasso's provider, so screens that load images find it.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopBackend() {
        for (ActivityController<?> controller : started) {
            // Each started screen goes down in lifecycle order, before the server stops under its
            // jobs.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Starts the screen an intent names and brings it to the foreground. */
    protected <T extends Activity> T start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // the jobs a screen adds while it is created answer once it is up, as over a real network
            JobManager jobs = RalveNorTvApplication.getInstance().getJobManager();
            // The jobs are held until setup returns. Answers then never reach a screen that is
            // only half created.
            jobs.stop();
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            jobs.start();
            started.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Recreates a started screen from its saved state, as a rotation does. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T screen) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == screen) {
                // The controller stays in the list, so teardown destroys the recreated screen.
                return (T) controller.recreate().get();
            }
        }
        throw new AssertionError("not started here: " + screen);
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(new Intent(context, type));
    }

    /** The screen the app started last, started in turn. */
    protected <T extends Activity> T startNext() {
        // This consumes the intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return start(next);
    }

    /** The intent of the screen the app starts next, once it has started one. */
    protected Intent nextStarted() {
        // The peek leaves the intent in place, and the next line consumes it.
        waitUntil("a screen to start", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets the main looper run until the condition holds (the jobs answer on their own threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // Gives up after 15 s. It polls every 20 ms and idles the looper before each check, so
        // posted answers get delivered.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The texts a screen shows, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view's whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
