/*
 * Concrete subclass that binds the grid, header and reminder view by id and attaches listeners
 * that cast adapter items to FavoriteVideo for openVideo or confirmDelete, then calls initView. It
 * moves the favorite load onto BackgroundExecutor, so every call to loadLocalFavorites, including
 * those from onResume and the delete confirmation, returns at once. The parent's
 * loadLocalFavorites then runs in the background and calls showFavorites, which this class posts
 * back to the main thread before the adapter is touched.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.ralvenor.video.R;

import java.util.List;

import intents.ActivityIntentBuilder;
import intents.IntentResult;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import injection.Injector;
import injection.ViewBinder;
import injection.ViewFinder;

import androidx.core.app.ActivityCompat;

import java.util.Map;

import tv.ralvenor.android.FavoriteVideo;
import tv.ralvenor.android.views.HeadView;

public final class MyCollectionLocalActivity_ extends MyCollectionLocalActivity
    implements ViewFinder, ViewBinder
{

    private final Injector viewNotifier = new Injector();
    private final Map<Class<?>, Object> injectionMap = new java.util.HashMap<Class<?>, Object>();

    @Override
    public void bindViews(ViewFinder viewfinder)
    {
        gridView = (GridView)viewfinder.findView(R.id.gridview);
        headView = (HeadView)viewfinder.findView(R.id.headView);
        deleteRemindView = viewfinder.findView(R.id.deleteRemindText);
        // Listeners are set only when the grid exists; initView runs in either case, after all
        // three lookups.
        if(gridView != null)
        {
            gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView adapterview, View view, int i, long l)
                {
                    openVideo((tv.ralvenor.android.FavoriteVideo)adapterview.getAdapter().getItem(i));
                }

            });
            gridView.setOnItemLongClickListener(new android.widget.AdapterView.OnItemLongClickListener() {

                public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
                {
                    confirmDelete((tv.ralvenor.android.FavoriteVideo)adapterview.getAdapter().getItem(i));
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }

            });
        }
        initView();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        Injector previousInjector = Injector.swap(viewNotifier);
        initInjectedFields(bundle);
        // The layout is set only after the previous injector has been restored.
        super.onCreate(bundle);
        Injector.swap(previousInjector);
        setContentView(R.layout.activity_video_category_detail);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        viewNotifier.inject(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewNotifier.inject(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewNotifier.inject(this);
    }

    private void initInjectedFields(Bundle bundle)
    {
        Injector.register(this);
    }

    public static IntentBuilder intentBuilder(Context context)
    {
        return new IntentBuilder(context);
    }

    @Override
    void loadLocalFavorites()
    {
        // The task runs the parent's store read off the main thread, with zero delay.
        BackgroundExecutor.Task task = new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    // The super call reaches MyCollectionLocalActivity.loadLocalFavorites, and its
                    // showFavorites call dispatches to this class's override below.
                    MyCollectionLocalActivity_.super.loadLocalFavorites();
                }
                catch(Throwable throwable)
                {
                    // A failure is handed to the default uncaught-exception handler instead of
                    // being lost inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        };
        BackgroundExecutor.execute(task);
    }

    @Override
    public <T extends View> T findView(int i)
    {
        return findViewById(i);
    }

    @Override
    void showFavorites(final List<FavoriteVideo> videoList)
    {
        // The list arrives from the background thread, so the adapter is updated only inside this
        // main-thread runnable.
        Runnable runnable = new Runnable() {

            @Override
            public void run()
            {
                MyCollectionLocalActivity_.super.showFavorites(videoList);
            }

        };
        UiThreadExecutor.runTask("", runnable, 0L);
    }



    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;

        @Override
        public IntentResult startForResult(int i)
        {
            // Tries the fragment first, then an Activity context with options, and otherwise does
            // a plain start that returns no result.
            if(fragment != null)
            {
                fragment.startActivityForResult(intent, i);
            } else
            if(context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, options);
            } else
            {
                context.startActivity(intent);
            }
            return new IntentResult(context);
        }

        public IntentBuilder(Context context)
        {
            super(context, tv.ralvenor.android.activities.MyCollectionLocalActivity_.class);
        }
    }

}
