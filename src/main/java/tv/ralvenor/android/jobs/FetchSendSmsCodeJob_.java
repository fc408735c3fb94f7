/*
 * Concrete SMS code job made by the getInstance_ factories; each constructor stores the Context
 * and resolves the controller through ControllerProvider.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchSendSmsCodeJob_
    extends FetchSendSmsCodeJob
{


    private Context context_;
    private Object rootFragment_;

    private FetchSendSmsCodeJob_(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchSendSmsCodeJob_ getInstance_(Context context) {
        return new FetchSendSmsCodeJob_(context);
    }

    /**
     * Rebinds to a new Context and resolves the controller again for it; the root fragment is
     * unchanged.
     */
    public void rebind(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchSendSmsCodeJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchSendSmsCodeJob_(context, rootFragment);
    }

    private FetchSendSmsCodeJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        initFields();
    }

    /**
     * Called from every constructor and from rebind so the controller matches the current Context.
     */
    private void initFields() {
        fytvController = ControllerProvider.getController(context_);
    }

}
