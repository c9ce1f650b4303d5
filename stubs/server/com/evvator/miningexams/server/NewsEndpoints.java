// Stand-in backend used by tests and the start harness: news, the notification list and contact messages.
package com.evvator.miningexams.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** News pages (newest first), each user's notifications with their seen state, and the contact messages received. */
class NewsEndpoints {

    static void register(BackendServer s) {
        s.route("Home/getNewsAndUpdates", NewsEndpoints::news);
        s.route("Home/getNotifications", NewsEndpoints::notifications);
        s.route("Content/contactUs", NewsEndpoints::contactUs);
    }

    /** GET resellerId, newsId, start: a page of posts, newest first; the post `newsId` (from a link to it) leads. */
    static JSONObject news(Req r) throws JSONException {
        JSONArray all = r.server.data.getJSONArray("news");
        List<JSONObject> posts = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) posts.add(all.getJSONObject(i));
        posts.sort(Comparator.comparing((JSONObject p) -> !p.optString("id").equals(r.p("newsId")))
                .thenComparing(p -> p.optString("date"), Comparator.reverseOrder()));
        JSONArray ordered = new JSONArray();
        for (JSONObject p : posts) {
            ordered.put(new JSONObject().put("ID", p.getString("id"))
                    .put("post_title", p.getString("title")).put("guid", p.getString("link")).put("post_date", p.getString("date")));
        }
        JSONArray page = BackendServer.page(ordered, r.p("start"));
        if (page == null) return BackendServer.reply(0, "No more records");
        return BackendServer.reply(1, "News").put("result", page);
    }

    /** GET userId, start: a page of the user's and everyone's notifications, newest first; the page sent counts as seen. */
    static JSONObject notifications(Req r) throws JSONException {
        String userId = r.p("userId");
        if (r.server.find("users", userId) == null) return BackendServer.reply(0, "User not found");
        JSONArray all = r.server.data.getJSONArray("notifications"), mine = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject n = all.getJSONObject(i);
            if (n.getString("userId").isEmpty() || n.getString("userId").equals(userId)) mine.put(n);
        }
        JSONArray page = BackendServer.page(mine, r.p("start")), result = new JSONArray();
        if (page == null) return BackendServer.reply(0, "No more notifications");
        for (int i = 0; i < page.length(); i++) {
            JSONObject n = page.getJSONObject(i), details = new JSONObject()
                    .put("description", n.getString("description")).put("type", n.getString("type"));
            for (String key : new String[]{"testOrPackageId", "testOrPackage", "link"}) {
                if (n.has(key)) details.put(key, n.getString(key));
            }
            if (n.has("refId")) details.put("id", n.getString("refId"));
            JSONArray seenBy = n.getJSONArray("seenBy");
            boolean seen = seenBy.toString().contains("\"" + userId + "\"");
            result.put(new JSONObject().put("notiId", n.getString("id")).put("isSeen", seen ? "1" : "0")
                    .put("title", n.getString("title")).put("details", details));
            if (!seen) seenBy.put(userId);
        }
        return BackendServer.reply(1, "Notifications").put("result", result);
    }

    /** POST email_id, mobile, message, token: keeps the message with its sender. */
    static JSONObject contactUs(Req r) throws JSONException {
        JSONObject user = r.user();
        if (user == null) return BackendServer.reply(5, "Session expired. Please login again.");
        if (r.p("email_id").isEmpty() || r.p("mobile").isEmpty() || r.p("message").isEmpty()) {
            return BackendServer.reply(0, "Please fill in every field");
        }
        if (!r.server.data.has("contactMessages")) r.server.data.put("contactMessages", new JSONArray());
        r.server.data.getJSONArray("contactMessages").put(new JSONObject().put("userId", user.getString("id"))
                .put("email", r.p("email_id")).put("mobile", r.p("mobile")).put("message", r.p("message")));
        return BackendServer.reply(1, "Thank you, we will get back to you soon.");
    }
}
