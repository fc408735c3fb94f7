package helpers;

import android.app.Activity;
import android.view.WindowManager;

public final class ActivityHelper {

    private ActivityHelper() {
    }

    /** Lets the screen's content (its web tabs' forms among it) resize above the soft keyboard. */
    public static void attach(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
