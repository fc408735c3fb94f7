/*
 * Displays a notice passed through intent extras. onCreate registers the activity with its own
 * view notifier and copies the "content" and "title" extras into fields. Setting
 * activity_push_notification then fires onViewChanged, which finds the header and content views
 * and calls populateViews. NoticeDetailIntentBuilder starts the screen from a fragment and writes
 * the same two keys that loadExtras reads.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvenor.video.R;

import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

import java.util.HashMap;
import java.util.Map;

import tv.ralvenor.android.views.HeadView;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import androidx.core.app.ActivityCompat;

public final class NoticeDetailActivity_
    extends NoticeDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> instanceMap = new HashMap<Class<?>, Object>();

    /**
     * Extras are read before the layout is set, so populateViews already has them when
     * onViewChanged runs.
     */
    private void injectAndLoad(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        final Bundle extras_ = getIntent().getExtras();
        // A missing bundle or a missing key leaves the field unchanged, which is null on first
        // creation.
        if (extras_ != null) {
            if (extras_.containsKey("content")) {
                this.content = extras_.getString("content");
            }
            if (extras_.containsKey("title")) {
                this.title = extras_.getString("title");
            }
        }
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        this.headView = ((HeadView) finder.internalFindViewById(R.id.headView));
        this.contentView = ((TextView) finder.internalFindViewById(R.id.pushContent));
        populateViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // the base onCreate runs with this activity's notifier in place
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectAndLoad(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_push_notification);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the fields are refreshed here. The views are filled in onViewChanged, so text
        // already on screen stays until that runs again.
        loadExtras();
    }

    @Override
    public void setContentView(int viewId) {
        super.setContentView(viewId);
        injector.notifyViewChanged(this);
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

    @Override
    public<T extends View >T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the found view, or a
        // ClassCastException appears at the assignment.
        return ((T)findViewById(id));
    }

    public static NoticeDetailActivity_ .NoticeDetailIntentBuilder intentBuilder(Fragment fragment) {
        return new NoticeDetailActivity_ .NoticeDetailIntentBuilder(fragment);
    }

    public static class NoticeDetailIntentBuilder
        extends ActivityIntentBuilder<NoticeDetailActivity_ .NoticeDetailIntentBuilder>
    {

        private Fragment _fragment;

        public NoticeDetailIntentBuilder(Fragment fragment) {
            // Takes the host activity from the fragment, so the fragment must be non-null and
            // attached when the builder is created.
            super(fragment.getActivity(), NoticeDetailActivity_ .class);
            _fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment, the result returns to that fragment. Otherwise an Activity context
            // starts for a result with any stored options, and any other context can only start
            // the activity without a result.
            if (_fragment!= null) {
                _fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public NoticeDetailActivity_ .NoticeDetailIntentBuilder withContent(String content) {
            // The key must match the one loadExtras reads, or the detail screen shows no content.
            return super.extra("content", content);
        }

        public NoticeDetailActivity_ .NoticeDetailIntentBuilder withTitle(String title) {
            return super.extra("title", title);
        }

    }

}
