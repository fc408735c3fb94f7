/*
 * Creates FetchTopMoviesJob instances wired to an Android Context. The private constructors store
 * the context and call init_, which builds a LoginPrefs for it and obtains the controller from
 * ControllerProvider. rebind reruns that wiring for a new context.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

import prefs.LoginPrefs;

public final class FetchTopMoviesJob_
    extends FetchTopMoviesJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchTopMoviesJob_(Context context) {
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

    public static FetchTopMoviesJob_ getInstance_(Context context) {
        return new FetchTopMoviesJob_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static FetchTopMoviesJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchTopMoviesJob_(context, rootFragment);
    }

    private FetchTopMoviesJob_(Context context, Object rootFragment) {
        rootFragment_ = rootFragment;
        context_ = context;
        init_();
    }

}
