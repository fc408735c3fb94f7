/*
 * Shows the signed-in user's server-side notes in a paged grid. initViews attaches the adapter and
 * an infinite-scroll listener, registers on the EventBus and requests the first page. Each request
 * is a background job, and its NotePadIndexEvent appends items and stores the response whose page
 * counters stop further loading. Deleting goes through a confirm dialog that queues a delete job
 * and removes the item locally, and a NoteEditedEvent resets paging and reloads from page 1. Every
 * network step shows a progress dialog that the result and error events dismiss.
 */
package tv.ralvenor.android.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.GridView;

import com.birbit.android.jobqueue.JobManager;
import com.ralvenor.video.R;

import de.greenrobot.event.EventBus;

import events.ErrorEvent;
import events.LoginStateEvent;
import events.NoteEditedEvent;
import events.NotePadIndexEvent;

import data.VideoRepository;

import prefs.LoginPrefs;

import tv.ralvenor.android.utils.ProgressDialogs;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.jobs.FetchDeleteNotePadJob;
import tv.ralvenor.android.jobs.FetchDeleteNotePadJob_;
import tv.ralvenor.android.jobs.FetchNotePadIndexJob;
import tv.ralvenor.android.jobs.FetchNotePadIndexJob_;
import tv.ralvenor.android.provider.NoteProvider;
import tv.ralvenor.android.rest.model.NotePadResponse;
import tv.ralvenor.android.utils.Tools;
import tv.ralvenor.android.views.HeadView;
import tv.ralvenor.android.views.InfiniteScroll;

import adapters.NotePadAdapter;

public class MyNoteActivity extends BaseFYTVActivity {
    GridView gridView;

    HeadView headView;

    LoginPrefs session;

    JobManager jobManager;

    FetchNotePadIndexJob fetchIndexJob;
    private NotePadAdapter adapter;

    private NoteProvider noteProvider;

    /**
     * Last page response received. It is null before the first result and after a reset, and null
     * turns off the last-page check.
     */
    private NotePadResponse notePadResponse;
    private ProgressDialog progressDialog;
    private boolean firstLoad = true;
    /**
     * Next page number to request. It starts at 1 and is advanced each time a page job is queued.
     */
    private int page = 1;

    private void deleteNote(NotePadResponse.DataBeanX.DataBean note) {
        // Nothing is queued without a stored token, so no progress dialog appears either.
        if (!TextUtils.isEmpty(session.token().get())) {
            FetchDeleteNotePadJob job = FetchDeleteNotePadJob_.getInstance_(this);
            job.setToken(session.token().get());
            job.setNoteId(note.getId());
            job.setVideoId(note.getTid());
            job.setUrlId(note.getUrlid());
            job.setAppVersion(Tools.getVersion(this));
            jobManager.addJobInBackground(job);
            showProgress();
        }
    }

    private void loadNextPage() {
        if (!TextUtils.isEmpty(session.token().get())) {
            // stop once the last page has been fetched
            if (notePadResponse != null) {
                // For example, current_page 3 with last_page 3 returns here without queuing a job.
                if (notePadResponse.getData().getCurrent_page() >= notePadResponse.getData().getLast_page()) {
                    return;
                }
            }
            FetchNotePadIndexJob job = FetchNotePadIndexJob_.getInstance_(this);
            job.setToken(session.token().get());
            // Post-increment: the first call sends page 1 and leaves the field at 2, so
            // consecutive calls request successive pages.
            job.setPage(page++);
            job.setAppVersion(Tools.getVersion(this));
            jobManager.addJobInBackground(job);
            showProgress();
        }
    }

    void openNote(NotePadResponse.DataBeanX.DataBean note) {
        Video video = VideoRepository.getInstance().findById(note.getTid());
        NoteDetailActivity_.intentFor(this)
                .video(video)
                .urlId(note.getUrlid())
                .fromNoteList(true)
                .start();
    }

    void confirmDelete(final NotePadResponse.DataBeanX.DataBean note) {
        new AlertDialog.Builder(this)
                .setMessage("您确定要删除该笔记吗?")
                .setPositiveButton(getString(R.string.Ensure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteNote(note);
                        // The item is removed from the adapter as soon as the user confirms. This
                        // does not wait for the delete job, and it happens even when deleteNote
                        // queued nothing for lack of a token.
                        adapter.removeItem(note);
                    }
                })
                .setNegativeButton(getString(R.string.Cancel), null)
                .show();
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        }
    }

    void initViews() {
        adapter = new NotePadAdapter(getLayoutInflater());
        gridView.setAdapter(adapter);
        InfiniteScroll.attach(gridView, new InfiniteScroll.ScrollListener() {
            @Override
            public void onLoadMore(AbsListView view) {
                loadNextPage();
            }
        });
        headView.setTitle("我的笔记");
        jobManager = RalveNorTvApplication.getInstance().getJobManager();
        EventBus.getDefault().register(this);
        loadNextPage();
        noteProvider = new NoteProvider(this);
    }

    public void showProgress() {
        // Any dialog still showing is cancelled first, so only the newest one is held in
        // progressDialog.
        dismissProgress();
        progressDialog = ProgressDialogs.show(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Any Throwable from unregistering is swallowed so onDestroy runs to completion.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {

        }
    }

    public void onEventMainThread(NoteEditedEvent event) {
        Log.e("dana","NoteEditedEvent");
        // Clearing page and notePadResponse before loadNextPage makes the request start again from
        // page 1 with the last-page guard skipped.
        page = 1;
        notePadResponse = null;
        adapter.clear();
        loadNextPage();
    }

    public void onEventMainThread(NotePadIndexEvent event) {
        notePadResponse = event.getResponse();
        dismissProgress();
        // Items are appended, so pages accumulate in the order their events arrive.
        adapter.addItems(notePadResponse.getData().getData());
    }

    public void onEventMainThread(ErrorEvent event) {
        dismissProgress();
        // Every error is also rebroadcast as a logged-out LoginStateEvent.
        EventBus.getDefault().post(new LoginStateEvent(false));
    }
}
