/*
 * Builds FetchAboutJob instances for an Android context and gives each one the login preferences
 * and controller that onRun needs. It does this through static factories and private constructors.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

import prefs.LoginPrefs;

public final class FetchAboutJob_
    extends FetchAboutJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchAboutJob_(Context context) {
        context_ = context;
        injectFields();
    }

    /**
     * Both fields must be set before the job runs. Each call builds a new LoginPrefs for the
     * current context.
     */
    private void injectFields() {
        loginPrefs = new LoginPrefs(context_);
        fytvController = ControllerProvider.getController(context_);
    }

    /**
     * Replaces the context and rebuilds both dependencies from it. The token and version already
     * set are kept.
     */
    public void rebind(Context context) {
        context_ = context;
        injectFields();
    }

    /**
     * Each call builds a new job and so advances the shared counter, which makes any earlier
     * FetchAboutJob return without working.
     */
    public static FetchAboutJob_ getInstance_(Context context) {
        return new FetchAboutJob_(context);
    }

    public static FetchAboutJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchAboutJob_(context, rootFragment);
    }

    private FetchAboutJob_(Context context, Object rootFragment) {
        rootFragment_ = rootFragment;
        context_ = context;
        injectFields();
    }


}
