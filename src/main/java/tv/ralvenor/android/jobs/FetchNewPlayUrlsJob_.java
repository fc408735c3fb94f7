/*
 * Creates FetchNewPlayUrlsJob instances for a Context and resolves their controller from
 * ControllerProvider. The factory that also takes a root fragment just stores it alongside the
 * Context.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchNewPlayUrlsJob_
    extends FetchNewPlayUrlsJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchNewPlayUrlsJob_(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchNewPlayUrlsJob_ getInstance_(Context context) {
        return new FetchNewPlayUrlsJob_(context);
    }

    /**
     * Resolves the controller again for the new Context on an existing job.
     */
    public void rebind(Context context) {
        context_ = context;
        initFields();
    }

    public static FetchNewPlayUrlsJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchNewPlayUrlsJob_(context, rootFragment);
    }

    private FetchNewPlayUrlsJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        initFields();
    }

    private void initFields() {
        fytvController = ControllerProvider.getController(context_);
    }

}
