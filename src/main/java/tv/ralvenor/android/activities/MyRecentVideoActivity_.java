/*
 * Extends MyRecentVideoActivity with the wiring it needs at runtime. onCreate fills the login
 * preferences and the history-index job before the parent's onCreate runs, then sets the layout,
 * and every setContentView overload hands this activity to the injector once the layout exists.
 * bindViews takes the grid, header and delete hint from the given finder, sends taps to openVideo
 * and long presses to confirmDelete, then calls initViews. IntentBuilder starts this screen from a
 * context or from a fragment.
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

import intents.ActivityIntentBuilder;
import intents.IntentResult;

import injection.Injector;
import injection.ViewBinder;
import injection.ViewFinder;

import prefs.LoginPrefs;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import tv.ralvenor.android.jobs.FetchHistoryIndexJob_;
import tv.ralvenor.android.rest.model.HistoryResponse;
import tv.ralvenor.android.views.HeadView;

public final class MyRecentVideoActivity_
    extends MyRecentVideoActivity
    implements ViewFinder, ViewBinder
{

    /**
     * Per-activity injector: onCreate swaps it in around the parent's onCreate and afterwards
     * swaps back the previous injector that swap returned.
     */
    private final Injector injector = new Injector();
    private final Map<Class<?>, Object> injectedObjects = new HashMap<Class<?>, Object> ();

    private void initInjection(Bundle savedInstanceState) {
        userSession = new LoginPrefs(this);
        Injector.register(this);
        fetchIndexJob = FetchHistoryIndexJob_.getInstance_(this, null);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        gridView = (GridView) finder.findView(R.id.gridview);
        headView = (HeadView) finder.findView(R.id.headView);
        deleteHintView = finder.findView(R.id.deleteRemindText);
        // findViewById yields null when the layout lacks the id, so listeners are attached only
        // when the grid exists.
        if (gridView!= null) {
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                    // The adapter must hold HistoryResponse.DataBeanX.DataBean items; any other
                    // item type fails this cast.
                    MyRecentVideoActivity_.this.openVideo(((HistoryResponse.DataBeanX.DataBean) parent.getAdapter().getItem(position)));
                }

            }
            );
        }
        if (gridView!= null) {
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                public boolean onItemLongClick(AdapterView<?> parent, View view, int position,long id) {
                    MyRecentVideoActivity_.this.confirmDelete(((HistoryResponse.DataBeanX.DataBean) parent.getAdapter().getItem(position)));
                    // Returning true consumes the long press, so the grid does not also deliver it
                    // as a normal item click.
                    return true;
                }

            }
            );
        }
        // Runs last so initViews sees every field above already filled and both listeners
        // attached.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Injector previousInjector = Injector.swap(injector);
        // userSession and fetchIndexJob are set before super.onCreate, so the parent's onCreate
        // can already use them.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        Injector.swap(previousInjector);
        // The layout is set only after the previous injector is restored; the setContentView
        // override then injects with this activity's own injector.
        setContentView(R.layout.activity_video_category_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Injection waits until the layout is in place, so lookups through findView can reach its
        // views.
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

    public static MyRecentVideoActivity_ .IntentBuilder intentFor(Context context) {
        return new MyRecentVideoActivity_ .IntentBuilder(context);
    }

    /**
     * Uses the fragment's host activity as the context and keeps the fragment, so startForResult
     * can route the result back to it.
     */
    public static MyRecentVideoActivity_ .IntentBuilder intentForFragment(Fragment fragment) {
        return new MyRecentVideoActivity_ .IntentBuilder(fragment);
    }

    @Override
    public<T extends View> T findView(int id) {
        // Unchecked cast: the caller's expected view type must match the view with that id, or a
        // ClassCastException appears where the result is used.
        return ((T)(findViewById(id)));
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<MyRecentVideoActivity_ .IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MyRecentVideoActivity_ .class);
        }

        public IntentBuilder(Fragment supportFragment) {
            super(supportFragment.getActivity(), MyRecentVideoActivity_ .class);
            fragment = supportFragment;
        }

        @Override
        public IntentResult startForResult(int requestCode) {
            // A fragment takes priority, then an Activity context, which also receives the launch
            // options; a plain Context can only start the screen, so requestCode is dropped and no
            // result comes back.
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
