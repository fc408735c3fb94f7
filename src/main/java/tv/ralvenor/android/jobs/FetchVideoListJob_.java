/*
 * Creates FetchVideoListJob instances wired to an Android Context. The private constructors store
 * the context and call init_, which builds a LoginPrefs and obtains the controller from
 * ControllerProvider. rebind reruns that wiring for a new context.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

import prefs.LoginPrefs;

public final class FetchVideoListJob_
    extends FetchVideoListJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchVideoListJob_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Must have run before the job is queued, since onRun dereferences both fields.
     */
    private void init_() {
        loginPrefs = new LoginPrefs(context_);
        fytvController = ControllerProvider.getController(context_);
    }

    public static FetchVideoListJob_ getInstance_(Context context) {
        return new FetchVideoListJob_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static FetchVideoListJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchVideoListJob_(context, rootFragment);
    }

    private FetchVideoListJob_(Context context, Object rootFragment) {
        rootFragment_ = rootFragment;
        context_ = context;
        init_();
    }

}
