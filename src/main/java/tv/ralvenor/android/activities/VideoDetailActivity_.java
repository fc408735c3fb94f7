/*
 * Extends the video detail screen with its wiring. It builds the preference, session and fetch-job
 * collaborators and reads the launch extras before the parent's onCreate runs. It looks up views
 * by id and attaches click handlers that forward to the parent's methods. It also offers a builder
 * that packs the same extras into an Intent. During onCreate a per-instance Injector is swapped in
 * and the previous one is restored afterwards, and each setContentView overload passes this
 * activity to that injector. The builder writes the same extras keys that readIntentExtras looks
 * for, so the two must change together.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvenor.video.R;

import org.androidannotations.api.UiThreadExecutor;

import intents.ActivityIntentBuilder;
import intents.IntentResult;

import injection.Injector;
import injection.ViewBinder;
import injection.ViewFinder;

import prefs.LoginPrefs;
import prefs.PlayerSession;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import tv.ralvenor.android.DownloadVideo;
import tv.ralvenor.android.RecentVideo;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.jobs.FetchAllVideosJob_;
import tv.ralvenor.android.views.BlackHeadView;

public final class VideoDetailActivity_
    extends VideoDetailActivity
    implements ViewFinder, ViewBinder
{

    /**
     * Per-activity injector; it is installed by swap only for the span of onCreate, and it is
     * given this activity after each content view is set.
     */
    private final Injector viewInjector = new Injector();
    private final Map<Class<?> , Object> componentCache = new HashMap<Class<?> , Object>();

    /**
     * Runs before super.onCreate, so the collaborators and extras-backed fields already hold
     * values when the parent's creation code runs. Injector.register(this) comes before the extras
     * are read, and the job instance is obtained with this activity as its context.
     */
    private void initialize(Bundle savedInstanceState) {
        loginPrefs = new LoginPrefs(this);
        playerSession = new PlayerSession(this);
        Injector.register(this);
        fetchAllVideosJob = FetchAllVideosJob_.getInstance_(this, null);
        readIntentExtras();
    }

    /**
     * Copies each known extra into its field only when the key is present; absent keys leave the
     * field as it was. So after setIntent, a new Intent without "video" keeps the old video. A
     * null extras bundle changes nothing.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("video")) {
                video = ((Video) extras_.getSerializable("video"));
            }
            // The key is "webMovieId" but the field is movid;
            // VideoDetailIntentBuilder.withWebMovieId(42) writes that key, so this line sets movid
            // to 42.
            if (extras_.containsKey("webMovieId")) {
                movid = extras_.getLong("webMovieId");
            }
            if (extras_.containsKey("webUrlId")) {
                urlId = extras_.getLong("webUrlId");
            }
            if (extras_.containsKey("downloadVideo")) {
                downloadVideo = ((DownloadVideo) extras_.getSerializable("downloadVideo"));
            }
            if (extras_.containsKey("recentVideo")) {
                recentVideo = ((RecentVideo) extras_.getSerializable("recentVideo"));
            }
        }
    }

    /**
     * Looks up each view through the finder. An id missing from the current layout yields null,
     * and the matching listener is then skipped rather than attached. Click handlers only forward
     * to parent methods. initData() runs last, after every view field has been assigned, so it can
     * use them.
     */
    @Override
    public void bindViews(ViewFinder finder) {
        headView = ((BlackHeadView) finder.findView(R.id.headView));
        adImageView = ((ImageView) finder.findView(R.id.adImage));
        controlsLayout = finder.findView(R.id.actionLayout);
        nowPlayingView = ((TextView) finder.findView(R.id.currentPlayText));
        playLayout = finder.findView(R.id.playIconImage);
        collectButton = ((ImageView) finder.findView(R.id.collectionImage));
        topBar = finder.findView(R.id.topBar);
        audioModeText = ((TextView) finder.findView(R.id.audioStatusText));
        posterView = ((ImageView) finder.findView(R.id.videoImage));
        View view_collectionLayout = finder.findView(R.id.collectionLayout);
        View view_downloadLayout = finder.findView(R.id.downloadLayout);
        View view_introduceLayout = finder.findView(R.id.introduceLayout);
        View view_noteLayout = finder.findView(R.id.noteLayout);
        View view_feedBackLayout = finder.findView(R.id.feedBackLayout);
        View view_shareLayout = finder.findView(R.id.shareLayout2);
        View view_back = finder.findView(R.id.back);
        // The play icon, audio text and ad image are taken from the fields just assigned, so each
        // listener goes on the same view the parent sees.
        View view_playIconImage = playLayout;
        if (view_playIconImage!= null) {
            view_playIconImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VideoDetailActivity_.this.playVideo();
                }

            }
            );
        }
        TextView view_audioStatusText = audioModeText;
        if (view_audioStatusText!= null) {
            view_audioStatusText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VideoDetailActivity_.this.onAudioStatusClick();
                }

            }
            );
        }
        if (view_collectionLayout!= null) {
            view_collectionLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VideoDetailActivity_.this.toggleFavorite();
                }

            }
            );
        }
        if (view_downloadLayout!= null) {
            view_downloadLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VideoDetailActivity_.this.openDownload();
                }

            }
            );
        }
        if (view_introduceLayout!= null) {
            view_introduceLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VideoDetailActivity_.this.showContentFragment();
                }

            }
            );
        }
        if (view_noteLayout!= null) {
            view_noteLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VideoDetailActivity_.this.openNoteEditor();
                }

            }
            );
        }
        if (view_feedBackLayout!= null) {
            view_feedBackLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VideoDetailActivity_.this.openFeedback();
                }

            }
            );
        }
        if (view_shareLayout!= null) {
            view_shareLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VideoDetailActivity_.this.share();
                }

            }
            );
        }
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VideoDetailActivity_.this.goBack();
                }

            }
            );
        }
        ImageView view_adImage = adImageView;
        if (view_adImage!= null) {
            view_adImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VideoDetailActivity_.this.showZsAd();
                }

            }
            );
        }
        initData();
    }

    /**
     * Order matters: swap in this activity's injector, fill the fields, let the parent create,
     * then restore whatever injector was active before, so the swap is scoped to this call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Injector previousViewInjector = Injector.swap(viewInjector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        Injector.swap(previousViewInjector);
    }

    /**
     * Each setContentView overload calls the parent first so the new hierarchy exists, then hands
     * this activity to the injector.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.inject(this);
    }

    /**
     * Keeps the extras-backed fields in step with the replacement Intent; missing keys keep their
     * old values, as described for readIntentExtras.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.inject(this);
    }

    public static VideoDetailActivity_ .VideoDetailIntentBuilder intentBuilder(Context context) {
        return new VideoDetailActivity_ .VideoDetailIntentBuilder(context);
    }

    public static VideoDetailActivity_ .VideoDetailIntentBuilder intentBuilder(Fragment fragment) {
        return new VideoDetailActivity_ .VideoDetailIntentBuilder(fragment);
    }

    /**
     * Unchecked cast: the caller's target type must match the view's class, or a
     * ClassCastException is thrown at the assignment. Returns null when no view has the id.
     */
    @Override
    public <T extends View> T findView(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Hands the parent's implementation to UiThreadExecutor with a zero delay, so the dialog
     * update runs on the UI thread whichever thread calls this.
     */
    @Override
    void updateStatsDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoDetailActivity_ .super.updateStatsDialog();
            }

        }
        , 0L);
    }

    /**
     * Fluent builder for launching this activity. Each setter stores one extra under the key
     * readIntentExtras reads and returns the builder for chaining.
     */
    public static class VideoDetailIntentBuilder
        extends ActivityIntentBuilder<VideoDetailActivity_ .VideoDetailIntentBuilder>
    {

        private Fragment fragment;

        public VideoDetailIntentBuilder(Context context) {
            super(context, VideoDetailActivity_.class);
        }

        /**
         * Picks the launcher by source. A fragment launches so its own result callback sees the
         * code, and an Activity context goes through ActivityCompat with the builder's options.
         * Any other context uses a plain startActivity, so the request code and options go unused
         * in that case.
         */
        @Override
        public IntentResult startForResult(int code) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, code);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, code, options);
                } else {
                    context.startActivity(intent);
                }
            }
            return new IntentResult(context);
        }

        /**
         * Uses the fragment's host activity as the context and keeps the fragment so
         * startForResult routes through it.
         */
        public VideoDetailIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), VideoDetailActivity_.class);
            this.fragment = fragment;
        }

        public VideoDetailActivity_ .VideoDetailIntentBuilder withDownloadVideo(DownloadVideo downloadVideo) {
            return super.putSerializable("downloadVideo", downloadVideo);
        }

        public VideoDetailActivity_ .VideoDetailIntentBuilder recentVideo(RecentVideo recentVideo) {
            return super.putSerializable("recentVideo", recentVideo);
        }

        public VideoDetailActivity_ .VideoDetailIntentBuilder video(Video video) {
            return super.putSerializable("video", video);
        }

        public VideoDetailActivity_ .VideoDetailIntentBuilder withWebMovieId(long webMovieId) {
            return super.putLong("webMovieId", webMovieId);
        }

        public VideoDetailActivity_ .VideoDetailIntentBuilder withWebUrlId(long webUrlId) {
            return super.putLong("webUrlId", webUrlId);
        }

    }

}
