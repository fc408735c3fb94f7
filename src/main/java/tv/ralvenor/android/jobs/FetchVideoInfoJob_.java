/*
 * Creates FetchVideoInfoJob instances wired to an Android Context. The private constructors store
 * the context and call init_, which builds a LoginPrefs and obtains the controller from
 * ControllerProvider. rebind reruns that wiring for a new context.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

import prefs.LoginPrefs;

public final class FetchVideoInfoJob_
    extends FetchVideoInfoJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchVideoInfoJob_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Must have run before the job is queued, since onRun reads the token and calls the
     * controller.
     */
    private void init_() {
        loginPrefs = new LoginPrefs(context_);
        fytvController = ControllerProvider.getController(context_);
    }

    public static FetchVideoInfoJob_ getInstance_(Context context) {
        return new FetchVideoInfoJob_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static FetchVideoInfoJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchVideoInfoJob_(context, rootFragment);
    }

    private FetchVideoInfoJob_(Context context, Object rootFragment) {
        rootFragment_ = rootFragment;
        context_ = context;
        init_();
    }

}
