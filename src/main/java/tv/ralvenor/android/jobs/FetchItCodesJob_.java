/*
 * Builds FetchItCodesJob instances tied to an Android Context and fills their inherited
 * fytvController from ControllerProvider, both when either getInstance_ factory creates a job and
 * after rebind swaps in a new Context.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchItCodesJob_
    extends FetchItCodesJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchItCodesJob_(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchItCodesJob_ getInstance_(Context context) {
        return new FetchItCodesJob_(context);
    }

    /**
     * Replaces the held Context and resolves the controller again, so a job kept across a Context
     * change uses the controller for the new Context.
     */
    public void rebind(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchItCodesJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchItCodesJob_(context, rootFragment);
    }

    private FetchItCodesJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        initFields();
    }

    private void initFields() {
        fytvController = ControllerProvider.getController(context_);
    }

}
