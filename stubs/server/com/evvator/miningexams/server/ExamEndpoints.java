// Stand-in backend used by tests and the start harness: the Exams/* web services and the attempt report.
package com.evvator.miningexams.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Locale;

/**
 * Attempts at the data's "tests". Each attempt is kept in the data's "attempts":
 * {id (recordId, also the viewReportId), userId, testId, packageId, testType, uniqueId, otp, time (elapsed ms),
 * answers {queId: {option_id (csv), blankAns, isReviewed}}, fifty {queId: [option ids left]}, submitted, createdTime}.
 * Seed questions: {id, que, options[], answer (index) or answers[], queType ("3" single answer when absent,
 * "0"/"1" multiple choice, "2" typed answer = the one option), hint, passage?, images[{position, file}]}.
 * Option ids are the question id times ten plus the option's place (1-based). Marks come from the stored answers.
 */
class ExamEndpoints {
    /** 50-50 uses allowed in one attempt. */
    static final int FIFTY_CHANCES = 2;

    static void register(BackendServer s) {
        s.route("Exams/startExam", ExamEndpoints::startExam);
        s.route("Exams/questionPaper", ExamEndpoints::questionPaper);
        s.route("Exams/saveOption", ExamEndpoints::saveOption);
        s.route("Exams/saveTime", ExamEndpoints::saveTime);
        s.route("Exams/getFiftyFiftyOptions", ExamEndpoints::fiftyFifty);
        s.route("Exams/submitTest", ExamEndpoints::submitTest);
        s.route("Exams/summaryReport", ExamEndpoints::summaryReport);
        s.route("Tests/viewExamReportByAttempt", ExamEndpoints::viewReport);
    }

    /** POST userId, testId, testType, packageId, uniqueId, isPurchased, token: opens (or resumes) an attempt. */
    static JSONObject startExam(Req r) throws JSONException {
        JSONObject no = r.refuse();
        if (no != null) return no;
        JSONObject test = r.server.find("tests", r.p("testId"));
        if (test == null) return BackendServer.reply(0, "Test not found");
        JSONArray attempts = r.server.data.getJSONArray("attempts");
        JSONObject attempt = null;
        int count = 0;
        for (int i = 0; i < attempts.length(); i++) {
            JSONObject a = attempts.getJSONObject(i);
            if (!a.getString("userId").equals(r.p("userId")) || !a.getString("testId").equals(r.p("testId"))) continue;
            count++;
            if (!a.getBoolean("submitted")) attempt = a;
        }
        if (attempt == null) {
            count++;
            attempt = new JSONObject().put("id", String.valueOf(attempts.length() + 1)).put("userId", r.p("userId"))
                    .put("testId", r.p("testId")).put("packageId", r.p("packageId")).put("testType", r.p("testType"))
                    .put("uniqueId", r.p("uniqueId")).put("otp", test.optString("otp")).put("time", "0")
                    .put("answers", new JSONObject()).put("fifty", new JSONObject()).put("submitted", false)
                    .put("createdTime", CartEndpoints.now());
            attempts.put(attempt);
        }
        JSONObject pkg = r.server.find("packages", test.getString("packageId"));
        JSONArray instructions = new JSONArray(), seed = test.optJSONArray("instructions");
        for (int i = 0; seed != null && i < seed.length(); i++) instructions.put(new JSONObject().put("text", seed.getString(i)));
        int total = test.getJSONArray("questions").length();
        JSONObject result = new JSONObject().put("testTime", test.getString("time")).put("rightMark", test.getString("rightMark"))
                .put("negativeMark", test.getString("negativeMark"))
                .put("totalMarks", number(total * Double.parseDouble(test.getString("rightMark"))))
                .put("attemptingFor", String.valueOf(count)).put("totalQue", String.valueOf(total))
                .put("packageName", pkg == null ? "" : pkg.getString("name")).put("testname", test.getString("name"))
                .put("instructions", instructions);
        return BackendServer.reply(1, "Read the instructions, then start the test.").put("otp", attempt.getString("otp"))
                .put("isOtpNeeded", attempt.getString("otp").isEmpty() ? 0 : 1).put("recordId", attempt.getString("id"))
                .put("result", result);
    }

    /** POST userId, testId, otp, recordId, isPurchased, start, token: a page of the paper, status 2 past its end. */
    static JSONObject questionPaper(Req r) throws JSONException {
        JSONObject no = refuseAttempt(r);
        if (no != null) return no;
        JSONObject attempt = attempt(r), test = r.server.find("tests", attempt.getString("testId"));
        if (!attempt.getString("otp").equals(r.p("otp"))) return BackendServer.reply(0, "Invalid OTP");
        JSONArray all = test.getJSONArray("questions"), paper = new JSONArray();
        boolean purchased = purchased(r, test);
        // an unbought paid test is a preview of its first half
        int size = purchased ? all.length() : Math.max(1, all.length() / 2);
        for (int i = 0; i < size; i++) paper.put(all.get(i));
        JSONArray page = BackendServer.page(paper, r.p("start"));
        if (page == null) return BackendServer.reply(2, "No more questions");
        JSONArray questions = new JSONArray();
        for (int i = 0; i < page.length(); i++) questions.put(paperQuestion(r, attempt, page.getJSONObject(i)));
        JSONObject result = new JSONObject().put("testTime", Double.parseDouble(test.getString("time")))
                .put("previousTime", Long.parseLong(attempt.getString("time")) / 60000.0).put("totalquestions", size)
                .put("showHint", 1).put("rightMarks", test.getString("rightMark")).put("negativeMarks", test.getString("negativeMark"))
                .put("showPerformanceInExam", "1").put("question", questions);
        JSONObject reply = BackendServer.reply(1, "Question paper").put("result", result)
                .put("noOfFiftyChances", FIFTY_CHANCES).put("noOfFiftyChancesTaken", attempt.getJSONObject("fifty").length())
                .put("isCalculatorShow", 1).put("colorcodes", colorCodes());
        if (!purchased) reply.put("purchaseDetails", purchaseDetails(r, test));
        return reply;
    }

    /** POST time, userId, recordId, answers {"answers":[{que_id, isReviewed, option_id, queType, blankAns}]}, token. */
    static JSONObject saveOption(Req r) throws JSONException {
        JSONObject no = refuseAttempt(r);
        if (no != null) return no;
        JSONObject attempt = attempt(r), test = r.server.find("tests", attempt.getString("testId"));
        JSONArray answers = new JSONObject(r.p("answers")).getJSONArray("answers"), saved = new JSONArray();
        for (int i = 0; i < answers.length(); i++) {
            JSONObject a = answers.getJSONObject(i);
            if (question(test, a.getString("que_id")) == null) return BackendServer.reply(0, "Question not in this test");
            attempt.getJSONObject("answers").put(a.getString("que_id"), new JSONObject().put("option_id", a.getString("option_id"))
                    .put("blankAns", a.getString("blankAns").trim()).put("isReviewed", a.getString("isReviewed")));
            saved.put(a.getString("que_id"));
        }
        attempt.put("time", time(r, attempt));
        return BackendServer.reply(1, "Answers saved").put("questions", saved);
    }

    /** POST recordId, userId, time, token: the elapsed time of the attempt. */
    static JSONObject saveTime(Req r) throws JSONException {
        JSONObject no = refuseAttempt(r);
        if (no != null) return no;
        attempt(r).put("time", time(r, attempt(r)));
        return BackendServer.reply(1, "Time saved");
    }

    /** POST queId, recordId, userId, time, token: the right option(s) and one wrong one; the others are gone for good. */
    static JSONObject fiftyFifty(Req r) throws JSONException {
        JSONObject no = refuseAttempt(r);
        if (no != null) return no;
        JSONObject attempt = attempt(r), fifty = attempt.getJSONObject("fifty");
        JSONObject q = question(r.server.find("tests", attempt.getString("testId")), r.p("queId"));
        if (q == null) return BackendServer.reply(0, "Question not in this test");
        if (q.optString("queType", "3").equals("2") || q.getJSONArray("options").length() < 4) return BackendServer.reply(0, "50-50 is not available for this question");
        if (fifty.has(r.p("queId"))) return BackendServer.reply(0, "50-50 is already used for this question");
        if (fifty.length() >= FIFTY_CHANCES) return BackendServer.reply(0, "No 50-50 chances left");
        JSONArray kept = new JSONArray(), options = new JSONArray();
        boolean wrongKept = false;
        for (int i = 0; i < q.getJSONArray("options").length(); i++) {
            boolean right = right(q, i);
            if (!right && wrongKept) continue;
            wrongKept |= !right;
            String id = optionId(q, i);
            kept.put(id);
            options.put(new JSONObject().put("option_id", id).put("option", q.getJSONArray("options").getString(i))
                    .put("is_answer", right ? "1" : "0").put("textType", "1"));
        }
        fifty.put(r.p("queId"), kept);
        // the removed options can no longer stand as the saved answer
        attempt.getJSONObject("answers").remove(r.p("queId"));
        return BackendServer.reply(1, "50-50 applied").put("options", options);
    }

    /** POST time, userId, recordId, otp, token: closes the attempt and reports its score. */
    static JSONObject submitTest(Req r) throws JSONException {
        JSONObject no = refuseAttempt(r);
        if (no != null) return no;
        JSONObject attempt = attempt(r);
        if (!attempt.getString("otp").equals(r.p("otp"))) return BackendServer.reply(0, "Invalid OTP");
        attempt.put("time", time(r, attempt)).put("submitted", true);
        return BackendServer.reply(1, "Test submitted").put("viewReportId", attempt.getString("id")).put("result", score(r, attempt));
    }

    /** GET userId, recordId, token, start: a page of the submitted attempt's questions with the answers given. */
    static JSONObject summaryReport(Req r) throws JSONException {
        JSONObject no = r.refuse();
        if (no != null) return no;
        JSONObject attempt = submitted(r, r.p("recordId"));
        if (attempt == null) return BackendServer.reply(0, "No report for this test");
        JSONObject test = r.server.find("tests", attempt.getString("testId"));
        JSONArray page = BackendServer.page(test.getJSONArray("questions"), r.p("start"));
        if (page == null) return BackendServer.reply(2, "No more records");
        JSONArray questions = new JSONArray();
        for (int i = 0; i < page.length(); i++) {
            JSONObject q = page.getJSONObject(i), paper = paperQuestion(r, attempt, q), one = new JSONObject();
            JSONArray options = new JSONArray();
            for (int j = 0; j < q.getJSONArray("options").length(); j++) {
                JSONObject o = paperOption(attempt, q, j);
                options.put(new JSONObject().put("option", o.getString("option")).put("is_answer", o.getString("is_answer"))
                        .put("Answer", o.getString("Answer")).put("textType", "1").put("isAnswerSelected", o.getString("isAnswerSelected")));
            }
            for (String key : new String[]{"que", "queType", "passage", "images"}) if (paper.has(key)) one.put(key, paper.get(key));
            questions.put(one.put("options", options).put("isCorrect", correct(attempt, q) ? "Yes" : "No"));
        }
        return BackendServer.reply(1, "Summary report").put("result", new JSONObject().put("testName", test.getString("name")).put("questions", questions));
    }

    /** GET id (viewReportId), userId, token: the score of a submitted attempt. */
    static JSONObject viewReport(Req r) throws JSONException {
        JSONObject no = r.refuse();
        if (no != null) return no;
        JSONObject attempt = submitted(r, r.p("id"));
        if (attempt == null) return BackendServer.reply(0, "No report for this test");
        return BackendServer.reply(1, "Report").put("colorcodes", colorCodes()).put("result", score(r, attempt));
    }

    /**
     * The report rows; the app reads row 0 as the test name and draws row 11 (marks secured) over row 2 (total marks).
     */
    static JSONArray score(Req r, JSONObject attempt) throws JSONException {
        JSONObject test = r.server.find("tests", attempt.getString("testId"));
        JSONArray questions = test.getJSONArray("questions");
        double right = Double.parseDouble(test.getString("rightMark")), negative = Double.parseDouble(test.getString("negativeMark"));
        int attempted = 0, correct = 0, reviewed = 0;
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.getJSONObject(i), a = attempt.getJSONObject("answers").optJSONObject(q.getString("id"));
            if (answered(a)) attempted++;
            if (correct(attempt, q)) correct++;
            if (a != null && a.getString("isReviewed").equals("1")) reviewed++;
        }
        int wrong = attempted - correct, left = questions.length() - attempted;
        long seconds = Long.parseLong(attempt.getString("time")) / 1000;
        String[][] rows = {{"Test Name", test.getString("name")}, {"Total Questions", String.valueOf(questions.length())},
                {"Total Marks", number(questions.length() * right)}, {"Attempted Questions", String.valueOf(attempted)},
                {"Left Questions", String.valueOf(left)}, {"Left Question Marks", number(left * right)},
                {"Time Taken", String.format(Locale.ROOT, "%d min %02d sec", seconds / 60, seconds % 60)},
                {"Reviewed Questions", String.valueOf(reviewed)}, {"Correct Answers", String.valueOf(correct)},
                {"Wrong Answers", String.valueOf(wrong)}, {"Negative Marks", number(wrong * negative)},
                {"Marks Secured", number(correct * right - wrong * negative)}};
        JSONArray result = new JSONArray();
        for (String[] row : rows) result.put(new JSONObject().put("name", row[0]).put("value", row[1]));
        return result;
    }

    static boolean answered(JSONObject answer) throws JSONException {
        return answer != null && !(answer.getString("option_id").isEmpty() && answer.getString("blankAns").isEmpty());
    }

    /** A typed answer matches the one option ignoring case; chosen options must be exactly the right ones. */
    static boolean correct(JSONObject attempt, JSONObject q) throws JSONException {
        JSONObject a = attempt.getJSONObject("answers").optJSONObject(q.getString("id"));
        if (!answered(a)) return false;
        if (q.optString("queType", "3").equals("2")) return a.getString("blankAns").equalsIgnoreCase(q.getJSONArray("options").getString(0));
        StringBuilder rightIds = new StringBuilder();
        for (int i = 0; i < q.getJSONArray("options").length(); i++) if (right(q, i)) rightIds.append(optionId(q, i)).append(',');
        String[] chosen = a.getString("option_id").split(",");
        Arrays.sort(chosen);
        String[] rights = rightIds.toString().split(",");
        Arrays.sort(rights);
        return Arrays.equals(chosen, rights);
    }

    static boolean right(JSONObject q, int option) throws JSONException {
        JSONArray answers = q.optJSONArray("answers");
        if (answers == null) return q.optInt("answer", -1) == option;
        for (int i = 0; i < answers.length(); i++) if (answers.getInt(i) == option) return true;
        return false;
    }

    static String optionId(JSONObject q, int option) throws JSONException {
        return String.valueOf(Integer.parseInt(q.getString("id")) * 10 + option + 1);
    }

    /** One question as the paper sends it, with the attempt's saved answer and the options a 50-50 left. */
    static JSONObject paperQuestion(Req r, JSONObject attempt, JSONObject q) throws JSONException {
        JSONObject a = attempt.getJSONObject("answers").optJSONObject(q.getString("id"));
        JSONArray kept = attempt.getJSONObject("fifty").optJSONArray(q.getString("id")), options = new JSONArray(), images = new JSONArray();
        for (int i = 0; i < q.getJSONArray("options").length(); i++) {
            if (kept == null || kept.toString().contains("\"" + optionId(q, i) + "\"")) options.put(paperOption(attempt, q, i));
        }
        JSONArray seedImages = q.optJSONArray("images");
        for (int i = 0; seedImages != null && i < seedImages.length(); i++) {
            JSONObject image = seedImages.getJSONObject(i);
            images.put(new JSONObject().put("q_position", image.getString("position"))
                    .put("q_image", r.server.imagesBaseUrl() + "admin/uploads/questions/" + image.getString("file")));
        }
        String type = q.optString("queType", "3");
        JSONObject one = new JSONObject().put("que_id", q.getString("id")).put("que", q.getString("que"))
                .put("isFifityFiftyApplicable", kept == null && !type.equals("2") && options.length() >= 4 ? "1" : "0")
                .put("hint", q.optString("hint")).put("queType", type).put("isReviewed", a == null ? "0" : a.getString("isReviewed"))
                .put("images", images).put("options", options);
        if (q.has("passage")) one.put("passage", q.getString("passage"));
        return one;
    }

    static JSONObject paperOption(JSONObject attempt, JSONObject q, int i) throws JSONException {
        JSONObject a = attempt.getJSONObject("answers").optJSONObject(q.getString("id"));
        boolean typed = q.optString("queType", "3").equals("2");
        String id = optionId(q, i);
        boolean selected = a != null && (typed ? !a.getString("blankAns").isEmpty() : ("," + a.getString("option_id") + ",").contains("," + id + ","));
        return new JSONObject().put("option_id", id).put("option", q.getJSONArray("options").getString(i))
                .put("Answer", typed && a != null ? a.getString("blankAns") : "").put("is_answer", right(q, i) ? "1" : "0")
                .put("isAnswerSelected", selected ? "1" : "0").put("textType", "1");
    }

    static JSONObject question(JSONObject test, String id) throws JSONException {
        JSONArray questions = test.getJSONArray("questions");
        for (int i = 0; i < questions.length(); i++) if (questions.getJSONObject(i).getString("id").equals(id)) return questions.getJSONObject(i);
        return null;
    }

    static JSONObject attempt(Req r) {
        return r.server.find("attempts", r.p("recordId"));
    }

    /** The session check, then: the attempt must be the caller's and still open. */
    static JSONObject refuseAttempt(Req r) throws JSONException {
        JSONObject no = r.refuse(), attempt = attempt(r);
        if (no != null) return no;
        if (attempt == null || !attempt.getString("userId").equals(r.p("userId"))) return BackendServer.reply(0, "Test attempt not found");
        if (attempt.getBoolean("submitted")) return BackendServer.reply(0, "This test is already submitted");
        return null;
    }

    static JSONObject submitted(Req r, String id) throws JSONException {
        JSONObject attempt = r.server.find("attempts", id);
        return attempt != null && attempt.getString("userId").equals(r.p("userId")) && attempt.getBoolean("submitted") ? attempt : null;
    }

    /** The elapsed time sent, never more than the test's time nor less than what was saved. */
    static String time(Req r, JSONObject attempt) throws JSONException {
        long limit = Long.parseLong(r.server.find("tests", attempt.getString("testId")).getString("time")) * 60000;
        long sent = r.p("time").matches("\\d+") ? Long.parseLong(r.p("time")) : 0;
        return String.valueOf(Math.max(Long.parseLong(attempt.getString("time")), Math.min(sent, limit)));
    }

    /** A paid test is open to its buyer: a purchase of the test, its package or the package's course. */
    static boolean purchased(Req r, JSONObject test) throws JSONException {
        return test.getString("isFree").equals("1") || CourseEndpoints.purchase(r, "2", test.getString("id")) != null;
    }

    /** What the preview offers to buy: the package's course and the package, each marked if already in the cart. */
    static JSONObject purchaseDetails(Req r, JSONObject test) throws JSONException {
        JSONObject pkg = r.server.find("packages", test.getString("packageId")), course = r.server.find("courses", pkg.getString("courseId"));
        JSONArray cart = CartEndpoints.cart(r);
        JSONArray courses = new JSONArray(), packages = new JSONArray();
        if (course != null) courses.put(new JSONObject().put("courseId", course.getString("id")).put("courseName", course.getString("name"))
                .put("isExistsInCart", inCart(cart, "3", course.getString("id"))).put("cartOffers", CourseEndpoints.offers(course)));
        packages.put(new JSONObject().put("package_id", pkg.getString("id")).put("package_amount", pkg.getString("amount"))
                .put("package_name", pkg.getString("name")).put("isExistsInCart", inCart(cart, "1", pkg.getString("id")))
                .put("cartOffers", CourseEndpoints.offers(pkg)));
        return new JSONObject().put("courseDetails", courses).put("packages", packages);
    }

    static String inCart(JSONArray cart, String type, String id) throws JSONException {
        return CartEndpoints.indexOf(cart, type, id) >= 0 ? "1" : "0";
    }

    /** Pie colours by score: below 40 red, below 70 orange, else green. */
    static JSONArray colorCodes() throws JSONException {
        return new JSONArray().put(new JSONObject().put("colocode", "#FF0C34").put("text", "40"))
                .put(new JSONObject().put("colocode", "#FF9800").put("text", "70"))
                .put(new JSONObject().put("colocode", "#2E7D32").put("text", "101"));
    }

    static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
