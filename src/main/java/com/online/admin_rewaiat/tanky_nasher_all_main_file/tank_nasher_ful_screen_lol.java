/*
 * Plays a video bundled in the app's assets on a full-screen screen and lets the user share it or
 * save it. onCreate wires the buttons and starts playback, either at once or after the shared
 * interstitial ad closes. A share tap goes through onClick, which picks a numeric target, then to
 * startShare, which checks storage permission and picks the output folder. startShare then calls
 * copyAssetTree, which copies the asset out through copyFile, and copyFile hands the copy to
 * shareFile. The fields shareTarget and directory carry the chosen target and folder across these
 * calls, so startShare must set both before any copy starts.
 */
package com.online.admin_rewaiat.tanky_nasher_all_main_file;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.online.admin_rewaiat.AppStringIds;
import com.online.admin_rewaiat.LayoutRes;
import com.online.admin_rewaiat.ViewIdResources;
import com.online.admin_rewaiat.media.AppConfig;
import com.potyvideo.library.AndExoPlayerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class tank_nasher_ful_screen_lol extends AppCompatActivity implements View.OnClickListener {

    /**
     * Share panel toggled by openViewButton; it is hidden on any share tap and in landscape.
     */
    ScrollView scrollView;
    ImageButton  openViewButton;
    /**
     * Asset-relative path of the video, read from the launching intent in onCreate; it is both the
     * player source and the root passed to copyAssetTree.
     */
    String videoUrl;

    AndExoPlayerView playerView;
    AdView adView ;
    ImageButton shareButton , favoriteButton , tiktokButton , whatsappButton , facebookButton ,
            snapchatButton , telegramButton , downloadButton , twitterButton , shareAllButton, likeeButton ;
    /**
     * Target chosen by onClick: 0 to 7 each select one fixed app package or the download case (4),
     * while any other value, such as 100, leaves the intent open to every app in the chooser.
     */
    int shareTarget = 0 ;
    /**
     * Output folder ending in a slash, set by startShare; copy and existence paths are built by
     * plain string concatenation onto it.
     */
    String directory = "";

    /**
     * Copies the given asset into the target directory (unless it is already there) and shares it.
     *
     * @param filename asset path of the file
     */
    private void copyFile(String filename) {

        // A file already present at this path is shared again without copying.
        if (fileExists(directory+filename)) {
            shareFile(directory+filename);
        }
        else {
            AssetManager assetManager = this.getAssets();

            String newFileName = null;
            InputStream in = null;
            OutputStream out = null;
            try {
                Log.e("file_copyFile()=", " " + filename);
                in = assetManager.open(filename);
                // Drops everything up to and including the first slash, so "videos/a.mp4" becomes
                // "a.mp4" and lands directly in directory; with no slash, indexOf gives -1 and the
                // whole name is kept.
                String newDirName = filename.substring(filename.indexOf("/")+1);


                // Both branches build the same name; the .mp4 branch only adds a log line.
                if (newDirName.endsWith(".mp4")) {
                    newFileName = directory + newDirName;
                    Log.e("new_file=", "copyFile()name " + newFileName);
                } else {
                    newFileName = directory + newDirName;
                }

                out = new FileOutputStream(newFileName);
                // Streams the asset in 1024-byte chunks until read returns -1 at the end of the
                // stream.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                in.close();
                out.flush();
                out.close();
                // Sharing starts only after the output is flushed and closed, so the receiver gets
                // the complete file.
                shareFile(newFileName);

            } catch (Exception e) {
                Log.e("tag", "Exception in copyFile() of " + newFileName);
                Log.e("tag", "Exception in copyFile() " + e.toString());
                // Any failure, such as a missing asset or an unwritable folder, is logged and
                // shown to the user as an error dialog with the exception message.
                showErrorDialog("", e.getMessage());
            } finally {
                // Closes the streams on the failure path as well; errors from close are ignored
                // here.
                try {
                    if (in != null) in.close();
                    if (out != null) out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Copies the given asset path: a single file directly, a directory recursively.
     *
     * @param pathName asset path of a file or directory
     */
    private void copyAssetTree(String pathName) {

        AssetManager assetManager = this.getAssets();
        String[] files = null;
        try {
            Log.i("tag", "copyFileOrDir() " + pathName);
            // AssetManager.list returns an empty array for a plain file, which is how a file is
            // told apart from a folder.
            files = assetManager.list(pathName);
            if (files.length == 0) {
                copyFile(pathName);
            } else {
                String fullPath = directory + pathName;
                Log.i("tag", "path=" + fullPath);

                File dir = new File(fullPath);

                // Folders under images, sounds or webkit are neither created nor descended into.
                if (!dir.exists() && !pathName.startsWith("images") && !pathName.startsWith("sounds") && !pathName.startsWith("webkit")) {
                    if (!dir.mkdirs()) {
                        Log.i("tag", "could not create dir " + fullPath);
                    }
                }
                for (int i = 0; i < files.length; i++) {
                    String p;
                    // At the asset root, where the path is empty, child paths get no leading
                    // slash.
                    if (pathName.equals("")) {
                        p = "";
                    } else {
                        p = pathName + "/";
                    }
                    if (!pathName.startsWith("images") && !pathName.startsWith("sounds") && !pathName.startsWith("webkit")) {
                        copyAssetTree(p + files[i]);
                    }
                }
            }
        } catch (IOException e) {
            // A listing failure is only logged, so nothing is copied or shared.
            Log.e("tag", "I/O Exception", e);
        }
    }


    private void shareFile(String path){

        Log.e("file_share=", path);

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The file is passed as a FileProvider content URI under the authority string from
        // resources, so the receiving app can read it.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getString(AppStringIds.authority), new File(path)));
        intent.setType("video/*");

        if (shareTarget == 0) {
            intent.setPackage("com.whatsapp");
        } else if (shareTarget == 1) {
            intent.setPackage("com.facebook.katana");
        } else if (shareTarget == 2) {
            intent.setPackage("com.zhiliaoapp.musically");
        } else if (shareTarget == 3) {
            intent.setPackage("com.twitter.android");
        } else if (shareTarget == 4) {
            // Target 4 is the save-to-Download case: the copy itself is the result, so only a
            // success dialog is shown and no intent is sent.
            showSuccessDialog("", getString(AppStringIds.ok_download_file));
        } else if (shareTarget == 5) {
            intent.setPackage("com.snapchat.android");
        } else if (shareTarget == 6) {
            intent.setPackage("video.like");
        } else if (shareTarget == 7) {
            intent.setPackage("org.telegram.messenger");
        }
        if (shareTarget != 4){
            // resolveActivity returns null when no installed app matches the pinned package; an
            // error dialog is then shown instead of the chooser.
            if(intent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(intent,"مشاركه الملف"));
            } else {
                showErrorDialog("", getString(AppStringIds.please_install_whatsapp));
            }
        }
    }
    void loadAd(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is requested only when AppConfig.isTestAdUnit accepts the view's unit id;
        // otherwise it is never loaded.
        if (AppConfig.isTestAdUnit(adView.getAdUnitId())) {
            adView.loadAd(adRequest);
        }
    }
    void showErrorDialog(String title, String msg) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText(title);
        pDialog.setContentText(msg);
        pDialog.show();
    }
    /**
     * Returns true if the folder already exists; otherwise it calls mkdir, then createDirectory,
     * whose mkdirs also builds missing parents, and returns that result.
     */
    boolean ensureDirectory() {
        File dir = new File(directory);
        if (!dir.exists()) {
            dir.mkdir();
            return createDirectory(directory);
        }
        return true;
    }

    /**
     * this method used to check is file exist or not .
     *
     * @param path to check
     */
    boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * this method used to display success dialog
     */
    void showSuccessDialog(String title, String msg) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText(title);
        pDialog.setContentText(msg);
        pDialog.show();
    }
    public boolean checkStoragePermission() {
        // Runtime permission checks apply from API 23; below that the install-time grant is
        // enough.
        if (Build.VERSION.SDK_INT >= 23) {    //Android version 23 is for checking the app permission
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.e("", "Permission is granted");
                return true;
            } else {
                // Explains the need in a dialog; its OK button requests write and read storage
                // access with request code 1.
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle(" السماح للتطبيق")
                        .setMessage("يتطلب منح التطبيق قراءة الملف الذي تود مشاركته ")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions(tank_nasher_ful_screen_lol.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                            }
                        })
                        .setNegativeButton("no", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                dialog.show();
                Log.e("", "Permission is revoked");
                // False means nothing is shared on this tap; the user has to tap again once the
                // permission is granted.
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.e("", "Permission is granted");
            return true;
        }
    }
    /**
     * Returns false only when the folder is missing and mkdirs fails.
     */
    boolean createDirectory(String path) {
        File dir = new File(path);
        boolean created = true;
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                Log.e("TravellerLog :: ", "Problem creating Image folder");
                created = false;
            }
        }
        return created;
    }
    public void startShare(int id) {
        shareTarget = id;
        if (checkStoragePermission()) {
            // The default folder is a per-package media folder on external storage; target 4
            // switches it to the public Download folder.
            directory = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/media/myvfiles/";
            if (shareTarget == 4) {  //if download the video file
                directory = Environment.getExternalStorageDirectory() + "/Download/";
            }
            if (ensureDirectory()) {
                createDirectory(directory);
                // Starts the copy from the video's asset path; for a single file this runs
                // copyFile and then shareFile.
                copyAssetTree(videoUrl);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.tanky_nasher_activity_ful_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        openViewButton = findViewById(ViewIdResources.img_open_view);
        scrollView = findViewById(ViewIdResources.scroll_full_screen);
        ImageButton btn = findViewById(ViewIdResources.imageButton5);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        adView = findViewById(ViewIdResources.ads_ful_screen);
        loadAd(adView);
        openViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The open button toggles the share panel between shown and gone.
                scrollView.setVisibility(scrollView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });
         shareButton = findViewById(ViewIdResources.img_share_btn_full);
         favoriteButton = findViewById(ViewIdResources.fav_img_full);
         tiktokButton = findViewById(ViewIdResources.share_tiktok_full);
         whatsappButton = findViewById(ViewIdResources.share_whats_full);
         facebookButton = findViewById(ViewIdResources.share_face_full);
         snapchatButton = findViewById(ViewIdResources.share_snapshot_full);
         telegramButton = findViewById(ViewIdResources.share_telegram_full);
         downloadButton = findViewById(ViewIdResources.share_download);
         twitterButton = findViewById(ViewIdResources.share_teeter_full);
         shareAllButton = findViewById(ViewIdResources.share_all_full);
         likeeButton = findViewById(ViewIdResources.share_likee_full);
        shareButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        tiktokButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        snapchatButton.setOnClickListener(this);
        telegramButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        shareAllButton.setOnClickListener(this);
        likeeButton.setOnClickListener(this);
        // The extra key is spelled as it stands and must match the key the launching screen uses.
        videoUrl =  getIntent().getStringExtra("vedio_url");
        playerView = findViewById(ViewIdResources.andExoPlayerView_fulscreen);
        playerView.setShowFullScreen(true);

        // The interstitial lives in AppConfig; this listener makes closing the ad load the next
        // one and then start playback here.
        AppConfig.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AppConfig.interstitialAd.loadAd(new AdRequest.Builder().build());

                try {
                    playerView.setSource("asset:///" + videoUrl);
                    playerView.setPlayWhenReady(true);
                    playerView.setFadingEdgeLength(2);
                } catch (IndexOutOfBoundsException ignored) {
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });

        // When an interstitial is ready it is shown first and playback waits for onAdClosed;
        // otherwise playback starts at once.
        if (AppConfig.interstitialAd.isLoaded()) {
            AppConfig.interstitialAd.show();
        } else {
            try {
                playerView.setSource("asset:///" + videoUrl);
                playerView.setPlayWhenReady(true);
                playerView.setFadingEdgeLength(2);
            } catch (IndexOutOfBoundsException ignored) {
            }
        }
    }


    @Override
    public void onClick(View v) {

        scrollView.setVisibility(View.GONE);

        // create the animation
        v.startAnimation(AppConfig.createMilkshakeAnimation(getBaseContext()));
        int id = 0;

        // Maps the tapped button to a share target; shareButton, shareAllButton and favoriteButton
        // all fall through to 100, the generic chooser.
        if (v.getId() == whatsappButton.getId()) {
            id = 0;
        } else if (v.getId() == facebookButton.getId()) {
            id = 1;
        } else if (v.getId() == tiktokButton.getId()) {
            id = 2;
        }  else if (v.getId() == twitterButton.getId()) {
            id = 3;
        } else if (v.getId() == downloadButton.getId()) {
            id = 4;
        } else if (v.getId() == snapchatButton.getId()) {
            id = 5;
        } else if (v.getId() == likeeButton.getId()) {
            id = 6;
        } else if (v.getId() == telegramButton.getId()) {
            id = 7;
        } else {
            id = 100;
        }

        startShare(id);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reads the current orientation: landscape hides the share panel, portrait shows it, and
        // undefined leaves it unchanged.
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_UNDEFINED:
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                scrollView.setVisibility(View.GONE);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                scrollView.setVisibility(View.VISIBLE);
                break;
        }

    }
}
