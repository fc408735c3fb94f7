/*
 * Shows recently updated movies in a tabbed pager. loadMovies sets the title, registers for
 * events, enqueues FetchTopMoviesJob tagged with the app version and shows a progress dialog. When
 * TopMoviesEvent arrives, the dialog closes, a new pager adapter built from the event's movies is
 * attached, and the tabs are linked to the pager.
 */
package tv.ralvenor.android.activities;

import android.app.ProgressDialog;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.birbit.android.jobqueue.JobManager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import events.TopMoviesEvent;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.jobs.FetchTopMoviesJob;
import tv.ralvenor.android.utils.Tools;
import tv.ralvenor.android.views.HeadView;

import adapters.TopMoviesPagerAdapter;

import de.greenrobot.event.EventBus;

import tv.ralvenor.android.utils.ProgressDialogs;

public class TopMoviesActivity extends BaseFYTVActivity{
    ViewPager viewPager;
    SmartTabLayout tabLayout;
    HeadView headView;
    FetchTopMoviesJob topMoviesJob;
    JobManager jobManager;
    private ProgressDialog progressDialog;

    public void dismissProgress() {
        // Does nothing when no dialog exists or it is already hidden, so it can be called
        // repeatedly.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
    }

    void loadMovies() {
        headView.setTitle("最近更新");
        jobManager = RalveNorTvApplication.getInstance().getJobManager();
        topMoviesJob.setVersion(Tools.getVersion(this));
        // Registers before the job is enqueued, so a result posted as soon as the job finishes is
        // not missed.
        EventBus.getDefault().register(this);
        jobManager.addJobInBackground(topMoviesJob);
        showProgress();
    }

    public void showProgress() {
        // Closes any earlier dialog first, so that only one is open and the field never drops a
        // dialog that is still showing.
        dismissProgress();
        progressDialog = ProgressDialogs.show(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog so that it is not left attached to the destroyed activity. Unregister
        // failures are swallowed.
        dismissProgress();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable e) {
        }
    }

    public void onEventMainThread(TopMoviesEvent event) {
        Log.e("debug", "fetchAboutJob");
        dismissProgress();
        // Each event builds a fresh adapter from event.getMovies() instead of updating the
        // existing one.
        TopMoviesPagerAdapter pagerAdapter = new TopMoviesPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setItems(event.getMovies());
        viewPager.setAdapter(pagerAdapter);
        // The tabs are linked after setAdapter, because the tab layout takes its pages from the
        // pager's adapter.
        tabLayout.setViewPager(viewPager);
    }

}
