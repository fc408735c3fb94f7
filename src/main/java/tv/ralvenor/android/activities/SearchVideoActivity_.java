/*
 * Wires SearchVideoActivity to its layout and its threads. onCreate reads the selectCategory extra
 * before super.onCreate, and then setContentView inflates the layout and passes the activity to
 * injectionHelper. bindViews, the ViewBinder method, looks up the views, attaches the item-click
 * and text-change listeners and finally calls initView. loadVideos is moved onto a background task
 * and showVideos is posted back to the UI thread, so repository reads stay off the main thread
 * while adapter updates happen on it. The nested builder creates intents that launch this
 * activity.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvenor.video.R;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import intents.ActivityIntentBuilder;
import intents.IntentResult;

import injection.Injector;
import injection.ViewBinder;
import injection.ViewFinder;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import tv.ralvenor.android.Category;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.views.HeadView;

public final class SearchVideoActivity_
        extends SearchVideoActivity
        implements ViewFinder, ViewBinder
{

    private final Injector injectionHelper = new Injector();

    private final Map<Class<?>, Object> instanceCache = new HashMap<>();

    private void injectBeforeCreate(Bundle savedInstanceState) {
        Injector.register(this);
        loadExtras();
    }

    /**
     * selectedCategory is assigned only when the key is present, so an intent without it leaves
     * the field unchanged, and a missing extras bundle is tolerated. The cast fails with
     * ClassCastException if the stored value is not a Category.
     */
    private void loadExtras() {
        {
            Bundle args_ = getIntent().getExtras();
            if (args_ != null) {
                if (args_.containsKey("selectCategory")) {
                    selectedCategory = (Category) args_.getSerializable("selectCategory");
                }
            }
        }
    }

    @Override
    public void bindViews(ViewFinder finder) {
        this.resultGrid = ((GridView) finder.findView(R.id.gridview));
        headView = ((HeadView) finder.findView(R.id.headView));
        emptyText = ((TextView) finder.findView(R.id.emptyText));
        {
            if (resultGrid!= null) {
                resultGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The clicked item is read back from the adapter by its position, so this
                        // cast depends on the grid's adapter returning Video objects.
                        openVideoDetail(((Video) parent.getAdapter().getItem(position)));
                    }

                });
            }
        }
        {
            final TextView searchView = ((TextView) finder.findView(R.id.searchEditText));
            if (searchView!= null) {
                // afterTextChanged fires after each edit. It passes the view itself, so
                // onSearchChanged reads the whole current text rather than the Editable.
                searchView.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable s) {
                        onSearchChanged(searchView);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                });
            }
        }
        // Runs last because initView sets the adapter on resultGrid and the title on headView,
        // both assigned above. A layout without the gridview id would leave resultGrid null, and
        // initView would then throw.
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injectionHelper is swapped in only around the pre-create work and super.onCreate, and
        // the returned previous injector is put back afterwards.
        Injector previousInjector = Injector.swap(injectionHelper);
        injectBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        Injector.swap(previousInjector);
        // This call goes through the overridden setContentView below, so inflating the layout is
        // always followed by injectionHelper.inject.
        setContentView(R.layout.activity_search_videos);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.inject(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Reading the extras again keeps selectedCategory in step when a new intent replaces the
        // old one.
        loadExtras();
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

    public static SearchVideoActivityBuilder createBuilder(Context context) {
        return new SearchVideoActivityBuilder(context);
    }

    @Override
    void loadVideos() {
        // The repository query runs on a BackgroundExecutor task. Any Throwable is handed to the
        // default uncaught exception handler instead of being dropped inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // The parent loadVideos ends by calling showVideos, which resolves to the
                    // override below, so the results move back to the UI thread.
                    SearchVideoActivity_.super.loadVideos();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void showVideos(final List<Video> videos) {
        // Posts with a zero delay onto the UI thread, because adapter and view changes belong on
        // the main thread. videos is final so that the Runnable can capture it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchVideoActivity_.super.showVideos(videos);
            }

        }, 0L);
    }

    @Override
    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public static class SearchVideoActivityBuilder
            extends ActivityIntentBuilder<SearchVideoActivityBuilder>
    {

        private Fragment fragment;

        public SearchVideoActivityBuilder(Context context) {
            super(context, SearchVideoActivity_.class);
        }

        @Override
        public IntentResult startForResult(int requestCode) {
            // A set fragment receives the result. Otherwise an Activity context starts the intent
            // with the request code and options, and any other Context starts it without a request
            // code, so no result is delivered.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, options);
                } else {
                    context.startActivity(intent);
                }
            }
            // Returns a new IntentResult wrapping the context, whichever branch ran.
            return new IntentResult(context);
        }

    }

}
