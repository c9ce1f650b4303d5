/*
 * Shows one library image full screen in a zoomable view, loaded by Picasso from the server's
 * library upload folder with the file name passed in the FILE_NAME extra.
 */
package com.evvator.miningexams;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evvator.miningexams.api.ApiConfig;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.TouchImageView;
import com.squareup.picasso.Picasso;

public class ImageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setSecureWindow(this);
        setContentView(R.layout.activity_image_view);

        TouchImageView imageView = (TouchImageView) findViewById(R.id.image);

        String url = ApiConfig.getBaseUrl() + "admin/uploads/libraries/" + getIntent().getStringExtra("FILE_NAME");
        // A height of 0 resizes to the screen width while keeping the image's aspect ratio.
        Picasso.with(this).load(url).resize(AppUtils.getScreenWidth(this), 0).into(imageView);
    }
}
