package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.PrayerSupportEvent;

import prefs.LoginPrefs;
import prefs.PlayerSession;

import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.rest.model.PrayerSupportResponse;

public class FetchPrayerSupportJob extends Job {
    FytvController fytvController;
    PlayerSession prayerSupportPrefs;
    LoginPrefs loginPrefs;

    private String token;
    private String version;
    private String screen;
    private String mfg;

    private final static AtomicInteger idCounter = new AtomicInteger(0);
    private final int id = idCounter.incrementAndGet();

    public FetchPrayerSupportJob() {
        super(new Params(Const.HIGH_PRIORITY).groupBy("fetch-movies"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        // Skip if a newer job of this type has been created since.
        if (id != idCounter.get()) {
            return;
        }
        PrayerSupportResponse resp =  fytvController.L(loginPrefs.g().c(),version,screen,mfg);
        if(resp.getStatus()==0){
            EventBus.getDefault().post(new PrayerSupportEvent(resp));
            return;
        }
        prayerSupportPrefs.j().e(resp.getPrayerSupport().getOpen());
        prayerSupportPrefs.u().e(resp.getYuedu_open());
        prayerSupportPrefs.q().e(resp.getYqk().getOpen());
        prayerSupportPrefs.s().e(resp.getYqk().getUrl());
        prayerSupportPrefs.r().e(resp.getYqk().getTitle());
        prayerSupportPrefs.o().e(resp.getYqk().getIcon());
        prayerSupportPrefs.p().e(resp.getYqk().getIcon2());
        prayerSupportPrefs.i().e(resp.getPrayerSupport().getLinkurl());
        prayerSupportPrefs.v().e(resp.getYuedu_url());
        prayerSupportPrefs.m().e(resp.getAgree().getUser());
        prayerSupportPrefs.k().e(resp.getAgree().getPrivacy());

        prayerSupportPrefs.f().e(resp.getShare().getBaseurl());
        prayerSupportPrefs.l().e(resp.getShare().getUrl());
        prayerSupportPrefs.g().e(resp.getShare().getInstall_url());
        prayerSupportPrefs.n().e(resp.getYd_url());
        prayerSupportPrefs.h().e(resp.getLingxiu_url());
        prayerSupportPrefs.t().e(resp.getYuedu_menu_url());
        Gson gson = new Gson();
        String list2String = gson.toJson(resp.getBottom_menus());
        prayerSupportPrefs.e().e(list2String);

        EventBus.getDefault().post(new PrayerSupportEvent(resp));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setMfg(String mfg) {
        this.mfg = mfg;
    }
}
