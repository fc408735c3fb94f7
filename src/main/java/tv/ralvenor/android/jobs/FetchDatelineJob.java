/*
 * Background job that asks the controller for the current dateline number and compares it with the
 * value saved in DatelinePrefs. A different value is saved and then a DatelineChangedEvent is
 * posted; a matching value posts a DatelineUnchangedEvent. Only the newest instance of this class
 * does the check.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.DatelineChangedEvent;
import events.DatelineUnchangedEvent;

import prefs.DatelinePrefs;

import java.util.concurrent.atomic.AtomicInteger;

public class FetchDatelineJob extends Job {
    private static final String GROUP = "fetch-movies";
    private static final AtomicInteger instanceCounter = new AtomicInteger(0);
    private final int id = FetchDatelineJob.instanceCounter.incrementAndGet();

    FytvController fytvController;

    private long movid;

    DatelinePrefs datelinePrefs;

    public FetchDatelineJob() {
        super(new Params(Priority.MOVIES).groupBy(GROUP));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {

        if (id!= FetchDatelineJob.instanceCounter.get()) {
            // A newer job of this type has been created since; skip this one.
            return;
        }

        // Compared by value with the stored preference. For example, stored 5 and fetched 5
        // reports unchanged, while fetched 6 saves 6 and reports a change.
        int dateline = fytvController.fetchDateline();

        if (dateline == datelinePrefs.getStoredDateline().get()) {
            EventBus.getDefault().post(new DatelineUnchangedEvent());
        } else {
            // Saved before posting, so any later run compares against the new value.
            datelinePrefs.getStoredDateline().put(dateline);
            EventBus.getDefault().post(new DatelineChangedEvent());
        }

    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Exceptions cancel the job; if fetchDateline throws, the stored dateline is left as it
        // was.
        return RetryConstraint.CANCEL;
    }

    public void setMovid(long movid) {
        this.movid = movid;
    }
}
