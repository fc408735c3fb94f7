/*
 * Fetches the home-page category video lists, stores them as one fastjson string in
 * HomePageCategoryVideosPrefs, and posts a HomePageCategoryVideosLoadedEvent. The prefs and the
 * controller are both filled in by FetchHomePageCategoryVideosJob_. Only the job built last, per
 * the static counter, runs.
 */
package tv.ralvenor.android.jobs;

import com.alibaba.fastjson.JSON;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.HomePageCategoryVideosLoadedEvent;

import prefs.HomePageCategoryVideosPrefs;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.bean.HomePageCategoryVideosBean;

public class FetchHomePageCategoryVideosJob extends Job {
    /**
     * Bumped by each constructor. With jobs built as 1 and 2, only job 2 fetches.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(0);
    private final int id;

    FytvController fytvController;

    /**
     * Must be set before onRun; the subclass builds it on the job's Context.
     */
    HomePageCategoryVideosPrefs homePageCategoryVideosPrefs;

    public FetchHomePageCategoryVideosJob(){
        super(new Params(Priority.DEFAULT).groupBy("fetch-movies"));
        id = idCounter.incrementAndGet();
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected void onCancel(int reason, Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onRun() {
        // only the most recently created job of this type does its work
        if (id != idCounter.get()) {
            return;
        }
        List<HomePageCategoryVideosBean> results = fytvController.fetchHomePageCategoryVideos();
        if (null != results) {
            // Unlike the category jobs, an empty list is saved here and overwrites the stored
            // string with "[]"; only a null result keeps the old value.
            homePageCategoryVideosPrefs.edit().save(JSON.toJSONString(results));
        }
        // This is posted even when nothing was saved.
        EventBus.getDefault().post(new HomePageCategoryVideosLoadedEvent());
    }
}
