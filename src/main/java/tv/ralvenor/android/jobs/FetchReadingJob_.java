/*
 * Concrete reading job built by the getInstance_ factories, which store the Context and fetch the
 * controller from ControllerProvider so onRun can call it.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchReadingJob_
    extends FetchReadingJob
{


    private Context context_;
    private Object rootFragment_;

    private FetchReadingJob_(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchReadingJob_ getInstance_(Context context) {
        return new FetchReadingJob_(context);
    }

    /**
     * Points the job at a new Context and looks up the controller again; the root fragment stays
     * as set.
     */
    public void rebind(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchReadingJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchReadingJob_(context, rootFragment);
    }

    private FetchReadingJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        initFields();
    }

    private void initFields() {
        fytvController = ControllerProvider.getController(context_);
    }

}
