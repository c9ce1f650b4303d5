/*
 * Fetches Firebase Remote Config and decides whether the app may carry on. After a successful
 * fetch the values are activated, and a maintenance flag takes priority over an update flag.
 * Maintenance shows a blocking full-screen alert with no store button. A required update, where
 * the remote version code exceeds the installed one, shows the alert with a store button.
 * Otherwise callback.onPositive runs, and a failed fetch calls callback.onNegative. After either
 * alert no callback runs.
 */
package com.evvator.miningexams.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.evvator.miningexams.R;
import com.evvator.miningexams.callbacks.ActionCallback;

public class MaintenanceChecker {

    public void checkConfig(final Activity activity, final ActionCallback callback) {
        final FirebaseRemoteConfig remoteConfig = ((MyApplication) activity.getApplicationContext()).getRemoteConfig();
        remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().build());
        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        // Equals 43200 seconds; a fetch within this window of the previous one may be served from
        // the cached values instead of the network.
        long cacheExpiration = 3600 * 12; // 12 hours in seconds.

        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.
                            remoteConfig.activateFetched();
                            // Each flag counts as on only when it equals the string 1; any other
                            // value counts as off.
                            if (MyApplication.getInstance().getRemoteConfig().getString("is_maintenance").equals("1")) {
                                showAlert(activity, "1", MyApplication.getInstance().getRemoteConfig().getString("maintenance_msg"));
                            } else if(MyApplication.getInstance().getRemoteConfig().getString("is_update").equals("1")&&installedVersionCode(activity)<Integer.parseInt(MyApplication.getInstance().getRemoteConfig().getString("version_code"))){
                                showAlert(activity, "0", MyApplication.getInstance().getRemoteConfig().getString("update_msg"));
                            } else {
                                AppUtils.noOp("base url : " + MyApplication.getInstance().getRemoteConfig().getString("base_url"));
                                callback.onPositive();
                            }
                        } else {
                            // Runs for an unsuccessful fetch. The failure listener below also
                            // fires in that case but only logs.
                            callback.onNegative();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.d("","Fetch failed" + e.toString());
            }
        });
    }

    /**
     * An unknown package yields Integer.MAX_VALUE, so no remote version code can exceed it and the
     * update alert is skipped.
     */
    private static int installedVersionCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Type 1 is the maintenance form, with the button hidden. Any other type keeps the button,
     * which opens the store page for this package. Touching outside cannot cancel the dialog.
     */
    public void showAlert(final Activity activity, final String type, String msg) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_layout);
        dialog.setCancelable(false);
        ImageView image;
        TextView reason;
        Button btnClick;
        image = (ImageView) dialog.findViewById(R.id.iv_image);
        reason = (TextView) dialog.findViewById(R.id.tv_reason);
        reason.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf"));
        btnClick = (Button) dialog.findViewById(R.id.btn_click);
        btnClick.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Bold.ttf"));
        btnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appPackageName = activity.getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // Tries the store app first; when no app handles that URI, it falls back to
                    // the store web page.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        reason.setText(msg);

        if(type.equals("1")) btnClick.setVisibility(View.GONE);
        image.setBackgroundResource(R.drawable.oes_logo);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                // The Back key-down passes through, and the non-cancelable dialog ignores it. On
                // release, the activity's onBackPressed runs and the event is consumed; the dialog
                // is not dismissed here.
                if (event.getAction() != KeyEvent.ACTION_DOWN)
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        activity.onBackPressed();
                        return true;
                    }
                return false;
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);

        dialog.show();

    }
}
