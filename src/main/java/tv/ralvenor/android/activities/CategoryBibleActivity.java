/*
 * Shows Bible-video categories as tabs over a pager that is loaded by a background job. initView
 * titles the header, gives the job the app version, registers for events, queues the job and shows
 * a progress dialog. The CategoryBibleEvent reply arrives on the main thread, closes the dialog,
 * builds a pager adapter from the response and links the tab strip to the pager. onDestroy closes
 * any dialog and unregisters.
 */
package tv.ralvenor.android.activities;

import android.app.ProgressDialog;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.birbit.android.jobqueue.JobManager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import events.CategoryBibleEvent;

import tv.ralvenor.android.utils.ProgressDialogs;

import de.greenrobot.event.EventBus;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.jobs.FetchCategoryBibleJob;
import tv.ralvenor.android.utils.Tools;
import tv.ralvenor.android.views.HeadView;

import adapters.CategoryBiblePagerAdapter;

public class CategoryBibleActivity extends BaseFYTVActivity {
    SmartTabLayout tabLayout;
    ViewPager viewPager;
    HeadView headView;

    FetchCategoryBibleJob categoryJob;
    JobManager jobManager;
    private ProgressDialog loadingDialog;

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    void initView() {
        headView.setTitle("视频查经");
        jobManager = RalveNorTvApplication.getInstance().getJobManager();
        categoryJob.setAppVersion(Tools.getVersion(this));
        // Registers before the job is queued, so the reply event has a subscriber.
        EventBus.getDefault().register(this);
        jobManager.addJobInBackground(categoryJob);
        showLoading();

    }

    public void showLoading() {
        // Closes an earlier dialog first, so only the newest one is tracked.
        dismissLoading();
        loadingDialog = ProgressDialogs.show(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // Any throwable from unregister is ignored.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
        }
    }

    /**
     * Each reply builds a new adapter, replacing any earlier one on the pager.
     */
    public void onEventMainThread(CategoryBibleEvent event) {
        Log.e("sam", "fetchAboutJob");
        dismissLoading();

        CategoryBiblePagerAdapter adapter = new CategoryBiblePagerAdapter(getSupportFragmentManager());
        adapter.setData(event.getResponse());
        viewPager.setAdapter(adapter);
        // Linked after setAdapter, so the tab strip builds its tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);
    }
}
