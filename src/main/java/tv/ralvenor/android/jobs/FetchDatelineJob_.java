/*
 * Concrete dateline job that creates DatelinePrefs and looks up the controller from a Context; the
 * parent's onRun reads both.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

import prefs.DatelinePrefs;

public final class FetchDatelineJob_
    extends FetchDatelineJob
{


    private FetchDatelineJob_(Context context) {
        super();
        context_ = context;
        injectFields_();
    }

    private Context context_;
    private Object rootFragment_;

    private void injectFields_() {
        // A new DatelinePrefs bound to the current context_ is built on every injection, so after
        // rebind the stored dateline is read and written through the new context.
        datelinePrefs = new DatelinePrefs(context_);
        fytvController = ControllerProvider.getController(context_);
    }

    public static FetchDatelineJob_ getInstance_(Context context) {
        return new FetchDatelineJob_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        injectFields_();
    }

    /**
     * Alternative factory that also records a fragment; injection is identical to the one-argument
     * form.
     */
    public static FetchDatelineJob_ getInstance_(Context context, Object fragment) {
        return new FetchDatelineJob_(context, fragment);
    }

    private FetchDatelineJob_(Context context, Object rootFragment) {
        super();
        context_ = context;
        rootFragment_ = rootFragment;
        injectFields_();
    }
}
