/*
 * Queue job that uploads the locally stored notes, watch history and favourites to the server in
 * three calls made in that order, then posts the favourites reply in a SyncFavoriteEvent. Each
 * store's records are mapped one to one into request objects, with dates turned from milliseconds
 * into seconds. The token and appVersion come from the setters; an exception in any step cancels
 * the job and skips the steps after it.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.SyncFavoriteEvent;

import data.FavoriteStore;
import data.NoteStore;
import data.HistoryStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.FavoriteVideo;
import tv.ralvenor.android.NoteVideo2;
import tv.ralvenor.android.RecentVideo;
import tv.ralvenor.android.rest.model.SyncFavoriteRequest;
import tv.ralvenor.android.rest.model.SyncFavoriteResponse;
import tv.ralvenor.android.rest.model.SyncHistoryRequest;
import tv.ralvenor.android.rest.model.SyncNotePadRequest;

public class FetchSyncFavoriteJob extends Job {
    FytvController fytvController;

    private String appVersion;
    private String token;

    private final static AtomicInteger idCounter = new AtomicInteger(0);
    private final int id = idCounter.incrementAndGet();

    public FetchSyncFavoriteJob() {
        super(new Params(Priority.HIGH_PRIORITY).groupBy("fetch-movies"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        // Skip if a newer job of this type has been created since.
        if (id != idCounter.get()) {
            return;
        }
        List<NoteVideo2> noteVideos = NoteStore.getInstance().getNotes();
        List<SyncNotePadRequest> noteRequests = new ArrayList<>();
        SyncNotePadRequest snr = null;
        for (NoteVideo2 noteVideo : noteVideos) {
            snr = new SyncNotePadRequest();
            snr.setMovid(noteVideo.getMovid().intValue());
            // A note without a url id is sent with url id 0.
            snr.setUrlid((noteVideo.getUrlid()==null) ? 0 : noteVideo.getUrlid().intValue());
            // Milliseconds to whole seconds: 1,700,000,000,999 ms becomes 1,700,000,000. The edit
            // time reuses the same date.
            snr.setAddtime(noteVideo.getDate().getTime() / 1000);
            snr.setEdittime(noteVideo.getDate().getTime() / 1000);
            snr.setContent(noteVideo.getContent());
            snr.setTitle(noteVideo.getTitle());
            snr.setSubtitle(noteVideo.getSubtitle());
            noteRequests.add(snr);
        }
        // The replies to the note and history syncs are not read; only an exception from them
        // stops the job.
        fytvController.syncNotePads(token,noteRequests,appVersion);

        List<RecentVideo> recentVideos = HistoryStore.getInstance().getAll();
        List<SyncHistoryRequest> historyRequests = new ArrayList<>();
        SyncHistoryRequest shr = null;
        for (RecentVideo recentVideo: recentVideos) {
            shr = new SyncHistoryRequest();
            shr.setMovid(recentVideo.getMovid().intValue());
            shr.setAddtime(recentVideo.getCreatedDate().getTime()/1000);
            // The play position is cut to an int before dividing, so 95,500 ms becomes 95 s.
            shr.setPaytime(recentVideo.getLastplaytime().intValue()/1000);
            // Audio entries are sent as type 2, all others as type 1.
            shr.setPaytype(recentVideo.getIsaudio() ? 2 : 1);
            // A null url id throws on unboxing, which cancels the job before the favourites sync.
            shr.setUrlid(recentVideo.getUrlid().intValue());
            historyRequests.add(shr);
        }
        fytvController.syncHistory(token,historyRequests,appVersion);

        List<FavoriteVideo> favoriteVideos = FavoriteStore.getInstance().loadAllFavorites();
        List<SyncFavoriteRequest> favoriteRequests = new ArrayList<>();
        SyncFavoriteRequest sfr = null;
        for (FavoriteVideo favoriteVideo : favoriteVideos) {
            sfr = new SyncFavoriteRequest();
            sfr.setMovid(favoriteVideo.getMovid().intValue());
            sfr.setAddtime(favoriteVideo.getDate().getTime()/1000);
            favoriteRequests.add(sfr);
        }

        SyncFavoriteResponse favoriteResp =  fytvController.syncFavorites(token,favoriteRequests,appVersion);
        // Listeners get only the favourites reply.
        EventBus.getDefault().post(new SyncFavoriteEvent(favoriteResp));

    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
