/*
 * Builds FetchAddFavoriteJob instances bound to an Android context and gives each one the
 * controller obtained for that context.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchAddFavoriteJob_
    extends FetchAddFavoriteJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchAddFavoriteJob_(Context context) {
        context_ = context;
        injectFields();
    }

    /**
     * onRun calls the controller directly, so this must run before the job is queued.
     */
    private void injectFields() {
        fytvController = ControllerProvider.getController(context_);
    }

    /**
     * Points the job at a new context and fetches the controller again. The favorite, token and
     * version stay as set.
     */
    public void rebind(Context context) {
        context_ = context;
        injectFields();
    }

    public static FetchAddFavoriteJob_ getInstance_(Context context) {
        return new FetchAddFavoriteJob_(context);
    }

    /**
     * This form also keeps the given fragment reference next to the context.
     */
    public static FetchAddFavoriteJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchAddFavoriteJob_(context, rootFragment);
    }

    private FetchAddFavoriteJob_(Context context, Object rootFragment) {
        rootFragment_ = rootFragment;
        context_ = context;
        injectFields();
    }


}
