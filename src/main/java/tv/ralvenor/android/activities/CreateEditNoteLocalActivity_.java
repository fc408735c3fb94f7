/*
 * Fills in CreateEditNoteLocalActivity at runtime. It reads the intent extras into its fields,
 * installs the layout, binds the views and click handlers, and moves note loading off the UI
 * thread and note display back onto it. onCreate swaps in this activity's Injector and runs
 * initInjection so the preferences and extras exist before the parent onCreate. It then restores
 * the previous Injector and sets the layout; each setContentView overload injects once the views
 * exist. A nested builder writes the same extra keys that loadExtras reads, so both sides must
 * change together.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvenor.video.R;

import androidx.core.app.ActivityCompat;

import injection.Injector;
import injection.ViewBinder;
import injection.ViewFinder;

import intents.ActivityIntentBuilder;
import intents.IntentResult;

import java.util.HashMap;
import java.util.Map;

import prefs.LoginPrefs;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import tv.ralvenor.android.NoteVideo2;
import tv.ralvenor.android.PlayUrlNew;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.views.HeadView;

public final class CreateEditNoteLocalActivity_
    extends CreateEditNoteLocalActivity
    implements ViewFinder, ViewBinder
{

    private final Injector injectionHelper = new Injector();
    private final Map<Class<?>, Object> objectMap = new HashMap<Class<?>, Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Injector previous = Injector.swap(injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        Injector.swap(previous);
        setContentView(R.layout.activity_create_edit_note);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Injection has to follow the layout, otherwise finder lookups in bindViews would find no
        // views.
        injectionHelper.inject(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent updates the fields again, so later saves use the new video, url and
        // subtitle.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void bindViews(ViewFinder finder) {
        videoTitleText = ((TextView) finder.findView(R.id.videoTitleText));
        noteTitleEditText = ((EditText) finder.findView(R.id.noteTitleEditText));
        noteContentEditText = ((EditText) finder.findView(R.id.noteContentEditText));
        headView = ((HeadView) finder.findView(R.id.headView));
        {
            View view = finder.findView(R.id.save);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CreateEditNoteLocalActivity_.this.save();
                    }
                });
            }
        }
        {
            // The video title acts as a link to the detail screen. The null check lets a layout
            // without this view still work.
            TextView tv = videoTitleText;
            if (tv!= null) {
                tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CreateEditNoteLocalActivity_.this.openVideoDetail();
                    }
                });
            }
        }
        // Called last so that headView and the other fields are already assigned when initViews
        // uses them.
        initViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.inject(this);
    }

    private void initInjection(Bundle bundle) {
        // Created before super.onCreate so that tokenProvider is ready for any later save.
        tokenProvider = new LoginPrefs(this);
        Injector.register(this);
        loadExtras();
    }

    public static CreateEditNoteLocalIntentBuilder intentFor(Context context) {
        return new CreateEditNoteLocalIntentBuilder(context);
    }

    private void loadExtras() {
        // Only keys that are present overwrite a field, so a missing urlId leaves it at 0 and a
        // missing playUrlNew leaves playUrl null, which save treats as having no play url.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("isEdit")) {
                isEdit = ((Boolean) extras_.getSerializable("isEdit"));
            }
            if (extras_.containsKey("video")) {
                video = ((Video) extras_.getSerializable("video"));
            }
            if (extras_.containsKey("playUrlNew")) {
                playUrl = ((PlayUrlNew) extras_.getSerializable("playUrlNew"));
            }
            if (extras_.containsKey("urlId")) {
                urlId = extras_.getLong("urlId");
            }
            if (extras_.containsKey("subtitle")) {
                subtitle = extras_.getString("subtitle");
            }
        }
    }

    @Override
    void loadNote() {
        // Runs the parent lookup on a worker thread with an empty id, no delay and an empty
        // serial. Any throwable is passed to the default uncaught handler, so a failure still
        // reaches the process-wide handler instead of being lost on the worker.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    CreateEditNoteLocalActivity_.super.loadNote();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showNote(final NoteVideo2 note) {
        // Posts the parent method with no delay, because the lookup finishes on a worker thread
        // and views may only be touched on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CreateEditNoteLocalActivity_.super.showNote(note);
            }
        }, 0L);
    }

    @Override
    public<T extends View> T findView(int id) {
        return findViewById(id);
    }

    public static class CreateEditNoteLocalIntentBuilder
        extends ActivityIntentBuilder<CreateEditNoteLocalIntentBuilder> 
    {

        private Fragment fragment;

        public CreateEditNoteLocalIntentBuilder(Context context) {
            super(context, CreateEditNoteLocalActivity_.class);
        }

        /**
         * This builder is made from a Context, so fragment stays null. An Activity context gets
         * the result back through ActivityCompat with the builder's options; any other context
         * just starts the activity and no result is returned.
         */
        @Override
        public IntentResult startForResult(int requestCode) {
            Fragment supportedFragment = fragment;
            if (supportedFragment!= null) {
                supportedFragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
                } else {
                    context.startActivity(intent);
                }
            }
            return new IntentResult(context);
        }

        public CreateEditNoteLocalIntentBuilder setIsEdit(Boolean isEdit) {
            return super.putSerializable("isEdit", isEdit);
        }

        /**
         * Stored under "playUrlNew", the key that loadExtras reads back into playUrl.
         */
        public CreateEditNoteLocalIntentBuilder setPlayUrl(PlayUrlNew playUrl) {
            return super.putSerializable("playUrlNew", playUrl);
        }

        public CreateEditNoteLocalIntentBuilder setSubtitle(String subtitle) {
            return super.putString("subtitle", subtitle);
        }

        public CreateEditNoteLocalIntentBuilder setUrlId(long urlId) {
            return super.putLong("urlId", urlId);
        }

        public CreateEditNoteLocalIntentBuilder setVideo(Video video) {
            return super.putSerializable("video", video);
        }

    }

}
