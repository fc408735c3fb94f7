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

import data.VideoList;

import g6.e_2;

import i6.a_2;
import i6.b_2;

import java.util.HashMap;
import java.util.Map;

import session.PlayerSession;

import tv.ralvenor.android.RecommendVideo;
import tv.ralvenor.android.jobs.FetchAllRecommendVideosJob_;
import tv.ralvenor.android.views.HeadView;
import tv.ralvenor.android.views.ProgressBarCircular;

public final class RecommendVideoActivity_
    extends RecommendVideoActivity
    implements a_2, b_2
{

    private final i6.c_2 injector = new i6.c_2();
    private final Map<Class<?>, Object> instanceMap = new HashMap<Class<?>, Object>();

    private void initDependencies(Bundle savedInstanceState) {
        this.dataHelper = new PlayerSession(this);
        i6.c_2.b(this);
        this.fetchJob = FetchAllRecommendVideosJob_.getInstance_(this, null);
    }

    @Override
    public void e(final a_2 finder) {
        this.gridView = ((GridView) finder.d(R.id.gridview));
        this.headView = ((HeadView) finder.d(R.id.headView));
        this.progressBar = ((ProgressBarCircular) finder.d(R.id.progressBarCircular));
        if (this.gridView!= null) {
            this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                    openVideo(((RecommendVideo) parent.getAdapter().getItem(position)));
                }

            }
            );
        }
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // the base onCreate runs with this activity's notifier in place
        i6.c_2 previousInjector = i6.c_2.c(injector);
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        i6.c_2.c(previousInjector);
        setContentView(R.layout.activity_latest_videos);
    }

    @Override
    public void setContentView(int viewId) {
        super.setContentView(viewId);
        injector.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.a(this);
    }

    // runs the base implementation on a background thread
    @Override
    void loadVideos() {
        f6.a_2.e(new f6.a_2.b_2("", 0L, "") {


            @Override
            public void g() {
                try {
                    RecommendVideoActivity_.super.loadVideos();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        }
        );
    }

    // posts the base implementation to the UI thread
    @Override
    void showVideos(final VideoList<RecommendVideo> videos) {
        f6.b_2.d("", new Runnable() {


            @Override
            public void run() {
                RecommendVideoActivity_.super.showVideos(videos);
            }

        }
        , 0L);
    }

    @Override
    public<T extends View >T d(int id) {
        return ((T)findViewById(id));
    }

    public static RecommendVideoActivity_ .RecommendVideoIntentBuilder intentBuilder(Context context) {
        return new RecommendVideoActivity_ .RecommendVideoIntentBuilder(context);
    }

    public static class RecommendVideoIntentBuilder
        extends g6.a_2<RecommendVideoActivity_ .RecommendVideoIntentBuilder>
    {

        private Fragment _fragment;

        public RecommendVideoIntentBuilder(Context context) {
            super(context, RecommendVideoActivity_ .class);
        }

        @Override
        public e_2 g(int requestCode) {
            if (_fragment!= null) {
                _fragment.startActivityForResult(b, requestCode);
            } else {
                if (a instanceof Activity) {
                    n.a_2.n(((Activity) a), b, requestCode, c);
                } else {
                    a.startActivity(b);
                }
            }
            return new e_2(a);
        }

    }

}
