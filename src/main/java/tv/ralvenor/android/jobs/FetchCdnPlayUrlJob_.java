/*
 * Concrete movie play-URL job that supplies LoginPrefs and the controller from a Context; callers
 * get it from getInstance_ and then set movid and version.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

import prefs.LoginPrefs;

public final class FetchCdnPlayUrlJob_
    extends FetchCdnPlayUrlJob
{


    private FetchCdnPlayUrlJob_(Context context) {
        super();
        context_ = context;
        injectFields_();
    }

    private Context context_;
    private Object rootFragment_;

    /**
     * Rebuilds both dependencies from context_; each constructor calls this after assigning
     * context_, and rebind calls it again.
     */
    private void injectFields_() {
        loginPrefs = new LoginPrefs(context_);
        fytvController = ControllerProvider.getController(context_);
    }

    public static FetchCdnPlayUrlJob_ getInstance_(Context context) {
        return new FetchCdnPlayUrlJob_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        injectFields_();
    }

    /**
     * The fragment overload stores the fragment as well as the context; injection works the same
     * as with the one-argument factory.
     */
    public static FetchCdnPlayUrlJob_ getInstance_(Context context, Object fragment) {
        return new FetchCdnPlayUrlJob_(context, fragment);
    }

    private FetchCdnPlayUrlJob_(Context context, Object rootFragment) {
        super();
        context_ = context;
        rootFragment_ = rootFragment;
        injectFields_();
    }
}
