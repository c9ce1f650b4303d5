/*
 * Starts the app. It flags the application as coming from the background and runs
 * MaintenanceChecker.checkConfig with this activity as the callback. onPositive opens the home
 * screen and closes the splash; onNegative shows a no-internet retry dialog.
 */
package com.evvator.miningexams;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evvator.miningexams.callbacks.ActionCallback;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MaintenanceChecker;
import com.evvator.miningexams.utils.MyApplication;

/**
 * The start: checks the remote configuration (maintenance and update alerts), then opens the home screen.
 */
public class SplashActivity extends AppCompatActivity implements ActionCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApplication) getApplicationContext()).setFromBackground(true);
        new MaintenanceChecker().checkConfig(this, this);
    }

    @Override
    public void onPositive() {
        startActivity(new Intent(this, HomeActivityNew.class));
        // The splash is finished, so back from home does not return to it.
        finish();
    }

    @Override
    public void onNegative() {
        AppUtils.showRetryDialog(this, getString(R.string.no_internet));
    }
}
