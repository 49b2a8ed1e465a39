/*
 * Tests the more-options screen: its cards' entrance animation and where each card tap leads. Each
 * test gets a freshly started activity from the field initialiser. tap clicks a card and returns
 * the intent the activity started, and play advances the main looper frame by frame so animations
 * can be sampled mid-flight. Link cards are checked for action and URI, and the share card for its
 * chooser-wrapped send. The custom ring card is checked for the permission request or contact pick
 * it starts.
 */
package com.online.admin_rewaiat.tanky_nasher_all_main_file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import com.online.admin_rewaiat.Host;
import com.online.admin_rewaiat.ViewIdResources;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class MoreScreenTest {
    /**
     * The permissions the custom ring card asks for, in the order its request must list them.
     */
    static final String[] CONTACT_AND_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};

    /**
     * JUnit creates a new instance per test, so each test starts its own activity; Host.start also
     * clears FileProvider's cached folders for this test's storage.
     */
    tanky_nasher_vedio_more_rate_share_settingaa activity = Host.start(tanky_nasher_vedio_more_rate_share_settingaa.class, new Intent());

    Intent tap(int cardId) {
        activity.findViewById(cardId).performClick();
        // Returns null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * No translation and full opacity: the resting state after the entrance animation, written in
     * placeOf's format.
     */
    static final String IN_PLACE = "x=0.0 y=0.0 alpha=1.0";

    static String placeOf(View view) {
        return "x=" + view.getTranslationX() + " y=" + view.getTranslationY() + " alpha=" + view.getAlpha();
    }

    // a paused Choreographer draws at most one frame per idleFor, so step frame by frame
    static void play(long millis) {
        // Each step is 16 ms, about one frame at 60 fps; play(150) runs 10 steps, 160 ms in all.
        for (long t = 0; t < millis; t += 16) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    @Test
    public void cardsSlideAndFadeInOneAfterAnother() {
        // unpaused, the host's Choreographer jumps the clock and plays every animation out during setup
        ShadowChoreographer.setPaused(true);
        // Started again after pausing, because the activity from the field initialiser already ran
        // its animations unpaused.
        activity = Host.start(tanky_nasher_vedio_more_rate_share_settingaa.class, new Intent());
        play(150);
        // About 160 ms in, callCard is mid-slide: it has left its start but has not yet reached
        // rest.
        assertTrue(activity.callCard.getTranslationX() < -10f && activity.callCard.getTranslationX() > -690f);
        // rateCard has not reached rest yet, so the cards do not all arrive together.
        assertNotEquals(IN_PLACE, placeOf(activity.rateCard));
        // 625 steps, ten seconds in all, enough for every card to finish.
        play(10_000);
        for (View view : new View[]{activity.img1, activity.callCard, activity.smsCard, activity.shareCard,
                activity.reminderCard, activity.customRingCard, activity.rateCard}) {
            assertEquals(IN_PLACE, placeOf(view));
        }
    }

    @Test
    public void rateCardOpensTheStorePage() {
        Intent view = tap(ViewIdResources.card_for_rate);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.online.admin_rewaiat"), view.getData());
    }

    @Test
    public void developerCardOpensTheDeveloperPage() {
        // card_for_call is the developer card, and it opens a market: developer link.
        Intent view = tap(ViewIdResources.card_for_call);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("market://developer?id=RewaiatApps"), view.getData());
    }

    @Test
    public void policyCardOpensThePolicy() {
        // card_for_sms is the policy card.
        Intent view = tap(ViewIdResources.card_for_sms);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/privacy"), view.getData());
    }

    @Test
    public void rateAndPolicyCardsWithNoAppForTheLinkSaySo() {
        // Both link cards are tapped with activity checking turned on, and each must show the same
        // toast.
        Host.assertLinksWithNoAppSaySo(activity.getWindow().getDecorView(), ViewIdResources.card_for_rate, ViewIdResources.card_for_sms);
    }

    @Test
    public void shareCardOffersTheStoreLink() {
        Intent chooser = tap(ViewIdResources.card_for_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // trim ignores any whitespace around the link in the shared text.
        assertEquals("https://play.google.com/store/apps/details?id=com.online.admin_rewaiat", send.getStringExtra(Intent.EXTRA_TEXT).trim());
    }

    @Test
    public void customRingAsksForContactsAndStorageFirst() {
        // Robolectric records the permission request as a started intent with
        // ACTION_REQUEST_PERMISSIONS; nothing else starts after it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, tap(ViewIdResources.card_for_custom_ring_contact).getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(CONTACT_AND_STORAGE, request.requestedPermissions);
        // Request code 1 is for the permission request; the contact pick uses 2.
        assertEquals(1, request.requestCode);
    }

    @Test
    public void customRingWithPermissionsPicksAContact() {
        // With all four permissions granted first, the tap skips the request and goes straight to
        // the pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CONTACT_AND_STORAGE);
        activity.findViewById(ViewIdResources.card_for_custom_ring_contact).performClick();
        // The pick is started for a result, so it is read from the for-result queue.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        assertEquals(2, pick.requestCode);
    }
}
