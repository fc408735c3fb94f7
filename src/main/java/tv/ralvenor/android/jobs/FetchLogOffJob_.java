/*
 * Builds FetchLogOffJob instances bound to a Context and supplies their inherited fytvController
 * from ControllerProvider, which onRun needs because the base constructor does not set it.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchLogOffJob_
    extends FetchLogOffJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchLogOffJob_(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchLogOffJob_ getInstance_(Context context) {
        return new FetchLogOffJob_(context);
    }

    /**
     * Call this after the Context changes, so the controller is looked up again for the new
     * Context.
     */
    public void rebind(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchLogOffJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchLogOffJob_(context, rootFragment);
    }

    private FetchLogOffJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        initFields();
    }

    /**
     * Runs from each constructor and from rebind, so no job handed out here is left without a
     * controller lookup.
     */
    private void initFields() {
        fytvController = ControllerProvider.getController(context_);
    }

}
