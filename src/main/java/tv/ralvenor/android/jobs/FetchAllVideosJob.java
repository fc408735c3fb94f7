/*
 * Fills the VideoRepository from the controller. It either reloads every video or fetches only
 * those after the last stored one. It then posts a FetchAllVideosEvent whose flag is true when the
 * reply was null or empty. Only the newest instance runs, through the static counter. needRefresh
 * chooses between the full reload and the incremental fetch.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.FetchAllVideosEvent;

import data.VideoRepository;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.Video;

public class FetchAllVideosJob extends Job {

    private static final AtomicInteger instanceSequence = new AtomicInteger(0);
    private final int id = instanceSequence.incrementAndGet();
    FytvController fytvController;
    private boolean needRefresh;

    public FetchAllVideosJob() {
        super(new Params(Priority.NORMAL).groupBy("fetch-movies"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        // only the most recently created job of this type does the work
        if (id != instanceSequence.get()) {
            return;
        }

        VideoRepository repository = VideoRepository.getInstance();
        // Read before the fetch, but only used on the incremental path when needRefresh is false.
        Video video = repository.getLastVideo();
        List<Video> videos;
        // without a refresh, continue from the last stored video if there is one
        if(needRefresh)
            videos = fytvController.getAllVideos();
        else
            videos = video!=null?fytvController.getVideosFrom(video.getMovid()):fytvController.getAllVideos();
        // For example, with needRefresh false and a last stored movid of 42, getVideosFrom(42) is
        // called. If five videos come back, they are saved without clearing and the event flag is
        // false. If nothing comes back, the repository stays unchanged and the flag is true.
        if(videos!=null && videos.size()>0){
            // On a refresh, the repository is cleared only after a non-empty reply, so an empty
            // refresh keeps the old videos.
            if(needRefresh) {
                repository.clear();
                repository.saveAll(videos);
            }
            else{
                repository.saveAll(videos);
            }
            EventBus.getDefault().post(new FetchAllVideosEvent(false));
        }else{
            EventBus.getDefault().post(new FetchAllVideosEvent(true));
        }


    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
