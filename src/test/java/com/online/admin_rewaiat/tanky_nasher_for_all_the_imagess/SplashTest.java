/*
 * Robolectric tests for the splash screen and the policy screen. Each splash action has a row and
 * a text label, and both are checked to start the same intent. The actions open the video list,
 * share the app, rate it, show the developer's other apps and open the policy screen. The policy
 * screen opens the policy link, closes on its button, and is also checked through Host when no app
 * can open the link.
 */
package com.online.admin_rewaiat.tanky_nasher_for_all_the_imagess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.online.admin_rewaiat.Host;
import com.online.admin_rewaiat.ViewIdResources;
import com.online.admin_rewaiat.tanky_nasher_all_main_file.tanky_nasher_MainActivity_lol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * A field initializer starts the splash, so each test gets a new one.
     */
    tanky_nasher_root_new_splash splash = Host.start(tanky_nasher_root_new_splash.class, new Intent());

    /**
     * Clicks a view on the current splash and returns the intent it started, taken from the
     * application's queue.
     */
    Intent click(int id) {
        splash.findViewById(id).performClick();
        return nextStarted();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listenOpensTheVideoListAndClosesTheSplash() {
        for (int id : new int[]{ViewIdResources.liner_start_listn, ViewIdResources.txt_start_lsitn}) {
            // The splash is restarted for each id because the first click finishes it.
            splash = Host.start(tanky_nasher_root_new_splash.class, new Intent());
            assertEquals(tanky_nasher_MainActivity_lol.class.getName(), click(id).getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void shareOffersTheAppNameAndStoreLink() {
        for (int id : new int[]{ViewIdResources.liner_start_share, ViewIdResources.txt_share_start}) {
            // The started intent is a chooser whose EXTRA_INTENT is a plain text send carrying the
            // app name and store link.
            Intent chooser = click(id);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertEquals("Rewaiat  https://play.google.com/store/apps/details?id=com.online.admin_rewaiat",
                    send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void rateOpensTheStorePage() {
        for (int id : new int[]{ViewIdResources.liner_start_rate_app, ViewIdResources.txt_start_rate_app}) {
            Intent view = click(id);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // Rate uses the market scheme with the app's package, unlike the main list's rate
            // button, which opens a web store link.
            assertEquals(Uri.parse("market://details?id=com.online.admin_rewaiat"), view.getData());
        }
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        for (int id : new int[]{ViewIdResources.liner_start_more_app, ViewIdResources.txt_start_mor_app}) {
            Intent view = click(id);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse("market://developer?id=RewaiatApps"), view.getData());
        }
    }

    @Test
    public void privacyTextOpensThePolicyScreen() {
        assertEquals(app_policy.class.getName(), click(ViewIdResources.text_police).getComponent().getClassName());
    }

    @Test
    public void policyScreenLinksToThePolicyAndCloses() {
        // The policy screen is started on its own with an explicit intent, not through the splash.
        app_policy policy = Host.start(app_policy.class, new Intent(RuntimeEnvironment.getApplication(), app_policy.class));
        policy.findViewById(ViewIdResources.txt_policy_app).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/privacy"), view.getData());
        policy.findViewById(ViewIdResources.btn_close_app).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void policyLinkWithNoAppForItSaysSo() {
        app_policy policy = Host.start(app_policy.class, new Intent(RuntimeEnvironment.getApplication(), app_policy.class));
        Host.assertLinksWithNoAppSaySo(policy.getWindow().getDecorView(), ViewIdResources.txt_policy_app);
    }
}
