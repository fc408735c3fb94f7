/*
 * Adds runtime wiring to NoteDetailLocalActivity. onCreate reads isEdit, video, urlId and subtitle
 * from the intent extras before the parent's onCreate, restores the previous injector and sets the
 * note layout. Each setContentView overload then hands this activity to the injector. bindViews
 * takes the text views and header from the finder, sends edit taps to openEditor and video-title
 * taps to openVideoDetail, and calls setupViews. IntentBuilder writes extras under the same keys,
 * with urlId stored as a long.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvenor.video.R;

import intents.ActivityIntentBuilder;
import intents.IntentResult;

import injection.Injector;
import injection.ViewBinder;
import injection.ViewFinder;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import tv.ralvenor.android.Video;
import tv.ralvenor.android.views.HeadView;

public final class NoteDetailLocalActivity_
    extends NoteDetailLocalActivity
    implements ViewFinder, ViewBinder
{

    /**
     * Active only while the parent's onCreate runs; the injector that swap returns is put back
     * after it.
     */
    private final Injector injector = new Injector();
    private final Map<Class<?>, Object> injectedObjects = new HashMap<Class<?>, Object> ();

    private void initInjection(Bundle savedInstanceState) {
        Injector.register(this);
        // Extras are read before super.onCreate, so video and urlId are ready for the store lookup
        // on the first onResume.
        readIntentExtras();
    }

    @Override
    public void bindViews(ViewFinder finder) {
        videoTitleText = (TextView) finder.findView(R.id.videoTitleText);
        noteTitleText = (TextView) finder.findView(R.id.noteTitleText);
        noteContentText = (TextView) finder.findView(R.id.noteContentText);
        headView = (HeadView) finder.findView(R.id.headView);
        View editButton = finder.findView(R.id.edit);
        // Missing ids give null views, so each listener attaches only if its view exists.
        if (editButton!= null) {
            editButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    NoteDetailLocalActivity_ .this.openEditor();
                }

            }
            );
        }
        if (videoTitleText!= null) {
            videoTitleText.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    NoteDetailLocalActivity_ .this.openVideoDetail();
                }

            }
            );
        }
        // Called last, after the listeners, so the header it fills is already bound.
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Injector previousInjector = Injector.swap(injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        Injector.swap(previousInjector);
        setContentView(R.layout.activity_note_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.inject(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads a replacement intent; only keys present in it overwrite the fields.
        readIntentExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.inject(this);
    }

    public static NoteDetailLocalActivity_ .IntentBuilder intentFor(Context context) {
        return new NoteDetailLocalActivity_ .IntentBuilder(context);
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras all fields keep their defaults: video null, urlId 0, subtitle null.
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("isEdit")) {
            isEdit = ((Boolean) extras_.getSerializable("isEdit"));
        }
        if (extras_.containsKey("video")) {
            video = ((Video) extras_.getSerializable("video"));
        }
        if (extras_.containsKey("urlId")) {
            // getLong matches putLong in urlId(long); a value stored as int under this key would
            // come back as 0.
            urlId = extras_.getLong("urlId");
        }
        if (extras_.containsKey("subtitle")) {
            subtitle = extras_.getString("subtitle");
        }
    }

    @Override
    public<T extends View> T findView(int id) {
        // Unchecked cast; the caller's view type must match the id.
        return ((T)(findViewById(id)));
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<NoteDetailLocalActivity_ .IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, NoteDetailLocalActivity_ .class);
        }

        @Override
        public IntentResult startForResult(int requestCode) {
            // A fragment takes priority, then an Activity context with options; a plain context
            // just starts the screen, without a result.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, options);
                } else {
                    context.startActivity(intent);
                }
            }
            return new IntentResult(context);
        }

        public IntentBuilder setIsEdit(Boolean isEdit) {
            return putSerializable("isEdit", isEdit);
        }

        public IntentBuilder fromNoteList(boolean fromNoteList) {
            return putBoolean("fromNoteList", fromNoteList);
        }

        public IntentBuilder video(Video video) {
            return putSerializable("video", video);
        }

        public IntentBuilder urlId(long urlId) {
            return putLong("urlId", urlId);
        }

    }

}
