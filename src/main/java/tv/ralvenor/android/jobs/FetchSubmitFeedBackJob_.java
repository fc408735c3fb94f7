/*
 * Concrete feedback job built through the getInstance_ factories; every constructor creates a
 * LoginPrefs over the Context and resolves the controller, which onRun needs.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

import prefs.LoginPrefs;

public final class FetchSubmitFeedBackJob_
    extends FetchSubmitFeedBackJob
{


    private Context context_;
    private Object rootFragment_;

    private FetchSubmitFeedBackJob_(Context context) {
        context_ = context;
        initFields();
    }

    /**
     * Shared by both constructors and rebind so the fields always follow the current Context.
     */
    private void initFields() {
        loginPrefs = new LoginPrefs(context_);
        fytvController = ControllerProvider.getController(context_);
    }

    public static FetchSubmitFeedBackJob_ getInstance_(Context context) {
        return new FetchSubmitFeedBackJob_(context);
    }

    /**
     * Moves the job to a new Context, rebuilding the login preferences and controller; the root
     * fragment is unchanged.
     */
    public void rebind(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchSubmitFeedBackJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchSubmitFeedBackJob_(context, rootFragment);
    }

    private FetchSubmitFeedBackJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        initFields();
    }

}
