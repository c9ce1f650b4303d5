// Stand-in backend used by tests and the start harness: the home screen's web services.
package com.evvator.miningexams.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.util.List;

/**
 * The landing page (Course.loadHomeData), the home competitions strip, the notification badge count,
 * logout and the device's push token.
 */
class HomeEndpoints {

    static void register(BackendServer s) {
        s.route("Tests/coursesInLandingPage", HomeEndpoints::landingPage);
        s.route("Home/getNotificationsCount", HomeEndpoints::notificationsCount);
        s.route("Compititions/competitionsInHome", HomeEndpoints::competitionsInHome);
        s.route("Users/logout", HomeEndpoints::logout);
        s.route("Users/updateFcmToken", HomeEndpoints::updateFcmToken);
    }

    static JSONObject banner(JSONObject b) throws JSONException {
        return new JSONObject().put("bannerId", b.getString("id")).put("testOrPackageId", b.getString("refId"))
                .put("bannerName", b.getString("name")).put("link", b.getString("link"))
                .put("bannerImage", b.getString("image")).put("description", b.getString("description"))
                .put("testOrPackage", b.getString("type"));
    }

    /**
     * GET resellerId ("NA"/"0" for none), userId ("NA" for a guest): categories with their courses, tabs,
     * trial packages, banners (and the offer banner, home.offerBannerId), counts, default images and, when
     * there are app-level offers, those offers with the user's current app-level purchase (CART's purchases of
     * type "0"; it runs the chosen offer's months from its date).
     */
    static JSONObject landingPage(Req r) throws JSONException {
        JSONObject d = r.server.data, home = d.getJSONObject("home");
        String resellerId = r.p("resellerId");
        if (!resellerId.equals("NA") && !resellerId.equals("0") && r.server.find("resellers", resellerId) == null)
            return BackendServer.reply(0, "Reseller not found");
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
            banners.put(banner(d.getJSONArray("banners").getJSONObject(i)));
        }
        for (int i = 0; i < home.getJSONArray("defaultImages").length(); i++) {
            JSONObject image = home.getJSONArray("defaultImages").getJSONObject(i);
            images.put(new JSONObject().put("image", r.server.imagesBaseUrl() + "admin/uploads/banners/" + image.getString("image"))
                    .put("link", image.getString("link")));
        }
        for (int i = 0; i < d.getJSONArray("analytics").length(); i++) {
            JSONObject a = d.getJSONArray("analytics").getJSONObject(i);
            analytics.put(new JSONObject().put("name", a.getString("name"))
                    .put("value", String.valueOf(d.getJSONArray(a.getString("of")).length())).put("image", a.getString("image")));
        }
        JSONObject reply = BackendServer.reply(1, "Landing page");
        JSONObject offer = r.server.find("banners", home.optString("offerBannerId"));
        if (offer != null) reply.put("bannerObject", banner(offer));
        JSONArray offers = home.optJSONArray("appLevelOffers");
        if (offers != null) {
            String expiry = appLevelExpiry(r.server, r.p("userId"));
            boolean current = expiry.compareTo(CartEndpoints.now()) > 0;
            reply.put("app_level_message", new JSONObject().put("appLevelPurchaseEnableMessage", home.getString("appLevelMessage"))
                    .put("isPurchased", current ? "1" : "0").put("expiredDate", current ? expiry : "").put("cartOffers", offers));
        }
        return reply.put("noOfTrailFreeDays", home.getString("noOfTrailFreeDays"))
                .put("access_token", home.getString("access_token")).put("showAddsInApp", home.getString("showAddsInApp"))
                .put("showAddsInExam", home.getString("showAddsInExam")).put("result", result).put("homeTabs", tabs)
                .put("freeTrailPackages", trials).put("banners", banners).put("analyticsdata", analytics)
                .put("showDefaultImages", home.getString("showDefaultImages")).put("defaultImages", images);
    }

    /** The latest end of the user's app-level purchases (each runs its offer's months from its date); "" for none. */
    static String appLevelExpiry(BackendServer s, String userId) throws JSONException {
        JSONArray offers = s.data.getJSONObject("home").optJSONArray("appLevelOffers"), bought = s.data.getJSONObject("purchases").optJSONArray(userId);
        String expiry = "";
        for (int i = 0; offers != null && bought != null && i < bought.length(); i++) {
            JSONObject p = bought.getJSONObject(i);
            for (int j = 0; p.getString("type").equals("0") && j < offers.length(); j++) {
                if (!offers.getJSONObject(j).getString("refID").equals(p.getString("isOneDay"))) continue;
                String end = LocalDateTime.parse(p.getString("date"), CompetitionEndpoints.DATE)
                        .plusMonths(offers.getJSONObject(j).getLong("months")).format(CompetitionEndpoints.DATE);
                if (end.compareTo(expiry) > 0) expiry = end;
            }
        }
        return expiry;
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

    /**
     * GET userId, token ("" for a guest), start: a page of all competitions, by COMPETITIONS' rules live ("2"),
     * upcoming ("1") or previous (other), with the user's purchase and attempt; isCompetitionsAvailable says
     * whether there are any at all, so a page past the end is empty.
     */
    static JSONObject competitionsInHome(Req r) throws JSONException {
        String userId = r.p("userId");
        if (!userId.isEmpty()) {
            JSONObject no = r.refuse();
            if (no != null) return no;
        }
        JSONArray all = r.server.data.getJSONArray("competitions"), rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            String state = CompetitionEndpoints.state(c);
            List<JSONObject> ranked = CompetitionEndpoints.ranked(r.server, c);
            JSONObject mine = CompetitionEndpoints.attemptOf(ranked, userId);
            JSONObject row = new JSONObject().put("status", state.equals("live") ? "2" : state.equals("upcoming") ? "1" : "0")
                    .put("id", c.getString("id")).put("compititionName", c.getString("name"))
                    .put("startDate", c.getString("startDate")).put("image", c.getString("image")).put("isFree", c.getString("isFree"))
                    .put("userCount", String.valueOf(ranked.size())).put("attemptedByUser", mine == null ? "0" : "1");
            if (state.equals("live")) {
                row.put("testId", c.getString("testId")).put("testType", c.optString("testType")).put("uniqueId", c.getString("id"))
                        .put("isPurchased", CompetitionEndpoints.purchased(r.server, userId, c.getString("testId")) ? "1" : "0")
                        .put("packageId", c.getString("packageId")).put("testAmount", c.getString("amount"))
                        .put("endDate", c.getString("endDate"));
            } else if (state.equals("previous")) {
                row.put("viewReportId", mine == null ? "" : mine.getString("id")).put("isResultsAnnounced", c.optString("resultsAnnounced", "0"));
            }
            rows.put(row);
        }
        JSONArray page = BackendServer.page(rows, r.p("start"));
        return BackendServer.reply(1, "Competitions").put("isCompetitionsAvailable", all.length() > 0 ? "1" : "0")
                .put("results", page == null ? new JSONArray() : page);
    }

    /** POST userId, token, deviceId: ends the session (the token is no longer accepted) and unbinds the device. */
    static JSONObject logout(Req r) throws JSONException {
        JSONObject no = r.refuse();
        if (no != null) return no;
        r.server.tokens.remove(r.p("token"));
        JSONObject device = r.server.data.optJSONObject("devices") == null ? null : r.server.data.getJSONObject("devices").optJSONObject(r.p("deviceId"));
        if (device != null) device.put("userId", "");
        return BackendServer.reply(1, "Logged out successfully");
    }

    /** POST deviceId, fcm_token, userId ("" for a guest): the device's push token and its user, in "devices". */
    static JSONObject updateFcmToken(Req r) throws JSONException {
        if (r.p("deviceId").isEmpty()) return BackendServer.reply(0, "deviceId is required");
        if (!r.server.data.has("devices")) r.server.data.put("devices", new JSONObject());
        r.server.data.getJSONObject("devices").put(r.p("deviceId"), new JSONObject().put("fcmToken", r.p("fcm_token")).put("userId", r.p("userId")));
        return BackendServer.reply(1, "Token updated");
    }
}
