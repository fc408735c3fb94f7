/*
 * Builds FetchLogoutJob instances from a Context and resolves their controller through
 * ControllerProvider, both at construction and again on rebind.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchLogoutJob_
    extends FetchLogoutJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchLogoutJob_(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchLogoutJob_ getInstance_(Context context) {
        return new FetchLogoutJob_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchLogoutJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchLogoutJob_(context, rootFragment);
    }

    private FetchLogoutJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        initFields();
    }



    /**
     * Assigns the field that onRun dereferences, and runs in every constructor, so a job built
     * here has its controller before it can be queued.
     */
    private void initFields() {
        fytvController = ControllerProvider.getController(context_);
    }

}
