/*
 * Shows a grid of categories in one of three modes, chosen by fromAllCategory and then
 * fromHomePage. The modes are: top-level categories, the children of parentCategory for the home
 * page, or the children of parentCategory as a plain picker. initView and showCategories test the
 * flags in the same order, so the adapter that is filled is always the one attached to a grid. A
 * clicked category with children in CategoryCache opens ChooseCategoryDialog. A leaf either opens
 * the category detail screen (home page) or is posted as CategorySelectedEvent, after which the
 * screen finishes. Reloads come from events and are deferred through needsRefresh while the screen
 * is in the background.
 */
package tv.ralvenor.android.activities;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import com.birbit.android.jobqueue.JobManager;

import java.util.List;

import events.CategorySelectedEvent;
import events.CloseCategoryEvent;
import events.FetchAllVideosEvent;
import events.MzzlCategoryEvent;

import tv.ralvenor.android.fragments.ChooseCategoryDialog;

import cache.CategoryCache;

import java.util.ArrayList;

import tv.ralvenor.android.Category;
import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.jobs.FetchMzzlCategoryJob;
import tv.ralvenor.android.utils.Tools;
import tv.ralvenor.android.views.HeadView;

import adapters.AllCategoryAdapter;
import adapters.GridCategoryAdapter;
import adapters.HomeCategoryAdapter;

import de.greenrobot.event.EventBus;

import tv.ralvenor.android.utils.ViewUtils;

public class SelectChildCategoryActivity extends BaseFYTVActivity {

    /**
     * Starts true so that the first onResume loads categories without waiting for an event.
     */
    private boolean needsRefresh = true;
    private GridCategoryAdapter gridAdapter;
    private HomeCategoryAdapter homeCategoryAdapter;
    private AllCategoryAdapter categoryAdapter;
    GridView gridView;
    Category parentCategory;
    boolean fromHomePage;
    boolean fromAllCategory;
    GridView smallGridView;
    View hotCategoryLayout;
    HeadView headView;
    FetchMzzlCategoryJob categoryJob;
    JobManager jobManager;
    private ProgressDialog progressDialog;

    private void refreshOrDefer() {
        if (isInForeground()) {
            loadCategories();
        } else {
            needsRefresh = true;
        }
    }

    void sendAllCategorySelected() {
        // Posts parentCategory itself as the selection. If the extra was absent the event carries
        // null.
        EventBus.getDefault().post(new CategorySelectedEvent(parentCategory));
        finish();
    }

    /**
     * Children are looked up by id and copied into an ArrayList for the dialog builder, while the
     * size check uses the original list. For example, a category with three children opens the
     * dialog listing them, and one with zero children takes the leaf path.
     */
    void openChildCategory(Category category) {
        List<Category> subCategories = CategoryCache.getInstance().getChildren(category.getId());
        ArrayList<Category> subs = new ArrayList<>();
        for (Category c :
                subCategories) {
            subs.add(c);
        }
        if (subCategories.size() > 0) {
            ChooseCategoryDialog dialogFragment = ChooseCategoryDialog.builder().setCategory(category)
                    .setFromHomePage(fromHomePage)
                    .setChildren(subs).build();
            dialogFragment.show(getSupportFragmentManager(), "ChooseThirdLevelCategoryDialogFragment");
        } else {
            // A home-page leaf opens the detail screen and leaves this screen open. Otherwise the
            // selection is posted and the screen finishes, so the selection goes back to whoever
            // listens for it.
            if (fromHomePage) {
                VideoCategoryDetailActivity_.builder(this).setCategory(category).start();
            } else {
                EventBus.getDefault().post(new CategorySelectedEvent(category));
                finish();
            }
        }
    }

    public void dismissProgress() {
        // Checks for null and for a visible dialog, so calling it when no dialog was shown does
        // nothing.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
    }

    void initView() {
        gridAdapter = new GridCategoryAdapter(getLayoutInflater());
        categoryAdapter = new AllCategoryAdapter(getLayoutInflater());
        homeCategoryAdapter = new HomeCategoryAdapter(getLayoutInflater());
        // In all-category mode the large grid is hidden and smallGridView carries the list. The
        // other two modes use gridView.
        if (fromAllCategory) {
            ViewUtils.hide(gridView, true);
            ViewUtils.hide(smallGridView, false);
            smallGridView.setAdapter(categoryAdapter);
        } else if (fromHomePage) {
            gridView.setAdapter(homeCategoryAdapter);
        } else {
            gridView.setAdapter(gridAdapter);
        }

        if (fromAllCategory) {
            headView.setTitle("所有分类");
        } else if (fromHomePage) {
            // Only home-page mode enqueues categoryJob, tagged with the app version. The grid
            // reloads when a MzzlCategoryEvent arrives.
            jobManager = RalveNorTvApplication.getInstance().getJobManager();
            categoryJob.setAppVersion(Tools.getVersion(this));
            jobManager.addJobInBackground(categoryJob);
            headView.setTitle("牧者专栏");
        } else {
            headView.hideSearch();
            headView.setTitle("子分类");
        }
        ViewUtils.hide(hotCategoryLayout, true);
        // Registration happens in initView, so events posted before the views are bound are not
        // received. onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    void loadCategories() {
        // All-category mode ignores parentCategory. In the other modes a null parentCategory means
        // nothing is shown.
        if (fromAllCategory) {
            List<Category> categories = CategoryCache.getInstance().getTopLevel();
            showCategories(categories);
        } else {
            if (parentCategory != null) {
                List<Category> subCategories = CategoryCache.getInstance().getChildren(parentCategory.getId());
                showCategories(subCategories);
            }
        }
    }

    /**
     * Applies the same branching as openChildCategory, reached from the small grid that
     * all-category mode uses.
     */
    void onSmallCategoryClick(Category category) {
        List<Category> subCategories = CategoryCache.getInstance().getChildren(category.getId());
        ArrayList<Category> subs = new ArrayList<>();
        for (Category c :
                subCategories) {
            subs.add(c);
        }
        if (subCategories.size() > 0) {
            ChooseCategoryDialog dialogFragment = ChooseCategoryDialog.builder().setCategory(category)
                    .setFromHomePage(fromHomePage)
                    .setChildren(subs).build();
            dialogFragment.show(getSupportFragmentManager(), "ChooseThirdLevelCategoryDialogFragment");
        } else {
            if (fromHomePage) {
                VideoCategoryDetailActivity_.builder(this).setCategory(category).start();
            } else {
                EventBus.getDefault().post(new CategorySelectedEvent(category));
                finish();
            }
        }
    }

    /**
     * Must choose the same adapter that initView attached, otherwise the items would go to an
     * adapter that no grid displays.
     */
    void showCategories(List<Category> categories) {
        if (fromAllCategory) {
            categoryAdapter.setItems(categories);
        } else if (fromHomePage) {
            homeCategoryAdapter.setItems(categories);
        } else {
            gridAdapter.setItems(categories);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable e) {
        }
    }

    public void onEventMainThread(MzzlCategoryEvent event) {
        Log.e("debug", "fetchAboutJob");
        // Reloads (or defers) and then closes any progress dialog.
        refreshOrDefer();
        dismissProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            loadCategories();
            needsRefresh = false;
        }
    }

    public void onEventMainThread(FetchAllVideosEvent event) {
        refreshOrDefer();
    }

    public void onEventMainThread(CloseCategoryEvent event) {
        // Home-page screens ignore the close event and stay open.
        if (!fromHomePage) {
            finish();
        }
    }

}
