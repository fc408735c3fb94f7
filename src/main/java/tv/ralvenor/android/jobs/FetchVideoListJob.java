/*
 * Job that fetches the video list for one bibleId, publishes the response on the default EventBus,
 * and saves a non-empty data list into the shared VideoRepository. FetchVideoListJob_ supplies its
 * controller and login preferences. bibleId and version come from setters called before the job is
 * queued.
 */
package tv.ralvenor.android.jobs;

import controller.FytvController;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import de.greenrobot.event.EventBus;

import events.VideoListEvent;

import data.VideoRepository;

import prefs.LoginPrefs;

import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.rest.model.VideoListResponse;

public class FetchVideoListJob
    extends Job
{

    /**
     * Counter shared by all instances; each constructor takes the next value.
     */
    private final static AtomicInteger idSequence = new AtomicInteger(0);
    FytvController fytvController;
    LoginPrefs loginPrefs;
    private final int id;
    private String token;
    private String version;
    private int bibleId;

    public FetchVideoListJob() {
        super(new Params(Priority.DEFAULT).groupBy("fetch-movies"));
        id = idSequence.incrementAndGet();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        // Returns unless no later instance of this class has been constructed since this one.
        if (id != idSequence.get()) {
            return;
        }
        VideoRepository repo = VideoRepository.getInstance();
        // The token is read from LoginPrefs at run time; bibleId is 0 if setBibleId was never
        // called.
        VideoListResponse response = fytvController.getVideoList(loginPrefs.token().get(), bibleId, version);

        // Posted before saveAll, so a subscriber that reads VideoRepository on receipt may not see
        // this list yet; a null response is posted too.
        EventBus.getDefault().post(new VideoListEvent(response));
        if (response != null) {
            // An empty data list leaves the repository untouched.
            if (response.getData().size() > 0) {
                repo.saveAll(response.getData());
            }
        }
    }

    @Override
    protected void onCancel(int i, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setBibleId(int bibleId) {
        this.bibleId = bibleId;
    }
}
