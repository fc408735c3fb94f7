/*
 * Creates FetchVideoContentJob instances bound to an Android Context. Each private constructor
 * stores the context and calls init_ to obtain the controller from ControllerProvider. rebind
 * swaps the context and repeats the lookup.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchVideoContentJob_
    extends FetchVideoContentJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchVideoContentJob_(Context context) {
        context_ = context;
        init_();
    }

    public static FetchVideoContentJob_ getInstance_(Context context) {
        return new FetchVideoContentJob_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static FetchVideoContentJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchVideoContentJob_(context, rootFragment);
    }

    private FetchVideoContentJob_(Context context, Object rootFragment) {
        rootFragment_ = rootFragment;
        context_ = context;
        init_();
    }

    /**
     * Sets the inherited fytvController that onRun calls.
     */
    private void init_() {
        fytvController = ControllerProvider.getController(context_);
    }

}
