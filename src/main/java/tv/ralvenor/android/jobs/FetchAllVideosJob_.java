/*
 * Builds FetchAllVideosJob instances bound to an Android context and gives each one the controller
 * obtained for that context.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchAllVideosJob_
    extends FetchAllVideosJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchAllVideosJob_(Context context) {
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
     * Each call builds a new job, which advances the shared counter and makes earlier video jobs
     * skip their work.
     */
    public static FetchAllVideosJob_ getInstance_(Context context) {
        return new FetchAllVideosJob_(context);
    }

    public static FetchAllVideosJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchAllVideosJob_(context, rootFragment);
    }

    private FetchAllVideosJob_(Context context, Object rootFragment) {
        rootFragment_ = rootFragment;
        context_ = context;
        injectFields();
    }


}
