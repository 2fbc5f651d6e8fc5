package com.gallalio.commerce.nets;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.support.annotation.RequiresApi;

import app.log.Logger;
import app.oss.sts.token.StsTokenManager;

//sts token 刷新
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class StsUpdateJobService extends JobService {


    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            // A failed refresh is only printed, so the job still logs and returns.
            StsTokenManager.getInstance().refreshToken(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.error("\toss token onStartJob!");
        // The refresh runs on its own; returning false tells JobScheduler the job is done.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.error("\toss token onStopJob!");
        // Returning true asks JobScheduler to reschedule the job after it is stopped.
        return true;
    }
}
