/*
 * Plays a single video whose URL is built from intent extras, using a VideoView with a
 * MediaController. The progress bar stays until the player is prepared, and the activity finishes
 * with result code 111 either when playback completes or on back.
 */
package com.evvator.miningexams;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.evvator.miningexams.api.ApiConfig;

public class VideoPlayerActivity extends AppCompatActivity {
VideoView videoView;
 MediaController mediaController;
 ProgressBar progressBar;
 String videoUrl;
    @Override
    public void onBackPressed() {
// Back and completion both return 111, so the caller cannot tell them apart by result code.
setResult(111);
finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // FROM_LIBRARY is checked before FULL_URL. In those two cases FILE_NAME is a file name
        // appended to the base URL, so "a.mp4" becomes base + "admin/uploads/libraries/a.mp4";
        // with FULL_URL, FILE_NAME is used as the whole URL.
        if (getIntent().hasExtra("FROM_LIBRARY")){
            videoUrl = ApiConfig.getBaseUrl()+"admin/uploads/libraries/"+getIntent().getStringExtra("FILE_NAME");
        }
        else if (getIntent().hasExtra("FULL_URL")){
            videoUrl = getIntent().getStringExtra("FILE_NAME");
        }
        else {
            videoUrl = ApiConfig.getBaseUrl() + "admin/uploads/options/" + getIntent().getStringExtra("FILE_NAME");
        }
videoView=(VideoView)findViewById(R.id.vv_for_video);
        videoView.setVisibility(View.VISIBLE);
progressBar=(ProgressBar)findViewById(R.id.progressBar);
//Creating MediaController
mediaController= new MediaController(this);
        mediaController.setAnchorView(videoView);

//specify the location of media file
Uri uri=Uri.parse(videoUrl);

//Setting MediaController and URI; playback starts once the video is prepared
        videoView.setVideoURI(uri);
videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {


            @Override
            public void onPrepared(MediaPlayer mp) {

                // This is the only place the progress bar is hidden, so it stays visible until
                // preparation succeeds.
                videoView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                videoView.start();
                // Shows the controls for 2000 milliseconds, then they hide until touched.
                mediaController.show(2000);
            }

        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
              VideoPlayerActivity.this.setResult(111);
             VideoPlayerActivity.this.finish();
            }
        });
    }



}
