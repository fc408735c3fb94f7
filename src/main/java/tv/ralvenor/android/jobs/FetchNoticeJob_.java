/*
 * Concrete notice job made through the getInstance_ factories; each constructor keeps the Context
 * and looks up the controller that onRun calls.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchNoticeJob_
    extends FetchNoticeJob
{


    private Context context_;
    private Object rootFragment_;

    private FetchNoticeJob_(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchNoticeJob_ getInstance_(Context context) {
        return new FetchNoticeJob_(context);
    }

    /**
     * Replaces the Context and fetches the controller again for it, leaving the root fragment as
     * it was.
     */
    public void rebind(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchNoticeJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchNoticeJob_(context, rootFragment);
    }

    private FetchNoticeJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        initFields();
    }

    private void initFields() {
        fytvController = ControllerProvider.getController(context_);
    }

}
