/*
 * Factory subclass that constructs FetchLoginMobileJob with a Context, and optionally a root
 * fragment, and wires the inherited controller from ControllerProvider.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchLoginMobileJob_
    extends FetchLoginMobileJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchLoginMobileJob_(Context context) {
        context_ = context;
        initFields();
    }

    /**
     * Each call creates a new job and so advances the shared counter, which makes this instance
     * the one that will run.
     */
    public static FetchLoginMobileJob_ getInstance_(Context context) {
        return new FetchLoginMobileJob_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchLoginMobileJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchLoginMobileJob_(context, rootFragment);
    }

    private FetchLoginMobileJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        initFields();
    }



    private void initFields() {
        fytvController = ControllerProvider.getController(context_);
    }

}
