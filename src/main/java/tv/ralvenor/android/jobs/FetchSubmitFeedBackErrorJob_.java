/*
 * Concrete error-report job made through the getInstance_ factories; each constructor creates a
 * LoginPrefs over the Context and looks up the controller, both of which onRun needs before it can
 * submit.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

import prefs.LoginPrefs;

public final class FetchSubmitFeedBackErrorJob_
    extends FetchSubmitFeedBackErrorJob
{


    private Context context_;
    private Object rootFragment_;

    private FetchSubmitFeedBackErrorJob_(Context context) {
        context_ = context;
        initFields();
    }

    private void initFields() {
        loginPrefs = new LoginPrefs(context_);
        fytvController = ControllerProvider.getController(context_);
    }

    public static FetchSubmitFeedBackErrorJob_ getInstance_(Context context) {
        return new FetchSubmitFeedBackErrorJob_(context);
    }

    /**
     * Rebinds to a new Context and recreates the login preferences and controller for it; the root
     * fragment stays.
     */
    public void rebind(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchSubmitFeedBackErrorJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchSubmitFeedBackErrorJob_(context, rootFragment);
    }

    private FetchSubmitFeedBackErrorJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        initFields();
    }

}
