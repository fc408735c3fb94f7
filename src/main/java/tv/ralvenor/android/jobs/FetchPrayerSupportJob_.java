/*
 * Concrete prayer-support job created through the getInstance_ factories; each constructor and
 * rebind builds fresh PlayerSession and LoginPrefs wrappers over the current Context and looks up
 * the controller, all of which onRun needs.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

import prefs.LoginPrefs;
import prefs.PlayerSession;

public final class FetchPrayerSupportJob_
    extends FetchPrayerSupportJob
{


    private Context context_;
    private Object rootFragment_;

    private FetchPrayerSupportJob_(Context context) {
        context_ = context;
        initFields();
    }

    private void initFields() {
        prayerSupportPrefs = new PlayerSession(context_);
        loginPrefs = new LoginPrefs(context_);
        fytvController = ControllerProvider.getController(context_);
    }

    public static FetchPrayerSupportJob_ getInstance_(Context context) {
        return new FetchPrayerSupportJob_(context);
    }

    /**
     * After a Context change this rebuilds the preference wrappers and controller for the new
     * Context; the root fragment is kept.
     */
    public void rebind(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchPrayerSupportJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchPrayerSupportJob_(context, rootFragment);
    }

    private FetchPrayerSupportJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        initFields();
    }

}
