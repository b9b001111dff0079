/*
 * Reads an image list, a base URL and a start index from the launching intent and gives them to a
 * ViewPager's adapter, then jumps to the start page.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.adapter.AdvertismentZoomImageAdapter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Pages zoomable images: "photourls" under "baseUrl", starting at "postion" (0 when absent).
 */
public class FullScreenImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        // Extras must be present: getExtras returns null for an intent without them, and the next
        // line would then throw.
        Bundle extras = getIntent().getExtras();
        ArrayList<String> images = extras.getStringArrayList("photourls");
        ViewPager pager = findViewById(R.id.full_screen_pager);
        pager.setAdapter(new AdvertismentZoomImageAdapter(this, images, extras.getString("baseUrl")));
        pager.setCurrentItem(extras.getInt("postion", 0));
    }
}
