package tv.ralvenor.android.utils;

import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    /** Hides the view (GONE) when {@code hide} is true, shows it otherwise. */
    public static void hide(View view, boolean hide) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(hide ? View.GONE : View.VISIBLE);
    }
}
