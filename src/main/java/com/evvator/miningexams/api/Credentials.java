/*
 * Stores one user and password and builds the Basic header from them on each challenge.
 */
package com.evvator.miningexams.api;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers the server's 401 challenge with the app's Basic credentials, once per request.
 */
public class Credentials implements Authenticator {

    private final String user, password;

    public Credentials(String user, String password) {
        this.user = user;
        this.password = password;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        String credential = okhttp3.Credentials.basic(user, password);
        // The failed request already sent this exact header, so the credentials were refused; null
        // makes OkHttp stop and hand back the 401 instead of retrying endlessly.
        if (credential.equals(response.request().header("Authorization"))) return null;
        return response.request().newBuilder().header("Authorization", credential).build();
    }
}
