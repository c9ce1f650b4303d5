// Stand-in for Firebase Remote Config's settings (no registry serves the library); it holds nothing.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            // Always empty settings; Firebase's carry a fetch interval and timeout.
            return new FirebaseRemoteConfigSettings();
        }
    }
}
