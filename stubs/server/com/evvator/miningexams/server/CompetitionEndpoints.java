// Stand-in backend used by tests and the start harness: the Compititions/* web services of the competitions screens.
package com.evvator.miningexams.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Competitions of the data file: live while now lies between startDate and endDate, upcoming before, previous after
 * (the server's clock at each request). A competition's participants are the users with a submitted attempt at it
 * (EXAM's "attempts" with uniqueId = its id); ranks go by the marks of the stored answers (ties share a rank). A paid
 * one is bought as its test (CART's "purchases", type "2"). The leaderboard answers once the
 * competition has ended and its "resultsAnnounced" is "1"; ranks up to WINNERS get its "winnerCoupon" (a code of "coupons").
 */
class CompetitionEndpoints {
    /** Ranks up to this one win the competition's "winnerCoupon". */
    static final int WINNERS = 3;
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(BackendServer s) {
        s.route("Compititions/livecompititions", r -> list(r, "live"));
        s.route("Compititions/upcomingcompititions", r -> list(r, "upcoming"));
        s.route("Compititions/previouscompititions", r -> list(r, "previous"));
        s.route("Compititions/leaderboard", CompetitionEndpoints::leaderboard);
        s.route("Compititions/compeAttemptedUsers", CompetitionEndpoints::attemptedUsers);
    }

    /** "live", "upcoming" or "previous" by the competition's dates against now. */
    static String state(JSONObject c) throws JSONException {
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(LocalDateTime.parse(c.getString("startDate"), DATE))) return "upcoming";
        return now.isBefore(LocalDateTime.parse(c.getString("endDate"), DATE)) ? "live" : "previous";
    }

    /** GET userId, token, start (userId and token empty for a guest): one tab's competitions, 10 a page. */
    static JSONObject list(Req r, String tab) throws JSONException {
        JSONObject user = null;
        if (!r.p("userId").isEmpty()) {
            JSONObject no = r.refuse();
            if (no != null) return no;
            user = r.user();
        }
        JSONArray all = r.server.data.getJSONArray("competitions"), rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (!state(c).equals(tab)) continue;
            JSONObject row = new JSONObject().put("id", c.getString("id")).put("compititionName", c.getString("name"))
                    .put("startDate", c.getString("startDate")).put("image", c.getString("image")).put("isFree", c.getString("isFree"));
            List<JSONObject> ranked = ranked(r.server, c);
            JSONObject mine = user == null ? null : attemptOf(ranked, user.getString("id"));
            if (!tab.equals("upcoming")) {
                row.put("userCount", String.valueOf(ranked.size())).put("attemptedByUser", mine == null ? "0" : "1");
            }
            if (tab.equals("live")) {
                row.put("testId", c.getString("testId")).put("testType", "competition").put("uniqueId", c.getString("id"))
                        .put("isPurchased", user != null && purchased(r.server, user.getString("id"), c.getString("testId")) ? "1" : "0")
                        .put("packageId", c.getString("packageId")).put("testAmount", c.getString("amount"))
                        .put("endDate", c.getString("endDate"));
            } else if (tab.equals("previous")) {
                row.put("viewReportId", mine == null ? "" : mine.getString("id")).put("isResultsAnnounced", c.optString("resultsAnnounced", "0"));
            }
            rows.put(row);
        }
        JSONArray page = BackendServer.page(rows, r.p("start"));
        if (page == null) return BackendServer.reply(0, "No competitions");
        return BackendServer.reply(1, "Competitions").put("results", page);
    }

    /** GET userId (may be empty), compititionId: the ranked participants of an ended competition; the coupon for a winner. */
    static JSONObject leaderboard(Req r) throws JSONException {
        JSONObject c = r.server.find("competitions", r.p("compititionId"));
        if (c == null) return BackendServer.reply(0, "Competition not found");
        if (!state(c).equals("previous") || !c.optString("resultsAnnounced").equals("1")) {
            return BackendServer.reply(0, "Results are not announced yet");
        }
        List<JSONObject> ranked = ranked(r.server, c);
        JSONObject reply = BackendServer.reply(1, "Leaderboard").put("results", rows(r.server, ranked));
        JSONObject mine = attemptOf(ranked, r.p("userId"));
        if (mine != null && mine.getInt("rank") <= WINNERS && !c.optString("winnerCoupon").isEmpty()) {
            JSONArray coupons = r.server.data.getJSONArray("coupons");
            for (int i = 0; i < coupons.length(); i++) {
                JSONObject coupon = coupons.getJSONObject(i);
                if (!coupon.getString("code").equals(c.getString("winnerCoupon"))) continue;
                reply.put("couponData", new JSONObject().put("couponCode", coupon.getString("code"))
                        .put("message", "You are a winner! Your coupon: " + coupon.getString("message")));
            }
        }
        return reply;
    }

    /** GET userId, token, compititionId, start (userId and token empty for a guest): the participants, 10 a page. */
    static JSONObject attemptedUsers(Req r) throws JSONException {
        if (!r.p("userId").isEmpty()) {
            JSONObject no = r.refuse();
            if (no != null) return no;
        }
        JSONObject c = r.server.find("competitions", r.p("compititionId"));
        if (c == null) return BackendServer.reply(0, "Competition not found");
        JSONArray page = BackendServer.page(rows(r.server, ranked(r.server, c)), r.p("start"));
        if (page == null) return BackendServer.reply(0, "No participants");
        return BackendServer.reply(1, "Participants").put("results", page);
    }

    /** Each user's first submitted attempt at the competition (EXAM's "attempts" with its uniqueId), best marks first, with "marks" and "rank". */
    static List<JSONObject> ranked(BackendServer s, JSONObject c) throws JSONException {
        List<JSONObject> firsts = new ArrayList<>();
        JSONArray attempts = s.data.getJSONArray("attempts");
        for (int i = 0; i < attempts.length(); i++) {
            JSONObject a = attempts.getJSONObject(i);
            if (!a.optBoolean("submitted") || !a.optString("uniqueId").equals(c.getString("id"))
                    || !a.getString("testId").equals(c.getString("testId")) || attemptOf(firsts, a.getString("userId")) != null) continue;
            firsts.add(new JSONObject(a.toString()).put("marks", marks(s, a)));
        }
        firsts.sort((x, y) -> Double.compare(y.optDouble("marks"), x.optDouble("marks")));
        for (int i = 0; i < firsts.size(); i++) {
            boolean tie = i > 0 && firsts.get(i).getDouble("marks") == firsts.get(i - 1).getDouble("marks");
            firsts.get(i).put("rank", tie ? firsts.get(i - 1).getInt("rank") : i + 1);
        }
        return firsts;
    }

    /** Right answers times the test's right mark, less wrong ones times its negative mark (as EXAM scores them). */
    static double marks(BackendServer s, JSONObject attempt) throws JSONException {
        JSONObject test = s.find("tests", attempt.getString("testId"));
        JSONArray questions = test.getJSONArray("questions");
        int right = 0, wrong = 0;
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.getJSONObject(i);
            if (ExamEndpoints.correct(attempt, q)) right++;
            else if (ExamEndpoints.answered(attempt.getJSONObject("answers").optJSONObject(q.getString("id")))) wrong++;
        }
        return right * Double.parseDouble(test.getString("rightMark")) - wrong * Double.parseDouble(test.getString("negativeMark"));
    }

    static JSONObject attemptOf(List<JSONObject> attempts, String userId) throws JSONException {
        for (JSONObject a : attempts) if (a.getString("userId").equals(userId)) return a;
        return null;
    }

    static JSONArray rows(BackendServer s, List<JSONObject> ranked) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject a : ranked) {
            JSONObject u = s.find("users", a.getString("userId"));
            rows.put(new JSONObject().put("userId", a.getString("userId")).put("name", u.getString("name"))
                    .put("profilePic", u.getString("profilePicture")).put("createdTime", a.getString("createdTime"))
                    .put("rank", String.valueOf(a.getInt("rank"))).put("marks", ExamEndpoints.number(a.getDouble("marks"))));
        }
        return rows;
    }

    /** Whether the user has bought the test (CART's purchases by user id). */
    static boolean purchased(BackendServer s, String userId, String testId) throws JSONException {
        return CartEndpoints.indexOf(CartEndpoints.list(s, "purchases", userId), "2", testId) >= 0;
    }
}
