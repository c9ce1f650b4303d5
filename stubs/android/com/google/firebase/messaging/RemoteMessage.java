// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging), which
// no registry serves: one received push, built from the extras of the delivering intent. "from" is the
// sender; every other string extra, except the reserved "google.*", "gcm.*", "collapse_key" and
// "message_type" keys, is the data payload.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final String from;
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle extras) {
        Bundle bundle = extras == null ? new Bundle() : extras;
        from = bundle.getString("from");
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (!(value instanceof String) || key.equals("from") || key.equals("collapse_key")
                    || key.equals("message_type") || key.startsWith("google.") || key.startsWith("gcm.")) {
                continue;
            }
            data.put(key, (String) value);
        }
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }
}
