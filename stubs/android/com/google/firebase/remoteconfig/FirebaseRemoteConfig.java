// Stand-in for Firebase Remote Config: defaults come from the app's res/xml defaults file, fetch() reads
// a JSON object of string values from the URL in the system property "remote_config.url" (set by the
// harness and tests to the backend replacement).
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;

    /**
     * No FirebaseApp is needed here, whereas the library's getInstance fails when the default app
     * is not initialized.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /**
     * The settings are ignored in this stub, while the library applies them to how it fetches.
     */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    // Reads <defaultsMap><entry><key/><value/></entry>...</defaultsMap> from res/xml.
    public synchronized void setDefaults(int xmlResId) {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            XmlResourceParser parser = app.getResources().getXml(xmlResId);
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) { key = null; value = ""; }
                } else if (event == XmlResourceParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText().trim();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlResourceParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) defaults.put(key, value);
                    tag = null;
                }
            }
            parser.close();
        } catch (Exception e) {
            throw new IllegalStateException("remote config defaults unreadable", e);
        }
    }

    // The cache expiration is ignored: every call fetches.
    public Task<Void> fetch(long cacheExpiration) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Unlike the library, which fetches from the Firebase servers, this stub reads
                    // a flat JSON object of strings from the URL in the system property
                    // remote_config.url, and fails the task when that property is missing or the
                    // status is outside 2xx.
                    String url = System.getProperty("remote_config.url");
                    if (url == null) throw new IllegalStateException("remote_config.url is not set");
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    if (connection.getResponseCode() / 100 != 2)
                        throw new IllegalStateException("remote config fetch: HTTP " + connection.getResponseCode());
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                    in.close();
                    JSONObject json = new JSONObject(out.toString("UTF-8"));
                    Map<String, String> values = new HashMap<>();
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        values.put(key, json.getString(key));
                    }
                    synchronized (FirebaseRemoteConfig.this) {
                        fetched = values;
                    }
                    source.setResult(null);
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        }, "remote-config-fetch").start();
        return source.getTask();
    }

    public synchronized boolean activateFetched() {
        if (fetched == null) return false;
        boolean any = !fetched.isEmpty();
        active.putAll(fetched);
        fetched = null;
        return any;
    }

    public synchronized String getString(String key) {
        if (active.containsKey(key)) return active.get(key);
        if (defaults.containsKey(key)) return defaults.get(key);
        return "";
    }
}
