/*
 * Holds the process-wide data and job services: onCreate stores the application in a static field,
 * opens the database and builds one DaoSession and one JobManager, which the dialogs and fragments
 * reach through getInstance().
 */
package tv.ralvenor.android;

import android.app.Application;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;

import db.DaoMaster;
import db.DaoSession;

public class RalveNorTvApplication extends Application {

    private static RalveNorTvApplication instance;

    private DaoSession daoSession;
    private JobManager jobManager;

    public static RalveNorTvApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this line has run.
        instance = this;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "ralvenor-tv-db", null);
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        jobManager = new JobManager(new Configuration.Builder(this).build());
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public JobManager getJobManager() {
        return jobManager;
    }
}
