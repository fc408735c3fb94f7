package tv.ralvenor.android.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ralvenor.video.R;

import d5.f_2;

import i6.a_2;
import i6.b_2;
import i6.c_2;

import java.util.HashMap;
import java.util.Map;

import tv.ralvenor.android.Video;
import tv.ralvenor.android.views.HeadView;

public final class LatestVideoActivity_
    extends LatestVideoActivity
    implements a_2, b_2
{

    private final c_2 injector = new c_2();
    private final Map<Class<?>, Object> objectMap = new HashMap();

    @Override
    public void e(a_2 viewFinder) {
        videoGrid = ((GridView) viewFinder.d(R.id.gridview));
        headView = ((HeadView) viewFinder.d(R.id.headView));
        if (videoGrid!= null) {
            videoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                    openVideoDetail(((Video) parent.getAdapter().getItem(position)));
                }

            });
        }
        setupAdapter();
    }

    /**
     * Sets the layout with this activity's notifier in place, so that its views get bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousInjector = c_2.c(injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousInjector);
        setContentView(R.layout.activity_latest_videos);
    }

    /**
     * Like {@link Activity#setContentView}.
     *
     * @see #onCreate
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        injector.a(this);
    }

    /**
     * Like {@link Activity#setContentView}.
     *
     * @see #onCreate
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.a(this);
    }

    /**
     * Like {@link Activity#setContentView}.
     *
     * @see #onCreate
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.a(this);
    }

    /**
     * Registers this activity for view change callbacks.
     */
    private void injectFields(Bundle savedInstanceState)  {
      c_2.b(this);
    }

    @Override
    void loadLatestVideos() {
        f6.a_2.e(new f6.a_2.b_2("", 0L, "") {


            @Override
            public void g() {
                try {
                    LatestVideoActivity_.super.loadLatestVideos();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void showVideos(final f_2<Video> videos) {
        f6.b_2.d("", new Runnable() {


            @Override
            public void run() {
                LatestVideoActivity_.super.showVideos(videos);
            }

        }
        , 0L);
    }

    /**
     * Finds a view of this activity by id.
     */
    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T d(int id) {
        return ((T)(findViewById(id)));
    }

}
