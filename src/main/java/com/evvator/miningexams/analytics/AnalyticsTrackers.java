package com.evvator.miningexams.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.evvator.miningexams.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides a relatively easy place to centralize control
 * of the different {@link com.google.android.gms.analytics.Tracker}
 * instances that come with Google Analytics.
 */
public class AnalyticsTrackers {
    /**
     * Each member of {@linkplain AnalyticsTrackers.TrackerTarget}
     * represents one {@link com.google.android.gms.analytics.Tracker} instance.
     */
    public enum TrackerTarget {
        /**
         * The {@linkplain com.google.android.gms.analytics.Tracker} of the app.
         */
        APP,
    }

    /**
     * Filled lazily by getTracker, so each target gets at most one Tracker; guarded by this
     * instance's lock.
     */
    private final Map<TrackerTarget, Tracker> trackers = new HashMap<TrackerTarget, Tracker>();
    private final Context context;

    /**
     * Set exactly once by initialize; a second call throws instead of replacing it.
     */
    private static AnalyticsTrackers instance;

    /**
     * Initializes the Google Analytics trackers.
     * This must be done before any calls to {@link #getInstance()}!
     *
     * @param context The application context.
     */
    public static synchronized void initialize(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsTrackers(context);
    }

    /**
     * @return The one {@linkplain AnalyticsTrackers} instance.
     */
    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }

        return instance;
    }

    private AnalyticsTrackers(Context context) {
        // Keeps the application context, not the caller's, so the singleton does not hold on to a
        // short-lived context passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * @param target An enum element indicating a specific tracker.
     *
     * @return The tracker for the given target, created on first use.
     */
    public synchronized Tracker getTracker(TrackerTarget target) {
        // The check and the put run under the same lock, so concurrent callers never create two
        // trackers for one target.
        if (!trackers.containsKey(target)) {
            Tracker tracker;
            switch (target) {
            case APP:
                tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.app_tracker);
                break;
           // Reached only if a new TrackerTarget member is added without a case here.
           default:
                throw new IllegalArgumentException("Unhandled analytics target " + target);
            }

            trackers.put(target, tracker);
        }

        return trackers.get(target);
    }
}
