/*
 * Builds a menu screen of cards, each of which first plays the shake animation from AppConfig on
 * the tapped card and then leaves the app for something external. The external targets are a
 * contact picker (only once storage and contacts permissions are granted), the app's Play Store
 * page, a developer page, a policy URL and a plain-text share chooser. After the click listeners
 * are wired, onCreate runs an entrance animation over the same card views and the image, so every
 * view must already be found before that chain starts.
 */
package com.online.admin_rewaiat.tanky_nasher_all_main_file;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.online.admin_rewaiat.AppStringIds;
import com.online.admin_rewaiat.LayoutRes;
import com.online.admin_rewaiat.ViewIdResources;
import com.online.admin_rewaiat.media.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class tanky_nasher_vedio_more_rate_share_settingaa extends AppCompatActivity {
    /**
     * Request code handed to requestPermissions when any permission checked in checkPermissions is
     * missing.
     */
    int permissionRequestCode = 1;
    /**
     * Request code for the contact picker started from the custom ring card; onActivityResult
     * receives it under this value.
     */
    int pickContactRequestCode = 2;
    ImageView img1;
    CardView smsCard;
    CardView shareCard;
    CardView callCard,reminderCard;
    CardView rateCard;
    CardView customRingCard;
    TextView fileNameText;


    /**
     * Returns true only when all four permissions are already granted. Otherwise it asks for just
     * the missing ones and returns false, so the caller's action does not run on that click. For
     * example, if only READ_CONTACTS is denied, the request array is {READ_CONTACTS}.
     */
    private boolean checkPermissions() {
        int storageRead = ContextCompat.checkSelfPermission(this,  "android.permission.READ_EXTERNAL_STORAGE");
        int storageWrite = ContextCompat.checkSelfPermission(this,"android.permission.WRITE_EXTERNAL_STORAGE");
        int contactRead = ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS");
        int contactWrite = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_CONTACTS");
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (storageRead != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.READ_EXTERNAL_STORAGE");
        }

        if (storageWrite != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }

        if (contactRead != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.READ_CONTACTS");
        }

        if (contactWrite != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.WRITE_CONTACTS");
        }


        // The system prompt is asynchronous, so false is returned at once rather than waiting for
        // the user's answer; the user has to tap again once the permissions are granted.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), permissionRequestCode);
            return false;
        }
        return true;
    }


    /**
     * Every result, including a pick made under pickContactRequestCode, is passed straight to the
     * superclass here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each id below must exist in this layout; a missing one leaves its field null, and the
        // setOnClickListener calls that follow would then throw.
        setContentView(LayoutRes.tanky_nasher_nol_temp_card_klmj);
        fileNameText = findViewById(ViewIdResources.txt_file_name);
        callCard = findViewById(ViewIdResources.card_for_call);
        smsCard = findViewById(ViewIdResources.card_for_sms);
        reminderCard = findViewById(ViewIdResources.card_for_reminder);
        shareCard = findViewById(ViewIdResources.card_for_share);
        customRingCard = findViewById(ViewIdResources.card_for_custom_ring_contact);
        rateCard = findViewById(ViewIdResources.card_for_rate);

        img1 = findViewById(ViewIdResources.img1);
        customRingCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customRingCard.startAnimation(AppConfig.createMilkshakeAnimation(tanky_nasher_vedio_more_rate_share_settingaa.this));
                // The picker opens only on a click where checkPermissions found nothing missing;
                // otherwise this click ends after the permission request.
                if (checkPermissions()) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, pickContactRequestCode);
                }
            }
        });
        rateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateCard.startAnimation(AppConfig.createMilkshakeAnimation(tanky_nasher_vedio_more_rate_share_settingaa.this));
                try {
                    // The store link is the details URL with this app's package name appended, so
                    // a package p gives ...details?id=p; if no app can open it, a short toast is
                    // shown instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(tanky_nasher_vedio_more_rate_share_settingaa.this, AppStringIds.no_url, Toast.LENGTH_SHORT).show();
                }
            }
        });
        callCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callCard.startAnimation(AppConfig.createMilkshakeAnimation(tanky_nasher_vedio_more_rate_share_settingaa.this));
                try {
                    // Tries the market: scheme first, which needs an app that handles it. When
                    // none is installed, the catch retries the same developer id as an https web
                    // link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=" + getString(AppStringIds.devlper_name))));
                } catch (ActivityNotFoundException e) {
                    // This fallback launch sits outside any try, so a device with no app for the
                    // https link as well would throw from here.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(AppStringIds.devlper_name)));
                    startActivity(intent);
                }
            }
        });

        smsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smsCard.startAnimation(AppConfig.createMilkshakeAnimation(tanky_nasher_vedio_more_rate_share_settingaa.this));
                try {
                    // Although this is the SMS card, it opens the policy URL string resource in a
                    // viewer, with the same no-handler toast as the rate card.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(AppStringIds.policy_url))));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(tanky_nasher_vedio_more_rate_share_settingaa.this, AppStringIds.no_url, Toast.LENGTH_SHORT).show();
                }
            }
        });


        reminderCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the shake animation runs for this card; using view here is the same object
                // as reminderCard, since this listener is registered on that card.
                view.startAnimation(AppConfig.createMilkshakeAnimation(tanky_nasher_vedio_more_rate_share_settingaa.this));
            }
        });
        shareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareCard.startAnimation(AppConfig.createMilkshakeAnimation(tanky_nasher_vedio_more_rate_share_settingaa.this));
                try {
                    // Shares plain text: the app name as subject and the store link padded with
                    // blank lines as body, shown through a chooser titled "choose one". Any
                    // exception is caught and dropped, so a failed share leaves the screen
                    // unchanged.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(AppStringIds.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, "\n\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                }
            }
        });
        // Chained entrance animation: each card slides in and fades in after the previous one
        e.a.a.a.a animationChain = e.a.a.a.d_2.h(callCard);
        animationChain.w(-700.0f, 0.0f);
        animationChain.a(0.0f, 1.0f);
        // animationChain is reassigned to whatever each b(...) call returns, so every call that
        // follows goes to that returned object rather than to the first one.
        animationChain = animationChain.b(smsCard);
        animationChain.w(700.0f, 0.0f);
        animationChain.a(0.0f, 1.0f);

        animationChain = animationChain.b(shareCard);
        animationChain.v(1000.0f, 0.0f);
        animationChain.a(0.0f, 1.0f);
        animationChain = animationChain.b(reminderCard);
        animationChain.w(700.0f, 0.0f);
        animationChain.a(1f,0);
        animationChain.a(0.0f, 1.0f);




        animationChain = animationChain.b(img1);
        animationChain.a(0.0f, 1.0f);
        animationChain.w(-1000.0f, 0.0f);
        animationChain.e();
        animationChain.a(0.0f, 1.0f);
        animationChain.n();
        animationChain.t();
        animationChain.d(1000);



        animationChain = animationChain.b(customRingCard);
        animationChain.a(0.0f, 1.0f);
        animationChain.w(1000.0f, 0.0f);
        animationChain.e();
        animationChain.a(0.0f, 1.0f);

        animationChain = animationChain.b(rateCard);
        animationChain.a(0.0f, 1.0f);
        animationChain.w(2000.0f, 0.0f);
        animationChain.e();
        animationChain.a(0.0f, 1.0f);
        animationChain.f();
        animationChain.x();
        animationChain.d(2000);
        animationChain.s();
    }
}
