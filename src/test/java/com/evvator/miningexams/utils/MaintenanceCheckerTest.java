package com.evvator.miningexams.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.evvator.miningexams.AppTestSupport;
import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceCheckerTest extends AppTestSupport {

    @Test
    public void fetchedRemoteConfigPointsTheApiAtTheBackend() throws Exception {
        assertEquals("positive", checkConfig());
        assertEquals(server.baseUrl(), ApiConfig.getBaseUrl());
        assertEquals(server.imagesBaseUrl(), ApiConfig.getImagesBaseUrl());
    }

    @Test
    public void maintenanceShowsItsMessageWithoutGoingOn() throws Exception {
        server.setConfig("is_maintenance", "1");
        assertNull(checkConfig());
        TextView reason = latestDialog().findViewById(R.id.tv_reason);
        assertEquals("The service is under maintenance. Please try again later.", reason.getText().toString());
        assertEquals(View.GONE, latestDialog().findViewById(R.id.btn_click).getVisibility());
    }

    @Test
    public void onlyANewerVersionAsksForAnUpdate() throws Exception {
        server.setConfig("is_update", "1");
        assertEquals("positive", checkConfig());
        server.setConfig("version_code", "10");
        assertNull(checkConfig());
        assertEquals(View.VISIBLE, latestDialog().findViewById(R.id.btn_click).getVisibility());
    }

    @Test
    public void aFailedFetchIsNegative() throws Exception {
        server.stop();
        assertEquals("negative", checkConfig());
    }
}
