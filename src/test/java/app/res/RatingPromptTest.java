/*
 * Drives the rating prompt through the video list activity under Robolectric, moving its clock
 * across the two-day threshold. launch starts a fresh activity and reports a dialog only if a new
 * one appeared. promptAfterTwoDays produces a shown prompt in two launches, and press clicks a
 * button and lets the main looper run. The tests check when the prompt first appears and what each
 * of its three buttons does to later launches.
 */
package app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.online.admin_rewaiat.Host;
import com.online.admin_rewaiat.tanky_nasher_all_main_file.tanky_nasher_MainActivity_lol;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** The rating prompt that the video list sets up (2 days, 2 launches). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.res") // so that RatingPrompt reads Robolectric's clock
public class RatingPromptTest {

    @Before
    public void media() throws Exception {
        Host.describeMedia();
    }

    /** Launches the video list; returns the prompt it shows, or null. */
    AlertDialog launch() {
        // Comparing the count of shown dialogs before and after the launch separates a prompt from
        // this launch from one left by an earlier launch, which getLatestDialog would still
        // return.
        int shown = ShadowDialog.getShownDialogs().size();
        Host.start(tanky_nasher_MainActivity_lol.class, new Intent());
        Dialog latest = ShadowDialog.getLatestDialog();
        return ShadowDialog.getShownDialogs().size() > shown ? (AlertDialog) latest : null;
    }

    /**
     * The first launch stays silent; two days later the second launch meets both thresholds and
     * returns the prompt.
     */
    AlertDialog promptAfterTwoDays() {
        assertNull(launch());
        ShadowSystemClock.advanceBy(Duration.ofDays(2));
        return launch();
    }

    void press(AlertDialog prompt, int button) {
        prompt.getButton(button).performClick();
        // The dialog hands a button click to its listener through a posted message, so idling the
        // main looper is what runs the click handler.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsOnceTwoDaysAndTwoLaunchesHavePassed() {
        assertNull(launch());
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        assertNull(launch());
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        // Third launch: three launches have been counted and two days have passed since the first,
        // so both thresholds are met.
        AlertDialog prompt = launch();
        assertEquals("Rate this app", ((TextView) prompt.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("If you enjoy this app, please take a moment to rate it.", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void okOpensTheStorePageAndNeverAsksAgain() {
        press(promptAfterTwoDays(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric does not check by default for an activity that handles an intent, so the
        // market: intent is recorded without the https fallback.
        assertEquals(Uri.parse("market://details?id=com.online.admin_rewaiat"), store.getData());
        ShadowSystemClock.advanceBy(Duration.ofDays(3));
        // Three days later the stored answer still suppresses the prompt.
        assertNull(launch());
    }

    @Test
    public void noNeverAsksAgain() {
        press(promptAfterTwoDays(), DialogInterface.BUTTON_NEGATIVE);
        ShadowSystemClock.advanceBy(Duration.ofDays(3));
        assertNull(launch());
    }

    @Test
    public void laterStartsTheCountAgain() {
        press(promptAfterTwoDays(), DialogInterface.BUTTON_NEUTRAL);
        ShadowSystemClock.advanceBy(Duration.ofDays(3));
        // Later, pressed at day 2, reset the start to day 2 and the count to 0. At day 5 the first
        // launch makes the count 1, short of 2. The next launch makes it 2 with 3 days elapsed, so
        // the prompt shows.
        assertNull(launch());
        assertEquals("Rate this app", ((TextView) launch().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }
}
