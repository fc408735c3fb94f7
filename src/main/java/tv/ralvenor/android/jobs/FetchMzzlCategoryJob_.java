/*
 * Builds FetchMzzlCategoryJob instances bound to a Context and fills both fields that onRun reads:
 * a new LoginPrefs over the Context and the controller from ControllerProvider.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

import prefs.LoginPrefs;

public final class FetchMzzlCategoryJob_
    extends FetchMzzlCategoryJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchMzzlCategoryJob_(Context context) {
        context_ = context;
        initFields();
    }

    private void initFields() {
        loginPrefs = new LoginPrefs(context_);
        fytvController = ControllerProvider.getController(context_);
    }

    public static FetchMzzlCategoryJob_ getInstance_(Context context) {
        return new FetchMzzlCategoryJob_(context);
    }

    /**
     * Replaces the Context and recreates both LoginPrefs and the controller, so the next run reads
     * its token through the new Context.
     */
    public void rebind(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchMzzlCategoryJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchMzzlCategoryJob_(context, rootFragment);
    }

    private FetchMzzlCategoryJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        initFields();
    }

}
