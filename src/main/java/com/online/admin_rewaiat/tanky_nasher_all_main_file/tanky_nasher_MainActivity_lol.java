/*
 * Runs a screen that lists the app's bundled video assets, either as a vertical RecyclerView or as
 * full-width ViewPager2 pages, with a chip to switch between the two. loadVideoAssets reads every
 * file under the_vedio_files, builds VideoItems into AppConfig.videoItems and the shared items
 * list, then starts a native ad request whose results are spliced into the same list.
 * loadVideoList reads the favorites table as JSON and hands it to loadFavorites, which flags items
 * and can narrow the list to favorites only. The adapter calls back through ItemActionListener:
 * likes write to the favorites table, and actions copy a video to external storage and then share
 * it or only save it. The mode and mediaDir fields pass the chosen action from onActionSelected to
 * the copy and share steps, so they must be set first.
 */
package com.online.admin_rewaiat.tanky_nasher_all_main_file;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaMetadataRetriever;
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.jzvd.Jzvd;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.online.admin_rewaiat.AppStringIds;
import com.online.admin_rewaiat.DrawableResources;
import com.online.admin_rewaiat.LayoutRes;
import com.online.admin_rewaiat.ViewIdResources;
import com.online.admin_rewaiat.media.AppConfig;
import com.online.admin_rewaiat.media.FavoritesDatabase;
import com.online.admin_rewaiat.media.VideoItem;

import app.res.RatingPrompt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tanky_nasher_MainActivity_lol extends AppCompatActivity implements ItemActionListener{



    VideoAdapter videoAdapter;RecyclerView listView;
    /**
     * selectedItems holds one toggled flag for listView clicks; mode is the action id from the
     * adapter, where 4 means save only and other values mean share; mediaDir is the destination
     * folder, ending in a slash, that asset paths are appended to.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray(); int mode= 0;	String mediaDir = "";
    FavoritesDatabase favoritesDb;boolean singleMode = false;
    /**
     * items is the same list the adapter displays, so changes here show after
     * videoAdapter.refresh(); it mixes VideoItem and UnifiedNativeAd entries, so positions passed
     * to the item callbacks must point at VideoItem entries for the casts to hold.
     */
    ArrayList<Object> items= new ArrayList<>();		 ViewPager2 viewPager;

    private BottomNavigationView bottomNav;
    /**
     * The shake listener is the video player's auto-fullscreen listener; it is registered for the
     * accelerometer in onResume and removed in onPause.
     */
    SensorManager sensorManager;
    SensorEventListener shakeListener;
    FrameLayout progressHolder;

    AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeOutAnimation;


    ImageButton  shareButton;
    ImageButton  rateButton;
    Chip fullScreenChip;
    AdView adView;

    /**
     * Returning false tells BottomNavigationView not to show the tapped item as selected, so the
     * highlight stays where it was while the list is reloaded or another screen opens.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener
            navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            int id = item.getItemId();
            // The menu item rebuilds items from the assets, which drops any favorites-only filter,
            // and then re-marks favorites without narrowing the list.
            if (id == ViewIdResources.navigationMenu) { loadVideoAssets() ; loadVideoList(false); }
            // Showing favorites replaces the adapter's list with only the favorite items.
            if (id == ViewIdResources.navigationMyCourses)loadVideoList(true);
            if (id == ViewIdResources.navigation_more){

                Intent intent = new Intent(tanky_nasher_MainActivity_lol.this, tanky_nasher_vedio_more_rate_share_settingaa.class);
                startActivity(intent);    }
            return false;
        }
    };

    /**
     * Copies an asset path to mediaDir. AssetManager.list returns an empty array for a plain file,
     * so that case goes straight to copyAssetFile, and a directory is walked child by child. Item
     * urls such as the_vedio_files/clip.mp4 are files, so actions take the single-file branch.
     */
    private void copyAssetsRecursively(String path) {
        AssetManager assetManager = getAssets();String[] assets;
        try {
            Log.i("tag", "startcopyFileOrDir() " + path);
            assets = assetManager.list(path);
            if (assets.length == 0) {
                copyAssetFile(path);    } else {
                String fullPath = mediaDir + path;
                Log.i("tag", "path=" + fullPath);
                File dir = new File(fullPath);
                if (!dir.exists() ) {
                    // Paths under images, sounds and webkit are neither created nor descended
                    // into, so those asset folders are skipped.
                    if (!path.startsWith("images") && !path.startsWith("sounds") && !path.startsWith("webkit"))
                        if (!dir.mkdirs()) Log.i("tag", "could not create dir " + fullPath);
                }
                for (int i = 0; i < assets.length; ++i) {
                    // At the asset root the path is empty, so children get no leading slash; below
                    // it each child is prefixed with its parent path and a slash.
                    String p;   if (path.equals("")) p = "";
                    else p = path + "/";
                    if (!path.startsWith("images") && !path.startsWith("sounds") && !path.startsWith("webkit"))
                        copyAssetsRecursively(p + assets[i]); }
            }
        } catch (IOException ex) {
            Log.e("tag", "I/O Exception", ex);
        }
    }

    /**
     * Copies one asset file into mediaDir and then shares it. A file already present at the
     * destination is shared without copying again.
     */
    private void copyAssetFile(String path) {
        String newFileName = null;
        // mediaDir is reset here, dropping the myvfiles folder that onActionSelected set, so files
        // land directly in the media folder, or in sample_author for mode 4.
        mediaDir =  Environment.getExternalStorageDirectory()+"/"+ getPackageName()+"/media/";
        if(mode == 4)mediaDir =  Environment.getExternalStorageDirectory()+"/sample_author/";
        if (fileExists(mediaDir + path)) {  shareFile(mediaDir + path);    } else {
            AssetManager assetManager = getAssets();
            InputStream in = null;
            OutputStream out = null;
            try {
                Log.e("file_copyFile()=", " " + path);
                in = assetManager.open(path);

                // The text after the first slash becomes the file name: the_vedio_files/clip.mp4
                // gives clip.mp4. A path with no slash gives indexOf -1, plus 1 is 0, so the whole
                // path is kept.
                String s =  path.substring( path.indexOf("/")+ 1);
                if (s.endsWith(".mp4"))
                { newFileName = mediaDir +s ; Log.e ("new_file=" , "copyFile()name "+newFileName);}
                else newFileName = mediaDir + s;


                // The file is streamed in 1024-byte chunks until read returns -1. The parent
                // folder must already exist, which onActionSelected ensures through createDir.
                out = new FileOutputStream(newFileName);
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                in.close();
                out.flush();
                out.close();
                // Sharing happens only after a full copy. Any failure in the copy or share is
                // caught here and shown to the user as an error dialog with the exception message.
                shareFile(newFileName);  } catch (Exception e) {
                Log.e("tag", "Exception in copyFile() of " + newFileName);
                Log.e("tag", "Exception in copyFile() " + e.toString()); showErrorDialog("", e.getMessage());
            } finally {
                // The finally block closes whichever stream an exception left open; errors while
                // closing are ignored.
                try { if (in != null) in.close(); if (out != null) out.close(); } catch (IOException ignored) { } }
        }
    }

    /**
     * Builds an ACTION_SEND intent for a video, using the mode chosen in onActionSelected to pick
     * the target.
     */
    private void shareFile(String path) {
        Log.e("file_share=", path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // FileProvider builds a content Uri from the authority string, and the file must lie under
        // a path that this provider is configured to serve.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getString(AppStringIds.authority), new File(path)));
        intent.setType("video/*");
        // Each share mode pins the intent to one fixed app package. Mode 4 shows a saved message
        // instead, and a mode outside 0 to 7 leaves the intent unpinned, so the chooser lists any
        // app that accepts video.
        if (mode == 0) intent.setPackage("com.whatsapp");
        else if (mode == 1) intent.setPackage("com.facebook.katana");
        else if (mode == 2) intent.setPackage("com.zhiliaoapp.musically");
        else if (mode == 3) intent.setPackage("com.twitter.android");
        else if (mode == 4) showSuccessDialog("", getString(AppStringIds.ok_download_file));
        else if (mode == 5) intent.setPackage("com.snapchat.android");
        else if (mode == 6) intent.setPackage("com.instagram.android");
        else if (mode == 7) intent.setPackage("org.telegram.messenger");
        // mode 4 only saves the file, every other mode shares it
        if (mode != 4) {
            // resolveActivity returns null when no installed app can handle the intent. In that
            // case an error dialog is shown instead of starting the chooser.
            if (intent.resolveActivity(getPackageManager()) != null)
                startActivity(Intent.createChooser(intent, "مشاركه الملف"));
            else showErrorDialog("", getString(AppStringIds.please_install_whatsapp));
        }
    }

    /**
     * Each call builds a new one-second alpha animation for the progress holder; fadeOutProgress
     * mirrors it and hides the view with GONE.
     */
    private void fadeInProgress() {
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(1000);// in milliseconds
            progressHolder.setAnimation(fadeInAnimation);
            progressHolder.setVisibility(View.VISIBLE);}

    private void fadeOutProgress() {
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(1000);// in milliseconds
             progressHolder.setAnimation(fadeOutAnimation);
            progressHolder.setVisibility(View.GONE);}

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( LayoutRes.tanky_nasher_profile1_layout_klom);
        progressHolder = findViewById(ViewIdResources.progressBarHolder_vertically);
        sensorManager = (SensorManager)this.getSystemService(SENSOR_SERVICE);
        // The intent extra single, defaulting to false, decides whether the screen opens in paged
        // mode or list mode.
        shakeListener = new Jzvd.JZAutoFullscreenListener();
        if (getIntent().hasExtra("single") )
            singleMode = getIntent().getBooleanExtra("single",false);
        adView = findViewById(ViewIdResources.on_top_firest);
        AppConfig.interstitialAd  = new InterstitialAd(this);
        AppConfig.interstitialAd .setAdUnitId(getString(AppStringIds.ful_music));
        // The interstitial is only requested when AppConfig.isTestAdUnit accepts its unit id;
        // loadBannerAd applies the same check to the banner.
        if (AppConfig.isTestAdUnit(AppConfig.interstitialAd .getAdUnitId())){
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            AppConfig.interstitialAd .loadAd(adRequest);
        }
        fullScreenChip =findViewById(ViewIdResources. chip_full_screen);
        // The chip and its label follow the intent's single flag, set before its listener is
        // attached, so no callback fires during setup. The callback uses videoAdapter, listView and
        // viewPager, which are assigned further down in onCreate.
        fullScreenChip.setChecked(singleMode); fullScreenChip.setText(getString(singleMode ? AppStringIds.full_screen : AppStringIds.list_viw));
        fullScreenChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton c, boolean checked) {
                if (checked){
                    singleMode = true; fullScreenChip.setText(getString(AppStringIds.full_screen));
                    videoAdapter.fullWidth = singleMode; listView.setVisibility(View.GONE);
                    listView.setAdapter(null); viewPager.setVisibility(View.VISIBLE);
                    viewPager.setAdapter(videoAdapter);
                }
                else{
                    singleMode = false; fullScreenChip.setText(getString(AppStringIds.list_viw));
                    videoAdapter.fullWidth = singleMode;     viewPager.setVisibility(View.GONE);
                    viewPager.setAdapter(null); listView.setVisibility(View.VISIBLE);
                    listView.setAdapter(videoAdapter); }
                videoAdapter.refresh();     }
        });
        loadBannerAd(adView);
        viewPager= findViewById(ViewIdResources.myviewPager);
        bottomNav = findViewById(ViewIdResources. navigation);
        bottomNav.setOnNavigationItemSelectedListener(navigationListener);
        // setSelectedItemId runs navigationListener at once, while videoAdapter and favoritesDb
        // are still null. A branch reached at this point that uses them would throw.
        bottomNav.setSelectedItemId( ViewIdResources.navigationHome);
        initAds();
        favoritesDb = new FavoritesDatabase(this);
        // Tapping the policy text opens the policy address from resources; if no app can open it,
        // a short toast shows instead.
        TextView policyText = findViewById(ViewIdResources. text_police);
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        policyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try { startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(AppStringIds.policy_url))));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(tanky_nasher_MainActivity_lol.this, AppStringIds.no_url, Toast.LENGTH_SHORT).show(); } }   });
        // The rate button opens this package's store listing. The share button sends the app name
        // and that listing address as plain text.
        rateButton  = findViewById(ViewIdResources.fab_rate);
        shareButton = findViewById(ViewIdResources.fab_share);
        rateButton .setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                 view.startAnimation( AppConfig.createMilkshakeAnimation(tanky_nasher_MainActivity_lol.this));
                 try{ startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                } catch (ActivityNotFoundException e) { Toast.makeText(tanky_nasher_MainActivity_lol.this, AppStringIds.no_url, Toast.LENGTH_SHORT).show(); }
            }  }); shareButton  .setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                 view.startAnimation( AppConfig.createMilkshakeAnimation(tanky_nasher_MainActivity_lol.this));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody =getString(AppStringIds.app_name) + "  https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();String shareSub = getString(AppStringIds.app_name);
                intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "مشاركه عبر"));
            }  });
        // The adapter gets the items list itself, so every later change to items is followed by
        // videoAdapter.refresh() to show it.
        videoAdapter = new VideoAdapter(getBaseContext(),items,this,singleMode);
        listView = findViewById(ViewIdResources.tracks );listView.setNestedScrollingEnabled(false);assert listView != null;
        // loadVideoAssets fills items before the adapter is attached to either view.
        loadVideoAssets();			listView.setLayoutManager(new LinearLayoutManager(this));
        // The initial view follows the intent's single flag, as the chip does.
        if(singleMode){listView.setVisibility(View.GONE);viewPager.setVisibility(View.VISIBLE);viewPager.setAdapter(videoAdapter);
        }else{viewPager.setVisibility(View.GONE);listView.setVisibility(View.VISIBLE);listView.setAdapter(videoAdapter);}
        // Every click toggles the single flag keyed by AppConfig.adCount: the first click stores
        // true and selects the view, the second deletes it and unselects the view.
        listView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (selectedItems.get( AppConfig.adCount, false)) {
                    selectedItems.delete( AppConfig.adCount);      } else {
                    selectedItems.put( AppConfig.adCount, true);}
                v.setSelected(selectedItems.get( AppConfig.adCount, false));  } });
        // Marks favorites on the freshly loaded items without narrowing the list.
        loadVideoList(false);    }


    /**
     * Counts this launch for the rating prompt and shows it when its configured thresholds are
     * met; the listener ignores all three choices.
     */
    void  initAds() {
        RatingPrompt.configure( new RatingPrompt.Config(2, 2));
        RatingPrompt.countLaunch(this);
        RatingPrompt.showIfDue(this);
        RatingPrompt.setListener( new RatingPrompt.Listener() {
            @Override
            public void onRateClicked() {
            }
            @Override
            public void onNoClicked() {
            }
            @Override
            public void onLaterClicked() {
            } });   }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            Toast.makeText(getBaseContext() , "landscape",Toast.LENGTH_SHORT).show();
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            Toast.makeText(getBaseContext() , "portrait",Toast.LENGTH_SHORT).show();}
    }

    void loadBannerAd(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        if (AppConfig.isTestAdUnit(adView.getAdUnitId())) adView.loadAd(adRequest);   }

    void hideProgress() {
        fadeOutProgress();   }

    /**
     * Tries a one-level mkdir first; if that fails because parents are missing, createDir falls
     * back to mkdirs and its result is returned. A folder that already exists returns true.
     */
    boolean ensureMediaDir() {
        File f = new File(mediaDir);
        if (!f.exists()) {
            f.mkdir();
            return createDir(mediaDir);
        }
        return true;
    }

    void showSuccessDialog(String title, String message) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText(title);
        pDialog.setContentText(message);
        pDialog.show();  }

    void showErrorDialog(String title, String message) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText(title);
        pDialog.setContentText(message);
        pDialog.show();    }

    /**
     * Returns false only when the folder is missing and mkdirs fails; mkdirs also creates any
     * missing parent folders.
     */
    boolean createDir(String DirName) {
        File userFolder = new File(DirName);
        if (!userFolder.exists()) {
            if (!userFolder.mkdirs()) {
                Log.e("TravellerLog :: ", "Problem creating Image folder");
                return false;
            } else
                return true;
        }
        return true;
    }

    boolean fileExists(String path) {
        File f = new File(path);
        return f.exists();
    }

    /**
     * Rebuilds AppConfig.videoItems from the the_vedio_files asset folder and returns it. The
     * progress view is shown during the scan and hidden at the end, whether the scan succeeds or
     * not.
     */
    public ArrayList<VideoItem> loadVideoAssets () {
        fadeInProgress();  AppConfig.videoItems.clear();
        int seconds = 0;int id = 0;
        try {
            String[] files = getAssets().list("the_vedio_files");
            if(files.length > 0){
                for (String file : files) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    // openFd gives a descriptor plus an offset and length inside the package. The
                    // retriever reads only that slice, so the asset must be stored uncompressed.
                    AssetFileDescriptor ad = getAssets().openFd("the_vedio_files/"+file);
                    long d = ad.getStartOffset(), n = ad.getLength();
                    retriever.setDataSource(ad.getFileDescriptor(),d,n);
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // The duration metadata is in milliseconds and is divided down to whole
                    // seconds: 125430 ms gives 125. Because ids count up from 0, each item's id
                    // equals its index in AppConfig.videoItems.
                    seconds = Integer.parseInt( duration); AppConfig.videoItems.add(new VideoItem(id, DrawableResources.tanky_nasher_amtech_logo,"the_vedio_files/" +file,file, seconds/1000 ));
                    id ++; Log.e("file_name",file); retriever.release(); ad.close();
                }
                // Only items.clear() depends on the size check; addAll always runs. An IOException
                // part way through skips this step and leaves items as it was.
                if( AppConfig.videoItems.size() > 0) items.clear();items.addAll( AppConfig.videoItems);
                // Native ads are requested after the video list is in place, because insertAds
                // places them between the items already present.
                loadNativeAds();       fadeOutProgress();    }
        }catch (IOException e2) { }videoAdapter.refresh();hideProgress(); return AppConfig.videoItems;   }

    /**
     * Saves the item at this adapter position as a favorite. The old row with the same id is
     * deleted first, so liking twice still leaves one row; song_name stores the adapter position
     * and id stores getPosition.
     */
    @Override
    public void onLike(int position) {
        favoritesDb = new FavoritesDatabase(this);favoritesDb.execSql("delete from " + favoritesDb.tableName  +" where id="+((VideoItem) items.get(position)).getPosition());
        ContentValues contentValues = new ContentValues();contentValues.put("song_name", position);contentValues.put("id", ((VideoItem) items.get(position)).getPosition());
        favoritesDb.insertRow(contentValues, favoritesDb.tableName );  showSuccessDialog(getString(AppStringIds.favorit), getString(AppStringIds.succss_add_to_fafvorit));
        ((VideoItem) items.get(position)).setFavorite(true); }

    /**
     * Deletes the item's favorite row and clears its flag. If no row exists, only the flag
     * changes.
     */
    @Override
    public void onUnlike(int position) {
        favoritesDb = new FavoritesDatabase(this);favoritesDb.execSql("delete from " + favoritesDb.tableName+" where id="+((VideoItem) items.get(position)).getPosition());
        ((VideoItem) items.get(position)).setFavorite(false); showSuccessDialog(getString(AppStringIds.favorit), getString(AppStringIds.ok_remove_from_fafvorite));}

    /**
     * The flag is set on the objects in AppConfig.videoItems, which are the same objects that
     * loadVideoAssets put into items, so it shows in the full list too. Flags are set here but
     * never cleared.
     */
    public void loadFavorites(JSONArray json, boolean favoritesOnly){
        ArrayList<VideoItem> favoriteItems = new ArrayList<>();
        try {
            // A bad row, such as an id past the end of AppConfig.videoItems after an asset was
            // removed, stops the loop there. The favorites collected before it are kept.
            for(int index = 0; index<json.length();index++){
                JSONObject jsonObj=json.getJSONObject(index);
                // The id column holds VideoItem.getPosition(), the video's index in
                // AppConfig.videoItems: it marks the favorite flag and picks the item to collect.
                AppConfig.videoItems.get(jsonObj.getInt("id")).setFavorite(true);
                favoriteItems.add( AppConfig.videoItems.get(jsonObj.getInt("id"))); }
        }catch(IndexOutOfBoundsException e){ Log.e("err1=",e.getMessage());
        }catch (JSONException e) { Log.e("err2=",e.getMessage()); e.printStackTrace();}
        // In favorites mode the adapter's list is replaced only when at least one favorite was found.
        if(favoriteItems.size() > 0 && favoritesOnly){items.clear();items.addAll(favoriteItems);videoAdapter.refresh();}
        else if(!favoritesOnly){videoAdapter.refresh();}
        // In favorites mode no favorite found shows the no-favorites dialog.
        if( favoriteItems.size()==0 && favoritesOnly){ showErrorDialog( getString(AppStringIds.favorit), getString(AppStringIds.no_favorite));   }}

    /**
     * Stores the action as mode before the permission check, because the copy and share steps read
     * it later.
     */
    @Override
    public void onActionSelected(int position, int actionId) {
        mode = actionId;	if (requestStoragePermission()) {
            // Mode 0 puts files under the package folder's media/myvfiles, and mode 4 under
            // sample_author. createDir uses mkdirs, so the media parent that copyAssetFile writes
            // into exists afterwards.
            mediaDir =  Environment.getExternalStorageDirectory()+"/"+ getPackageName()+"/media/myvfiles/";
            if(mode == 4)mediaDir =  Environment.getExternalStorageDirectory()+"/sample_author/";
            // The item's url is its asset path, for example the_vedio_files/clip.mp4, which
            // copyAssetsRecursively treats as a single file.
            if (ensureMediaDir()) {   createDir(mediaDir);
                copyAssetsRecursively( ((VideoItem) items.get(position)).getUrl()); } } }

    /**
     * Reports whether writing to external storage is allowed right now. On API 23 and later this
     * is a runtime check; below 23 the permission is granted at install time.
     */
    public boolean requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ) {
                Log.e("", "Permission is granted");
                return true;
            } else {
                // The explanation dialog is shown, and false is returned at once, before the user
                // answers. Only the positive button asks for read and write access, with request
                // code 1.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(" السماح للتطبيق");
                builder.setMessage("يتطلب منح التطبيق قراءة الملف الذي تود مشاركته ");
                builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) { ActivityCompat.requestPermissions( tanky_nasher_MainActivity_lol.this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE }, 1); } });
                builder.setNegativeButton("no", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); } });
                AlertDialog alert = builder.create();
                alert.show();

                Log.e("", "Permission is revoked");
                return false;
            }
        } else {
            Log.e("", "Permission is granted"); return true;
        }
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        // Nothing resumes the pending copy: the user picks the action again.
    }

    /**
     * Registers the player's listener for accelerometer events at normal rate; the matching
     * unregister in onPause stops sensor delivery while the screen is hidden.
     */
    @Override
    protected void onResume() { super.onResume();
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(shakeListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(shakeListener);
        // All player instances are released on pause, so playback does not continue in the
        // background.
        Jzvd.releaseAllVideos();  }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, for example to leave fullscreen; only when it does
        // not handle it does the activity handle it.
        if (Jzvd.backPress()) return;
        else super.onBackPressed();
    }

    /**
     * Reads the whole favorites table as a JSON array string and passes it to loadFavorites;
     * favoritesOnly decides whether the list is narrowed. The progress view fades in at the start
     * and out at the end.
     */
    void loadVideoList(boolean favoritesOnly){
        fadeInProgress(); favoritesDb = new FavoritesDatabase(getBaseContext());
        String jsn = favoritesDb.queryToJson("select * from " + favoritesDb.tableName,"jsnnsn");
        // A result of three characters or fewer after trimming is treated as having no rows: the
        // progress view is hidden and no favorite is found.
        if(jsn.trim().length() > 3){ Log.e("jsn=",jsn);
            JSONArray favorites = null;try { favorites = new JSONArray(jsn);
            } catch (JSONException e) {  hideProgress();e.printStackTrace();}
            if(favorites.length()>0)loadFavorites(favorites,favoritesOnly);
        }else { hideProgress(); loadFavorites(new JSONArray(), favoritesOnly); } fadeOutProgress(); }

    /**
     * nativeAds collects ads as the loader delivers them; adLoader is kept so the callback can
     * check whether more ads are still on the way.
     */
    private List<UnifiedNativeAd> nativeAds = new ArrayList<>();
    private AdLoader adLoader;

    /**
     * Splices every collected ad into items at evenly spaced positions and refreshes the adapter;
     * any exception is swallowed, leaving items as far as it got.
     */
    private void insertAds() {
        try {
            if (nativeAds.size() <= 0) return;
            // Worked example: 20 items and 3 ads give offset 20 / 3 + 3 = 9, so ads land at 1, 10
            // and 19. Each index counts positions in the list as it grows, including ads already
            // inserted. The size check above keeps the division from dividing by zero, and an index
            // past the end of the list leaves the remaining ads out.
            int offset = ( items.size() / nativeAds.size()) + 3;
            int index = 1;
            for (UnifiedNativeAd ad : nativeAds) {
                if (index > items.size()) break;
                items.add(index, ad);
                index = index + offset;
                Log.e("ads_inserted","index="+index +" ");
            }
            videoAdapter.refresh();
        } catch (Exception e) { } }


    /**
     * Does nothing when AppConfig.adsEnabled is false. Otherwise it requests up to 3 native ads on
     * the UI thread, after dropping ads from earlier loads.
     */
    private void loadNativeAds() {
        if (!AppConfig.adsEnabled) return;
        try {
            nativeAds.clear();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdLoader.Builder builder = new AdLoader.Builder(getBaseContext(), getString( AppStringIds.native_ads ));
                    builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                            nativeAds.add(ad);
                            // Ads are only collected while the loader is still busy. Once
                            // isLoading reports false, insertAds places every collected ad in one
                            // pass.
                            if (!adLoader.isLoading()) insertAds();
                        }
                    });
                    adLoader = builder.build();
                    adLoader.loadAds(new AdRequest.Builder().build(), 3);
                }
            });
        } catch (Exception e) { }}

}
