/*
 * Refreshes the thumbnails of cached categories. It reads the children of category 109 from
 * CategoryCache and fetches MzzlCategoryResponse items from FytvController with the token held in
 * LoginPrefs. It copies each response's thumb onto the cached category with the same id, saves the
 * list back and posts the responses in a MzzlCategoryEvent. loginPrefs and fytvController must
 * both be set before it runs.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import de.greenrobot.event.EventBus;

import events.MzzlCategoryEvent;

import controller.FytvController;

import cache.CategoryCache;

import prefs.LoginPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.Category;
import tv.ralvenor.android.rest.model.MzzlCategoryResponse;

public class FetchMzzlCategoryJob extends Job {

    FytvController fytvController;
    LoginPrefs loginPrefs;
    private final static AtomicInteger latestJobId = new AtomicInteger(0);
    private String appVersion;
    private String token;

    private final int id = latestJobId.incrementAndGet();

    public FetchMzzlCategoryJob() {
        super(new Params(Priority.DEFAULT).groupBy("fetch-movies"));
    }

    @Override
    public void onRun() {
        // only the most recently created job of this type runs
        if (id != latestJobId.get()) {
            return;
        }

        CategoryCache categoryCache = CategoryCache.getInstance();
        // The list is read before the network call, so the thumbs go onto the cached entries as
        // they stood when the job started.
        List<Category> categories = CategoryCache.getInstance().getChildren(109L);
        // The token is read from LoginPrefs when the job runs.
        ArrayList<MzzlCategoryResponse> responses = fytvController.mzzlCategory(loginPrefs.token().get(), appVersion);
        if (responses != null && responses.size() > 0) {
            // copy the server thumbnails onto the cached categories
            for (MzzlCategoryResponse mzzl : responses) {
                // Linear search for each response. For example, responses with ids 7 and 9 against
                // cached ids 5 and 7 set only category 7's thumb, and id 9 matches nothing and is
                // dropped.
                for (Category category : categories) {
                    if (category.getId() == mzzl.getId()) {
                        category.setThumb(mzzl.getThumb());
                        break;
                    }
                }
            }
        }
        // Also runs when the request returns null or an empty list; the categories are then saved
        // unchanged and the event carries that null or empty list.
        categoryCache.saveAll(categories);
        EventBus.getDefault().post(new MzzlCategoryEvent(responses));
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected void onCancel(int i, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {
        return RetryConstraint.CANCEL;
    }


    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
