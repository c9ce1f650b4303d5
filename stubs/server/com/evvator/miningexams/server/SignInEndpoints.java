// Stand-in backend used by tests and the start harness: sign in, registration, password reset and the
// guests' OTP logins.
package com.evvator.miningexams.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Random;

/**
 * Users sign in with phone and password (a token per sign-in). OTPs go to the phone, which here means
 * the server's log and {@link BackendServer#lastOtp}; each is good for one use. A password reset needs
 * the OTP checked first and ends the user's sessions. A guest's OTP login makes (or reuses) the user
 * with that phone, marked "visitor" until they register; visitors have no password.
 */
class SignInEndpoints {
    private static final Random RANDOM = new Random();

    static void register(BackendServer s) {
        s.route("Users/login", SignInEndpoints::login);
        s.route("Users/registration", SignInEndpoints::registration);
        s.route("Users/forgotpassword", SignInEndpoints::forgotPassword);
        s.route("Users/verifyOtpInForgotPassword", SignInEndpoints::verifyOtp);
        s.route("Users/resetPassword", SignInEndpoints::resetPassword);
        s.route("Users/Resellers", SignInEndpoints::resellers);
        s.route("Visitors/sendGuestUserOTP", SignInEndpoints::sendGuestOtp);
        s.route("Visitors/visitorUserLogin", SignInEndpoints::visitorLogin);
    }

    /** The reply UserProfile2.login reads: token, details{…, course = the course ids comma-joined}. */
    static JSONObject signedIn(String message, String token, JSONObject u) throws JSONException {
        JSONObject details = new JSONObject().put("userId", u.getString("id")).put("userName", u.getString("name"))
                .put("phoneNumber", u.getString("phone")).put("emailAddress", u.getString("email"))
                .put("resellerId", u.getString("resellerId")).put("profilePicture", u.getString("profilePicture"))
                .put("course", u.getJSONArray("courseIds").join(",").replace("\"", ""));
        return BackendServer.reply(1, message).put("token", token).put("details", details);
    }

    /** POST phoneNumber, password, deviceId. */
    static JSONObject login(Req r) throws JSONException {
        String token = r.p("password").isEmpty() ? null : r.server.login(r.p("phoneNumber"), r.p("password"));
        if (token == null) return BackendServer.reply(0, "Invalid mobile number or password");
        return signedIn("Login successful", token, r.server.findUser("phone", r.p("phoneNumber")));
    }

    /** POST name, phoneNumber, emailAddress, password, confirmPassword, courseIds, resellerId ("NA": none), deviceId. */
    static JSONObject registration(Req r) throws JSONException {
        JSONObject known = r.server.findUser("phone", r.p("phoneNumber"));
        if (known != null && !known.optBoolean("visitor")) return BackendServer.reply(0, "This mobile number is already registered");
        if (!r.p("phoneNumber").matches("\\d{10}") || r.p("name").isEmpty() || !r.p("emailAddress").contains("@"))
            return BackendServer.reply(0, "Enter your name, a 10 digit mobile number and your email address");
        if (r.p("password").isEmpty() || !r.p("password").equals(r.p("confirmPassword")))
            return BackendServer.reply(0, "Passwords do not match");
        JSONArray courseIds = new JSONArray();
        for (String id : r.p("courseIds").split(",")) {
            if (r.server.find("courses", id) == null) return BackendServer.reply(0, "Select at least one course");
            courseIds.put(id);
        }
        String reseller = r.p("resellerId").matches("|NA|0") ? "0" : r.p("resellerId");
        if (!reseller.equals("0") && r.server.find("resellers", reseller) == null) return BackendServer.reply(0, "Unknown promoter");
        JSONObject u = known != null ? known : newUser(r.server);
        u.remove("visitor");
        u.put("phone", r.p("phoneNumber")).put("password", r.p("password")).put("name", r.p("name"))
                .put("email", r.p("emailAddress")).put("gender", "").put("address", "").put("zipCode", "")
                .put("resellerId", reseller).put("profilePicture", "").put("courseIds", courseIds);
        return signedIn("Registration successful", r.server.login(r.p("phoneNumber"), r.p("password")), u);
    }

    /** A new user with the next id, added to "users". */
    static JSONObject newUser(BackendServer s) throws JSONException {
        JSONArray users = s.data.getJSONArray("users");
        JSONObject u = new JSONObject().put("id", String.valueOf(users.getJSONObject(users.length() - 1).getInt("id") + 1));
        users.put(u);
        return u;
    }

    /** Issues a new OTP for this phone and "sends" it: the log line stands for the SMS. */
    static void sendOtp(BackendServer s, String phone) {
        String otp = String.format("%06d", RANDOM.nextInt(1000000));
        s.otps.put(phone, otp);
        System.out.println("[backend] OTP for " + phone + ": " + otp);
    }

    /** Takes the phone's OTP if it is this one (one use). */
    static boolean useOtp(BackendServer s, String phone, String otp) {
        if (otp.isEmpty() || !otp.equals(s.otps.get(phone))) return false;
        s.otps.remove(phone);
        return true;
    }

    /** The registered user with this phone whose promoter is `reseller` (its id, code or name), or null. */
    static JSONObject member(Req r, String phone, String reseller) throws JSONException {
        JSONObject u = r.server.findUser("phone", phone), s = u == null ? null : r.server.find("resellers", u.getString("resellerId"));
        if (u == null || u.optBoolean("visitor") || s == null) return null;
        boolean same = reseller.equals(s.getString("id")) || reseller.equalsIgnoreCase(s.getString("code"))
                || reseller.equalsIgnoreCase(s.getString("name"));
        return same ? u : null;
    }

    /** POST phoneNumber, resellerId. */
    static JSONObject forgotPassword(Req r) throws JSONException {
        if (member(r, r.p("phoneNumber"), r.p("resellerId")) == null)
            return BackendServer.reply(0, "No account with this mobile number and promoter");
        sendOtp(r.server, r.p("phoneNumber"));
        return BackendServer.reply(1, "An OTP has been sent to your mobile number");
    }

    /** POST phoneNumber, resellerId, otp; the reply's userId may then reset the password once. */
    static JSONObject verifyOtp(Req r) throws JSONException {
        JSONObject u = member(r, r.p("phoneNumber"), r.p("resellerId"));
        if (u == null) return BackendServer.reply(0, "No account with this mobile number and promoter");
        if (!useOtp(r.server, r.p("phoneNumber"), r.p("otp"))) return BackendServer.reply(0, "Invalid OTP");
        u.put("resetAllowed", true);
        return BackendServer.reply(1, "OTP verified").put("userId", u.getString("id"));
    }

    /** POST password, confirmPassword, userId; ends the user's sessions. */
    static JSONObject resetPassword(Req r) throws JSONException {
        JSONObject u = r.server.find("users", r.p("userId"));
        if (u == null || !u.optBoolean("resetAllowed")) return BackendServer.reply(0, "Verify the OTP first");
        if (r.p("password").isEmpty() || !r.p("password").equals(r.p("confirmPassword")))
            return BackendServer.reply(0, "Passwords do not match");
        u.remove("resetAllowed");
        u.put("password", r.p("password"));
        r.server.tokens.values().removeIf(id -> id.equals(u.optString("id")));
        return BackendServer.reply(1, "Your password has been reset. Please login");
    }

    /** GET: every promoter. */
    static JSONObject resellers(Req r) throws JSONException {
        JSONArray all = r.server.data.getJSONArray("resellers"), result = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject s = all.getJSONObject(i);
            result.put(new JSONObject().put("reseller_id", s.getString("id"))
                    .put("reseller_name", s.getString("name")).put("reseller_code", s.getString("code")));
        }
        return BackendServer.reply(1, "Promoters").put("result", result);
    }

    /**
     * Why a guest may not take this test, or null: a trial (isTrailFree 1) needs a trial package that has
     * the test; otherwise it is a competition's test, and a paid one needs a coupon of "coupons".
     */
    static String guestRefusal(Req r) throws JSONException {
        if (r.p("isTrailFree").equals("1")) {
            JSONObject p = r.server.find("packages", r.p("packageId"));
            boolean ok = p != null && p.getString("isTrailPackage").equals("1")
                    && p.getJSONArray("testIds").toString().contains("\"" + r.p("mockTestId") + "\"");
            return ok ? null : "This test is not part of a free trial";
        }
        JSONArray all = r.server.data.getJSONArray("competitions");
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (!c.getString("testId").equals(r.p("mockTestId"))) continue;
            if (c.getString("isFree").equals("1")) return null;
            JSONArray coupons = r.server.data.getJSONArray("coupons");
            for (int j = 0; j < coupons.length(); j++) {
                if (coupons.getJSONObject(j).getString("code").equalsIgnoreCase(r.p("couponCode"))) return null;
            }
            return "Invalid coupon code";
        }
        return "No such competition";
    }

    /** POST mobile, mockTestId, packageId, [couponCode], name, isTrailFree. */
    static JSONObject sendGuestOtp(Req r) throws JSONException {
        if (!r.p("mobile").matches("\\d{10}") || r.p("name").isEmpty()) return BackendServer.reply(0, "Enter your name and mobile number");
        String no = guestRefusal(r);
        if (no != null) return BackendServer.reply(0, no);
        sendOtp(r.server, r.p("mobile"));
        return BackendServer.reply(1, "Enter the OTP sent to " + r.p("mobile"));
    }

    /** POST name, mobile, packageId, [couponCode], deviceDetails, mockTestId, otp, isTrailFree. */
    static JSONObject visitorLogin(Req r) throws JSONException {
        String no = guestRefusal(r);
        if (no != null) return BackendServer.reply(0, no);
        if (!useOtp(r.server, r.p("mobile"), r.p("otp"))) return BackendServer.reply(0, "Invalid OTP");
        JSONObject u = r.server.findUser("phone", r.p("mobile"));
        if (u == null) {
            u = newUser(r.server).put("phone", r.p("mobile")).put("password", "").put("name", r.p("name")).put("email", "")
                    .put("gender", "").put("address", "").put("zipCode", "").put("resellerId", "0")
                    .put("profilePicture", "").put("courseIds", new JSONArray()).put("visitor", true);
        }
        String token = r.server.login(r.p("mobile"), u.getString("password"));
        return BackendServer.reply(1, "Login successful").put("token", token)
                .put("result", new JSONObject().put("userId", u.getString("id")));
    }
}
