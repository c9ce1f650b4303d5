package com.evvator.miningexams;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evvator.miningexams.callbacks.ActionCallback;
import com.evvator.miningexams.server.BackendServer;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MaintenanceChecker;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the backend replacement and a screen, and runs the app's remote-config check against it. */
public abstract class AppTestSupport {
    protected BackendServer server;
    protected AppCompatActivity activity;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer();
        server.start();
        // Set before any screen is built, so a config read during setup already points at this
        // server.
        System.setProperty("remote_config.url", server.remoteConfigUrl());
        // a device has an id; Robolectric's settings have none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        // Built last, after the backend is up and the device id is stored.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the requests answer from other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds of at least 10 ms each give roughly ten seconds or more before the timeout
        // fails.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more, so a condition that turns true during the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets the main looper run a while, for checks that nothing arrives. */
    public static void settle() throws InterruptedException {
        // 30 rounds, about 300 ms. Nothing is asserted here; callers check afterwards that nothing
        // new arrived.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Signs in as the seed user with this phone, storing what LoginActivity stores; returns the user. */
    protected JSONObject signIn(String phone) throws Exception {
        JSONObject user = null;
        for (int i = 0; i < server.data.getJSONArray("users").length(); i++) {
            if (server.data.getJSONArray("users").getJSONObject(i).getString("phone").equals(phone)) user = server.data.getJSONArray("users").getJSONObject(i);
        }
        android.content.Context app = RuntimeEnvironment.getApplication();
        AppUtils.setDataString(app, "TOKEN", server.login(phone, user.getString("password")));
        AppUtils.setDataString(app, "USER_ID", user.getString("id"));
        AppUtils.setDataString(app, "RESELLER_ID", user.getString("resellerId"));
        // join quotes string elements, so ["1","3"] gives "1","3" with quotes; the replace leaves
        // 1,3.
        AppUtils.setDataString(app, "CATEGORIES", user.getJSONArray("courseIds").join(",").replace("\"", ""));
        return user;
    }

    /** Starts the app as the launcher does and returns the home screen once its landing data has loaded. */
    public static HomeActivityNew startApp() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A one-slot array, because the lambda below cannot assign a local variable.
        final Intent[] next = new Intent[1];
        // Peek leaves the intent queued; the home screen is then built from it, as the launcher
        // would.
        await(() -> (next[0] = shadowOf(splash).peekNextStartedActivity()) != null);
        assertTrue(next[0].getComponent().getClassName().equals(HomeActivityNew.class.getName()));
        final HomeActivityNew home = Robolectric.buildActivity(HomeActivityNew.class, next[0]).setup().get();
        // The scroll view becomes visible only once the landing data has been shown.
        await(() -> home.findViewById(R.id.nested_sv).getVisibility() == View.VISIBLE);
        return home;
    }

    public static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none, so waiting for a non-null result waits for one that
        // is showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The launcher's start: MaintenanceChecker.checkConfig; returns "positive", "negative" or null (an alert). */
    protected String checkConfig() throws InterruptedException {
        final String[] outcome = new String[1];
        new MaintenanceChecker().checkConfig(activity, new ActionCallback() {
            @Override
            public void onPositive() {
                outcome[0] = "positive";
            }

            @Override
            public void onNegative() {
                outcome[0] = "negative";
            }
        });
        // A null result means an alert appeared before either callback ran.
        await(() -> outcome[0] != null || latestDialog() != null);
        return outcome[0];
    }
}
