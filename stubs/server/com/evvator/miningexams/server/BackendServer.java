// Stand-in backend used by tests and the start harness: it replaces the app's real server. It runs in
// process on 127.0.0.1 and keeps its state in memory, seeded from /backend-data.json.
package com.evvator.miningexams.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The app's backend: `GET /remote-config` (the remote-config values, no credentials),
 * `GET .../admin/uploads/...` (a placeholder image) and the web services under
 * `/Api/v7/Webservices/`, which need the Basic credentials of the data file's "api" object.
 * Each web service is one {@link Endpoint} registered under its relative path.
 */
public class BackendServer {
    static final String API = "/Api/v7/Webservices/";

    /** One web service: builds the JSON reply from the request and the server's state. */
    interface Endpoint {
        JSONObject handle(Req r) throws JSONException;
    }

    public final JSONObject data;
    final Map<String, String> tokens = new HashMap<>();
    /** The last OTP issued to each phone (no SMS here: tests read it with lastOtp, the log prints it). */
    final Map<String, String> otps = new HashMap<>();
    private final Map<String, Endpoint> routes = new HashMap<>();
    /** Routes called by other services than the app (the payment gateway), so without the app's credentials. */
    final java.util.Set<String> open = new java.util.HashSet<>();
    private final Map<String, String> config = new LinkedHashMap<>();
    private HttpServer http;

    public BackendServer() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONObject seed = data.getJSONObject("config");
            for (Iterator<String> keys = seed.keys(); keys.hasNext(); ) {
                String key = keys.next();
                config.put(key, seed.getString(key));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read /backend-data.json", e);
        }
        UserEndpoints.register(this);
        AccountEndpoints.register(this);
        HomeEndpoints.register(this);
        CartEndpoints.register(this);
        CourseEndpoints.register(this);
        CompetitionEndpoints.register(this);
        ExamEndpoints.register(this);
        NewsEndpoints.register(this);
        SignInEndpoints.register(this);
    }

    void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String imagesBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String baseUrl() {
        return imagesBaseUrl() + API.substring(1);
    }

    public String remoteConfigUrl() {
        return imagesBaseUrl() + "remote-config";
    }

    /** Sets a remote-config value (e.g. "is_maintenance" to "1"); base_url/images_base_url are always the server's own. */
    public synchronized void setConfig(String key, String value) {
        config.put(key, value);
    }

    /** Issues a token for the user with this phone and password; null when they don't match a user. */
    public synchronized String login(String phone, String password) {
        JSONObject user = findUser("phone", phone);
        if (user == null || !user.optString("password").equals(password)) return null;
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.optString("id"));
        return token;
    }

    /** The last OTP the server issued to this phone (forgot password, guest login), or null. */
    public synchronized String lastOtp(String phone) {
        return otps.get(phone);
    }

    /** Whether the token is still accepted (its session has not ended). */
    public synchronized boolean isSession(String token) {
        return tokens.containsKey(token);
    }

    /** The element of the data file's array `name` whose "id" is `id`, or null. */
    JSONObject find(String name, String id) {
        JSONArray items = data.optJSONArray(name);
        for (int i = 0; items != null && i < items.length(); i++) {
            if (items.optJSONObject(i).optString("id").equals(id)) return items.optJSONObject(i);
        }
        return null;
    }

    JSONObject findUser(String key, String value) {
        JSONArray users = data.optJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.optJSONObject(i).optString(key).equals(value)) return users.optJSONObject(i);
        }
        return null;
    }

    static JSONObject reply(int status, String message) throws JSONException {
        return new JSONObject().put("status", status).put("message", message);
    }

    /** Page of 10 from offset `start` of `items`; null when it is empty (the caller answers "No more records"). */
    static JSONArray page(JSONArray items, String start) throws JSONException {
        int from = start.matches("\\d+") ? Integer.parseInt(start) : 0;
        JSONArray page = new JSONArray();
        for (int i = from; i < items.length() && i < from + 10; i++) page.put(items.get(i));
        return page.length() == 0 ? null : page;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/remote-config")) {
                JSONObject values;
                synchronized (this) {
                    values = new JSONObject(config);
                }
                values.put("base_url", baseUrl()).put("images_base_url", imagesBaseUrl());
                send(ex, 200, "application/json", values.toString());
            } else if (path.contains("/uploads/")) {
                send(ex, 200, "image/png", placeholderPng());
            } else if (path.startsWith(API) && !open.contains(path.substring(API.length())) && !authorized(ex.getRequestHeaders().getFirst("Authorization"))) {
                ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"api\"");
                send(ex, 401, "application/json", reply(0, "Unauthorized").toString());
            } else if (!path.startsWith(API) || !routes.containsKey(path.substring(API.length()))) {
                send(ex, 404, "application/json", reply(0, "Unknown endpoint " + path).toString());
            } else {
                Req req = new Req(this, ex);
                JSONObject answer;
                synchronized (this) {
                    answer = routes.get(path.substring(API.length())).handle(req);
                }
                send(ex, 200, "application/json", answer.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private boolean authorized(String header) throws JSONException {
        JSONObject api = data.getJSONObject("api");
        String pair = api.getString("user") + ":" + api.getString("password");
        return ("Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8))).equals(header);
    }

    private static byte[] placeholderPng() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(0x8D6E63));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
