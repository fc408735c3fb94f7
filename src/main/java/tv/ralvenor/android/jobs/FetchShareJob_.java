/*
 * Concrete share job built by the getInstance_ factories; every constructor and rebind creates a
 * LoginPrefs over the current Context and resolves the controller, both used by onRun.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

import prefs.LoginPrefs;

public final class FetchShareJob_
    extends FetchShareJob
{


    private Context context_;
    private Object rootFragment_;

    private FetchShareJob_(Context context) {
        context_ = context;
        initFields();
    }

    private void initFields() {
        loginPrefs = new LoginPrefs(context_);
        fytvController = ControllerProvider.getController(context_);
    }

    public static FetchShareJob_ getInstance_(Context context) {
        return new FetchShareJob_(context);
    }

    /**
     * Switches to a new Context and rebuilds the login preferences and controller for it; the root
     * fragment is kept.
     */
    public void rebind(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchShareJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchShareJob_(context, rootFragment);
    }

    private FetchShareJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        initFields();
    }

}
