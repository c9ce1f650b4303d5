package com.evvator.miningexams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.evvator.miningexams.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestSupport {

    @Test
    public void maintenanceBlocksTheStart() throws Exception {
        // setConfig changes the value the backend serves for this key.
        server.setConfig("is_maintenance", "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> latestDialog() != null);
        // Lets pending work finish, so any activity the splash would start is queued before the
        // null check.
        settle();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        TextView reason = latestDialog().findViewById(R.id.tv_reason);
        assertEquals(server.data.getJSONObject("config").getString("maintenance_msg"), reason.getText().toString());
    }

    @Test
    public void onlyANewerVersionStopsTheStartWithAnUpdateAlertLeadingToTheStore() throws Exception {
        server.setConfig("is_update", "1");
        // With only the update flag set, checkConfig still returns "positive". The alert appears
        // only after version_code is raised to 10.
        assertEquals("positive", checkConfig());
        server.setConfig("version_code", "10");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> latestDialog() != null);
        settle();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        TextView reason = latestDialog().findViewById(R.id.tv_reason);
        assertEquals(server.data.getJSONObject("config").getString("update_msg"), reason.getText().toString());
        latestDialog().findViewById(R.id.btn_click).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + splash.getPackageName(), store.getDataString());
    }

    @Test
    public void aFailedConfigFetchOffersRetryWhichGoesOnToTheHomeScreen() throws Exception {
        // The server is stopped before the splash is built, so its first config fetch fails.
        server.stop();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> latestDialog() != null);
        assertEquals(splash.get().getString(R.string.no_internet), ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());

        // A new server is started and the remote config property is pointed at its URL, so the
        // retry reaches it.
        server = new BackendServer();
        server.start();
        System.setProperty("remote_config.url", server.remoteConfigUrl());
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // peek leaves the intent queued, so the next line can read it again.
        await(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        assertEquals(HomeActivityNew.class.getName(), shadowOf(splash.get()).peekNextStartedActivity().getComponent().getClassName());
    }
}
