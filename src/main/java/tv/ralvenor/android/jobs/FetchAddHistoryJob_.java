/*
 * Builds FetchAddHistoryJob instances bound to an Android context and gives each one the
 * controller obtained for that context.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchAddHistoryJob_
    extends FetchAddHistoryJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchAddHistoryJob_(Context context) {
        context_ = context;
        injectFields();
    }

    /**
     * The controller must be in place before the job runs, since onRun uses it without a check.
     */
    private void injectFields() {
        fytvController = ControllerProvider.getController(context_);
    }

    /**
     * Switches to a new context and fetches the controller again. The recent video, token and
     * version are kept.
     */
    public void rebind(Context context) {
        context_ = context;
        injectFields();
    }

    public static FetchAddHistoryJob_ getInstance_(Context context) {
        return new FetchAddHistoryJob_(context);
    }

    /**
     * Also stores the given fragment reference next to the context.
     */
    public static FetchAddHistoryJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchAddHistoryJob_(context, rootFragment);
    }

    private FetchAddHistoryJob_(Context context, Object rootFragment) {
        rootFragment_ = rootFragment;
        context_ = context;
        injectFields();
    }


}
