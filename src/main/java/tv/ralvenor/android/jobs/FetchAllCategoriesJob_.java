/*
 * Builds FetchAllCategoriesJob instances bound to an Android context and gives each one the
 * controller obtained for that context.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchAllCategoriesJob_
    extends FetchAllCategoriesJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchAllCategoriesJob_(Context context) {
        context_ = context;
        injectFields();
    }

    /**
     * The controller must be set before the job runs, since onRun calls it without a check.
     */
    private void injectFields() {
        fytvController = ControllerProvider.getController(context_);
    }

    /**
     * Switches to a new context and fetches the controller again. The needRefresh flag is kept.
     */
    public void rebind(Context context) {
        context_ = context;
        injectFields();
    }

    /**
     * Each call builds a new job, which advances the shared counter and makes earlier category
     * jobs skip their work.
     */
    public static FetchAllCategoriesJob_ getInstance_(Context context) {
        return new FetchAllCategoriesJob_(context);
    }

    public static FetchAllCategoriesJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchAllCategoriesJob_(context, rootFragment);
    }

    private FetchAllCategoriesJob_(Context context, Object rootFragment) {
        rootFragment_ = rootFragment;
        context_ = context;
        injectFields();
    }


}
