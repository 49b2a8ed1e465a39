/*
 * Shows every image in the "the_imgs_file" asset folder in a ViewPager2. onCreate creates the
 * shared items list, gives it to a GalleryAdapter and attaches the adapter before loadImages fills
 * the list, because loadImages notifies that adapter. The action bar's up arrow returns through
 * onBackPressed.
 */
package com.online.admin_rewaiat.tanky_nasher_for_all_the_imagess;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.online.admin_rewaiat.LayoutRes;
import com.online.admin_rewaiat.OmalversionResources;
import com.online.admin_rewaiat.ViewIdResources;

import java.io.IOException;
import java.util.ArrayList;

public class tanky_nasher_my_gallaryStyle16Activity extends AppCompatActivity {


    ViewPager2 pager;
  
   GalleryAdapter adapter;
    ArrayList<Post> items;
    
  
    /**
     * Clears the list, then adds one Post per asset file name with a fixed description; for a file
     * "a.jpg" the stored path is "the_imgs_file/a.jpg". If listing throws IOException, the list
     * stays empty and the adapter is still notified.
     */
    public ArrayList<Post> loadImages() {
        items.clear();
        try {

            String[] files = getAssets().list("the_imgs_file");
            if(files.length>0) {

                for(String filename : files) {
                    items.add(new Post("hi descriphi descrip hi descrip hi descrip hi descrip hi descrip hi descrip hi descrip", "22","33", "the_imgs_file/"+filename));
                    Log.e("file_name",filename);
                }
            }
        } catch (IOException e) {

        }
        adapter.notifyDataSetChanged();
        return items;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.tanky_nasher_newgallery33_layout);


        pager = findViewById(ViewIdResources.articl_recycl);
        // Asserts are skipped unless they are turned on, so a missing view fails at setAdapter
        // instead.
        assert pager != null;

        items = new ArrayList<>();
        adapter = new GalleryAdapter(getBaseContext(), items);
        pager.setAdapter(adapter);

        loadImages();


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle("Fullscreen");
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(OmalversionResources.omalversion_bottom_navigation, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }

        // Returns true for every item, so each selection counts as handled even though only home
        // does anything.
        return true;
    }

}
