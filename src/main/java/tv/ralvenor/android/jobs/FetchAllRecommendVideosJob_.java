/*
 * Builds FetchAllRecommendVideosJob instances bound to an Android context and gives each one the
 * controller obtained for that context.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchAllRecommendVideosJob_
    extends FetchAllRecommendVideosJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchAllRecommendVideosJob_(Context context) {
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
     * Each call builds a new job, which advances the shared counter and makes earlier
     * recommendation jobs return without fetching.
     */
    public static FetchAllRecommendVideosJob_ getInstance_(Context context) {
        return new FetchAllRecommendVideosJob_(context);
    }

    public static FetchAllRecommendVideosJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchAllRecommendVideosJob_(context, rootFragment);
    }

    private FetchAllRecommendVideosJob_(Context context, Object rootFragment) {
        rootFragment_ = rootFragment;
        context_ = context;
        injectFields();
    }


}
