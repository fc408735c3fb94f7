/*
 * Builds FetchAllMovIdCategoriesJob instances bound to an Android context and gives each one the
 * controller obtained for that context.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchAllMovIdCategoriesJob_
    extends FetchAllMovIdCategoriesJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchAllMovIdCategoriesJob_(Context context) {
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
     * Switches to a new context and fetches the controller again for it.
     */
    public void rebind(Context context) {
        context_ = context;
        injectFields();
    }

    /**
     * Each call builds a new job, which advances the shared counter and makes earlier jobs of this
     * type skip their work.
     */
    public static FetchAllMovIdCategoriesJob_ getInstance_(Context context) {
        return new FetchAllMovIdCategoriesJob_(context);
    }

    public static FetchAllMovIdCategoriesJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchAllMovIdCategoriesJob_(context, rootFragment);
    }

    private FetchAllMovIdCategoriesJob_(Context context, Object rootFragment) {
        rootFragment_ = rootFragment;
        context_ = context;
        injectFields();
    }


}
