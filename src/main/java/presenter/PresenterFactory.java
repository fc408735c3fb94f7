package presenter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Makes the presenter a generated fragment injects.
 */
public final class PresenterFactory {

    private PresenterFactory() {
    }

    public static DownloadsPresenter create(Activity activity, Fragment fragment) {
        return new DownloadsPresenter(activity);
    }
}
