/*
 * Builds the category-detail screen on top of BibleVideoCategoryDetailActivity using
 * AndroidAnnotations. It creates the dependencies, reads the intent extras, inflates the layout,
 * and binds views and click handlers before the load starts. onCreate swaps in this instance's
 * view-change notifier, injects the session, the job and the extras, runs the base onCreate,
 * restores the previous notifier and sets the layout. Each setContentView overload then triggers
 * onViewChanged, which finds the views, attaches listeners and calls loadVideos. IntentBuilder_
 * builds the starting Intent, and its categoryBible extra uses the key that readExtras looks up.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.ralvenor.video.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import prefs.PlayerSession;

import java.util.HashMap;
import java.util.Map;

import androidx.core.app.ActivityCompat;

import tv.ralvenor.android.Category;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.jobs.FetchVideoListJob_;
import tv.ralvenor.android.rest.model.CategoryBibleResponse;
import tv.ralvenor.android.views.HeadView;

public final class BibleVideoCategoryDetailActivity_
    extends BibleVideoCategoryDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects this activity as a view-change listener during onCreate, so that setContentView can
     * later call onViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

    /**
     * Runs while injector is the current notifier, so the registerOnViewChangedListener call adds
     * this activity to it.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        helper = new PlayerSession(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // One job instance per activity; loadVideos sets its version and bible id before queuing
        // it.
        videoListJob = FetchVideoListJob_.getInstance_(this, null);
        readExtras();
    }

    /**
     * Absent keys leave fields unchanged. With no extras at all, childEntity stays null and
     * loadVideos does nothing.
     */
    private void readExtras() {
        Bundle b = getIntent().getExtras();
        if (b!= null) {
            if (b.containsKey("selectCategory")) {
                category = ((Category) b.getSerializable("selectCategory"));
            }
            if (b.containsKey("categoryBible")) {
                childEntity = ((CategoryBibleResponse.ChildEntityX.ChildEntity) b.getSerializable("categoryBible"));
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back after
        // injection and the base onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout goes through the override below, which calls onViewChanged and so
        // starts loadVideos.
        setContentView(R.layout.activity_video_category_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    public static BibleVideoCategoryDetailActivity_ .IntentBuilder_ builder(Context context) {
        return new BibleVideoCategoryDetailActivity_ .IntentBuilder_(context);
    }

    /**
     * Each lookup can return null when the layout lacks that id, so listeners are only attached to
     * views that were found. loadVideos runs last because it uses gridView, headView and
     * topLayout.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        gridView = ((GridView) finder.internalFindViewById(R.id.gridview));
        headView = ((HeadView) finder.internalFindViewById(R.id.headView));
        topLayout = ((View) finder.internalFindViewById(R.id.topWhiteLayout));
        {
            View view_ = ((View) finder.internalFindViewById(R.id.shareLayout11));
            if (view_!= null) {
                view_.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        BibleVideoCategoryDetailActivity_.this.share();
                    }

                });
            }
        }
        if (gridView!= null) {
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @SuppressWarnings("unchecked")
                @Override
                public void onItemClick(
                    AdapterView<?> parent,
                    View view,
                    int position,
                    long id) {
                    // The adapter item is cast to Video, and a null item reaches openVideoDetail's
                    // toast.
                    BibleVideoCategoryDetailActivity_.this.openVideoDetail(((Video) parent.getAdapter().getItem(position)));
                }

            });
        }
        loadVideos();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Fluent builder for an Intent aimed at this activity; extras added through it are read back
     * by readExtras.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, BibleVideoCategoryDetailActivity_.class);
        }

        public BibleVideoCategoryDetailActivity_ .IntentBuilder_ categoryBible(CategoryBibleResponse.ChildEntityX.ChildEntity categoryBible) {
            // Stored under the "categoryBible" key, the same key readExtras checks.
            return super.extra("categoryBible", categoryBible);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
