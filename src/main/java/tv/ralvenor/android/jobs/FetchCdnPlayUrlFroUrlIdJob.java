/*
 * Background job that fetches play data for one URL id of a movie, maps it into a PlayUrlNew, puts
 * that in the shared PlayUrlCache and posts it with the isDownload flag as a
 * CdnPlayUrlFroUrlIdEvent. Along the way it passes the server's signaler, referer, channel and
 * segment-rewrite settings to the static CdnServerHelper.configure. The token is read from
 * LoginPrefs at run time; movid, urlid, version and the download flag come from the setters.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import cdn.CdnServerHelper;

import controller.FytvController;

import data.PlayUrlCache;

import de.greenrobot.event.EventBus;

import events.CdnPlayUrlFroUrlIdEvent;

import prefs.LoginPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.PlayUrlNew;
import tv.ralvenor.android.rest.model.CdnPlayUrlResponse;

public class FetchCdnPlayUrlFroUrlIdJob extends Job {
    private static final String GROUP = "fetch-movies";
    private static final AtomicInteger instanceCounter = new AtomicInteger(0);
    private final int id = FetchCdnPlayUrlFroUrlIdJob.instanceCounter.incrementAndGet();

    FytvController fytvController;

    private long movid;
    private long urlid;
    private String token;
    private String version;
    /**
     * Only forwarded into the posted event; it does not change the request or the cached entry.
     */
    private boolean isDownload;

    LoginPrefs loginPrefs;

    public FetchCdnPlayUrlFroUrlIdJob() {
        super(new Params(Priority.MOVIES).groupBy(GROUP));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {

        if (id!= FetchCdnPlayUrlFroUrlIdJob.instanceCounter.get()) {
            // A newer job of this type has been created since; skip this one.
            return;
        }

        List<PlayUrlNew> playUrlTmp = new ArrayList<>();
        PlayUrlCache playUrlCache = PlayUrlCache.getInstance();

        // One response is expected for the movie id and URL id pair; a null response skips all the
        // mapping and caching below.
        CdnPlayUrlResponse response = fytvController.getCdnPlayUrlFroUrlId(loginPrefs.token().get(), movid, urlid, version);

        // Created before the null check so the event always carries a PlayUrlNew, which keeps its
        // default values when the response is null.
        PlayUrlNew playUrlTemp = new PlayUrlNew();

        if (response !=null) {
            playUrlTemp.setMp4(response.isMp4());
            playUrlTemp.setMp3(response.isMp3());
            playUrlTemp.setReferer(response.getReferer());
            playUrlTemp.setMovid(response.getMovid());
            playUrlTemp.setTitle(response.getTitle());
            playUrlTemp.setUrl_1(response.getUrl_1());
            // Field names shift here: url_2 from the response becomes url_down_1 and url_6 becomes
            // url_down_5, while url_5 fills both url_5 and share_url_5.
            playUrlTemp.setUrl_down_1(response.getUrl_2());
            playUrlTemp.setUrl_5(response.getUrl_5());
            playUrlTemp.setShare_url_5(response.getUrl_5());
            playUrlTemp.setUrl_down_5(response.getUrl_6());
            playUrlTemp.setUrlid((long) response.getUrlid());
            playUrlTemp.setUrl_title(response.getSort_title());

            // The response is expected to carry a server object; if getServer() returned null, the
            // exception would cancel the job and no event would be posted.
            playUrlTemp.setServer_cdn_mp4db_url(response.getServer().getCdn_mp4db_url());
            playUrlTemp.setServer_cdn_mp4xz_url(response.getServer().getCdn_mp4xz_url());
            playUrlTemp.setServer_db_cdn(response.getServer().getDb_cdn());
            playUrlTemp.setM3u8(response.getServer().getM3u8());
            playUrlTemp.setWs_signaler(response.getServer().getWs_signaler());
            playUrlTemp.setChannel_id(response.getServer().getChannel_id());
            playUrlTemp.setChannelid_prefix(response.getServer().getChannelid_prefix());
            playUrlTemp.setCdn_referer(response.getServer().getCdn_referer());
            // CdnServerHelper is reconfigured from this response on every successful run,
            // including the rewrite segment id, which is not copied into PlayUrlNew.
            CdnServerHelper.configure(response.getServer().getWs_signaler(), response.getServer().getCdn_referer(),
                    response.getServer().getChannel_id(), response.getServer().getChannelid_prefix(), response.getServer().getRewrite_segment_id());
            playUrlTemp.setServer_xz_cdn(response.getServer().getXz_cdn());
            playUrlTemp.setServer_mp4db_url(response.getServer().getMp4db_url());
            playUrlTemp.setServer_mp4xz_url(response.getServer().getMp4xz_url());
            playUrlTemp.setServer_mp3db_url(response.getServer().getMp3db_url());
            playUrlTemp.setServer_mp3xz_url(response.getServer().getMp3xz_url());
            playUrlTemp.setServer_name(response.getServer().getName());
            playUrlTmp.add(playUrlTemp);
            // Cached before the event is posted, so a subscriber that reads PlayUrlCache when the
            // event arrives finds this entry.
            playUrlCache.put(playUrlTemp);
        }

        EventBus.getDefault().post(new CdnPlayUrlFroUrlIdEvent(playUrlTemp, isDownload));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Errors cancel the job with no retry; no step after the failing one runs, so neither the
        // cache nor the event is reached.
        return RetryConstraint.CANCEL;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMovid(long movid) {
        this.movid = movid;
    }

    public void setUrlid(long urlid) {
        this.urlid = urlid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }
}
