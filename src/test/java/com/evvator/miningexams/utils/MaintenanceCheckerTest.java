/*
 * Checks that once the remote config has been fetched, the API's base and image URLs point at the
 * test backend.
 */
package com.evvator.miningexams.utils;

import static org.junit.Assert.assertEquals;

import com.evvator.miningexams.AppTestSupport;
import com.evvator.miningexams.api.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceCheckerTest extends AppTestSupport {

    @Test
    public void fetchedRemoteConfigPointsTheApiAtTheBackend() throws Exception {
        assertEquals("positive", checkConfig());
        // checkConfig must answer positive first; only then are the URLs taken from the fetched
        // config.
        assertEquals(server.baseUrl(), ApiConfig.getBaseUrl());
        assertEquals(server.imagesBaseUrl(), ApiConfig.getImagesBaseUrl());
    }
}
