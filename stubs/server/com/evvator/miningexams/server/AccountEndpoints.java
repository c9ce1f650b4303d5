// Stand-in backend used by tests and the start harness: the account screens' web services.
package com.evvator.miningexams.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Enrolments, new and free packages, the user's course choice and payment history. What a user owns is
 * CART's "purchases" (read as CourseEndpoints.purchase does: a package is bought with itself or its
 * course); a payment is one of CART's "orders" of the user with status "paid".
 */
class AccountEndpoints {

    static void register(BackendServer s) {
        s.route("Home/myEnrollments", AccountEndpoints::myEnrollments);
        s.route("Home/newEntities", AccountEndpoints::newEntities);
        s.route("Home/getFreeEntities", AccountEndpoints::freeEntities);
        s.route("Tests/getAllCoursesInSignup", AccountEndpoints::signupCourses);
        s.route("Users/updateCourse", AccountEndpoints::updateCourse);
        s.route("Cart/paymentHistory", AccountEndpoints::paymentHistory);
    }

    static JSONObject pageOf(JSONArray rows, Req r, String key, String none) throws JSONException {
        JSONArray page = BackendServer.page(rows, r.p("start"));
        if (page == null) return BackendServer.reply(0, rows.length() == 0 ? none : "No more records");
        return BackendServer.reply(1, "").put(key, page);
    }

    /** GET token, userId, start: the user's chosen and bought courses (owned, free or on offer), then the packages the user bought. */
    static JSONObject myEnrollments(Req r) throws JSONException {
        JSONObject no = r.refuse();
        if (no != null) return no;
        List<String> chosen = Arrays.asList(r.user().getJSONArray("courseIds").join(",").replace("\"", "").split(","));
        JSONArray courses = r.server.data.getJSONArray("courses"), rows = new JSONArray();
        for (int i = 0; i < courses.length(); i++) {
            JSONObject c = courses.getJSONObject(i), bought = CourseEndpoints.purchase(r, "3", c.getString("id"));
            if (bought == null && !chosen.contains(c.getString("id"))) continue;
            boolean owned = bought != null || c.getString("isFree").equals("1");
            JSONObject row = new JSONObject().put("isCourse", "1").put("courseId", c.getString("id")).put("name", c.getString("name"))
                    .put("amount", c.getString("amount")).put("isPurchased", owned ? "1" : "0")
                    .put("cartOffers", owned ? new JSONArray() : CourseEndpoints.offers(c));
            if (bought != null) row.put("expiryDate", CourseEndpoints.expiry(bought));
            rows.put(row);
        }
        JSONArray bought = r.server.data.getJSONObject("purchases").optJSONArray(r.p("userId"));
        for (int i = 0; bought != null && i < bought.length(); i++) {
            JSONObject p = r.server.find("packages", bought.getJSONObject(i).getString("id"));
            if (!bought.getJSONObject(i).getString("type").equals("1") || p == null) continue;
            rows.put(new JSONObject().put("isCourse", "0").put("package_id", p.getString("id")).put("package_name", p.getString("name"))
                    .put("package_amount", p.getString("amount")).put("isBuyPackage", "1")
                    .put("expiryDate", CourseEndpoints.expiry(bought.getJSONObject(i))).put("cartOffers", new JSONArray()));
        }
        return pageOf(rows, r, "result", "You have no enrollments yet");
    }

    /** GET resellerId, token, courseIds, userId, start: the paid packages of those courses that the user doesn't own. */
    static JSONObject newEntities(Req r) throws JSONException {
        JSONObject no = r.refuse();
        if (no != null) return no;
        List<String> courseIds = Arrays.asList(r.p("courseIds").split(","));
        JSONArray packages = r.server.data.getJSONArray("packages"), rows = new JSONArray();
        for (int i = 0; i < packages.length(); i++) {
            JSONObject p = packages.getJSONObject(i);
            if (!courseIds.contains(p.getString("courseId")) || !p.getString("isPaidPackage").equals("1")
                    || CourseEndpoints.purchase(r, "1", p.getString("id")) != null) continue;
            rows.put(new JSONObject().put("isCourse", "0").put("package_id", p.getString("id")).put("package_name", p.getString("name"))
                    .put("cartOffers", CourseEndpoints.offers(p)));
        }
        return pageOf(rows, r, "result", "No new packages for your courses");
    }

    /** GET userId, token, start: the free courses, then the free packages. */
    static JSONObject freeEntities(Req r) throws JSONException {
        JSONObject no = r.refuse();
        if (no != null) return no;
        JSONArray courses = r.server.data.getJSONArray("courses"), packages = r.server.data.getJSONArray("packages"), rows = new JSONArray();
        for (int i = 0; i < courses.length(); i++) {
            JSONObject c = courses.getJSONObject(i);
            if (c.getString("isFree").equals("1")) rows.put(new JSONObject().put("isCourse", "1").put("courseId", c.getString("id")).put("courseName", c.getString("name")));
        }
        for (int i = 0; i < packages.length(); i++) {
            JSONObject p = packages.getJSONObject(i);
            if (p.getString("isPaidPackage").equals("0")) rows.put(new JSONObject().put("isCourse", "0").put("package_id", p.getString("id")).put("package_name", p.getString("name")));
        }
        return pageOf(rows, r, "result", "No free packages");
    }

    /** GET resellerId: every course, to choose from. */
    static JSONObject signupCourses(Req r) throws JSONException {
        JSONArray courses = r.server.data.getJSONArray("courses"), rows = new JSONArray();
        for (int i = 0; i < courses.length(); i++) {
            JSONObject c = courses.getJSONObject(i);
            rows.put(new JSONObject().put("courseId", c.getString("id")).put("courseName", c.getString("name")));
        }
        return BackendServer.reply(1, "Courses").put("result", rows);
    }

    /** POST courseIds (comma-joined), token, userId: replaces the user's courses; each id must be a course. */
    static JSONObject updateCourse(Req r) throws JSONException {
        JSONObject no = r.refuse();
        if (no != null) return no;
        JSONArray ids = new JSONArray(), details = new JSONArray();
        for (String id : r.p("courseIds").split(",")) {
            JSONObject c = r.server.find("courses", id);
            if (c == null) return BackendServer.reply(0, "Please select at least one course");
            ids.put(id);
            details.put(new JSONObject().put("courseId", id).put("courseName", c.getString("name")));
        }
        r.user().put("courseIds", ids);
        return BackendServer.reply(1, "Courses updated")
                .put("result", new JSONObject().put("course", r.p("courseIds")).put("courseDetails", details));
    }

    /** GET token, userId, start: the user's paid orders, latest first, with what each bought and the coupon's share. */
    static JSONObject paymentHistory(Req r) throws JSONException {
        JSONObject no = r.refuse();
        if (no != null) return no;
        JSONArray orders = r.server.data.getJSONArray("orders"), rows = new JSONArray();
        for (int i = orders.length() - 1; i >= 0; i--) {
            JSONObject o = orders.getJSONObject(i);
            if (!o.getString("userId").equals(r.p("userId")) || !o.getString("status").equals("paid")) continue;
            JSONArray tests = new JSONArray(), packages = new JSONArray(), courses = new JSONArray(), items = o.getJSONArray("items");
            double full = 0;
            for (int j = 0; j < items.length(); j++) {
                JSONObject entry = items.getJSONObject(j), item = CartEndpoints.item(r.server, entry.getString("type"), entry.getString("id"));
                if (item == null) {
                    // an app-level purchase: every course, at the chosen app-level offer
                    JSONObject all = new JSONObject().put("amount", "0").put("offers", r.server.data.getJSONObject("home").getJSONArray("appLevelOffers"));
                    full += CartEndpoints.price(all, entry.optString("isOneDay"));
                    for (int k = 0; k < r.server.data.getJSONArray("courses").length(); k++) {
                        courses.put(new JSONObject().put("courseName", r.server.data.getJSONArray("courses").getJSONObject(k).getString("name")));
                    }
                    continue;
                }
                full += CartEndpoints.price(item, entry.optString("isOneDay"));
                String type = entry.getString("type");
                if (type.equals("1")) packages.put(new JSONObject().put("package_name", item.getString("name")));
                else if (type.equals("2")) tests.put(new JSONObject().put("testName", item.getString("name")));
                else courses.put(new JSONObject().put("courseName", item.getString("name")));
            }
            rows.put(new JSONObject().put("paidAmount", o.getString("amount")).put("txnid", o.getString("orderId"))
                    .put("paymentType", "Online").put("couponCode", o.getString("couponCode"))
                    .put("couponAmount", CartEndpoints.money(full - Double.parseDouble(o.getString("amount"))))
                    .put("amountPaidByCcavenue", o.getString("amount")).put("paymentDate", o.getString("date"))
                    .put("tests", tests).put("packages", packages).put("courses", courses));
        }
        return pageOf(rows, r, "paymentDetails", "No payments yet");
    }
}
