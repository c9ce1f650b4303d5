package com.evvator.miningexams.utils;

import com.evvator.miningexams.analytics.AnalyticsTrackers;

import java.lang.reflect.Field;

/**
 * Robolectric runs this in place of MyApplication (its "Test" + name rule). A device makes the application once
 * per process; Robolectric makes one per test in the same class loader, so the trackers' one-time set-up and
 * the session-expired dialog an earlier test left showing are undone first.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        try {
            // Clearing the singleton lets the trackers be set up again for this test's
            // application.
            Field instance = AnalyticsTrackers.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            Field loginDialog = AppUtils.class.getDeclaredField("loginDialog");
            loginDialog.setAccessible(true);
            loginDialog.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A renamed field fails every test at once instead of letting state leak between
            // tests.
            throw new IllegalStateException(e);
        }
        // The reset runs first, so the application's set-up starts from the cleared fields.
        super.onCreate();
    }
}
