/*
 * Creates FetchNotePadIndexJob instances tied to a Context and resolves their inherited
 * fytvController through ControllerProvider.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchNotePadIndexJob_
    extends FetchNotePadIndexJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchNotePadIndexJob_(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchNotePadIndexJob_ getInstance_(Context context) {
        return new FetchNotePadIndexJob_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchNotePadIndexJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchNotePadIndexJob_(context, rootFragment);
    }

    private FetchNotePadIndexJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        initFields();
    }

    /**
     * Called from both constructors and from rebind. Without it fytvController would stay null and
     * onRun would throw on its first call, which the retry rule turns into a cancellation.
     */
    private void initFields() {
        fytvController = ControllerProvider.getController(context_);
    }

}
