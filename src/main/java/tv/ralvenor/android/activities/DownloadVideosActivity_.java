/*
 * Runs DownloadVideosActivity with the "video" extra loaded before the parent onCreate. It injects
 * views whenever a layout is set, and bindViews assigns headView and then calls initViews. No
 * layout is set in onCreate here; the parent's own setContentView call goes through the override
 * below and triggers injection. The nested builder starts the screen from any Context.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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

import tv.ralvenor.android.Video;
import tv.ralvenor.android.views.HeadView;

public final class DownloadVideosActivity_
    extends DownloadVideosActivity
    implements ViewFinder, ViewBinder
{

    private final Injector injectionHelper = new Injector();
    private final Map<Class<?>, Object> objectMap = new HashMap<Class<?>, Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Injector previous = Injector.swap(injectionHelper);
        // Registering and reading extras first means video is already set while the parent
        // onCreate builds the screen.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored only after the parent onCreate returns, so the injection triggered by its
        // setContentView call uses this activity's Injector.
        Injector.swap(previous);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.inject(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes video, so getVideo returns the latest one passed in.
        loadExtras();
    }

    @Override
    public void bindViews(ViewFinder finder) {
        headView = ((HeadView) finder.findView(R.id.headView));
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
        Injector.register(this);
        loadExtras();
    }

    public static DownloadVideosIntentBuilder intentBuilder(Context context) {
        return new DownloadVideosIntentBuilder(context);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // If there are no extras or no "video" key, video keeps its current value, which is null
        // on first creation.
        if (extras_!= null) {
            if (extras_.containsKey("video")) {
                video = ((Video) extras_.getSerializable("video"));
            }
        }
    }

    @Override
    public<T extends View> T findView(int id) {
        return findViewById(id);
    }

    public static class DownloadVideosIntentBuilder
        extends ActivityIntentBuilder<DownloadVideosIntentBuilder> 
    {

        private Fragment fragment;

        public DownloadVideosIntentBuilder(Context context) {
            super(context, DownloadVideosActivity_.class);
        }

        /**
         * The fragment field is never set by this builder, so the result goes to an Activity
         * context through ActivityCompat. A non-Activity context just starts the screen without a
         * result.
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

        public DownloadVideosIntentBuilder setVideo(Video video) {
            return super.putSerializable("video", video);
        }

    }

}
