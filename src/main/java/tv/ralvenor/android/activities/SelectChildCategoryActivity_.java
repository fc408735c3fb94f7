/*
 * Prepares SelectChildCategoryActivity. Before super.onCreate it creates categoryJob and reads
 * parentCategory and the two mode flags from the intent extras, so initView later sees them.
 * setContentView inflates the grid layout and passes the activity to injectionHelper. bindViews
 * looks up the views, attaches one click listener per clickable view and then calls initView.
 * loadCategories runs on a background task and showCategories is posted to the UI thread. The
 * nested builder writes the same extra keys that loadExtras reads.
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
import tv.ralvenor.android.jobs.FetchMzzlCategoryJob_;
import tv.ralvenor.android.views.HeadView;

public final class SelectChildCategoryActivity_
        extends SelectChildCategoryActivity
        implements ViewFinder, ViewBinder 
{

    private final Injector injectionHelper = new Injector();
    private final Map<Class<?>, Object> instanceCache = new HashMap<>();
    private void initInjectedFields(Bundle savedInstanceState) {
        Injector.register(this);
        // Created before super.onCreate, so categoryJob already exists when initView configures
        // and enqueues it in home-page mode.
        categoryJob = FetchMzzlCategoryJob_.getInstance_(this, null);
        loadExtras();
    }

    /**
     * Each key is read only if it is present, and absent flags keep their false default. An intent
     * that sets neither flag gives the plain subcategory mode. setFromHomePage(true) alone gives
     * fromHomePage true and fromAllCategory false, which is home-page mode.
     */
    private void loadExtras() {
        Bundle args_ = getIntent().getExtras();
        if (args_!= null) {
            if (args_.containsKey("parentCategory")) {
                parentCategory = (Category) args_.getSerializable("parentCategory");
            }
            if (args_.containsKey("isFromHomePage")) {
                fromHomePage = args_.getBoolean("isFromHomePage");
            }
            if (args_.containsKey("isFromAllCategory")) {
                fromAllCategory = args_.getBoolean("isFromAllCategory");
            }
        }
    }

    @Override
    public void bindViews(ViewFinder finder) {
        this.gridView = ((GridView) finder.findView(R.id.gridview));
        this.smallGridView = ((GridView) finder.findView(R.id.smallGridview));
        hotCategoryLayout = finder.findView(R.id.hotCategoryLayout);
        headView = ((HeadView) finder.findView(R.id.headView));
        {
            View allCategory = finder.findView(R.id.allCategory);
            if (allCategory!= null) {
                // The allCategory view, when the layout has it, posts the parent category as the
                // chosen one and closes the screen.
                allCategory.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        sendAllCategorySelected();
                    }

                });
            }
        }
        {
            if (gridView!= null) {
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Items in the large grid go to openChildCategory. The cast relies on the
                        // adapter returning Category objects.
                        openChildCategory(((Category) parent.getAdapter().getItem(position)));
                    }

                });
            }
        }
        {
            if (smallGridView!= null) {
                smallGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Items in the small grid, used in all-category mode, go to
                        // onSmallCategoryClick.
                        onSmallCategoryClick(((Category) parent.getAdapter().getItem(position)));
                    }

                });
            }
        }
        // Called last because initView needs the views found above and the flags read in onCreate.
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injectionHelper is current only during the pre-create setup and super.onCreate, and the
        // previous injector is restored afterwards.
        Injector previousInjector = Injector.swap(injectionHelper);
        initInjectedFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        Injector.swap(previousInjector);
        // Goes through the overridden setContentView, so injection and view binding follow the
        // inflation.
        setContentView(R.layout.fragment_categories_grid);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.inject(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Updates parentCategory and the flags for a new intent, but initView does not run again,
        // so the attached adapters and title keep their first mode.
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

    public static SelectChildCategoryActivityBuilder createBuilder(Context context) {
        return new SelectChildCategoryActivityBuilder(context);
    }

    @Override
    void loadCategories() {
        // The CategoryCache read runs on a background task. Its Throwables go to the default
        // uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // The parent loadCategories calls showCategories, which resolves to the
                    // override below and so returns to the UI thread.
                    SelectChildCategoryActivity_.super.loadCategories();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void showCategories(final List<Category> categories) {
        // Adapters are updated on the UI thread. categories is final so that the Runnable can
        // capture it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectChildCategoryActivity_.super.showCategories(categories);
            }

        }, 0L);
    }

    @Override
    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public static class SelectChildCategoryActivityBuilder
            extends ActivityIntentBuilder<SelectChildCategoryActivityBuilder>
    {

        private Fragment fragment;

        public SelectChildCategoryActivityBuilder(Context context) {
            super(context, SelectChildCategoryActivity_.class);
        }

        /**
         * The key must match the one loadExtras reads, otherwise parentCategory stays null without
         * any error.
         */
        public SelectChildCategoryActivityBuilder setParentCategory(Category parentCategory) {
            return super.putSerializable("parentCategory", parentCategory);
        }

        public SelectChildCategoryActivityBuilder setFromHomePage(boolean fromHomePage) {
            // Stored under isFromHomePage, which loadExtras reads into fromHomePage.
            return super.putBoolean("isFromHomePage", fromHomePage);
        }

        public SelectChildCategoryActivityBuilder setFromAllCategory(boolean fromAllCategory) {
            // Stored under isFromAllCategory. This flag wins over fromHomePage when both are true.
            return super.putBoolean("isFromAllCategory", fromAllCategory);
        }

        @Override
        public IntentResult startForResult(int requestCode) {
            // A set fragment receives the result. Otherwise an Activity context starts the intent
            // with the request code and options, and any other Context starts it without a request
            // code.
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
