/*
 * Builds FetchNotePadDetailJob instances bound to a Context and looks up their controller from
 * ControllerProvider whenever a job is constructed or rebound.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchNotePadDetailJob_
    extends FetchNotePadDetailJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchNotePadDetailJob_(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchNotePadDetailJob_ getInstance_(Context context) {
        return new FetchNotePadDetailJob_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        initFields();
    }

    /**
     * Works like the Context-only factory but also stores the root fragment; each call creates a
     * new job and so supersedes earlier ones.
     */
    public static FetchNotePadDetailJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchNotePadDetailJob_(context, rootFragment);
    }

    private FetchNotePadDetailJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        initFields();
    }

    private void initFields() {
        fytvController = ControllerProvider.getController(context_);
    }

}
