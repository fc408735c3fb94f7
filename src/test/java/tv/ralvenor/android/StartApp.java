package tv.ralvenor.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.ralvenor.android.activities.ScreensOnBackend;

/**
 * Starts the app in its host, as the README's start command does: the backend stand-in runs on this
 * machine, the app is pointed at it, and the launcher screen is started; each screen the app starts
 * in turn is printed with the texts it shows once the next one is up (the last one once it has settled).
 * Not part of the tests (surefire does not pick it up).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends ScreensOnBackend {

    @Test
    public void start() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = start(launcher);
        // Each pass waits for another started screen. A timeout, which waitUntil reports as an
        // AssertionError, means none is coming.
        while (true) {
            try {
                waitUntil("the next screen",
                        () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            } catch (AssertionError noMore) {
                // The last screen is printed only after the wait, so what it shows has settled.
                print(screen);
                return;
            }
            // A screen is printed once the next one has been started, and before that one is
            // built.
            print(screen);
            screen = startNext();
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : texts(screen)) {
            System.out.println("   " + text);
        }
    }
}
