/*
 * Completes MyNoteActivity. Before the parent's onCreate, and while its own Injector is installed,
 * it creates the login preferences, registers the activity with the injection framework and
 * obtains a note-index job. After the note layout is set, each setContentView variant hands the
 * activity to that injector. bindViews resolves the grid and header, wires tap and long-press on
 * grid items, then calls initViews. The nested builder launches this subclass from a context or a
 * fragment.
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

import intents.ActivityIntentBuilder;
import intents.IntentResult;

import injection.Injector;
import injection.ViewBinder;
import injection.ViewFinder;

import prefs.LoginPrefs;

import java.util.HashMap;
import java.util.Map;

import androidx.core.app.ActivityCompat;

import tv.ralvenor.android.jobs.FetchNotePadIndexJob_;
import tv.ralvenor.android.rest.model.NotePadResponse;
import tv.ralvenor.android.views.HeadView;

public final class MyNoteActivity_ extends MyNoteActivity implements ViewFinder, ViewBinder {
    private final Injector injector = new Injector();
    private final Map<Class<?>, Object> components = new HashMap<>();

    private void injectFields(Bundle bundle) {
        // session must exist before super.onCreate and before initViews, because loading and
        // deleting read its token.
        this.session = new LoginPrefs(this);
        Injector.register(this);
        this.fetchIndexJob = FetchNotePadIndexJob_.getInstance_(this, null);
    }

    @Override
    public void bindViews(ViewFinder viewFinder) {
        this.gridView = (GridView) viewFinder.findView(R.id.gridview);
        this.headView = (HeadView) viewFinder.findView(R.id.headView);
        // Listeners are attached only when the grid exists in the layout.
        if (this.gridView != null) {
            this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter's item at the tapped position is cast to a note bean, so the
                    // grid's adapter must hold those beans.
                    MyNoteActivity_.this.openNote((NotePadResponse.DataBeanX.DataBean) parent.getAdapter().getItem(position));
                }
            });
            this.gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    MyNoteActivity_.this.confirmDelete((NotePadResponse.DataBeanX.DataBean) parent.getAdapter().getItem(position));
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
        // initViews runs after the lookups because it uses gridView and headView.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Injector old_ = Injector.swap(this.injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        Injector.swap(old_);
        // The note layout is set after the previous injector is restored; injection on it uses
        // this instance's injector.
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

    public static NoteActivityBuilder intentFor(Context context) {
        return new NoteActivityBuilder(context);
    }

    public static NoteActivityBuilder intentFor(Fragment fragment) {
        return new NoteActivityBuilder(fragment);
    }

    @Override
    public <T extends View> T findView(int i) {
        return findViewById(i);
    }

    public static class NoteActivityBuilder extends ActivityIntentBuilder<NoteActivityBuilder> {
        private Fragment fragment;

        public NoteActivityBuilder(Context context) {
            super(context, MyNoteActivity_.class);
        }

        public NoteActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), MyNoteActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public IntentResult startForResult(int requestCode) {
            // Fragment launches report back to the fragment, and an Activity context gets the
            // request code and options. Any other context starts the activity without them.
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
