// Stand-in backend used by tests and the start harness: the courses, packages, tests, banner offers,
// attempts and library web services.
package com.evvator.miningexams.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Courses and their packages and tests as the user sees them. A guest (userId "NA" or "0") sees
 * nothing bought or taken; anyone else needs a token issued to that user. What a user owns is the
 * data's "purchases" by user id ({type 1 package / 2 test / 3 course, id, date}, kept by CART): a
 * test is bought with itself, its package or the package's course, a package with itself or its
 * course, for a year from the purchase's date; a running app-level purchase (type "0") holds every
 * course. What a user took is the data's "attempts" (kept by EXAM); a test's viewReportId is the
 * user's latest submitted attempt at it ("0" for none), and its attempts records are the attempts
 * of the same user at the same test.
 */
class CourseEndpoints {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(BackendServer s) {
        s.route("Courses/coursesList", CourseEndpoints::coursesList);
        s.route("Courses/courseDetails", CourseEndpoints::courseDetails);
        s.route("Courses/packagesInCourseDetails", CourseEndpoints::packagesInCourse);
        s.route("Tests/packageTests", CourseEndpoints::packageTests);
        s.route("Tests/bannerOffers", CourseEndpoints::bannerOffers);
        s.route("Tests/getAttemptsRecordsbyTest", CourseEndpoints::attemptsRecords);
        s.route("Home/libraries", CourseEndpoints::libraries);
    }

    static boolean guest(Req r) {
        return r.p("userId").equals("NA") || r.p("userId").equals("0");
    }

    /** Null for a guest or a signed-in user whose token is good; the refusal otherwise. */
    static JSONObject refuse(Req r) throws JSONException {
        return guest(r) ? null : r.refuse();
    }

    /** The caller's purchase of this item, or of the package or course that holds it; null if none. */
    static JSONObject purchase(Req r, String type, String id) throws JSONException {
        JSONArray bought = guest(r) ? null : r.server.data.getJSONObject("purchases").optJSONArray(r.p("userId"));
        for (int i = 0; bought != null && i < bought.length(); i++) {
            JSONObject p = bought.getJSONObject(i);
            if (p.getString("type").equals(type) && p.getString("id").equals(id)) return p;
        }
        JSONObject item = type.equals("2") ? r.server.find("tests", id) : type.equals("1") ? r.server.find("packages", id) : null;
        if (item == null) return type.equals("3") ? appLevelPurchase(r) : null;
        return type.equals("2") ? purchase(r, "1", item.getString("packageId")) : purchase(r, "3", item.getString("courseId"));
    }

    /** The caller's running app-level purchase, which holds every course, as {type "0", expiry}; null if none. */
    static JSONObject appLevelPurchase(Req r) throws JSONException {
        String end = guest(r) ? "" : HomeEndpoints.appLevelExpiry(r.server, r.p("userId"));
        return end.compareTo(CartEndpoints.now()) > 0 ? new JSONObject().put("type", "0").put("expiry", end) : null;
    }

    /** A year after the purchase's date (an app-level purchase's own expiry); "" when it has none. */
    static String expiry(JSONObject purchase) {
        String date = purchase.optString("date");
        return purchase.has("expiry") ? purchase.optString("expiry") : date.isEmpty() ? "" : LocalDateTime.parse(date, DATE).plusYears(1).format(DATE);
    }

    /** The item's offers as {refID, refName, amount}; without any, the item's own amount for a year (refID "0"). */
    static JSONArray offers(JSONObject item) throws JSONException {
        JSONArray offers = item.optJSONArray("offers");
        if (offers != null) return offers;
        return new JSONArray().put(new JSONObject().put("refID", "0").put("refName", "One year").put("amount", item.getString("amount")));
    }

    /** The caller's submitted attempts at this test, oldest first. */
    static JSONArray attempts(Req r, String userId, String testId) throws JSONException {
        JSONArray all = r.server.data.getJSONArray("attempts"), mine = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject a = all.getJSONObject(i);
            if (a.getString("userId").equals(userId) && a.getString("testId").equals(testId) && a.optBoolean("submitted")) mine.put(a);
        }
        return mine;
    }

    /** One test as the syllabus, the offers and the packages list it ("attempts" is the number taken). */
    static JSONObject test(Req r, JSONObject t) throws JSONException {
        JSONArray taken = guest(r) ? new JSONArray() : attempts(r, r.p("userId"), t.getString("id"));
        String free = t.getString("isFree");
        return new JSONObject().put("testId", t.getString("id")).put("testName", t.getString("name")).put("testType", "1")
                .put("isFree", free).put("isPurchased", free.equals("0") && purchase(r, "2", t.getString("id")) != null ? "1" : "0")
                .put("attempts", String.valueOf(taken.length()))
                .put("viewReportId", taken.length() == 0 ? "0" : taken.getJSONObject(taken.length() - 1).getString("id"))
                .put("uniqueId", t.getString("id")).put("isRedoTest", taken.length() == 0 ? "0" : "1")
                .put("count", String.valueOf(t.getJSONArray("questions").length()));
    }

    /** The tests of this package, in the data's order. */
    static JSONArray testsOf(Req r, String packageId) throws JSONException {
        JSONArray all = r.server.data.getJSONArray("tests"), tests = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("packageId").equals(packageId)) tests.put(test(r, all.getJSONObject(i)));
        }
        return tests;
    }

    /** GET resellerId, courseId: the courses of that category ("0" every course). */
    static JSONObject coursesList(Req r) throws JSONException {
        JSONArray all = r.server.data.getJSONArray("courses"), result = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (!r.p("courseId").equals("0") && !c.getString("categoryId").equals(r.p("courseId"))) continue;
            result.put(new JSONObject().put("courseId", c.getString("id")).put("courseName", c.getString("name"))
                    .put("courseImageForMob", c.getString("image")).put("isFree", c.getString("isFree")));
        }
        if (result.length() == 0) return BackendServer.reply(0, "No courses found");
        return BackendServer.reply(1, "Courses").put("result", result);
    }

    /** GET resellerId, token, courseId, userId: the course, whether the caller bought it, and its offers. */
    static JSONObject courseDetails(Req r) throws JSONException {
        JSONObject no = refuse(r);
        if (no != null) return no;
        JSONObject c = r.server.find("courses", r.p("courseId"));
        if (c == null) return BackendServer.reply(0, "Course not found");
        JSONObject bought = purchase(r, "3", c.getString("id"));
        boolean free = c.getString("isFree").equals("1");
        JSONObject details = new JSONObject().put("courseId", c.getString("id")).put("courseName", c.getString("name"))
                .put("isPurchased", bought != null ? "1" : "0").put("isFree", c.getString("isFree"))
                .put("isCourseEnabledForEnroll", free ? "0" : "1").put("courseDescription", c.getString("description"));
        if (bought != null) details.put("expiryDate", expiry(bought));
        boolean libraries = false;
        for (int i = 0; i < r.server.data.getJSONArray("libraries").length(); i++) {
            libraries |= r.server.data.getJSONArray("libraries").getJSONObject(i).getString("courseId").equals(c.getString("id"));
        }
        return BackendServer.reply(1, "Course details").put("showLibraries", libraries ? "1" : "0").put("courseDetails", details)
                .put("cartOffer", free || bought != null ? new JSONArray() : offers(c));
    }

    /** GET resellerId, token, courseIds, userId, start: a page of the packages of those courses. */
    static JSONObject packagesInCourse(Req r) throws JSONException {
        JSONObject no = refuse(r);
        if (no != null) return no;
        java.util.List<String> courseIds = java.util.Arrays.asList(r.p("courseIds").split(","));
        JSONArray all = r.server.data.getJSONArray("packages"), rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.getJSONObject(i), course = r.server.find("courses", p.getString("courseId"));
            if (!courseIds.contains(p.getString("courseId"))) continue;
            JSONObject bought = purchase(r, "1", p.getString("id"));
            JSONObject row = new JSONObject().put("package_id", p.getString("id")).put("package_name", p.getString("name"))
                    .put("amount", p.getString("amount")).put("isBuyPackage", bought != null ? "1" : "0")
                    .put("isPaidPackage", p.getString("isPaidPackage"))
                    .put("isCourseEnabledForEnroll", course != null && course.getString("isFree").equals("0") ? "1" : "0")
                    .put("cartOffers", bought != null || p.getString("isPaidPackage").equals("0") ? new JSONArray() : offers(p));
            if (bought != null) row.put("expiryDate", expiry(bought));
            rows.put(row);
        }
        JSONArray page = BackendServer.page(rows, r.p("start"));
        if (page == null) return BackendServer.reply(0, rows.length() == 0 ? "No packages found" : "No more records");
        return BackendServer.reply(1, "Packages").put("result", page);
    }

    /** GET packageId, type (TAKE_TEST: not taken yet; REDO_TEST: taken), userId, resellerId, token, start. */
    static JSONObject packageTests(Req r) throws JSONException {
        JSONObject no = refuse(r);
        if (no != null) return no;
        JSONObject p = r.server.find("packages", r.p("packageId"));
        if (p == null) return BackendServer.reply(0, "Package not found");
        JSONArray all = testsOf(r, p.getString("id")), rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject t = all.getJSONObject(i);
            if (t.getString("isRedoTest").equals("1") == r.p("type").equals("REDO_TEST")) rows.put(t);
        }
        JSONArray page = BackendServer.page(rows, r.p("start"));
        if (page == null) {
            return BackendServer.reply(0, rows.length() > 0 ? "No more records" : r.p("type").equals("REDO_TEST") ? "No tests taken yet" : "No tests to take");
        }
        return BackendServer.reply(1, "Tests").put("result", new JSONObject().put("packageName", p.getString("name")).put("packageTests", page));
    }

    /**
     * GET userId, resellerId, token, bannerId: the offer of the banner whose refId is bannerId (the
     * id the home banners hand on): a package offer (type 1) with its tests, or a test offer (type 2).
     */
    static JSONObject bannerOffers(Req r) throws JSONException {
        JSONObject no = refuse(r);
        if (no != null) return no;
        JSONArray banners = r.server.data.getJSONArray("banners");
        for (int i = 0; i < banners.length(); i++) {
            JSONObject b = banners.getJSONObject(i);
            if (!b.getString("refId").equals(r.p("bannerId"))) continue;
            if (b.getString("type").equals("1")) {
                JSONObject p = r.server.find("packages", b.getString("refId")), bought = purchase(r, "1", p.getString("id"));
                JSONObject row = new JSONObject().put("package_id", p.getString("id")).put("package_name", p.getString("name"))
                        .put("package_amount", p.getString("amount")).put("isPaidPackage", p.getString("isPaidPackage"))
                        .put("isPurchased", bought != null ? "1" : "0").put("expiryDate", bought != null ? expiry(bought) : "")
                        .put("testDetails", testsOf(r, p.getString("id")));
                return BackendServer.reply(1, b.getString("name")).put("bannerDetails", new JSONObject().put("packageDetails", new JSONArray().put(row)));
            }
            if (b.getString("type").equals("2")) {
                JSONObject t = test(r, r.server.find("tests", b.getString("refId")));
                t.put("testAttempts", t.remove("attempts"));
                return BackendServer.reply(1, b.getString("name")).put("bannerDetails", new JSONObject().put("TestDetails", new JSONArray().put(t)));
            }
        }
        return BackendServer.reply(0, "This offer has ended");
    }

    /** GET id (an attempt of the caller's), token, start: a page of the caller's attempts at that attempt's test, newest first. */
    static JSONObject attemptsRecords(Req r) throws JSONException {
        JSONObject user = r.user();
        if (user == null) return BackendServer.reply(5, "Session expired. Please login again.");
        JSONObject attempt = r.server.find("attempts", r.p("id"));
        if (attempt == null || !attempt.getString("userId").equals(user.getString("id"))) return BackendServer.reply(0, "No attempts yet");
        JSONArray taken = attempts(r, user.getString("id"), attempt.getString("testId")), rows = new JSONArray();
        for (int i = taken.length() - 1; i >= 0; i--) {
            JSONObject a = taken.getJSONObject(i);
            rows.put(new JSONObject().put("id", a.getString("id")).put("testId", a.getString("testId"))
                    .put("packageId", a.getString("packageId")).put("testType", a.getString("testType"))
                    .put("attempts", String.valueOf(i + 1)).put("status", "1").put("createdTime", a.getString("createdTime")));
        }
        JSONArray page = BackendServer.page(rows, r.p("start"));
        if (page == null) return BackendServer.reply(0, "No more records");
        return BackendServer.reply(1, "Attempts").put("result", page);
    }

    /** GET userId, token, resellerId, courseId or packageId, start: a page of the library files of that course or package. */
    static JSONObject libraries(Req r) throws JSONException {
        JSONObject no = refuse(r);
        if (no != null) return no;
        String key = r.p("packageId").isEmpty() ? "courseId" : "packageId";
        JSONArray all = r.server.data.getJSONArray("libraries"), rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject l = all.getJSONObject(i);
            if (!l.getString(key).equals(r.p(key))) continue;
            rows.put(new JSONObject().put("id", l.getString("id")).put("library_name", l.getString("name"))
                    .put("library_file", l.getString("file")).put("packageId", l.getString("packageId"))
                    .put("resellerId", l.getString("resellerId")).put("fileType", l.getString("fileType")));
        }
        JSONArray page = BackendServer.page(rows, r.p("start"));
        if (page == null) return BackendServer.reply(0, rows.length() == 0 ? "No library files yet" : "No more records");
        return BackendServer.reply(1, "Libraries").put("result", page);
    }
}
