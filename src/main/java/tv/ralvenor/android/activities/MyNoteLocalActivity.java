/*
 * Shows notes kept on the device in a grid, read from NoteStore rather than fetched by jobs. Lists
 * are loaded in two ways: loadNotes reads on a BackgroundTask and hands the result to the adapter,
 * while reload reads and passes the list to showNotes. The first onResume and every
 * NoteEditedEvent refresh the list. Deleting a note after confirmation removes it from storage and
 * refreshes again.
 */
package tv.ralvenor.android.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.widget.GridView;

import com.birbit.android.jobqueue.JobManager;
import com.ralvenor.video.R;

import java.util.List;

import de.greenrobot.event.EventBus;

import events.FetchAllVideosEvent;
import events.NoteEditedEvent;

import data.NoteStore;

import prefs.LoginPrefs;

import tasks.BackgroundTask;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.NoteVideo2;
import tv.ralvenor.android.provider.NoteProvider;
import tv.ralvenor.android.views.HeadView;

import adapters.NoteVideoAdapter;

public class MyNoteLocalActivity extends BaseFYTVActivity {
    GridView gridView;

    HeadView headView;

    LoginPrefs session;

    JobManager jobManager;

    private NoteVideoAdapter adapter;

    private NoteProvider noteProvider;

    private boolean firstLoad = true;
    private int page = 1;

    private void loadNotes() {
        new BackgroundTask<List<NoteVideo2>>(this) {
            @Override
            protected List<NoteVideo2> doWork() {
                List<NoteVideo2> list;
                list = NoteStore.getInstance().getNotes();
                // query once more when the first read comes back empty
                if (list.size() == 0) {
                    list = NoteStore.getInstance().getNotes();
                }
                return list;
            }

            @Override
            protected void onResult(List<NoteVideo2> result) {
                adapter.setItems(result);
            }
        }.execute();
    }

    void confirmDelete(final NoteVideo2 video) {
        new AlertDialog.Builder(this)
                .setMessage("您确定要删除该笔记吗?")
                .setPositiveButton(getString(R.string.Ensure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The note is deleted first, and then both refresh paths re-read the
                        // store.
                        video.delete();
                        loadNotes();
                        reload();
                    }
                })
                .setNegativeButton(getString(R.string.Cancel), null)
                .show();
    }

    void initViews() {
        adapter = new NoteVideoAdapter(getLayoutInflater());
        gridView.setAdapter(adapter);
        headView.setTitle("我的笔记");
        jobManager = RalveNorTvApplication.getInstance().getJobManager();
        EventBus.getDefault().register(this);
        noteProvider = new NoteProvider(this);
    }

    void openNote(NoteVideo2 video) {
        NoteDetailLocalActivity_.intentFor(this)
                .video(video.getVideo())
                .urlId(video.getUrlid() == null ? 0l: video.getUrlid())
                .fromNoteList(true)
                .start();
    }

    void reload() {
        List<NoteVideo2> list;
        list = NoteStore.getInstance().getNotes();
        // The retry on an empty first read is limited to API levels below Android O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (list.size() == 0) {
                list = NoteStore.getInstance().getNotes();
            }
        }
        showNotes(list);
    }

    void showNotes(List<NoteVideo2> result) {
        adapter.setItems(result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A Throwable from unregistering is swallowed so onDestroy completes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume loads; later updates arrive through NoteEditedEvent.
        if (firstLoad) {
            reload();
            firstLoad = false;
        }
    }

    public void onEventMainThread(NoteEditedEvent event) {
        Log.e("dana","NoteEditedEvent");
        // Both refresh paths run here, as after a delete, and each sets the adapter's items when
        // its read finishes.
        loadNotes();
        reload();
    }

    public void onEventMainThread(FetchAllVideosEvent event) {
    }
}
