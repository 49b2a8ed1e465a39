/*
 * Shows the policy screen. The close button finishes this activity, and tapping the policy text
 * opens the policy URL string resource in a viewer, with a short toast in place of a crash when no
 * installed app can handle that link.
 */
package com.online.admin_rewaiat.tanky_nasher_for_all_the_imagess;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.online.admin_rewaiat.AppStringIds;
import com.online.admin_rewaiat.LayoutRes;
import com.online.admin_rewaiat.ViewIdResources;

public class app_policy extends AppCompatActivity {
    Button button;
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_app_policy);
        button = findViewById(ViewIdResources.btn_close_app);
        textView = findViewById(ViewIdResources.txt_policy_app);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() returns the user to whichever screen started this one.
                finish();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // ActivityNotFoundException is the only case handled, so a malformed policy
                    // URL that does find a handler is left to that app to report.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(AppStringIds.policy_url))));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(app_policy.this, AppStringIds.no_url, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
