/*
 * Adds runtime wiring to MyRecentVideoLocalActivity and splits its reload across two threads.
 * onCreate sets the login preferences before the parent's onCreate, restores the previous
 * injector, then sets the layout; each setContentView overload passes this activity to the
 * injector. bindViews takes the grid, header and delete hint from the finder, sends taps to
 * openVideoDetail and long presses to confirmDelete, then calls setupViews. reloadVideos runs the
 * parent's store read on a background executor. Because that read ends by calling bindVideos,
 * dispatch reaches the override here, which posts the adapter update back to the UI thread.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.ralvenor.video.R;

import java.util.List;

import intents.ActivityIntentBuilder;
import intents.IntentResult;

import injection.Injector;
import injection.ViewBinder;
import injection.ViewFinder;

import prefs.LoginPrefs;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import java.util.HashMap;
import java.util.Map;

import tv.ralvenor.android.RecentVideo;
import tv.ralvenor.android.views.HeadView;

public final class MyRecentVideoLocalActivity_
    extends MyRecentVideoLocalActivity
    implements ViewFinder, ViewBinder
{

    /**
     * Swapped in only around the parent's onCreate; the value that swap returns is put back
     * afterwards.
     */
    private final Injector injector = new Injector();
    private final Map<Class<?>, Object> injectedObjects = new HashMap<Class<?>, Object> ();

    private void initInjection(Bundle savedInstanceState) {
        userSession = new LoginPrefs(this);
        Injector.register(this);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        gridView = (GridView) finder.findView(R.id.gridview);
        headView = (HeadView) finder.findView(R.id.headView);
        deleteRemindView = finder.findView(R.id.deleteRemindText);
        // Lookups return null for ids missing from the layout, so the listeners attach only when
        // the grid exists.
        if (gridView!= null) {
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                    // Items must be RecentVideo, the type bindVideos feeds into
                    // LocalRecentVideoAdapter.
                    MyRecentVideoLocalActivity_.this.openVideoDetail(((RecentVideo) parent.getAdapter().getItem(position)));
                }

            }
            );
        }
        if (gridView!= null) {
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                public boolean onItemLongClick(AdapterView<?> parent, View view, int position,long id) {
                    MyRecentVideoLocalActivity_.this.confirmDelete(((RecentVideo) parent.getAdapter().getItem(position)));
                    // True marks the long press as handled, so no item click follows it.
                    return true;
                }

            }
            );
        }
        // Called after the views and listeners are in place, because setupViews sets the adapter
        // on gridView.
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Injector previousInjector = Injector.swap(injector);
        initInjection(savedInstanceState);
        // userSession is filled before the parent's onCreate runs.
        super.onCreate(savedInstanceState);
        Injector.swap(previousInjector);
        setContentView(R.layout.activity_video_category_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Injection follows the layout, so view lookups by id can succeed.
        injector.inject(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.inject(this);
    }

    public static MyRecentVideoLocalActivity_ .IntentBuilder intentFor(Context context) {
        return new MyRecentVideoLocalActivity_ .IntentBuilder(context);
    }

    @Override
    public<T extends View> T findView(int id) {
        // Unchecked cast; the requested type must match the view behind the id.
        return ((T)(findViewById(id)));
    }

    // Loads the list off the main thread
    @Override
    void reloadVideos() {
        BackgroundExecutor.Task task = new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // Calling the parent version keeps the HistoryStore read on this background
                    // thread; its call to bindVideos still dispatches to the override below.
                    MyRecentVideoLocalActivity_.super.reloadVideos();
                } catch (Throwable _ex) {
                    // Errors go to the process's default uncaught-exception handler instead of
                    // being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _ex);
                }
            }
        }
        ;
        BackgroundExecutor.execute(task);
    }

    // Hands the loaded list back to the main thread
    @Override
    void bindVideos(final List<RecentVideo>  videos) {
        // A delay of 0 queues the update for the UI thread's next pass; videos is final so that
        // the Runnable can capture it.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MyRecentVideoLocalActivity_.super.bindVideos(videos);
            }

        }
        , 0);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<MyRecentVideoLocalActivity_ .IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MyRecentVideoLocalActivity_ .class);
        }

        @Override
        public IntentResult startForResult(int requestCode) {
            // A fragment takes priority, then an Activity context with options; a non-Activity
            // context just starts the screen, and requestCode is ignored.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, options);
                } else {
                    context.startActivity(intent);
                }
            }
            return new IntentResult(context);
        }
    }

}
