/*
 * Application base class: installs multidex support when the base context is attached, then starts
 * the Mobile Ads SDK in onCreate without acting on its completion callback.
 */
package com.online.admin_rewaiat.tanky_nasher_all_main_file;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class my_app extends MultiDexApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, so secondary dex files are loaded before
        // onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The SDK is started once per process, here, before any screen requests an ad.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
    }
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
}
