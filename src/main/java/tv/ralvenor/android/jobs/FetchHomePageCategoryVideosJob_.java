/*
 * Supplies FetchHomePageCategoryVideosJob with a HomePageCategoryVideosPrefs built on the stored
 * Context, and with a controller from ControllerProvider. Both factories and rebind run
 * injectDependencies.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

import prefs.HomePageCategoryVideosPrefs;

public final class FetchHomePageCategoryVideosJob_ extends FetchHomePageCategoryVideosJob {

    private Context context_;
    private Object rootFragment_;

    private FetchHomePageCategoryVideosJob_(Context context) {
        context_ = context;
        injectDependencies();
    }

    private void injectDependencies() {
        // A new prefs object is created on every injection, so rebind also swaps the prefs over to
        // the new Context.
        homePageCategoryVideosPrefs = new HomePageCategoryVideosPrefs(context_);
        fytvController = ControllerProvider.getController(context_);
    }

    public static FetchHomePageCategoryVideosJob_ getInstance_(Context context) {
        return new FetchHomePageCategoryVideosJob_(context);
    }

    /**
     * Replaces the Context and rebuilds both dependencies from it.
     */
    public void rebind(Context context) {
        context_ = context;
        injectDependencies();
    }

    public static FetchHomePageCategoryVideosJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchHomePageCategoryVideosJob_(context, rootFragment);
    }

    private FetchHomePageCategoryVideosJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        injectDependencies();
    }

}
