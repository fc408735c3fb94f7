/*
 * Job that records a video type at construction and runs in the "fetch-movies" group at low
 * priority. As in the other jobs, a class-wide counter lets only the newest instance do work, and
 * any throwable cancels it instead of retrying.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import cache.MovieCache;

import java.util.concurrent.atomic.AtomicInteger;

public class OldFetchMoviesJob extends Job {

	private final static AtomicInteger idSequence = new AtomicInteger(0);
	private int videoType;

	private final int id;
	
	public OldFetchMoviesJob(int videoType) {
		// requireNetwork keeps the job waiting until the queue reports a network connection.
		super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-movies"));
		id = idSequence.incrementAndGet();
		this.videoType = videoType;
	}
	
	@Override
	public void onAdded() {
		
	}

	@Override
	public void onRun() {
		// A job constructed later raises idSequence, so this one returns at once.
		if (id != idSequence.get()) {
		    return;
		}

        MovieCache.getInstance();
	    if (videoType != 1) {
	        throw null;
	    }
	    MovieCache.getInstance();
	    throw null;
	}

	
	@Override
	protected void onCancel(int i, Throwable throwable) {
		
	}
	
	@Override
	protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
		return RetryConstraint.CANCEL;
	}	


 }
