/*
 * Builds FetchSyncFavoriteJob instances bound to an Android Context. Each factory calls a private
 * constructor, which stores the context and calls init_ to look up the controller the job uses.
 * rebind repeats that lookup for a new context on an existing instance.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchSyncFavoriteJob_
    extends FetchSyncFavoriteJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchSyncFavoriteJob_(Context context) {
        context_ = context;
        init_();
    }

    public static FetchSyncFavoriteJob_ getInstance_(Context context) {
        return new FetchSyncFavoriteJob_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static FetchSyncFavoriteJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchSyncFavoriteJob_(context, rootFragment);
    }

    private FetchSyncFavoriteJob_(Context context, Object rootFragment) {
        rootFragment_ = rootFragment;
        context_ = context;
        init_();
    }

    /**
     * Fills the inherited fytvController field from ControllerProvider for the current context_.
     */
    private void init_() {
        fytvController = ControllerProvider.getController(context_);
    }
}
