package tv.ralvenor.android.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Job;

import backend.BackendServer;
import controller.ControllerProvider;
import de.greenrobot.event.EventBus;
import events.AuthWechatAppEvent;
import events.SendSmsCodeEvent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import tv.ralvenor.android.RalveNorTvApplication;

/**
 * Runs the app's jobs through its JobManager against the backend stand-in, and collects the
 * events they post.
 */
public abstract class JobsOnBackend {

    protected BackendServer server;
    protected Context context;
    /**
     * Gets every event posted while the test runs. next() throws away those of types it is not
     * waiting for.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    @Before
    public void startBackend() {
        // A new backend for each test, so no state carries over. The root URL is set before any
        // job runs.
        server = new BackendServer().start();
        context = RuntimeEnvironment.getApplication();
        ControllerProvider.getController(context).setRootUrl(server.rootUrl());
        EventBus.getDefault().register(this);
    }

    @After
    public void stopBackend() {
        // Unregistered first so the bus keeps no reference to this finished test instance.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * An Object parameter makes this receive every posted event, whatever its type.
     */
    public void onEvent(Object event) {
        events.add(event);
    }

    /** Adds the job as the screens do and waits for the event it posts. */
    protected <T> T run(Job job, Class<T> eventType) throws InterruptedException {
        RalveNorTvApplication.getInstance().getJobManager().addJobInBackground(job);
        return next(eventType);
    }

    /** Waits for the next event of that type. */
    protected <T> T next(Class<T> eventType) throws InterruptedException {
        // One 15000 ms deadline covers all polls. A null from a timed-out poll fails isInstance
        // and ends the loop.
        long end = System.currentTimeMillis() + 15000;
        for (long left = 15000; left > 0; left = end - System.currentTimeMillis()) {
            Object event = events.poll(left, TimeUnit.MILLISECONDS);
            if (eventType.isInstance(event)) {
                return eventType.cast(event);
            }
        }
        throw new AssertionError("no " + eventType.getSimpleName() + " was posted");
    }

    /** Logs in a user of that mobile by SMS code, as the login screen does, and returns the token. */
    protected String token(String mobile) throws InterruptedException {
        FetchSendSmsCodeJob sms = FetchSendSmsCodeJob_.getInstance_(context);
        sms.setMobile(mobile);
        run(sms, SendSmsCodeEvent.class);
        FetchLoginMobileJob login = FetchLoginMobileJob_.getInstance_(context);
        login.setMobile(mobile);
        // The code is the one the backend recorded for this mobile when the SMS job ran.
        login.setVcode(server.smsCode(mobile));
        return run(login, AuthWechatAppEvent.class).getResponse().getData().getToken();
    }
}
