/*
 * Runs DetailActivity with the "movie" extra read before the parent onCreate, so initViews can use
 * it. It then sets the detail layout; injection follows, and bindViews assigns the indicator,
 * pager and image before calling initViews. It also maps the action bar home button to closing the
 * screen. The nested builder can only be created from a Fragment, and its result goes back to that
 * fragment.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralvenor.video.R;
import com.viewpagerindicator.TitlePageIndicator;

import androidx.core.app.ActivityCompat;

import injection.Injector;
import injection.ViewBinder;
import injection.ViewFinder;

import intents.ActivityIntentBuilder;
import intents.IntentResult;

import java.util.HashMap;
import java.util.Map;

import tv.ralvenor.android.Movie;

public final class DetailActivity_
    extends DetailActivity
    implements ViewFinder, ViewBinder
{

    private final Injector injectionHelper = new Injector();
    private final Map<Class<?>, Object> objectMap = new HashMap<Class<?>, Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Injector previous = Injector.swap(injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        Injector.swap(previous);
        // The layout is set after the parent onCreate and after the previous Injector is restored.
        // The overridden setContentView below still injects with this activity's own helper.
        setContentView(R.layout.activity_detail_layout);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.inject(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void bindViews(ViewFinder finder) {
        pageIndicator = ((TitlePageIndicator) finder.findView(R.id.titlePageIndicator));
        viewPager = ((ViewPager) finder.findView(R.id.viewPager));
        movieImage = ((ImageView) finder.findView(R.id.movieImage));
        // initViews needs all three views and the movie extra, so it is called only after they are
        // assigned.
        initViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.inject(this);
    }

    private void initInjection(Bundle bundle) {
        Injector.register(this);
        loadExtras();
    }

    public static DetailFragmentIntentBuilder intentBuilder(Fragment fragment) {
        return new DetailFragmentIntentBuilder(fragment);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("movie")) {
                movie = ((Movie) extras_.getSerializable("movie"));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button, shown by setDisplayHomeAsUpEnabled in initViews, finishes the activity
        // instead of relying on any parent-activity setting.
        if (item.getItemId() == android.R.id.home) {
            closeActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public<T extends View> T findView(int id) {
        return findViewById(id);
    }

    public static class DetailFragmentIntentBuilder
        extends ActivityIntentBuilder<DetailFragmentIntentBuilder> 
    {

        private Fragment fragment;

        public DetailFragmentIntentBuilder(Fragment fragment) {
            // getActivity supplies the context for the intent. The fragment is kept so that
            // startForResult delivers the result to the fragment rather than to its host activity.
            super(fragment.getActivity(), DetailActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public IntentResult startForResult(int requestCode) {
            Fragment supportedFragment = fragment;
            if (supportedFragment!= null) {
                supportedFragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
                } else {
                    context.startActivity(intent);
                }
            }
            return new IntentResult(context);
        }

        /**
         * The key "movie" must match the one loadExtras reads.
         */
        public DetailFragmentIntentBuilder setMovie(Movie movie) {
            return super.putSerializable("movie", movie);
        }

    }

}
