/*
 * Constructs FetchMemberAccountJob with a Context, and optionally a root fragment, and fills the
 * inherited fytvController from ControllerProvider so onRun has a controller to call.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchMemberAccountJob_
    extends FetchMemberAccountJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchMemberAccountJob_(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchMemberAccountJob_ getInstance_(Context context) {
        return new FetchMemberAccountJob_(context);
    }

    /**
     * Swaps in a new Context and resolves the controller again from it; the stored root fragment
     * stays as it was.
     */
    public void rebind(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchMemberAccountJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchMemberAccountJob_(context, rootFragment);
    }

    private FetchMemberAccountJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        initFields();
    }



    private void initFields() {
        fytvController = ControllerProvider.getController(context_);
    }

}
