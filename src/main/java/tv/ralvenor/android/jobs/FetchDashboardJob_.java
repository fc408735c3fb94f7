/*
 * Concrete dashboard job that supplies the controller from a Context; only the server branch of
 * onRun uses it.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchDashboardJob_
    extends FetchDashboardJob
{


    private FetchDashboardJob_(Context context) {
        super();
        context_ = context;
        injectFields_();
    }

    private Context context_;
    private Object rootFragment_;

    /**
     * Only the controller is injected here; the stores are reached through their own getInstance
     * calls.
     */
    private void injectFields_() {
        fytvController = ControllerProvider.getController(context_);
    }

    public static FetchDashboardJob_ getInstance_(Context context) {
        return new FetchDashboardJob_(context);
    }

    /**
     * Replaces the context and re-resolves the controller without touching the token or
     * appVersion.
     */
    public void rebind(Context context) {
        context_ = context;
        injectFields_();
    }

    public static FetchDashboardJob_ getInstance_(Context context, Object fragment) {
        return new FetchDashboardJob_(context, fragment);
    }

    private FetchDashboardJob_(Context context, Object rootFragment) {
        super();
        context_ = context;
        rootFragment_ = rootFragment;
        injectFields_();
    }
}
