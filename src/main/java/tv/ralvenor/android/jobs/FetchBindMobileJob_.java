/*
 * Concrete mobile-binding job that supplies the controller from a Context; it is created through
 * either getInstance_ overload.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchBindMobileJob_
    extends FetchBindMobileJob
{


    private FetchBindMobileJob_(Context context) {
        super();
        context_ = context;
        injectFields_();
    }

    private Context context_;
    private Object rootFragment_;

    private void injectFields_() {
        // Looks up the controller for context_, so context_ must already be assigned when this
        // runs, as each constructor does.
        fytvController = ControllerProvider.getController(context_);
    }

    public static FetchBindMobileJob_ getInstance_(Context context) {
        return new FetchBindMobileJob_(context);
    }

    /**
     * Replaces the context and refreshes the controller; setter values already stored stay as they
     * were.
     */
    public void rebind(Context context) {
        context_ = context;
        injectFields_();
    }

    public static FetchBindMobileJob_ getInstance_(Context context, Object fragment) {
        return new FetchBindMobileJob_(context, fragment);
    }

    private FetchBindMobileJob_(Context context, Object rootFragment) {
        super();
        context_ = context;
        rootFragment_ = rootFragment;
        injectFields_();
    }
}
