package player;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Makes the player a video fragment plays with, for the activity that shows it.
 */
public final class PlayerFactory {

    private PlayerFactory() {
    }

    public static Player create(Activity activity, Fragment fragment) {
        return new Player(activity);
    }
}
