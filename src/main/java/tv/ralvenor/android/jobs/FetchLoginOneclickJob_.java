/*
 * Supplies FetchLoginOneclickJob with its controller: each factory call stores the Context, builds
 * a fresh job and resolves fytvController from ControllerProvider for that Context.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchLoginOneclickJob_
    extends FetchLoginOneclickJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchLoginOneclickJob_(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchLoginOneclickJob_ getInstance_(Context context) {
        return new FetchLoginOneclickJob_(context);
    }

    /**
     * Lets an existing job move to another Context, and fetches the controller anew instead of
     * keeping the old one.
     */
    public void rebind(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchLoginOneclickJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchLoginOneclickJob_(context, rootFragment);
    }

    private FetchLoginOneclickJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        initFields();
    }



    private void initFields() {
        fytvController = ControllerProvider.getController(context_);
    }

}
