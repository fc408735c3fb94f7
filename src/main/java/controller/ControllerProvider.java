/*
 * Lazily creates one shared FytvController_ and returns that same instance on every call. The
 * getter is synchronized so that two threads making the first call at once cannot create two
 * controllers.
 */
package controller;

import android.content.Context;

/**
 * Hands out the app's one FytvController.
 */
public class ControllerProvider {

    private static FytvController controller;

    public static synchronized FytvController getController(Context context) {
        if (controller == null) {
            controller = new FytvController_();
        }
        return controller;
    }
}
