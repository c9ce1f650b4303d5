/*
 * Static helpers with no instances. Shared state is limited to two private SharedPreferences
 * files, a process-wide cache of Typefaces keyed by asset path, and the last session-expired
 * dialog. Reads fall back to "NA" for strings and to a default for booleans when a key was never
 * written. Writes use apply: the in-memory value changes at once and the disk write happens in the
 * background. The dialog helpers turn View.OnClickListener callbacks into button listeners, so
 * callers pass one kind of listener.
 */
package com.evvator.miningexams.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.evvator.miningexams.R;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Stored values, dialogs, fonts, screen sizes, dates and small device helpers used across the app.
 */
public class AppUtils {

    // Values kept until clearData (session, flags); "NA" when unset.
    private static final String DATA = "APP_DATA";
    // Values clearData keeps.
    private static final String PERMANENT = "APP_PERMANENT_DATA";
    /**
     * This cache is shared by all callers; getTypeface reads and fills it only while holding the
     * map's own lock.
     */
    private static final Map<String, Typeface> typefaces = new HashMap<>();
    /**
     * Kept so showLoginDialogSafely can tell whether a session-expired dialog is already showing
     * for the same Activity.
     */
    private static AlertDialog loginDialog;

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getDataString(Context context, String key) {
        return prefs(context, DATA).getString(key, "NA");
    }

    public static void setDataString(Context context, String key, String value) {
        prefs(context, DATA).edit().putString(key, value).apply();
    }

    public static void clearData(Context context) {
        // Only APP_DATA is emptied. Afterwards every flag reads its unset default again; for
        // example, isShowBannerOffer returns true.
        prefs(context, DATA).edit().clear().apply();
    }

    public static String getPermanentString(Context context, String key) {
        // As in APP_DATA, a missing string reads as "NA", not null.
        return prefs(context, PERMANENT).getString(key, "NA");
    }

    public static boolean getPermanentBoolean(Context context, String key) {
        return prefs(context, PERMANENT).getBoolean(key, false);
    }

    public static void setPermanentBoolean(Context context, String key, boolean value) {
        prefs(context, PERMANENT).edit().putBoolean(key, value).apply();
    }

    /**
     * The unset value is chosen per flag: SHOW_BANNER_OFFER reads true when absent, and the other
     * flags read false.
     */
    private static boolean getFlag(Context context, String key, boolean unset) {
        return prefs(context, DATA).getBoolean(key, unset);
    }

    private static void setFlag(Context context, String key, boolean value) {
        prefs(context, DATA).edit().putBoolean(key, value).apply();
    }

    public static boolean isRefresh(Context context) {
        return getFlag(context, "REFRESH", false);
    }

    public static void setRefresh(Context context, boolean value) {
        setFlag(context, "REFRESH", value);
    }

    public static boolean isRefreshCourseDes(Context context) {
        return getFlag(context, "REFRESH_COURSE_DES", false);
    }

    public static void setRefreshCourseDes(Context context, boolean value) {
        setFlag(context, "REFRESH_COURSE_DES", value);
    }

    public static boolean isRefreshLiveCompetitions(Context context) {
        return getFlag(context, "REFRESH_LIVE_COMPETITIONS", false);
    }

    public static void setRefreshLiveCompetitions(Context context, boolean value) {
        setFlag(context, "REFRESH_LIVE_COMPETITIONS", value);
    }

    public static boolean isRefreshPrevCompetitions(Context context) {
        return getFlag(context, "REFRESH_PREV_COMPETITIONS", false);
    }

    public static void setRefreshPrevCompetitions(Context context, boolean value) {
        setFlag(context, "REFRESH_PREV_COMPETITIONS", value);
    }

    public static boolean isTestStartedFromCompetition(Context context) {
        return getFlag(context, "TEST_STARTED_FROM_COMPETITION", false);
    }

    public static void setTestStartedFromCompetition(Context context, boolean value) {
        setFlag(context, "TEST_STARTED_FROM_COMPETITION", value);
    }

    // The offer dialog shows until it has been shown once (again after clearData).
    public static boolean isShowBannerOffer(Context context) {
        return getFlag(context, "SHOW_BANNER_OFFER", true);
    }

    public static void setShowBannerOffer(Context context, boolean value) {
        setFlag(context, "SHOW_BANNER_OFFER", value);
    }

    public static void setNewNotiFlag(Context context, boolean value) {
        setFlag(context, "NEW_NOTIFICATION", value);
    }

    public static Typeface getTypeface(Context context, String assetPath) {
        // Lookup and insert run as one step under the lock, since HashMap must not be changed by
        // two threads at once.
        synchronized (typefaces) {
            Typeface typeface = typefaces.get(assetPath);
            if (typeface == null) {
                // A font is created once per asset path; later calls with the same path return the
                // same Typeface object.
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                typefaces.put(assetPath, typeface);
            }
            return typeface;
        }
    }

    public static void noOp(String message) {
        // Writes the message at debug level under the tag "AppUtils" and does nothing else.
        Log.d("AppUtils", message);
    }

    // The flag makes the dialog cancelable; the listener, if any, runs on OK.
    public static void showMessageDialog(Activity activity, String message, boolean cancelable, final View.OnClickListener onOk) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, clickOf(onOk))
                .show();
    }

    public static void showTwoButtonDialog(Activity activity, String message, boolean cancelable, final View.OnClickListener onOk) {
        // Cancel has no listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, clickOf(onOk))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static DialogInterface.OnClickListener clickOf(final View.OnClickListener listener) {
        // A null button listener leaves the button with its default behaviour of closing the
        // dialog.
        if (listener == null) return null;
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The callback receives the clicked Button, looked up through which, as its View.
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        };
    }

    // Retry reloads the screen.
    // A pager page hears page changes only while it is attached, so a destroyed page is not kept.
    public static void listenWhileAttached(View page, final ViewPager pager, final ViewPager.OnPageChangeListener listener) {
        // Registration follows attachment. If the page is already attached when this runs, nothing
        // is added until its next attach, and each detach removes the listener.
        page.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                pager.addOnPageChangeListener(listener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                pager.removeOnPageChangeListener(listener);
            }
        });
    }

    public static void showRetryDialog(final Activity activity, String message) {
        // Not cancelable, so Back and outside taps leave it open; only Retry or Cancel closes it.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.recreate();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void showImageDialog(Activity activity, String imageUrl) {
        ImageView imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        // Picasso loads the image in the background. The dialog may open before the image arrives,
        // and adjustViewBounds resizes the view once it does.
        Picasso.with(activity).load(imageUrl).into(imageView);
        new AlertDialog.Builder(activity)
                .setView(imageView)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // Status 5 (session expired): asks to sign in again, once at a time per Activity, on a live Activity only.
    public static void showLoginDialogSafely(Context context) {
        // A non-Activity context cannot host the dialog, and a finishing Activity should not show
        // one, so both return without any dialog.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        // An open dialog owned by this Activity blocks a second one. One owned by another Activity
        // does not, and loginDialog then points to the new dialog.
        if (loginDialog != null && loginDialog.isShowing() && loginDialog.getOwnerActivity() == context) return;
        final Activity activity = (Activity) context;
        loginDialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.core_session_expired)
                .setCancelable(false)
                .setPositiveButton(R.string.core_sign_in, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only TOKEN and USER_ID are dropped from APP_DATA; other stored values
                        // stay. NEW_TASK with CLEAR_TASK then empties the back stack.
                        prefs(activity, DATA).edit().remove("TOKEN").remove("USER_ID").apply();
                        // Home opens afresh and, for LOGIN_NEEDED, starts the sign-in screen.
                        activity.startActivity(new android.content.Intent(activity, com.evvator.miningexams.HomeActivityNew.class)
                                .putExtra("LOGIN_NEEDED", "LOGIN_NEEDED")
                                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                })
                .show();
        // The owner is set after show, so the check at the top of this method compares against
        // this Activity on later calls.
        loginDialog.setOwnerActivity(activity);
    }

    public static int getScreenWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // The metrics are read fresh from the default display on each call.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static float dpToPixels(float dp, Context context) {
        // For example, 16 dp at density 2.0 gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean hasNavigationBar(Activity activity) {
        // Looks up the platform's config_showNavigationBar bool by name. An id of 0 means the
        // resource is absent, which gives false.
        int id = activity.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && activity.getResources().getBoolean(id);
    }

    // "yyyy-MM-dd HH:mm:ss" -> "dd MMM yyyy hh:mm a"; "" when empty or unparsable.
    public static String formatDate(String date) {
        try {
            // A null date throws here and is caught below, which also gives "". Both formats
            // follow the device locale, so an hour of 14 becomes 02 with PM.
            if (date.equals("")) return "";
            return new SimpleDateFormat("dd MMM yyyy hh:mm a").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date));
        } catch (Exception e) {
            // Failures go to the application's logException before "" is returned.
            MyApplication.getInstance().logException(e);
            return "";
        }
    }

    // Reads formatDate's output; 0 when unparsable.
    public static long parseDateToMillis(String date) {
        try {
            // The parse uses the device locale and time zone, matching what formatDate produced on
            // the same device.
            Date parsed = new SimpleDateFormat("dd MMM yyyy hh:mm a").parse(date);
            return parsed.getTime();
        } catch (Exception e) {
            MyApplication.getInstance().logException(e);
            return 0;
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's token, so it closes the keyboard for whatever in the window holds
        // it. hideSoftKeyboardIfFocused does nothing when no view has focus.
        manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void hideSoftKeyboardIfFocused(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current clip with plain text labelled "text".
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // Keeps screenshots and screen recording off this screen.
    public static void setSecureWindow(Activity activity) {
        // setFlags with FLAG_SECURE as both value and mask changes only that flag and keeps the
        // window's others.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    // True when the text carries MathJax delimiters or MathML, i.e. needs the MathJax web view.
    public static boolean containsMathMarkup(String text) {
        // Null counts as no markup, and a single $ does not count as a delimiter.
        return text != null && (text.contains("\\(") || text.contains("\\[") || text.contains("$$") || text.contains("<math"));
    }

    public static AdRequest createAdRequest() {
        // A plain request, with no targeting or extras.
        return new AdRequest.Builder().build();
    }
}
