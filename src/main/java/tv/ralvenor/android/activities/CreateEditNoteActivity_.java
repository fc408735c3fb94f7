/*
 * Builds the note editor on top of CreateEditNoteActivity using AndroidAnnotations. It injects the
 * login prefs, reads the intent extras, inflates the layout and binds the views and click handlers
 * before populateViews fills them. onCreate swaps in this instance's notifier, injects and reads
 * extras, runs the base onCreate, restores the previous notifier and sets the layout. Each
 * setContentView overload then triggers onViewChanged, which assigns the four views, wires the
 * save button to submitNote and the video title to openVideoDetail, and calls populateViews.
 * IntentBuilder_ puts each extra under the key readExtras expects.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import prefs.LoginPrefs;

import java.util.HashMap;
import java.util.Map;

import androidx.core.app.ActivityCompat;

import tv.ralvenor.android.PlayUrlNew;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.rest.model.NotePadDetailResponse;
import tv.ralvenor.android.views.HeadView;

public final class CreateEditNoteActivity_
    extends CreateEditNoteActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as a listener from registration in onCreate until setContentView
     * notifies it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

    private void injectDependencies(Bundle savedInstanceState) {
        // LoginPrefs supplies the token that saveNote checks before queuing an upload.
        userSession = new LoginPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * Each key is optional and an absent key leaves its field unchanged. Without "dataBean" the
     * screen opens in create mode, and "urlId" is read with getLong.
     */
    private void readExtras() {
        Bundle b = getIntent().getExtras();
        if (b!= null) {
            if (b.containsKey("isEdit")) {
                isEdit = ((Boolean) b.getSerializable("isEdit"));
            }
            if (b.containsKey("video")) {
                video = ((Video) b.getSerializable("video"));
            }
            if (b.containsKey("dataBean")) {
                note = ((NotePadDetailResponse.DataBean) b.getSerializable("dataBean"));
            }
            if (b.containsKey("playUrlNew")) {
                playUrl = ((PlayUrlNew) b.getSerializable("playUrlNew"));
            }
            if (b.containsKey("urlId")) {
                urlId = b.getLong("urlId");
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be restored after this activity has registered
        // on its own injector.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Goes through the override below, so inflating the layout leads straight to onViewChanged
        // and populateViews.
        setContentView(R.layout.activity_create_edit_note);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras when the intent is replaced; the fields already filled are not
        // refreshed here.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    /**
     * Static entry point returning a builder bound to the given context.
     */
    public static CreateEditNoteActivity_ .IntentBuilder_ intent(Context context) {
        return new CreateEditNoteActivity_ .IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        videoTitleView = ((TextView) finder.internalFindViewById(R.id.videoTitleText));
        titleEdit = ((EditText) finder.internalFindViewById(R.id.noteTitleEditText));
        contentEdit = ((EditText) finder.internalFindViewById(R.id.noteContentEditText));
        headView = ((HeadView) finder.internalFindViewById(R.id.headView));
        {
            View view_ = ((View) finder.internalFindViewById(R.id.save));
            if (view_!= null) {
                view_.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        CreateEditNoteActivity_.this.submitNote();
                    }

                });
            }
        }
        if (videoTitleView!= null) {
            videoTitleView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    CreateEditNoteActivity_.this.openVideoDetail();
                }

            });
        }
        // Runs last, because it writes into the header, the title view and both edit fields
        // assigned above.
        populateViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the HasViews finder in onViewChanged look views up through the activity.
        return findViewById(id);
    }

    /**
     * Fluent builder for this activity's Intent; each setter stores its value under the key
     * readExtras reads.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, CreateEditNoteActivity_.class);
        }

        public CreateEditNoteActivity_ .IntentBuilder_ noteData(NotePadDetailResponse.DataBean noteData) {
            // Passing a note here puts the editor in edit mode, because populateViews and saveNote
            // test whether note is set.
            return super.extra("dataBean", noteData);
        }

        public CreateEditNoteActivity_ .IntentBuilder_ isEdit(Boolean isEdit) {
            return super.extra("isEdit", isEdit);
        }

        public CreateEditNoteActivity_ .IntentBuilder_ playUrl(PlayUrlNew playUrl) {
            return super.extra("playUrlNew", playUrl);
        }

        public CreateEditNoteActivity_ .IntentBuilder_ urlId(long urlId) {
            // Stored as a long under "urlId"; submitNote uses it only when no playUrl is given and
            // it is nonzero.
            return super.extra("urlId", urlId);
        }

        public CreateEditNoteActivity_ .IntentBuilder_ video(Video video) {
            return super.extra("video", video);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
