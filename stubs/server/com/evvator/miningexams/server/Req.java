// Stand-in backend used by tests and the start harness: one web-service request, as its endpoint sees it.
package com.evvator.miningexams.server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** The parameters of a request (query string, plus the form body of a POST) and the caller's user. */
class Req {
    final BackendServer server;
    private final Map<String, String> params = new HashMap<>();

    Req(BackendServer server, HttpExchange ex) throws IOException {
        this.server = server;
        parse(ex.getRequestURI().getRawQuery());
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private void parse(String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The parameter's value, "" when absent. */
    String p(String name) {
        return params.getOrDefault(name, "");
    }

    /** The user the `token` parameter was issued to, or null when the token is unknown or missing. */
    JSONObject user() {
        String id = server.tokens.get(p("token"));
        return id == null ? null : server.find("users", id);
    }

    /** The refusal for a request that needs a session: 5 for a bad token, 0 when `userId` isn't the token's user; null if fine. */
    JSONObject refuse() throws JSONException {
        JSONObject user = user();
        if (user == null) return BackendServer.reply(5, "Session expired. Please login again.");
        if (!user.getString("id").equals(p("userId"))) return BackendServer.reply(0, "User not found");
        return null;
    }
}
