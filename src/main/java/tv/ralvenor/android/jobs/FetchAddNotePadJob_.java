/*
 * Builds FetchAddNotePadJob instances bound to an Android context and gives each one the
 * controller obtained for that context.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchAddNotePadJob_
    extends FetchAddNotePadJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchAddNotePadJob_(Context context) {
        context_ = context;
        injectFields();
    }

    /**
     * onRun uses the controller on both the edit and add paths, so it must be set before the job
     * runs.
     */
    private void injectFields() {
        fytvController = ControllerProvider.getController(context_);
    }

    /**
     * Switches to a new context and fetches the controller again. The note, id, token and version
     * are kept.
     */
    public void rebind(Context context) {
        context_ = context;
        injectFields();
    }

    public static FetchAddNotePadJob_ getInstance_(Context context) {
        return new FetchAddNotePadJob_(context);
    }

    /**
     * Also keeps the given fragment reference next to the context.
     */
    public static FetchAddNotePadJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchAddNotePadJob_(context, rootFragment);
    }

    private FetchAddNotePadJob_(Context context, Object rootFragment) {
        rootFragment_ = rootFragment;
        context_ = context;
        injectFields();
    }


}
