// Stand-in backend used by tests and the start harness: the Cart/* web services.
package com.evvator.miningexams.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Each user's cart: items {type 1 package / 2 test / 3 course, id}, kept in the data's "carts" by user id. */
class CartEndpoints {

    static void register(BackendServer s) {
        s.route("Cart/cartCount", CartEndpoints::cartCount);
    }

    static JSONArray cart(Req r) throws JSONException {
        JSONObject carts = r.server.data.getJSONObject("carts");
        String userId = r.user().getString("id");
        if (!carts.has(userId)) carts.put(userId, new JSONArray());
        return carts.getJSONArray(userId);
    }

    /** GET userId, token: the number of items in the cart. */
    static JSONObject cartCount(Req r) throws JSONException {
        JSONObject no = r.refuse();
        if (no != null) return no;
        return BackendServer.reply(1, "").put("cartCount", cart(r).length());
    }
}
