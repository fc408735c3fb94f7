/*
 * Shows a movie's image and a tabbed pager, and keeps that movie's play urls fresh. Every onResume
 * queues a FetchPlayUrlsJob for the movie id, and a PlayUrlsChangedEvent triggers a reload from
 * the local PlayUrlLoader. Reloads that arrive while the screen is in the background are deferred
 * through pendingLoad until the next resume. initViews relies on the movie and views set by the
 * subclass and must run before onResume uses jobManager.
 */
package tv.ralvenor.android.activities;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import adapters.DetailPagerAdapter;

import com.birbit.android.jobqueue.JobManager;
import com.ralvenor.video.R;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.TitlePageIndicator;

import data.PlayUrlLoader;

import de.greenrobot.event.EventBus;

import events.PlayUrlsChangedEvent;

import java.util.List;

import tasks.BackgroundTask;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.Movie;
import tv.ralvenor.android.PlayUrl;
import tv.ralvenor.android.jobs.FetchPlayUrlsJob;

public class DetailActivity extends BaseActivity {
    TitlePageIndicator pageIndicator;
    ViewPager viewPager;
    ImageView movieImage;

    Movie movie;

    JobManager jobManager;
    private boolean pendingLoad = true;


    /**
     * When the screen is hidden the load is not run. It is remembered instead, and onResume
     * performs it once.
     */
    private void loadPlayUrlsIfNeeded() {
        if(isInForeground()){
            fetchPlayUrls();
        }else{
            pendingLoad = true;
        }

    }

    private void fetchPlayUrls () {
        BackgroundTask<List<PlayUrl>> task = new
                BackgroundTask<List<PlayUrl>>(this) {
                    @Override
                    protected List<PlayUrl> doWork() {
                        return PlayUrlLoader.getInstance().loadAll();
                    }

                    @Override
                    protected void onResult(List<PlayUrl> videoList) {

                    }
                };
        task.execute();
    }

    void initViews () {
        // Forces one local load on the first resume after the views are set up.
        pendingLoad = true;
        jobManager= RalveNorTvApplication.getInstance().getJobManager();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(movie.getTitle());
        // Concatenating with an empty string turns the picture value into text before Picasso
        // parses it. The placeholder shows until the image loads or if it fails.
        Picasso.get().load("" + movie.getPic())
                .placeholder(R.drawable.ic_movie)
                .into(movieImage);

        DetailPagerAdapter pagerAdapter = new DetailPagerAdapter(getResources(), getSupportFragmentManager(), movie);
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable ignore) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queued on every resume, not just the first, so returning to the screen always asks the
        // server for current play urls. The movie id is passed as a string.
        jobManager.addJobInBackground(new FetchPlayUrlsJob(movie.getId() +""));
        if (pendingLoad) {
            fetchPlayUrls();
            pendingLoad = false;
        }
    }

    void closeActivity() {
        finish();
    }

    public void onEventMainThread(PlayUrlsChangedEvent event) {
        loadPlayUrlsIfNeeded();
    }
}
