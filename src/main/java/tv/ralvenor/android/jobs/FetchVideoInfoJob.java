/*
 * Job that fetches video info for one movie id, publishes the raw response, and turns each URL
 * entry into a PlayUrlNew stored in the shared PlayUrlCache. A second event then carries the built
 * list, which is empty when the response was null or had no entries. FetchVideoInfoJob_ fills in
 * the controller and login preferences, and movid and version come from the setters.
 */
package tv.ralvenor.android.jobs;

import controller.FytvController;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import de.greenrobot.event.EventBus;

import events.VideoInfoEvent;
import events.CdnPlayUrlEvent;

import data.PlayUrlCache;

import prefs.LoginPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.PlayUrlNew;
import tv.ralvenor.android.rest.model.VideoInfoResponse;

public class FetchVideoInfoJob
    extends Job
{

    /**
     * One counter for the whole class, incremented by each constructor, so the largest id marks
     * the newest job.
     */
    private final static AtomicInteger idSequence = new AtomicInteger(0);
    FytvController fytvController;
    LoginPrefs loginPrefs;
    private final int id;
    private String token;
    private String version;
    private long movid;

    public FetchVideoInfoJob() {
        super(new Params(Priority.DEFAULT).groupBy("fetch-movies"));
        id = idSequence.incrementAndGet();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        // Older queued jobs return here without fetching; only the most recently constructed
        // instance proceeds.
        if (id != idSequence.get()) {
            return;
        }

        List<PlayUrlNew> urls = new ArrayList<>();
        PlayUrlCache cache = PlayUrlCache.getInstance();
        VideoInfoResponse response = fytvController.getVideoInfo(loginPrefs.token().get(), movid, version);
        // Posted before the null check, so subscribers get this event even when the response is
        // null.
        EventBus.getDefault().post(new VideoInfoEvent(response));
        if (response != null) {
            if (response.getUrls().size() > 0) {
                for (VideoInfoResponse.UrlsEntity urlsEntity : response.getUrls()) {
                    PlayUrlNew pun = new PlayUrlNew();
                    pun.setMovid(response.getMovid());
                    pun.setTitle(urlsEntity.getTitle());
                    // The play URL is a fixed endpoint with urlid and movid appended as query
                    // parameters; urlid 7 and movid 42 give "urlid=7&movid=42", followed by the
                    // fixed app, device and version parameters.
                    pun.setUrl_5("https://data-api.example/api/url/mp3?urlid=" + Integer.toString(urlsEntity.getUrlid()) + "&movid=" + response.getMovid() + "&app=fytv&device=android&version=3.3.3");
                    // Widens the int urlid to the long the setter takes.
                    pun.setUrlid((long) urlsEntity.getUrlid());
                    pun.setUrl_title(urlsEntity.getSort_title());
                    pun.setMp3(urlsEntity.isMp3());
                    pun.setMp4(urlsEntity.isMp4());
                    urls.add(pun);
                }
            }
        }
        // The cache is only touched when at least one URL was built.
        if (urls.size() > 0) {
            cache.putAll(urls);
        }

        // Always posted, with null as the first argument and the possibly empty list.
        EventBus.getDefault().post(new CdnPlayUrlEvent(null, urls));
    }

    @Override
    protected void onCancel(int i, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    public void setMovid(long movid) {
        this.movid = movid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
