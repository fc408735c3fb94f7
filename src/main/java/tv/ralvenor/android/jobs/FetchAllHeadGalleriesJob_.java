/*
 * Builds FetchAllHeadGalleriesJob instances bound to an Android context and gives each one the
 * login preferences and controller that onRun reads.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

import prefs.LoginPrefs;

public final class FetchAllHeadGalleriesJob_
    extends FetchAllHeadGalleriesJob
{

    private Context context_;
    private Object rootFragment_;

    private FetchAllHeadGalleriesJob_(Context context) {
        context_ = context;
        injectFields();
    }

    /**
     * Both fields must be set before the job runs. A new LoginPrefs is built for the current
     * context on each call.
     */
    private void injectFields() {
        loginPrefs = new LoginPrefs(context_);
        fytvController = ControllerProvider.getController(context_);
    }

    /**
     * Replaces the context and rebuilds both dependencies from it. The version set earlier is
     * kept.
     */
    public void rebind(Context context) {
        context_ = context;
        injectFields();
    }

    /**
     * Each call builds a new job and advances the shared counter, so any earlier gallery job
     * returns without fetching.
     */
    public static FetchAllHeadGalleriesJob_ getInstance_(Context context) {
        return new FetchAllHeadGalleriesJob_(context);
    }

    public static FetchAllHeadGalleriesJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchAllHeadGalleriesJob_(context, rootFragment);
    }

    private FetchAllHeadGalleriesJob_(Context context, Object rootFragment) {
        rootFragment_ = rootFragment;
        context_ = context;
        injectFields();
    }


}
