/*
 * An Application subclass holding process-wide state: the instance set in onCreate, preloaded
 * fonts, a lazily built HTTP client, the Remote Config handle, analytics helpers and one slot per
 * kind of listener. Screens register a listener through a setter, and other code fires it through
 * the matching notify method, which does nothing while the slot is empty. The payment, cart and
 * background flags live only in memory and reset with the process. The guest-login flag is kept in
 * persistent storage through AppUtils instead. getInstance returns null until onCreate has run.
 */
package com.evvator.miningexams.utils;

import okhttp3.OkHttpClient;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatDelegate;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.evvator.miningexams.analytics.AnalyticsTrackers;
import com.evvator.miningexams.api.ApiClientFactory;
import com.evvator.miningexams.api.Credentials;

import java.util.concurrent.TimeUnit;

public class MyApplication extends Application {

    /**
     * Loaded once in onCreate; null before then.
     */
    public static Typeface fontRegular,fontLight,fontMedium,fontBold;

    public static boolean sessionFlag;
    OkHttpClient httpClient;
    com.evvator.miningexams.api.ApiClientFactory.TlsConfig tlsConfig;
    com.evvator.miningexams.callbacks.ResultCallback testListener;
    com.evvator.miningexams.callbacks.ResultCallback compTestListener;
    com.evvator.miningexams.callbacks.StringCallback cartListener;
    com.evvator.miningexams.callbacks.ClickListener appStateListener;
    /**
     * In-memory flags that start false in each new process.
     */
    boolean paymentPending=false,cartAdded=false,initialized=false;
    Logger logger;

    public boolean isFromBackground() {
        return fromBackground;
    }

    boolean fromBackground=false;
    FirebaseRemoteConfig remoteConfig;

    /**
     * @param toggle the sessionFlag to set
     */
    public static void setSessionFlag(boolean toggle) {
        sessionFlag = toggle;
    }

    /**
     * @return the sessionFlag
     */
    public static boolean isSessionFlag() {
        return sessionFlag;
    }

    /**
     * Assigned in onCreate; getBaseUrl and getImagesBaseUrl reach Remote Config through it.
     */
    public static MyApplication instance;

    /**
     * @return the application instance
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }


    /**
     * Built on the first call and reused afterwards; context is used only on that first call, to
     * create the TLS settings. Connect, write and read timeouts are 30 seconds each.
     * Authentication challenges are answered by Credentials, and sockets use the factory's SSL
     * context and trust manager.
     */
    public OkHttpClient getHttpClient(Context context) {
        if (httpClient == null) {
            ApiClientFactory apiClientFactory;
            apiClientFactory = new ApiClientFactory();
            tlsConfig = apiClientFactory.createTlsConfig(context);

            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .authenticator(new Credentials("API_USERNAME", "API_PASSWORD"))
                    .sslSocketFactory(tlsConfig.getSslContext().getSocketFactory(), tlsConfig.getTrustManager())
                    .build();
        }
        return httpClient;
    }

    /**
     * Replaces any listener already set, so only the latest registrant receives notifyCartListener
     * and notifyCartItemAdded; clearCartListener empties the slot.
     */
    public void setCartListener(com.evvator.miningexams.callbacks.StringCallback cartListener) {
        if (this.cartListener != null) {
            this.cartListener = null;
        }
        this.cartListener = cartListener;
    }

    public void setAppStateListener(com.evvator.miningexams.callbacks.ClickListener appStateListener) {
        if (this.appStateListener != null) {
            this.appStateListener = null;
        }
        this.appStateListener = appStateListener;
    }

    public void setTestListener(com.evvator.miningexams.callbacks.ResultCallback testListener) {
        if (this.testListener != null) {
            this.testListener = null;
        }
        this.testListener = testListener;
    }

    public void setLogger(Logger logger) {
        if (this.logger != null) {
            this.logger = null;
        }
        this.logger = logger;
    }

    /**
     * Sends a non-fatal exception hit, described from the current thread name and the exception;
     * null is ignored.
     */
    public void logException(Exception e) {
        if (e != null) {
            Tracker tracker = getTracker();
            StandardExceptionParser exceptionParser = new StandardExceptionParser(this, null);

            HitBuilders.ExceptionBuilder builder = new HitBuilders.ExceptionBuilder()
                    .setDescription(
                            exceptionParser.getDescription(Thread.currentThread().getName(), e))
                    .setFatal(false);

            tracker.send(builder.build());
        }
    }

    public void logObject(Object o) {
        if (logger != null) {
            logger.onTestAttempted(o);
        }
    }

    public void notifyTestListener(Object obj, boolean isFailure) {
        if (testListener != null) {
            testListener.onResult(obj, isFailure);
        }
    }

    /**
     * Delivers through onSuccess, while notifyCartItemAdded uses the same listener's onFailure, so
     * one listener tells the two events apart by method.
     */
    public void notifyCartListener(String obj) {
        if (cartListener != null) {
            cartListener.onSuccess(obj);
        }
    }

    public void trackEvent(String category,String action,String label){
        Tracker tracker = getTracker();
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    public void setCompTestListener(com.evvator.miningexams.callbacks.ResultCallback compTestListener) {
        if (this.compTestListener != null) {
            this.compTestListener = null;
        }
        this.compTestListener = compTestListener;
    }

    /**
     * Unlike the other notify methods, this records a no-op message when no listener is set.
     */
    public void notifyCompTestListener(Object obj, boolean isFailure) {
        if (compTestListener != null) {
            compTestListener.onResult(obj, isFailure);
        } else {
            AppUtils.noOp("onCompTestStarted is null");
        }
    }

    public void notifyCartItemAdded(String obj) {
        AppUtils.noOp("onCartItemAdded " + obj);
        if (cartListener != null) {
            cartListener.onFailure(obj);
            AppUtils.noOp("onCartItemAdded ok not null");
        }
    }

    public void setFromBackground(boolean fromBackground) {
        this.fromBackground = fromBackground;
    }

    /**
     * Dispatches queued hits right after sending the screen view instead of waiting for the next
     * scheduled dispatch.
     */
    public void trackScreen(String screenName){
        Tracker tracker = getTracker();
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        GoogleAnalytics.getInstance(MyApplication.this).dispatchLocalHits();
    }

    public void setTempUserLoggedIn(boolean tempUserLoggedIn) {
        AppUtils.setPermanentBoolean(getApplicationContext(),"TEMP_USER_LOGGED_IN",tempUserLoggedIn);
    }

    /**
     * Read from persistent storage on every call, so the flag survives restarts until
     * setTempUserLoggedIn changes it.
     */
    public boolean isTempUserLoggedIn() {
        boolean isTempUser = AppUtils.getPermanentBoolean(getApplicationContext(),"TEMP_USER_LOGGED_IN");
        if (isTempUser) return true;
        return false;
    }

    // The data to clear on leaving is the temporary (guest) login's: one stored flag for both names.
    public boolean isClearDataPending() {
        return isTempUserLoggedIn();
    }

    public void setClearDataPending(boolean clearDataPending) {
        setTempUserLoggedIn(clearDataPending);
    }

    // Whether the syllabus screen lists the library tab before the test tabs; nothing sets it yet.
    static boolean libraryFirst = false;

    public static boolean isLibraryFirst() {
        return libraryFirst;
    }

    /**
     * Uses the remote base_url unless it contains one fixed endpoint path, in which case a fixed
     * URL replaces it entirely. Goes through getInstance, so it needs onCreate to have run.
     */
    public String getBaseUrl(){
        String url;
        // the environment switch always selects the live configuration
        if("LIVE_ENV".equals("LIVE_ENV")) {
            url = MyApplication.getInstance().getRemoteConfig().getString("base_url");
            if(url.contains("http://backend.example/Api/v5/Webservices/")) url = "http://backend.example/Api/v7/Webservices/";
        }else{
            url =   "http://backend.example/test/Api/v6/Webservices/";
        }
        return url;
    }

    /**
     * Created lazily from FirebaseRemoteConfig.getInstance and kept. MaintenanceChecker sets
     * defaults and activates fetched values on this same handle.
     */
    public FirebaseRemoteConfig getRemoteConfig() {
        if (remoteConfig == null) {
            remoteConfig = FirebaseRemoteConfig.getInstance();
        }
        return remoteConfig;
    }

    public void setPaymentPending(boolean paymentPending) {
        this.paymentPending = paymentPending;
    }

    public boolean isPaymentPending() {
        if(paymentPending) return true;
        return false;
    }

    /**
     * Unlike getBaseUrl, this returns the remote value as it is.
     */
    public String getImagesBaseUrl(){
        String url;
        if("LIVE_ENV".equals("LIVE_ENV")) {
            url = MyApplication.getInstance().getRemoteConfig().getString("images_base_url");
        }else{
            url =   "http://backend.example/test/";
        }
        return url;
    }

    public void setCartAdded(boolean cartAdded) {
        this.cartAdded = cartAdded;
    }

    public boolean isCartAdded() {
        if(cartAdded) return true;
        return false;
    }

    public void notifyAppStateChanged() {
        if (appStateListener != null) {
            appStateListener.onAppStateChanged();
        }
    }

    public void clearTestListener(){
        if(testListener!=null){
            testListener = null;
        }
    }

    public void clearCartListener(){
        if(cartListener!=null){
            cartListener = null;
        }
    }

    /**
     * Relies on AnalyticsTrackers being initialized in onCreate; every tracking method here goes
     * through this APP tracker.
     */
    synchronized public Tracker getTracker() {
        AnalyticsTrackers analyticsTrackers = AnalyticsTrackers.getInstance();
        return analyticsTrackers.getTracker(AnalyticsTrackers.TrackerTarget.APP);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance works for anything running after this point.
        instance = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        AnalyticsTrackers.initialize(this);
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.TrackerTarget.APP);
        fontRegular = Typeface.createFromAsset(getAssets(),  "fonts/Quicksand-Regular.ttf");
        fontLight = Typeface.createFromAsset(getAssets(),  "fonts/Quicksand-Light.ttf");
        fontMedium = Typeface.createFromAsset(getAssets(),  "fonts/Quicksand-Medium.ttf");
        fontBold = Typeface.createFromAsset(getAssets(),  "fonts/Quicksand-Bold.ttf");
    }

}
