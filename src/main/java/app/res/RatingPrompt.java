/*
 * Decides from stored launch data when to ask for a rating, and shows the question as a
 * three-button dialog. countLaunch keeps a first-launch time and a launch count in the private
 * "AdsManager" preferences. showIfDue compares those values with the static Config and, when the
 * prompt is due, shows the dialog. Each button stores an answer or restarts the count, then calls
 * the static Listener, which is read at click time.
 */
package app.res;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.online.admin_rewaiat.AppStringIds;

/**
 * The rating prompt: asks once the app has been installed for the configured days and launched
 * the configured number of times, until the user answers ok or no.
 */
public final class RatingPrompt {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /**
     * Zero days and zero launches pass both checks in showIfDue. Until configure replaces this
     * default, the dialog shows on any call while no answer is stored.
     */
    private static Config config = new Config(0, 0);
    private static Listener listener;

    public static class Config {
        final int days;
        final int launches;

        public Config(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }
    }

    public interface Listener {
        void onRateClicked();

        void onNoClicked();

        void onLaterClicked();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("AdsManager", Context.MODE_PRIVATE);
    }

    public static void configure(Config ratingConfig) {
        config = ratingConfig;
    }

    public static void setListener(Listener ratingListener) {
        listener = ratingListener;
    }

    // Counts one launch; the first call also stores the time of the first launch.
    public static void countLaunch(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains("first_launch")) editor.putLong("first_launch", System.currentTimeMillis());
        // apply() writes to disk later but updates the in-memory values at once, so a following
        // showIfDue already sees this count.
        editor.putInt("launches", prefs.getInt("launches", 0) + 1).apply();
    }

    public static void showIfDue(final Activity activity) {
        final SharedPreferences prefs = prefs(activity);
        // Skips when an answer is stored, when launches < config.launches, or when fewer than
        // config.days have passed. With 2 days, a call one day after the first launch gives
        // 86,400,000 < 172,800,000 ms, so nothing shows. With no first_launch stored, the default
        // 0 makes the elapsed time the whole clock value, so the days check passes.
        if (prefs.getBoolean("answered", false) || prefs.getInt("launches", 0) < config.launches
                || System.currentTimeMillis() - prefs.getLong("first_launch", 0) < config.days * DAY_MILLIS) return;
        new AlertDialog.Builder(activity)
                .setTitle(AppStringIds.rta_dialog_title)
                .setMessage(AppStringIds.rta_dialog_message)
                .setPositiveButton(AppStringIds.rta_dialog_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("answered", true).apply();
                        try {
                            // The market: scheme opens an installed store app; if no activity
                            // handles it, ActivityNotFoundException falls back to the https store
                            // page for the same package.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                        }
                        listener.onRateClicked();
                    }
                })
                .setNegativeButton(AppStringIds.rta_dialog_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("answered", true).apply();
                        listener.onNoClicked();
                    }
                })
                .setNeutralButton(AppStringIds.rta_dialog_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Resets the start time to now and the count to 0 without setting
                        // answered, so both thresholds must be met again, counted from this click.
                        prefs.edit().putLong("first_launch", System.currentTimeMillis()).putInt("launches", 0).apply();
                        listener.onLaterClicked();
                    }
                })
                .show();
    }
}
