/*
 * Completes MyNoteLocalActivity. Its onCreate installs its own Injector around field injection and
 * the parent's onCreate, then sets the note layout, and each setContentView variant hands the
 * activity to that injector. bindViews resolves the grid and header, wires tap and long-press, and
 * calls initViews. reload and showNotes are overridden so the store read runs on a background
 * executor and the adapter update is posted back to the UI thread. The nested builder targets this
 * subclass.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.ralvenor.video.R;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import intents.ActivityIntentBuilder;
import intents.IntentResult;

import injection.Injector;
import injection.ViewBinder;
import injection.ViewFinder;

import prefs.LoginPrefs;

import java.util.HashMap;
import java.util.Map;

import androidx.core.app.ActivityCompat;

import tv.ralvenor.android.NoteVideo2;
import tv.ralvenor.android.views.HeadView;

public final class MyNoteLocalActivity_ extends MyNoteLocalActivity implements ViewFinder, ViewBinder {
    private final Injector injector = new Injector();
    private final Map<Class<?>, Object> components = new HashMap<>();

    private void injectFields(Bundle bundle) {
        this.session = new LoginPrefs(this);
        Injector.register(this);
    }

    @Override
    public void bindViews(ViewFinder viewFinder) {
        this.gridView = (GridView) viewFinder.findView(R.id.gridview);
        this.headView = (HeadView) viewFinder.findView(R.id.headView);
        if (this.gridView != null) {
            this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps open the note at that position; the grid's adapter must hold NoteVideo2
                    // items for the cast to succeed.
                    MyNoteLocalActivity_.this.openNote((NoteVideo2) parent.getAdapter().getItem(position));
                }
            });
            this.gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    MyNoteLocalActivity_.this.confirmDelete((NoteVideo2) parent.getAdapter().getItem(position));
                    // Returning true consumes the long press, so no click follows.
                    return true;
                }
            });
        }
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Injector old_ = Injector.swap(this.injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        Injector.swap(old_);
        setContentView(R.layout.activity_my_note);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.inject(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.inject(this);
    }

    public static NoteLocalActivityBuilder intentFor(Context context) {
        return new NoteLocalActivityBuilder(context);
    }

    @Override
    void reload() {
        // The parent reload reads NoteStore and calls showNotes. Running it here moves that read
        // off the calling thread, and the showNotes override below returns to the UI thread for
        // the adapter.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    MyNoteLocalActivity_.super.reload();
                } catch (Throwable e2) {
                    // Failures are handed to the process-wide default uncaught-exception handler
                    // together with the executor's current thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e2);
                }
            }
        });
    }

    @Override
    void showNotes(final List<NoteVideo2> notes) {
        // Posted with no delay so adapter.setItems runs on the main thread even when reload was
        // executed in the background.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyNoteLocalActivity_.super.showNotes(notes);
            }
        }, 0l);
    }

    @Override
    public <T extends View> T findView(int i) {
        return findViewById(i);
    }

    public static class NoteLocalActivityBuilder extends ActivityIntentBuilder<NoteLocalActivityBuilder> {
        private Fragment fragment;

        public NoteLocalActivityBuilder(Context context) {
            super(context, MyNoteLocalActivity_.class);
        }

        /**
         * Launches through a fragment if one is held, and through ActivityCompat with request code
         * and options for an Activity context. Otherwise it uses a plain startActivity.
         */
        @Override
        public IntentResult startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, this.intent, requestCode, this.options);
                } else {
                    context.startActivity(this.intent);
                }
            }
            return new IntentResult(this.context);
        }
    }
}
