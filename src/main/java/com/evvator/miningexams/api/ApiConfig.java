package com.evvator.miningexams.api;

import com.evvator.miningexams.utils.MyApplication;

/**
 * Server addresses, read from the remote-config values MyApplication holds.
 */
public class ApiConfig {

    /**
     * Not cached here, so each request uses the address MyApplication holds at that moment.
     */
    public static String getBaseUrl() {
        return MyApplication.getInstance().getBaseUrl();
    }

    public static String getImagesBaseUrl() {
        return MyApplication.getInstance().getImagesBaseUrl();
    }

    // Callers append "uploads/" + file, which lands in the images root's admin/uploads/ like every other upload.
    public static String getUploadBaseUrl() {
        return getImagesBaseUrl() + "admin/";
    }
}
