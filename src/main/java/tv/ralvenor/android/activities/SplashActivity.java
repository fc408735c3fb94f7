/*
 * Runs the launch screen. initApp enqueues a FetchPrayerSupportJob tagged with the version, screen
 * type and manufacturer, and registers a remote-config listener. On the first run it copies every
 * old NoteVideo into the new note store. It then calls prepareData, which initialises SdkBootstrap
 * and starts the fade-in through startSplash. When the fade ends, the user goes to login if no
 * token is stored, otherwise to the main screen, and the splash finishes. A delayed runnable
 * reveals the loading text after three seconds, and Initializer.start reports its pre-login result
 * only to the log.
 */
package tv.ralvenor.android.activities;

import jverification.Initializer;
import jverification.PreLoginCallback;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.birbit.android.jobqueue.JobManager;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.cconfig.listener.OnConfigStatusChangedListener;

import player.SdkBootstrap;

import data.NoteQuery;
import data.NoteStore;

import prefs.FirstRunStore;
import prefs.LoginPrefs;

import tv.ralvenor.android.utils.AppUtils;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.NoteVideo;
import tv.ralvenor.android.NoteVideo2;
import tv.ralvenor.android.jobs.FetchPrayerSupportJob;
import tv.ralvenor.android.jobs.FetchPrayerSupportJob_;

import data.PendingNotes;

import tv.ralvenor.android.utils.ViewUtils;

public class SplashActivity extends BaseFYTVActivity {
    FirstRunStore prefStore;
    LoginPrefs userStore;
    View welcomeView;
    View loadingText;
    JobManager jobManager;

    void initApp() {
        jobManager = RalveNorTvApplication.getInstance().getJobManager();
        FetchPrayerSupportJob job = FetchPrayerSupportJob_.getInstance_(this);
        job.setVersion("4.1.0");
        job.setScreen(AppUtils.getScreenType(this));
        job.setMfg(Build.MANUFACTURER);
        jobManager.addJobInBackground(job);
        // onFetchComplete activates the fetched values. onActiveComplete only logs the dataApi
        // value.
        UMRemoteConfig.getInstance().setOnNewConfigfecthed(new OnConfigStatusChangedListener() {
            @Override
            public void onFetchComplete() {
                //拉取到服务器最新参数后在此处主动激活
                UMRemoteConfig.getInstance().activeFetchConfig();
            }

            @Override
            public void onActiveComplete() {
                Log.i("UMENG_CC", "value = " + UMRemoteConfig.getInstance().getConfigValue("dataApi"));
            }
        });

        if (!prefStore.flag().get()) {
            //这段代码成立说明是第一次运行
            for (
                    NoteVideo oldItem : NoteQuery.getInstance().getAll()) {
                NoteVideo2 item = new NoteVideo2();
                item.setContent(oldItem.getContent());
                item.setDate(oldItem.getDate());
                item.setMovid(oldItem.getMovid());
                item.setTitle(oldItem.getTitle());
                item.setUrlid(0L);
                PendingNotes.notes.add(item);
            }
            NoteStore.getInstance().saveAll(PendingNotes.notes);
            // The flag is set only after saveAll, so if an exception is thrown earlier the flag
            // stays false and the copy runs again on the next launch.
            prefStore.flag().put(true);
        }
        prepareData();
        // prepareData may have moved work off the main thread, so the Handler is created inside
        // runOnUiThread. A plain new Handler() needs the Looper of the thread that creates it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.hide(loadingText, false);
                    }
                }, 3000);
            }
        });
        Initializer.start(this, 3000, new PreLoginCallback() {
            @Override
            public void onResult(int code, String message) {
                Log.d("preLogin", "[" + code + "]message=" + message);
            }
        });
    }

    void prepareData() {
        SdkBootstrap.init();
        startSplash();
    }

    void startSplash() {
        animateAndNavigate();
    }

    private void animateAndNavigate() {
        // Fades from 80% to full opacity over 2000 ms. The navigation happens only when the
        // animation ends.
        AlphaAnimation alphaAnim = new AlphaAnimation(0.8f, 1.0f);
        alphaAnim.setDuration(2000);
        welcomeView.startAnimation(alphaAnim);
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // TextUtils.isEmpty treats a null token as missing, which sends the user to login.
                if (TextUtils.isEmpty(userStore.token().get())) {
                    LoginActivity_.newIntent(SplashActivity.this).start();
                } else {
                    MainActivity_.createIntentBuilder(SplashActivity.this).start();
                }
                // Finishing removes the splash, so Back does not return to it.
                SplashActivity.this.finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }

}
