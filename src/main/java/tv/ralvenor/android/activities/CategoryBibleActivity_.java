/*
 * Builds the category screen on top of CategoryBibleActivity using AndroidAnnotations: it injects
 * the fetch job, sets the layout and binds the tab strip, pager and header before loading starts.
 * onCreate swaps in this instance's notifier, registers the activity and creates the job, runs the
 * base onCreate, restores the previous notifier and sets the layout. Each setContentView overload
 * then triggers onViewChanged, which assigns the three views and calls initView. IntentBuilder_
 * builds the Intent that starts this activity.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralvenor.video.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

import androidx.core.app.ActivityCompat;

import tv.ralvenor.android.jobs.FetchCategoryBibleJob_;
import tv.ralvenor.android.views.HeadView;

public final class CategoryBibleActivity_
    extends CategoryBibleActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as a listener between registration in onCreate and the setContentView
     * calls that notify it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // One job per activity; initView sets the app version before queuing it.
        categoryJob = FetchCategoryBibleJob_.getInstance_(this, null);
    }

    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be restored once this activity has registered on
        // its own injector.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Goes through the override below, so inflating the layout leads straight to onViewChanged
        // and initView.
        setContentView(R.layout.activity_category_bible);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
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

    public static CategoryBibleActivity_ .IntentBuilder_ builder(Context context) {
        return new CategoryBibleActivity_ .IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        tabLayout = ((SmartTabLayout) finder.internalFindViewById(R.id.viewpagerTab));
        viewPager = ((ViewPager) finder.internalFindViewById(R.id.viewpager));
        headView = ((HeadView) finder.internalFindViewById(R.id.headView));
        // initView runs only after the three views are assigned, since it writes the header title
        // and the event handler later uses the pager and tab strip.
        initView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the HasViews finder in onViewChanged look views up through the activity.
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, CategoryBibleActivity_.class);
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
