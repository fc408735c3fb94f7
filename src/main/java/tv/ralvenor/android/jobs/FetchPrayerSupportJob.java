/*
 * Queue job that loads app switches and links from the server, copies them into the PlayerSession
 * preferences and posts a PrayerSupportEvent. A response with status 0 is posted at once and
 * nothing is saved; any other status writes every value before the event, so listeners reading the
 * preferences see the new data. The preference, login and controller fields are filled by the
 * FetchPrayerSupportJob_ subclass.
 */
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
    /**
     * Class-wide counter: each new instance takes the next id, and onRun only proceeds for the
     * most recently built one, so an older queued job is skipped.
     */
    private final int id = idCounter.incrementAndGet();

    public FetchPrayerSupportJob() {
        super(new Params(Priority.HIGH_PRIORITY).groupBy("fetch-movies"));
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
        // The token is read from the login preferences at run time; version, screen and mfg are
        // whatever the setters stored, or null if never set.
        PrayerSupportResponse resp =  fytvController.fetchPrayerSupport(loginPrefs.token().get(),version,screen,mfg);
        // On status 0 the stored values are left unchanged and the response is still posted so the
        // caller learns of the result.
        if(resp.getStatus()==0){
            EventBus.getDefault().post(new PrayerSupportEvent(resp));
            return;
        }
        // A null nested object in the response throws here, which cancels the job with some values
        // already written and no event posted.
        prayerSupportPrefs.prayerSupportOpen().put(resp.getPrayerSupport().getOpen());
        prayerSupportPrefs.readingOpen().put(resp.getYuedu_open());
        prayerSupportPrefs.yqkOpen().put(resp.getYqk().getOpen());
        prayerSupportPrefs.yqkUrl().put(resp.getYqk().getUrl());
        prayerSupportPrefs.yqkTitle().put(resp.getYqk().getTitle());
        prayerSupportPrefs.yqkIcon().put(resp.getYqk().getIcon());
        prayerSupportPrefs.yqkIcon2().put(resp.getYqk().getIcon2());
        prayerSupportPrefs.prayerSupportLinkUrl().put(resp.getPrayerSupport().getLinkurl());
        prayerSupportPrefs.readingUrl().put(resp.getYuedu_url());
        prayerSupportPrefs.userAgreementUrl().put(resp.getAgree().getUser());
        prayerSupportPrefs.privacyUrl().put(resp.getAgree().getPrivacy());

        prayerSupportPrefs.shareBaseUrl().put(resp.getShare().getBaseurl());
        prayerSupportPrefs.shareUrl().put(resp.getShare().getUrl());
        prayerSupportPrefs.shareInstallUrl().put(resp.getShare().getInstall_url());
        prayerSupportPrefs.ydUrl().put(resp.getYd_url());
        prayerSupportPrefs.lingxiuUrl().put(resp.getLingxiu_url());
        prayerSupportPrefs.readingMenuUrl().put(resp.getYuedu_menu_url());
        Gson gson = new Gson();
        // The bottom menu list becomes one JSON string so it fits in a single string preference;
        // readers must parse it back.
        String list2String = gson.toJson(resp.getBottom_menus());
        prayerSupportPrefs.bottomMenus().put(list2String);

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
