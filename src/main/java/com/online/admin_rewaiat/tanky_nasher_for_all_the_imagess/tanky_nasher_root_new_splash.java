/*
 * Start screen whose buttons lead into the app or out to the store. The policy text opens
 * app_policy. The listen buttons close this screen and open the image grid or the main activity,
 * chosen by the is_image_app string. Share sends the app name with its Play Store link, rate opens
 * this package's store page, and more-apps opens the developer page. Each action is wired twice,
 * to a layout and to its text, with the same behaviour. setTransparentSystemBars lets a gradient
 * show behind clear status and navigation bars.
 */
package com.online.admin_rewaiat.tanky_nasher_for_all_the_imagess;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.online.admin_rewaiat.AppStringIds;
import com.online.admin_rewaiat.DrawableResources;
import com.online.admin_rewaiat.LayoutRes;
import com.online.admin_rewaiat.ViewIdResources;
import com.online.admin_rewaiat.media.AppConfig;
import com.online.admin_rewaiat.tanky_nasher_all_main_file.tanky_nasher_MainActivity_lol;

public class tanky_nasher_root_new_splash extends AppCompatActivity {

    /**
     * Does nothing below API 21. On newer versions FLAG_LAYOUT_IN_SCREEN and transparent bar
     * colours let the window background gradient show behind the status and navigation bars.
     */
    public static void setTransparentSystemBars(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = activity.getWindow();

            Drawable b = activity.getResources().getDrawable(DrawableResources.tanky_nasher_gradient_33);
            w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            w.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
            w.setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));
            w.setBackgroundDrawable(b);
        }

    }

    TextView rateAppText;

    LinearLayout rateAppLayout,shareLayout,moreAppLayout,listenLayout;
    TextView shareText,moreAppText,listenText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.tanky_nasher_splashy_33);
        rateAppLayout = findViewById(ViewIdResources.liner_start_rate_app);
        rateAppText = findViewById(ViewIdResources.txt_start_rate_app);
        moreAppLayout =  findViewById(ViewIdResources.liner_start_more_app);

        shareLayout  = findViewById(ViewIdResources.liner_start_share);
        shareText = findViewById(ViewIdResources.txt_share_start);

        listenText = findViewById(ViewIdResources.txt_start_lsitn);
        listenLayout =  findViewById(ViewIdResources.liner_start_listn);

        moreAppText = findViewById(ViewIdResources.txt_start_mor_app);

        TextView policyText = findViewById(ViewIdResources.text_police);
        // LinkMovementMethod makes any links inside the text clickable, and tapping the text
        // anywhere else also opens app_policy.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        policyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(tanky_nasher_root_new_splash.this,app_policy.class);
                startActivity(intent);
            }
        });


        // Runs after all views are found, and changes only the window, not the views.
        setTransparentSystemBars(this);

        listenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AppConfig.createMilkshakeAnimation(tanky_nasher_root_new_splash.this));
                // finish only marks this screen to close, so the code below still runs, and the
                // splash is not left on the back stack under the next screen.
                finish();

                Intent intent ;
                // A value of "1", compared without case, opens the image grid; any other value
                // opens the main activity.
                if (getString(AppStringIds.is_image_app).equalsIgnoreCase("1")){
                     intent = new Intent(tanky_nasher_root_new_splash.this, tanky_nasher_my_glry_images_grid.class);
                }else{
                     intent = new Intent(tanky_nasher_root_new_splash.this, tanky_nasher_MainActivity_lol.class);
                }


                startActivity(intent);
            }
        });
        listenText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AppConfig.createMilkshakeAnimation(tanky_nasher_root_new_splash.this));
                Intent intent;
                // Same choice as the layout handler above; only the order of finish and building
                // the intent differs.
                if (getString(AppStringIds.is_image_app).equalsIgnoreCase("1")){
                    intent = new Intent(tanky_nasher_root_new_splash.this, tanky_nasher_my_glry_images_grid.class);
                }else{
                    intent = new Intent(tanky_nasher_root_new_splash.this, tanky_nasher_MainActivity_lol.class);
                }
                finish();
                startActivity(intent);
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AppConfig.createMilkshakeAnimation(tanky_nasher_root_new_splash.this));
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // Text is the app name, two spaces, then the Play Store details URL built from
                // this app's package name.
                String textToPublish =getString(AppStringIds.app_name)+"  https://play.google.com/store/apps/details?id="+ getApplicationContext().getPackageName();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(AppStringIds.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, textToPublish);
                // The chooser lets the user pick the receiving app and carries a fixed title.
                startActivity(Intent.createChooser(sendIntent, "مشاركه عبر"));
            }
        });
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AppConfig.createMilkshakeAnimation(tanky_nasher_root_new_splash.this));
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String textToPublish =getString(AppStringIds.app_name)+"  https://play.google.com/store/apps/details?id="+ getApplicationContext().getPackageName();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(AppStringIds.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, textToPublish);
                startActivity(Intent.createChooser(sendIntent, "مشاركه عبر"));
            }
        });
        rateAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AppConfig.createMilkshakeAnimation(tanky_nasher_root_new_splash.this));
                // Tries the market: scheme first; if no app can handle it,
                // ActivityNotFoundException falls back to the https store page.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        rateAppText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AppConfig.createMilkshakeAnimation(tanky_nasher_root_new_splash.this));
                // Same market-then-web fallback as the rate layout above.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }

            }
        });
        // Opens the developer page named by the devlper_name string, again market: first and then
        // https; unlike the other buttons, it plays no animation.
        moreAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://developer?id=" + getString(AppStringIds.devlper_name))));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(AppStringIds.devlper_name))));
                }

            }
        });
        moreAppText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://developer?id=" + getString(AppStringIds.devlper_name))));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(AppStringIds.devlper_name))));
                }

            }
        });

    }
}
