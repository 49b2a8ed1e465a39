/*
 * Shows the images bundled under the "the_imgs_file" assets folder, each paired with a description
 * read from a text asset, in either a vertical list or a full-screen pager that share one adapter
 * over displayItems. displayItems holds Post objects with loaded native ads inserted between them,
 * while images keeps only the Posts in asset order, and its indices are the ids stored as
 * favorites in FavoritesDatabase. Adapter callbacks come back through ItemActionListener: like and
 * unlike write or delete favorite rows, and an action copies the image asset to external storage
 * and hands it to a share intent. images must be filled by readTextData before loadFavorites runs,
 * because favorite ids are looked up in it, and the adapter must exist first, because loading
 * refreshes it.
 */
package com.online.admin_rewaiat.tanky_nasher_for_all_the_imagess;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.jzvd.Jzvd;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.online.admin_rewaiat.AppStringIds;
import com.online.admin_rewaiat.LayoutRes;
import com.online.admin_rewaiat.ViewIdResources;
import com.online.admin_rewaiat.media.AppConfig;
import com.online.admin_rewaiat.media.FavoritesDatabase;
import com.online.admin_rewaiat.tanky_nasher_all_main_file.ItemActionListener;
import com.online.admin_rewaiat.tanky_nasher_all_main_file.tanki_nasher_BottomNavigationBehavior;
import com.online.admin_rewaiat.tanky_nasher_all_main_file.tanky_nasher_vedio_more_rate_share_settingaa;

import app.res.RatingPrompt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's ItemActionListener, so every position it receives in onLike, onUnlike and
 * onActionSelected indexes displayItems, which may include ads, not images.
 */
public class tanky_nasher_my_glry_images_grid extends AppCompatActivity implements ItemActionListener {
    RecyclerView listView;
    ViewPager2 pager;
    /**
     * Maps a key to true while it is selected; a missing key reads as not selected, so deleting a
     * key and storing false mean the same.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();
    AdView topAdView;
    /**
     * Set by onActionSelected and read later by copyAssetFile and shareFile: 4 means save only,
     * and other values pick the app the share intent is sent to.
     */
    int shareTarget = 0;
    PostAdapter adapter;
    /**
     * Destination folder for copied assets, with a trailing slash. onActionSelected sets it and
     * copyAssetFile reassigns it, and copyAssetsDir appends asset paths to it.
     */
    String mediaDir = "";
    /**
     * Every Post built from the assets folder, in listing order; an index here is the "id" kept in
     * the favorites table.
     */
    ArrayList<Post> images;
    ImageButton rateButton, shareButton;
    FavoritesDatabase database;
    Chip fullScreenChip;
    /**
     * True shows the ViewPager2, false the RecyclerView; the adapter's fullWidth flag is kept
     * equal to it.
     */
    boolean fullScreenMode = false;
    /**
     * Source list of the adapter, holding Post and UnifiedNativeAd objects; it is replaced
     * wholesale when loading images or showing favorites only.
     */
    ArrayList<Object> displayItems = new ArrayList<>();
    private AdLoader nativeAdLoader;
    private List<UnifiedNativeAd> nativeAds = new ArrayList<>();
    InterstitialAd fullScreenAd;
    /**
     * Jzvd's auto-fullscreen listener, registered on the accelerometer in onResume and removed in
     * onPause.
     */
    SensorEventListener shakeListener;
    SensorManager sensorManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: views and the adapter are created before readTextData, whose
        // loadImages calls adapter.refresh, and images are loaded before loadFavorites marks them.
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.tanky_nasher_profile1_layout_klom);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Created here but only attached to a sensor while the activity is resumed.
        shakeListener = new Jzvd.JZAutoFullscreenListener();
        if (getIntent().hasExtra("single"))
            fullScreenMode = getIntent().getBooleanExtra("single", false);

        topAdView = findViewById(ViewIdResources.on_top_firest);
        loadBannerAd(topAdView);
        fullScreenChip = findViewById(ViewIdResources.chip_full_screen);
        // The chip and its label follow the "single" extra, which also picks the starting layout.
        // They are set before the listener is attached, so this does not fire it or switch views.
        fullScreenChip.setChecked(fullScreenMode);
        fullScreenChip.setText(getString(fullScreenMode ? AppStringIds.full_screen : AppStringIds.list_viw));
        // Switching modes detaches the adapter from the view being hidden before attaching it to
        // the other, so only one of the two views holds it at a time; fullWidth is updated before
        // refresh so rebinding uses the new layout.
        fullScreenChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean checked) {
                if (checked) {
                    fullScreenMode = true;
                    fullScreenChip.setText(getString(AppStringIds.full_screen));
                    adapter.fullWidth = fullScreenMode;
                    listView.setVisibility(View.GONE);
                    listView.setAdapter(null);
                    pager.setVisibility(View.VISIBLE);
                    pager.setAdapter(adapter);
                } else {
                    fullScreenMode = false;
                    fullScreenChip.setText(getString(AppStringIds.list_viw));
                    adapter.fullWidth = fullScreenMode;
                    pager.setVisibility(View.GONE);
                    pager.setAdapter(null);
                    listView.setVisibility(View.VISIBLE);
                    listView.setAdapter(adapter);
                }
                adapter.refresh();
            }
        });

        // The shared static interstitial on AppConfig is replaced on every onCreate. It is loaded
        // only when AppConfig.isTestAdUnit accepts its unit id, and after each close it is loaded
        // again so the next show has an ad ready.
        AppConfig.interstitialAd = new InterstitialAd(this);
        AppConfig.interstitialAd.setAdUnitId(getString(AppStringIds.ful_music));
        if (AppConfig.isTestAdUnit(AppConfig.interstitialAd.getAdUnitId())) {
            AdRequest adRequest = new AdRequest.Builder().build();
            AppConfig.interstitialAd.loadAd(adRequest);

            AppConfig.interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    AppConfig.interstitialAd.loadAd( new AdRequest.Builder().build());
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }
            });
        }

        images = new ArrayList<>();

        pager = findViewById(ViewIdResources.myviewPager);

        // bottomNav is a field declared further down the class.
        bottomNav = findViewById(ViewIdResources.navigation);
        bottomNav.setOnNavigationItemSelectedListener(navListener);

        // The cast needs bottomNav's parent to be a CoordinatorLayout; any other parent throws
        // ClassCastException here.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomNav.getLayoutParams();
        layoutParams.setBehavior(new tanki_nasher_BottomNavigationBehavior());

        // navListener is attached before this call, so selecting the item goes through it; its
        // switch only acts on the ids it names.
        bottomNav.setSelectedItemId(ViewIdResources.navigationHome);
        initAds();
        database = new FavoritesDatabase(this);
        TextView tv = findViewById(ViewIdResources.text_police);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // Opens the policy URL in whatever app handles it; with no such app a toast is shown
        // instead of crashing.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(AppStringIds.policy_url))));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(tanky_nasher_my_glry_images_grid.this, AppStringIds.no_url, Toast.LENGTH_SHORT).show();
                }

            }
        });
        rateButton = findViewById(ViewIdResources.fab_rate);
        shareButton = findViewById(ViewIdResources.fab_share);


        // Opens the store page built from this app's own package name, with the same toast
        // fallback.
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AppConfig.createMilkshakeAnimation(tanky_nasher_my_glry_images_grid.this));
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(tanky_nasher_my_glry_images_grid.this, AppStringIds.no_url, Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Shares a plain-text message made of the app name and the store link through the system
        // chooser.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AppConfig.createMilkshakeAnimation(tanky_nasher_my_glry_images_grid.this));
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = getString(AppStringIds.app_name) + "  https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(AppStringIds.app_name));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "مشاركه عبر"));

            }
        });

        // Same load-and-reload pattern as the interstitial above, for a second ad unit kept in
        // this activity.
        fullScreenAd = new InterstitialAd(this);
        fullScreenAd.setAdUnitId(getString(AppStringIds.test_full));

        if (AppConfig.isTestAdUnit(fullScreenAd.getAdUnitId())) {
            AdRequest adRequest = new AdRequest.Builder().build();
            fullScreenAd.loadAd(adRequest);

            fullScreenAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    fullScreenAd.loadAd( new AdRequest.Builder().build());
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }
            });
        }


        // Built with the still-empty displayItems, which the adapter keeps showing as the list is
        // filled later.
        adapter = new PostAdapter(getBaseContext(), displayItems, this, fullScreenMode);

        listView = findViewById(ViewIdResources.tracks);
        listView.setNestedScrollingEnabled(false);

        assert listView != null;
        listView.setLayoutManager(new LinearLayoutManager(this));

        // Picks the starting view from the "single" extra; the unused view gets no adapter.
        if (fullScreenMode) {
            listView.setVisibility(View.GONE);
            pager.setVisibility(View.VISIBLE);
            pager.setAdapter(adapter);
        } else {
            pager.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(adapter);
        }
        // This listener is set on the RecyclerView itself, not on its rows.
        listView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is keyed by AppConfig.adCount, and each click toggles that
                // key on or off.
                if (selectedItems.get(AppConfig.adCount, false)) {
                    selectedItems.delete(AppConfig.adCount);
                    v.setSelected(false);
                } else {
                    selectedItems.put(AppConfig.adCount, true);
                    v.setSelected(true);
                }
            }
        });
        // Fills images and displayItems from assets; loadFavorites(false) then marks the favorite
        // Posts without filtering the list.
        readTextData();
        loadFavorites(false);
    }

    void initAds() {
        // Configures RatingPrompt, records this launch and lets it decide whether to show the
        // prompt now; all three listener callbacks do nothing.
        RatingPrompt.Config config = new RatingPrompt.Config(2, 2);
        RatingPrompt.configure(config);
        RatingPrompt.countLaunch(this);
        RatingPrompt.showIfDue(this);
        RatingPrompt.setListener(new RatingPrompt.Listener() {
            @Override
            public void onRateClicked() {
             }

            @Override
            public void onNoClicked() {
            }


            @Override
            public void onLaterClicked() {

            }
        });

    }

    /**
     * Loads the banner only when AppConfig.isTestAdUnit accepts the view's unit id; otherwise the
     * view stays empty.
     */
    void loadBannerAd(AdView adview) {
        AdRequest adRequest = new AdRequest.Builder().build();
        if (AppConfig.isTestAdUnit(adview.getAdUnitId()))
            adview.loadAd(adRequest);
    }


    /**
     * Walks an asset path recursively. AssetManager.list returns an empty array for a plain file,
     * so such a path is copied with copyAssetFile. A folder gets a matching folder under mediaDir
     * and each child is visited with the path as prefix, except under paths starting with
     * "images", "sounds" or "webkit", which are neither created nor descended into. For example,
     * "the_imgs_file/cat.jpg" lists nothing and goes straight to copyAssetFile.
     */
    private void copyAssetsDir(String folder) {

        AssetManager assetManager = this.getAssets();
        /**Files List Array*/
        String[] files = null;
        try {
            Log.i("tag", "startcopyFileOrDir() " + folder);
            files = assetManager.list(folder);
            if (files.length == 0) {
                copyAssetFile(folder);
            } else {
                String destPath = mediaDir + folder;
                Log.i("tag", "path=" + destPath);
                File dir = new File(destPath);
                if (!dir.exists() && !folder.startsWith("images") && !folder.startsWith("sounds") && !folder.startsWith("webkit")) {
                    if (!dir.mkdirs()) {
                        Log.i("tag", "could not create dir " + destPath);
                    }
                }
                for (int i = 0; i < files.length; i++) {
                    // The root folder "" is not prefixed, so its children are visited as bare
                    // names rather than "/name".
                    String rsb = folder.equals("") ? "" : folder + "/";
                    if (!folder.startsWith("images") && !folder.startsWith("sounds") && !folder.startsWith("webkit"))
                        copyAssetsDir(rsb + files[i]);
                }
            }
        } catch (IOException e) {
            Log.e("tag", "I/O Exception", e);
        }

    }

    /**
     * Shows an error-type SweetAlertDialog; the activity's failure messages go through it.
     */
    void showMessageDialog(String title, String message) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText(title);
        pDialog.setContentText(message);
        pDialog.show();
    }

    /**
     * Success-type variant, used for favorite added or removed.
     */
    void showFavoriteDialog(String title, String message) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText(title);
        pDialog.setContentText(message);
        pDialog.show();
    }

    /**
     * position must point at a Post in displayItems; an ad there fails the cast. The row is stored
     * under the Post's index in images, which can differ from position once ads are inserted: with
     * an ad at 1, the Post at position 4 is images index 3, giving a row with song_name 4 and id
     * 3.
     */
    @Override
    public void onLike(int position) {
        database = new FavoritesDatabase(this);
        Post post = (Post) displayItems.get(position);

        /*delete if exist firest*/
        database.execSql("delete from " + database.tableName + " where id=" + images.indexOf(post));

        ContentValues vals = new ContentValues();
        // The tapped row is stored under "song_name", and the image's index in images under "id",
        // which markFavorites later reads back.
        vals.put("song_name", position);
        vals.put("id", images.indexOf(post));

        database.insertRow(vals, database.tableName);

        showFavoriteDialog(getString(AppStringIds.favorit), getString(AppStringIds.succss_add_to_fafvorit));
        // Only the in-memory flag changes; the adapter is not refreshed here.
        post.setSelected(true);
    }

    /**
     * Removes the row keyed by the Post's index in images, as onLike stored it, and clears its
     * flag.
     */
    @Override
    public void onUnlike(int position) {
        database = new FavoritesDatabase(this);
        Post post = (Post) displayItems.get(position);
        database.execSql("delete from " + database.tableName + " where id=" + images.indexOf(post));
        post.setSelected(false);
        showFavoriteDialog(getString(AppStringIds.favorit), getString(AppStringIds.ok_remove_from_fafvorite));
    }

    /**
     * Runs only if storage permission is already granted; otherwise checkStoragePermission shows
     * its dialog and this action is dropped, since onRequestPermissionsResult does not resume it
     * and the user must tap again.
     */
    @Override
    public void onActionSelected(int position, int target) {
        shareTarget = target;
        if (checkStoragePermission()) {

            // mkdirs on this nested folder also creates its ".../media/" parent, which is where
            // copyAssetFile writes for targets other than 4.
            mediaDir = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/media/myvfiles/";
            if (shareTarget == 4) { //dowonload myfiles
                mediaDir = Environment.getExternalStorageDirectory() + "/john_doe/";
            }
            Log.e("firest_coopy", ((Post) displayItems.get(position)).getDescription());
            if (ensureMediaDir()) {
                createDir(mediaDir);
                // The Post's image path is "the_imgs_file/<name>" from loadImages, a plain file,
                // so copyAssetsDir passes it straight to copyAssetFile.
                copyAssetsDir(((Post) displayItems.get(position)).getImagePath());
            }
        }

    }


    @Override
    public void onBackPressed() {
        // Back is consumed while a Jzvd player is in full screen.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    /**
     * Android calls this only for configuration changes the activity declares it handles;
     * otherwise the activity is recreated instead. Here it just toasts the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Toast.makeText(getBaseContext(), "landscape", Toast.LENGTH_SHORT).show();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Toast.makeText(getBaseContext(), "portrait", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * mkdir creates only the last folder level and its result is ignored; createDir then uses
     * mkdirs to create any missing parents and its result is returned. An existing path returns
     * true without checking it is a folder.
     */
    boolean ensureMediaDir() {
        File folder = new File(mediaDir);
        if (!folder.exists()) {
            folder.mkdir();
            return createDir(mediaDir);
        }
        return true;
    }

    boolean fileExists(String filename) {
        File file = new File(filename);
        return file.exists();
    }

    /**
     * Rebuilds mediaDir from shareTarget, then either shares an existing copy or streams the asset
     * to that folder and shares the new file.
     */
    private void copyAssetFile(String sourcefilename) {
        /*If the file already exists, share it without copying*/
        mediaDir = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/media/";
        if (shareTarget == 4) {
            mediaDir = Environment.getExternalStorageDirectory() + "/john_doe/";
        }
        if (fileExists(mediaDir + sourcefilename)) {
            shareFile(mediaDir + sourcefilename);
            return;
        }
        AssetManager assetManager = this.getAssets();

        InputStream in = null;
        OutputStream out = null;
        String name = null;
        try {
            Log.e("file_copyFile()=", " " + sourcefilename);
            in = assetManager.open(sourcefilename);
            // Keeps what follows the first slash: "the_imgs_file/cat.jpg" becomes "cat.jpg". With
            // no slash, indexOf gives -1 and the whole name is kept.
            name = sourcefilename.substring(sourcefilename.indexOf("/") + 1);
            // Both branches build the same path; the .mp4 case only adds a log line.
            if (name.endsWith(".mp4")) {
                name = mediaDir + name;
                Log.e("new_file=", "copyFile()name " + name);
            } else
                name = mediaDir + name;
            out = new FileOutputStream(name);
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            in = null;
            out.flush();
            out.close();
            out = null;
            // Share it
            shareFile(name);
        } catch (Exception e) {
            // On any failure the error dialog shows the exception message, and nothing is shared.
            Log.e("tag", "Exception in copyFile() of " + name);
            Log.e("tag", "Exception in copyFile() " + e.toString());
            showMessageDialog("", e.getMessage());
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }

    }

    /**
     * FileProvider.getUriForFile turns the path into a content URI under the authority from
     * resources; it throws if the file lies outside the paths configured for that provider.
     */
    private void shareFile(String name) {
        Log.e("file_share=", name);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getString(AppStringIds.authority), new File(name)));
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.shareText + " \n\n  ");
        // Targets 0 to 3 and 5 to 7 each pin the intent to one fixed app package. Target 4 only
        // reports that the file was saved, and any other value leaves the intent unpinned for the
        // general chooser.
        if (shareTarget == 0) shareIntent.setPackage("com.whatsapp");
        else if (shareTarget == 1) shareIntent.setPackage("com.facebook.katana");
        else if (shareTarget == 2) shareIntent.setPackage("com.zhiliaoapp.musically");
        else if (shareTarget == 3) shareIntent.setPackage("com.twitter.android");
        else if (shareTarget == 4)
            showMessageDialog("", getString(AppStringIds.ok_download_file));
        else if (shareTarget == 5) shareIntent.setPackage("com.snapchat.android");
        else if (shareTarget == 6) shareIntent.setPackage("video.like");
        else if (shareTarget == 7) shareIntent.setPackage("org.telegram.messenger");

        if (shareTarget != 4) {
            // resolveActivity returns null when no installed app matches the pinned package, and
            // then the same install message is shown for every target.
            if (shareIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(shareIntent, "مشاركه الملف"));
            } else {
                showMessageDialog("", getString(AppStringIds.please_install_whatsapp));
            }
        }

    }

    /**
     * Returns true when the folder already exists or mkdirs created it with any missing parents; a
     * failure is also logged.
     */
    boolean createDir(String dir) {

        File myNewFolder = new File(dir);
        boolean success = true;
        if (!myNewFolder.exists()) {
            success = myNewFolder.mkdirs();
        }
        if (!success) {
            Log.e("TravellerLog :: ", "Problem creating Image folder");
        }
        return success;
    }

    /*request storage permission
     * after permision continue*/
    public boolean checkStoragePermission() {
        // From API 23 the permission is checked at runtime. When it is missing, an explanation
        // dialog is shown whose OK button requests write and read access with request code 1, and
        // false is returned at once without waiting for the answer.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.e("", "Permission is granted");
                return true;
            } else {
                AlertDialog.Builder build = new AlertDialog.Builder(this);
                build.setTitle(" السماح للتطبيق");
                build.setMessage("يتطلب منح التطبيق قراءة الملف الذي تود مشاركته ");

                build.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ActivityCompat.requestPermissions(tanky_nasher_my_glry_images_grid.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    }
                });
                build.setNegativeButton("no", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alert = build.create();
                alert.show();
                Log.e("", "Permission is revoked");
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.e("", "Permission is granted");

            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // The grant result is not used, so an action refused for missing permission has to be
        // started again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    // the methods used to read from the text file and append to listview
    void readTextData() {
        // readLine drops line breaks, so lines are joined directly and only ",,," separates
        // entries: "a" and "b,,,c" become "ab,,,c" and then "ab" and "c". If the asset cannot be
        // opened, loadImages is not called and the lists keep their contents.
        String line = "";
        // to hold the rows
        StringBuilder ListData = new StringBuilder();
        try {

            AssetManager assetManager = this.getAssets();

            InputStream inputStream = assetManager.open("txtfile/mytxt.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            while ((line = reader.readLine()) != null) {

                ListData.append(line);
                Log.e("code", line);

            }
            reader.close();
            Log.e("str==", ListData.toString());
            String[] RowData = ListData.toString().split(",,,");
            Log.e("RowData_length==", "" + RowData.length);
            loadImages(RowData);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears images and rebuilds it from the folder listing, giving file i description i when the
     * text supplied that many entries and a default title otherwise; "22" and "33" are passed for
     * every Post.
     */
    public ArrayList<Post> loadImages(String[] descriptionArray) {
        images.clear();

        try {
            String[] list = getAssets().list("the_imgs_file");
            // A missing or empty folder yields no Posts; images is then empty while displayItems
            // keeps its old contents.
            if (list.length > 0) {
                // This is a folder
                for (int i = 0; i < list.length; i++) {
                    images.add(new Post(descriptionArray.length > i ? descriptionArray[i] : getString(AppStringIds.title_desc), "22", "33", "the_imgs_file/" + list[i]));
                    Log.e("file_name", list[i]);
                }
                // Within this branch images is never empty, so displayItems is always replaced by
                // the new Posts, dropping any earlier ads and favorites-only filtering.
                if (images.size() > 0) displayItems.clear();

                displayItems.addAll(images);
                // Ads are requested again on each load because the previous ones were removed with
                // the old list.
                loadNativeAds();

            }
        } catch (IOException e) {
        }
        adapter.refresh();
        return images;
    }

    /**
     * Sets the selected flag on each Post whose images index appears in the rows, then either
     * refreshes the full list or, in favorites-only mode with matches, shows just those Posts
     * without ads. For rows with ids 0 and 2, images 0 and 2 are marked, and favorites-only shows
     * those two. Flags are only ever set here, never cleared.
     */
    public void markFavorites(JSONArray jsArray, boolean justFavorites) {
        ArrayList<Post> favorits = new ArrayList<>();
        try {
            for (int i = 0; i < jsArray.length(); i++) {
                JSONObject json_data = jsArray.getJSONObject(i);
                // "id" holds the image's index in images saved by onLike, so a mark only lands on
                // the right image while the asset order is unchanged. An out-of-range index ends
                // the loop and keeps the marks made so far.
                images.get(json_data.getInt("id")).setSelected(true);
                favorits.add(images.get(json_data.getInt("id")));
                // copy the favorits into another arrraylist and make
                // assign favorits arraylist as source of listview when justFavorit is true (user chose favorits only)

            }
        } catch (IndexOutOfBoundsException inE) {
            Log.e("err1=", inE.getMessage());
        } catch (JSONException e) {
            Log.e("err2=", e.getMessage());
            e.printStackTrace();
        }
        if (favorits.size() > 0 && justFavorites) {
            displayItems.clear();
            displayItems.addAll(favorits);
            adapter.refresh();
        } else if (!justFavorites)
            adapter.refresh();


        // The empty-favorites dialog appears only in the favorites-only view when no favorite was
        // found.
        if (favorits.size() == 0 && justFavorites)
            showMessageDialog(getString(AppStringIds.favorit), getString(AppStringIds.no_favorite));

    }

    /**
     * Reads every favorites row as a JSON array string and passes it to markFavorites; when none
     * are found, an empty array is passed so the favorites-only case still shows its message.
     */
    void loadFavorites(boolean justFavorites) {
        fadeIn();
        database = new FavoritesDatabase(getBaseContext());
        String jsn = database.queryToJson("select * from " + database.tableName, "jsnnsn");
        // A result of 3 characters or fewer, such as "[]", is treated as having no rows: no
        // favorite is found.
        if (jsn.trim().length() > 3) {
            Log.e("jsn=", jsn);
            JSONArray jsArray = null;
            try {
                jsArray = new JSONArray(jsn);
            } catch (JSONException e) {
                fadeOut();
                e.printStackTrace();
            }

            if (jsArray.length() > 0) {
                markFavorites(jsArray, justFavorites);
            }
        } else {
            fadeOut();
            markFavorites(new JSONArray(), justFavorites);
        }
        fadeOut();

    }

    void fadeIn() {
        AlphaAnimation fa = new AlphaAnimation(0f, 1f);
        fa.setDuration(1000);
    }

    void fadeOut() {
        AlphaAnimation fa = new AlphaAnimation(1f, 0f);
        fa.setDuration(1000);
    }

    /*attach bottom nav view by behavior*/
    private BottomNavigationView bottomNav;

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the listener receives accelerometer events
        // only while the activity is in the foreground.
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(shakeListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onFabClick(View view) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must mirror the registration in onResume; registering without this would keep delivering
        // sensor events after the activity is paused.
        sensorManager.unregisterListener(shakeListener);
        // Releases the Jzvd players along with the sensor whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }


    /**
     * "Menu" reloads everything from assets, which builds new Post objects, so favorite marks are
     * applied again; "my courses" shows favorites only; "more" opens another activity; "search"
     * does nothing.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    switch (item.getItemId()) {

                        case ViewIdResources.navigationMenu:
                            readTextData();

                            loadFavorites(false); // show favorit stored mark in all imgaes
                            break;

                        case ViewIdResources.navigationMyCourses:
                            loadFavorites(true); // will ujust list favorits
                            break;
                        case ViewIdResources.navigation_more:
                            Intent i = new Intent(tanky_nasher_my_glry_images_grid.this, tanky_nasher_vedio_more_rate_share_settingaa.class);
                            startActivity(i);
                            break;
                        case ViewIdResources.navigationSearch:

                            break;
                    }
                    // Returning false tells BottomNavigationView not to show the item as selected,
                    // so only the search item becomes highlighted on tap.
                    return item.getItemId() == ViewIdResources.navigationSearch;
                }
            };

    /**
     * Empties the previous ads, then builds the loader on the UI thread and asks for 3 native ads
     * with the configured unit id. Each loaded ad is appended, and insertAds runs from a callback
     * only once the loader reports it is no longer loading. Exceptions from building or requesting
     * are ignored.
     */
    private void loadNativeAds() {

        try {
            nativeAds.clear();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdLoader.Builder builder = new AdLoader.Builder(getBaseContext(), getString(AppStringIds.native_ads));

                    nativeAdLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            nativeAds.add(unifiedNativeAd);

                            if (!nativeAdLoader.isLoading())
                                insertAds();
                        }
                    }).build();

                    nativeAdLoader.loadAds(new AdRequest.Builder().build(), 3);
                }
            });

        } catch (Exception e) {

        }

    }

    /**
     * The early return for no ads also avoids dividing by zero below.
     */
    private void insertAds() {
        try {

            if (nativeAds.size() <= 0) {
                return;
            }
            // spread the loaded native ads evenly through the list; those past its end are left out
            int step = (displayItems.size() / nativeAds.size()) + 3;

            int index = 1;
            for (UnifiedNativeAd ad : nativeAds) {
                // An index equal to the size is allowed and appends the ad at the end.
                if (index > displayItems.size()) break;
                displayItems.add(index, ad);
                index = index + step;
                Log.e("ads_inserted", "index=" + index + " ");
            }

            adapter.refresh();
        } catch (Exception ex) {

        }
    }

}
