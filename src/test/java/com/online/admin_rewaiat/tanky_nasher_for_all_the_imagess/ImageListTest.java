/*
 * Robolectric tests for the image list activity. It shows each bundled image with its description
 * and splices a native ad at position 1. Likes are stored in the favourites table, and the
 * favourites tab filters the list to them. It switches between list and pager, and shares or saves
 * an image after the row's menu is opened. A new activity is started before each test. The helpers
 * reach rows by adapter position, tap views in a row or anywhere in the window, and read drawables
 * and stored favourites.
 */
package com.online.admin_rewaiat.tanky_nasher_for_all_the_imagess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.online.admin_rewaiat.DrawableResources;
import com.online.admin_rewaiat.Host;
import com.online.admin_rewaiat.ViewIdResources;
import com.online.admin_rewaiat.media.FavoritesDatabase;
import com.online.admin_rewaiat.tanky_nasher_all_main_file.tanky_nasher_vedio_more_rate_share_settingaa;

import java.io.File;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageListTest {
    tanky_nasher_my_glry_images_grid activity;

    @Before
    public void open() {
        activity = Host.start(tanky_nasher_my_glry_images_grid.class, new Intent());
    }

    View row(int position) {
        return Host.row(activity.listView, position);
    }

    void tap(View view, int id) {
        Host.tap(view, id);
    }

    /**
     * Taps through the decor view, so ids anywhere in the window can be found, such as the bottom
     * bar and the floating buttons.
     */
    void tapOnScreen(int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    String title(int position) {
        return ((TextView) row(position).findViewById(ViewIdResources.txt_main_title)).getText().toString();
    }

    int drawableOf(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Parses the table dump so that tests can read single fields of each stored row.
     */
    JSONArray favourites() throws Exception {
        FavoritesDatabase db = new FavoritesDatabase(activity);
        return new JSONArray(db.queryToJson("select * from " + db.tableName, ""));
    }

    void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void opensListingEveryImageWithItsDescriptionAndSplicesNativeAds() {
        int[] types = new int[activity.adapter.getItemCount()];
        for (int i = 0; i < types.length; i++) types[i] = activity.adapter.getItemViewType(i);
        // The layout matches the video list: 1 for image rows and 10 for the ad at position 1.
        assertArrayEquals(new int[]{1, 10, 1, 1}, types);
        assertEquals("A short test clip with a colour pattern", title(0));
        assertEquals("Ad 1", ((TextView) row(1).findViewById(ViewIdResources.ad_headline)).getText().toString());
        assertEquals("A plain blue test clip", title(2));
        // The third image has no description, so its title shows the fallback text.
        assertEquals("No description", title(3));
        // displayItems is indexed like the adapter, so position 3 holds the third image.
        assertEquals("the_imgs_file/clip3.png", ((Post) activity.displayItems.get(3)).getImagePath());
        // The third image is liked and then a new activity is started, so the marked heart at row
        // 3 can only come from the stored favourite.
        tap(row(3), ViewIdResources.fav_img);
        activity = Host.start(tanky_nasher_my_glry_images_grid.class, new Intent());
        assertEquals(DrawableResources.tanky_nasher_techfav, drawableOf(row(3), ViewIdResources.fav_img));
        assertEquals(DrawableResources.tanky_nasher_unlike, drawableOf(row(2), ViewIdResources.fav_img));
    }

    @Test
    public void tappingAPictureOpensTheGallery() {
        tap(row(2), ViewIdResources.imageView4_post);
        Intent gallery = nextStarted();
        assertEquals(tanky_nasher_my_gallaryStyle16Activity.class.getName(), gallery.getComponent().getClassName());
        // The gallery is started with FLAG_ACTIVITY_NEW_TASK set.
        assertTrue((gallery.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void likeStoresTheImagesIndexAndUnlikeRemovesIt() throws Exception {
        // Row 3 is the third image, and it is stored with id 2. The id is its index among the
        // images, not its adapter position, which the ad shifts by one.
        tap(row(3), ViewIdResources.fav_img);
        JSONArray stored = favourites();
        assertEquals(1, stored.length());
        assertEquals(2, stored.getJSONObject(0).getInt("id"));
        assertEquals("Favorites", Host.latestSweetAlert().getTitleText());
        assertEquals("Added to favorites.", Host.latestSweetAlert().getContentText());
        tap(row(3), ViewIdResources.fav_img);
        assertEquals(0, favourites().length());
        assertEquals("Removed from favorites.", Host.latestSweetAlert().getContentText());
    }

    @Test
    public void menuMarksTheLikedImageAndFavouritesListsOnlyIt() {
        tap(row(3), ViewIdResources.fav_img);
        tapOnScreen(ViewIdResources.navigationMenu);
        assertEquals(DrawableResources.tanky_nasher_techfav, drawableOf(row(3), ViewIdResources.fav_img));
        // Liking swaps the love count view's drawable as well as the heart.
        assertEquals(DrawableResources.tanky_nasher_techfav, drawableOf(row(3), ViewIdResources.loveCount_post));
        assertEquals(DrawableResources.tanky_nasher_unlike, drawableOf(row(0), ViewIdResources.fav_img));
        assertEquals(DrawableResources.tanky_nasher_unlike, drawableOf(row(2), ViewIdResources.loveCount_post));
        tapOnScreen(ViewIdResources.navigationMyCourses);
        assertEquals(1, activity.adapter.getItemCount());
        // The single favourites row is the same object as images index 2, so filtering reuses the
        // loaded items instead of building new ones.
        assertSame(activity.images.get(2), activity.adapter.items.get(0));
    }

    @Test
    public void favouritesTabWithNoneStoredShowsTheNoFavouritesDialog() {
        tapOnScreen(ViewIdResources.navigationMyCourses);
        assertEquals("You have no favorites yet.", Host.latestSweetAlert().getContentText());
        // Four rows remain: the three images and the ad.
        assertEquals(4, activity.adapter.getItemCount());
    }

    @Test
    public void moreOpensTheMoreScreen() {
        tapOnScreen(ViewIdResources.navigation_more);
        assertEquals(tanky_nasher_vedio_more_rate_share_settingaa.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backFinishesWhenNoPlayerIsInFullScreen() {
        // Back finishes the activity when nothing has been opened in full screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chipSwitchesTheAdapterBetweenListAndPager() {
        View chip = activity.findViewById(ViewIdResources.chip_full_screen);
        // Each touch moves the one adapter: pager mode leaves the list without an adapter, and
        // list mode takes it back from the pager.
        Host.touch(chip);
        assertNull(activity.listView.getAdapter());
        assertEquals(View.VISIBLE, activity.pager.getVisibility());
        assertSame(activity.adapter, activity.pager.getAdapter());
        // the pager must leave the chip free, or a finger can't get back to the list
        Host.touch(chip);
        assertNull(activity.pager.getAdapter());
        assertSame(activity.adapter, activity.listView.getAdapter());
    }

    @Test
    public void rateShareAndPrivacyButtons() {
        tapOnScreen(ViewIdResources.fab_rate);
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.online.admin_rewaiat"), nextStarted().getData());
        tapOnScreen(ViewIdResources.fab_share);
        Intent text = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Rewaiat  https://play.google.com/store/apps/details?id=com.online.admin_rewaiat", text.getStringExtra(Intent.EXTRA_TEXT));
        tapOnScreen(ViewIdResources.text_police);
        assertEquals(Uri.parse("https://example.com/privacy"), nextStarted().getData());
    }

    @Test
    public void rateAndPrivacyWithNoAppForTheLinkSaySo() {
        Host.assertLinksWithNoAppSaySo(activity.getWindow().getDecorView(), ViewIdResources.fab_rate, ViewIdResources.text_police);
    }

    @Test
    public void tapBarMenuOpensAndBackClosesIt() {
        View row = row(0);
        // The share buttons sit in a menu inside each row; they are shown only after this tap and
        // are hidden again by back_img.
        tap(row, ViewIdResources.tapBarMenu_post);
        assertTrue(row.findViewById(ViewIdResources.share_whats).isShown());
        tap(row, ViewIdResources.back_img);
        assertFalse(row.findViewById(ViewIdResources.share_whats).isShown());
    }

    @Test
    public void shareToWhatsAppSendsTheImageCopyWithItsDescription() throws Exception {
        grantStorage();
        Host.installApp("com.whatsapp", "image/*");
        View row = row(2);
        // The row menu is opened first, because the share button is only shown inside it.
        tap(row, ViewIdResources.tapBarMenu_post);
        tap(row, ViewIdResources.share_whats);
        // The copy keeps the asset's file name under the package's media folder; a nonempty file
        // shows that data was written.
        File copy = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/media/clip2.png");
        assertTrue(copy.length() > 0);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("image/*", send.getType());
        assertEquals(copy.length(), Host.sharedSize(send));
        // The description is sent as EXTRA_TEXT and compared after trimming surrounding
        // whitespace.
        assertEquals("A plain blue test clip", send.getStringExtra(Intent.EXTRA_TEXT).trim());
    }

    @Test
    public void downloadSavesTheImageInItsOwnFolder() {
        grantStorage();
        View row = row(3);
        tap(row, ViewIdResources.tapBarMenu_post);
        tap(row, ViewIdResources.share_download);
        // Saved in a named folder at the root of external storage, keeping the file name.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "john_doe/clip3.png").exists());
        assertEquals("The file was saved to your device.", Host.latestSweetAlert().getContentText());
    }
}
