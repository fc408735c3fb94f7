/*
 * Background job that fetches every play URL of one movie, converts each response item into a
 * PlayUrlNew, stores the batch in PlayUrlCache, and posts both the raw responses and the converted
 * list as a CdnPlayUrlEvent. The token is read from LoginPrefs when the job runs; movid and
 * version come from the setters. Unlike the single-URL job, it does not call CdnServerHelper and
 * copies fewer server fields.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import data.PlayUrlCache;

import de.greenrobot.event.EventBus;

import events.CdnPlayUrlEvent;

import prefs.LoginPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.PlayUrlNew;
import tv.ralvenor.android.rest.model.CdnPlayUrlResponse;

public class FetchCdnPlayUrlJob extends Job {
    private static final String GROUP = "fetch-movies";
    private static final AtomicInteger instanceCounter = new AtomicInteger(0);
    private final int id = FetchCdnPlayUrlJob.instanceCounter.incrementAndGet();

    FytvController fytvController;

    private long movid;
    private String token;
    private String version;

    LoginPrefs loginPrefs;

    public FetchCdnPlayUrlJob() {
        super(new Params(Priority.MOVIES).groupBy(GROUP));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {

        if (id!= FetchCdnPlayUrlJob.instanceCounter.get()) {
            // A newer job of this type has been created since; skip this one.
            return;
        }

        List<PlayUrlNew> playUrlTmp = new ArrayList<>();
        PlayUrlCache playUrlCache = PlayUrlCache.getInstance();

        // The list may be null or empty; both cases leave playUrlTmp empty and skip the cache.
        ArrayList<CdnPlayUrlResponse> responses = fytvController.getCdnPlayUrls(loginPrefs.token().get(), movid, version);

        if (responses!=null && responses.size()>0) {
            // One PlayUrlNew is built per item in response order; for example, three items give a
            // three-entry list in the same order.
            for (CdnPlayUrlResponse item: responses) {
                PlayUrlNew playUrlTemp = new PlayUrlNew();
                playUrlTemp.setMovid(item.getMovid());
                playUrlTemp.setTitle(item.getTitle());
                playUrlTemp.setUrl_1(item.getUrl_1());
                // url_2 is stored as url_down_1 and url_6 as url_down_5; url_5 fills both the play
                // field and the share field.
                playUrlTemp.setUrl_down_1(item.getUrl_2());
                playUrlTemp.setUrl_5(item.getUrl_5());
                playUrlTemp.setShare_url_5(item.getUrl_5());
                playUrlTemp.setUrl_down_5(item.getUrl_6());
                playUrlTemp.setUrlid((long) item.getUrlid());
                playUrlTemp.setUrl_title(item.getSort_title());

                // Each item needs a non-null server object, since every server field below is read
                // through getServer().
                playUrlTemp.setServer_cdn_mp4db_url(item.getServer().getCdn_mp4db_url());
                playUrlTemp.setServer_cdn_mp4xz_url(item.getServer().getCdn_mp4xz_url());
                playUrlTemp.setServer_db_cdn(item.getServer().getDb_cdn());
                playUrlTemp.setM3u8(item.getServer().getM3u8());
                playUrlTemp.setWs_signaler(item.getServer().getWs_signaler());

                playUrlTemp.setServer_xz_cdn(item.getServer().getXz_cdn());
                playUrlTemp.setServer_mp4db_url(item.getServer().getMp4db_url());
                playUrlTemp.setServer_mp4xz_url(item.getServer().getMp4xz_url());
                playUrlTemp.setServer_mp3db_url(item.getServer().getMp3db_url());
                playUrlTemp.setServer_mp3xz_url(item.getServer().getMp3xz_url());
                playUrlTemp.setServer_name(item.getServer().getName());
                playUrlTmp.add(playUrlTemp);
            }
        }

        // putAll is skipped for an empty list, so an empty fetch leaves the cache as it was.
        if (playUrlTmp.size()>0) {
            playUrlCache.putAll(playUrlTmp);
        }

        // Posted whenever nothing throws, carrying the raw responses (possibly null) alongside the
        // converted list (never null, possibly empty).
        EventBus.getDefault().post(new CdnPlayUrlEvent(responses, playUrlTmp));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Exceptions cancel the job: no retry and no event.
        return RetryConstraint.CANCEL;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMovid(long movid) {
        this.movid = movid;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
