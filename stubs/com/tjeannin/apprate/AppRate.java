// Small working replacement for the AppRate library (no registry serves it): counts launches and
// days since the first launch in SharedPreferences and, once both minimums are reached, asks the
// user once to rate the app; OK opens the store listing; either button, or dismissing, ends the asking.
package com.tjeannin.apprate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.format.DateUtils;

public class AppRate {

    static final String PREFS_NAME = "apprate_prefs";
    static final String KEY_LAUNCH_COUNT = "launch_count";
    static final String KEY_FIRST_LAUNCH = "first_launch";
    static final String KEY_DONT_SHOW_AGAIN = "dont_show_again";

    private final Activity hostActivity;
    private String title = "Rate this app";
    private String message = "";
    private String okText = "OK";
    private String cancelText = "Cancel";
    private long minDaysUntilPrompt;
    private long minLaunchesUntilPrompt;

    public AppRate(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    public AppRate setTitle(String title) {
        this.title = title;
        return this;
    }

    public AppRate setMessage(String message) {
        this.message = message;
        return this;
    }

    public AppRate setBtOkText(String okText) {
        this.okText = okText;
        return this;
    }

    public AppRate setBtCandelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public AppRate setMinDaysUntilPrompt(long minDaysUntilPrompt) {
        this.minDaysUntilPrompt = minDaysUntilPrompt;
        return this;
    }

    public AppRate setMinLaunchesUntilPrompt(long minLaunchesUntilPrompt) {
        this.minLaunchesUntilPrompt = minLaunchesUntilPrompt;
        return this;
    }

    /** Counts this launch and shows the dialog when both minimums are reached. */
    public void init() {
        SharedPreferences prefs = hostActivity.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_DONT_SHOW_AGAIN, false)) {
            return;
        }
        long now = System.currentTimeMillis();
        long launches = prefs.getLong(KEY_LAUNCH_COUNT, 0) + 1;
        long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, 0);
        if (firstLaunch == 0) {
            firstLaunch = now;
        }
        prefs.edit().putLong(KEY_LAUNCH_COUNT, launches).putLong(KEY_FIRST_LAUNCH, firstLaunch).commit();
        if (launches >= minLaunchesUntilPrompt && now - firstLaunch >= minDaysUntilPrompt * DateUtils.DAY_IN_MILLIS) {
            showDialog(prefs);
        }
    }

    private void showDialog(final SharedPreferences prefs) {
        new AlertDialog.Builder(hostActivity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).commit();
                        String packageName = hostActivity.getPackageName();
                        try {
                            hostActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        } catch (ActivityNotFoundException e) {
                            hostActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                        }
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).commit();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        prefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).commit();
                    }
                })
                .show();
    }
}
