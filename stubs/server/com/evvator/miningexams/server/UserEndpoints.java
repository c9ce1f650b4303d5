// Stand-in backend used by tests and the start harness: the Users/* web services.
package com.evvator.miningexams.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/** Profile, password and promoter (reseller) look-up. */
class UserEndpoints {

    static void register(BackendServer s) {
        s.route("Users/profile", UserEndpoints::profile);
        s.route("Users/updateProfile", UserEndpoints::updateProfile);
        s.route("Users/changePassword", UserEndpoints::changePassword);
        s.route("Users/promotors", UserEndpoints::promotors);
    }

    static JSONObject profile(Req r) throws JSONException {
        JSONObject no = r.refuse();
        if (no != null) return no;
        JSONObject u = r.user();
        JSONArray ids = u.getJSONArray("courseIds"), courses = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            JSONObject c = r.server.find("courses", ids.getString(i));
            if (c != null) courses.put(new JSONObject().put("courseId", c.getString("id")).put("courseName", c.getString("name")));
        }
        JSONObject result = new JSONObject().put("userName", u.getString("name")).put("phoneNumber", u.getString("phone"))
                .put("gender", u.getString("gender")).put("profilePicture", u.getString("profilePicture"))
                .put("address", u.getString("address")).put("zipCode", u.getString("zipCode")).put("courseDetails", courses);
        return BackendServer.reply(1, "Profile").put("result", result);
    }

    /** POST name, address, gender, profilePic, token, zipCode, userId. */
    static JSONObject updateProfile(Req r) throws JSONException {
        JSONObject no = r.refuse();
        if (no != null) return no;
        JSONObject u = r.user().put("name", r.p("name")).put("address", r.p("address"))
                .put("gender", r.p("gender")).put("zipCode", r.p("zipCode"));
        if (!r.p("profilePic").isEmpty()) u.put("profilePicture", r.p("profilePic"));
        return BackendServer.reply(1, "Profile updated successfully");
    }

    /** POST oldPassword, newPassword, userId, token. */
    static JSONObject changePassword(Req r) throws JSONException {
        JSONObject no = r.refuse();
        if (no != null) return no;
        JSONObject u = r.user();
        if (!u.getString("password").equals(r.p("oldPassword"))) return BackendServer.reply(0, "Old password is wrong");
        u.put("password", r.p("newPassword"));
        return BackendServer.reply(1, "Password changed");
    }

    /** GET search: the resellers whose name or code contains it, ignoring case. */
    static JSONObject promotors(Req r) throws JSONException {
        String search = r.p("search").toLowerCase(Locale.ROOT);
        JSONArray all = r.server.data.getJSONArray("resellers"), found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject s = all.getJSONObject(i);
            if (s.getString("name").toLowerCase(Locale.ROOT).contains(search)
                    || s.getString("code").toLowerCase(Locale.ROOT).contains(search)) {
                found.put(new JSONObject().put("reseller_id", s.getString("id"))
                        .put("reseller_name", s.getString("name")).put("reseller_code", s.getString("code")));
            }
        }
        if (found.length() == 0) return BackendServer.reply(0, "No promoters found");
        return BackendServer.reply(1, "Promoters").put("result", found);
    }
}
