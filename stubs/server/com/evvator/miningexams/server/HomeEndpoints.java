// Stand-in backend used by tests and the start harness: the home screen's web services.
package com.evvator.miningexams.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The landing page (Course.loadHomeData) and the notification badge count. */
class HomeEndpoints {

    static void register(BackendServer s) {
        s.route("Tests/coursesInLandingPage", HomeEndpoints::landingPage);
        s.route("Home/getNotificationsCount", HomeEndpoints::notificationsCount);
    }

    /** GET resellerId[, userId]: categories with their courses, tabs, trial packages, banners and counts. */
    static JSONObject landingPage(Req r) throws JSONException {
        JSONObject d = r.server.data, home = d.getJSONObject("home");
        JSONArray categories = d.getJSONArray("categories"), courses = d.getJSONArray("courses"), result = new JSONArray();
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            JSONArray items = new JSONArray();
            for (int j = 0; j < courses.length(); j++) {
                JSONObject c = courses.getJSONObject(j);
                if (!c.getString("categoryId").equals(category.getString("id"))) continue;
                items.put(new JSONObject().put("courseId", c.getString("id")).put("courseName", c.getString("name"))
                        .put("courseImageForMob", c.getString("image")).put("isNew", c.getString("isNew"))
                        .put("isFree", c.getString("isFree")));
            }
            result.put(new JSONObject().put("title", category.getString("title")).put("courses", items));
        }
        JSONArray tabs = new JSONArray(), trials = new JSONArray(), banners = new JSONArray(), images = new JSONArray(),
                analytics = new JSONArray(), packages = d.getJSONArray("packages");
        for (int i = 0; i < d.getJSONArray("homeTabs").length(); i++) {
            JSONObject t = d.getJSONArray("homeTabs").getJSONObject(i);
            tabs.put(new JSONObject().put("Id", t.getString("id")).put("key", t.getString("key"))
                    .put("Name", t.getString("name")).put("courseId", t.getString("courseId")));
        }
        for (int i = 0; i < packages.length(); i++) {
            JSONObject p = packages.getJSONObject(i);
            if (!p.getString("isTrailPackage").equals("1")) continue;
            trials.put(new JSONObject().put("package_id", p.getString("id")).put("package_name", p.getString("name"))
                    .put("package_amount", p.getString("amount")).put("package_image", p.getString("image"))
                    .put("isPaidPackage", p.getString("isPaidPackage")).put("isTrailPackage", "1"));
        }
        for (int i = 0; i < d.getJSONArray("banners").length(); i++) {
            JSONObject b = d.getJSONArray("banners").getJSONObject(i);
            banners.put(new JSONObject().put("bannerId", b.getString("id")).put("testOrPackageId", b.getString("refId"))
                    .put("bannerName", b.getString("name")).put("link", b.getString("link"))
                    .put("bannerImage", b.getString("image")).put("description", b.getString("description"))
                    .put("testOrPackage", b.getString("type")));
            images.put(new JSONObject().put("image", b.getString("image")).put("link", b.getString("link")));
        }
        for (int i = 0; i < d.getJSONArray("analytics").length(); i++) {
            JSONObject a = d.getJSONArray("analytics").getJSONObject(i);
            analytics.put(new JSONObject().put("name", a.getString("name"))
                    .put("value", String.valueOf(d.getJSONArray(a.getString("of")).length())).put("image", a.getString("image")));
        }
        return BackendServer.reply(1, "Landing page").put("noOfTrailFreeDays", home.getString("noOfTrailFreeDays"))
                .put("access_token", home.getString("access_token")).put("showAddsInApp", home.getString("showAddsInApp"))
                .put("showAddsInExam", home.getString("showAddsInExam")).put("result", result).put("homeTabs", tabs)
                .put("freeTrailPackages", trials).put("banners", banners).put("analyticsdata", analytics)
                .put("showDefaultImages", home.getString("showDefaultImages")).put("defaultImages", images);
    }

    /** GET userId: notifications for that user or for everyone that the user has not seen. */
    static JSONObject notificationsCount(Req r) throws JSONException {
        String userId = r.p("userId");
        if (r.server.find("users", userId) == null) return BackendServer.reply(0, "User not found");
        JSONArray all = r.server.data.getJSONArray("notifications");
        int count = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject n = all.getJSONObject(i);
            String to = n.getString("userId");
            if ((to.isEmpty() || to.equals(userId)) && !n.getJSONArray("seenBy").toString().contains("\"" + userId + "\"")) count++;
        }
        return BackendServer.reply(1, "Notifications count").put("count", count);
    }
}
