// Stand-in backend used by tests and the start harness: the Cart/* web services, the paid-competition
// details, and the payment gateway's report on an order.
package com.evvator.miningexams.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Each user's cart: items {type 1 package / 2 test / 3 course, id, isOneDay = the refID of the offer
 * chosen}, kept in the data's "carts" by user id. An item costs its chosen offer's amount, else its own
 * "amount". Placing an order (getOrderId, buynow, purchaseCompitativeTest) keeps it in "orders" as
 * unpaid; only the payment gateway's report of a successful payment (Cart/paymentResponse, which the
 * gateway posts to the redirect URL the app hands it) makes it paid, moving its items to the user's
 * "purchases" and out of the cart. An order with nothing to pay is enrolled at once, without an order id.
 * "purchases" by user id: {type, id, isOneDay, orderId, date}; an app-level purchase has type "0".
 */
class CartEndpoints {
    static final String[] KINDS = {"", "packages", "tests", "courses"};

    static void register(BackendServer s) {
        s.route("Cart/cartCount", CartEndpoints::cartCount);
        s.route("Cart/addToCart", CartEndpoints::addToCart);
        s.route("Cart/cartDetails", CartEndpoints::cartDetails);
        s.route("Cart/applyCoupon", CartEndpoints::remove);
        s.route("Cart/getOrderId", CartEndpoints::orderCart);
        s.route("Cart/buynow", CartEndpoints::buyNow);
        s.route("Cart/purchaseCompitativeTest", CartEndpoints::orderCompetition);
        s.route("Compititions/paidcompetitiondetails", CartEndpoints::competitionDetails);
        s.route("Cart/paymentResponse", CartEndpoints::paymentResponse);
        s.open.add("Cart/paymentResponse");
    }

    static JSONArray list(BackendServer s, String name, String userId) throws JSONException {
        JSONObject lists = s.data.getJSONObject(name);
        if (!lists.has(userId)) lists.put(userId, new JSONArray());
        return lists.getJSONArray(userId);
    }

    static JSONArray cart(Req r) throws JSONException {
        return list(r.server, "carts", r.user().getString("id"));
    }

    static int indexOf(JSONArray items, String type, String id) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString("type").equals(type) && items.getJSONObject(i).getString("id").equals(id)) return i;
        }
        return -1;
    }

    /** The package (1), test (2) or course (3) with this id, or null. */
    static JSONObject item(BackendServer s, String type, String id) {
        return type.matches("[123]") ? s.find(KINDS[Integer.parseInt(type)], id) : null;
    }

    /** The amount of the offer with this refID, else the item's own amount. */
    static double price(JSONObject item, String refId) throws JSONException {
        JSONArray offers = item.optJSONArray("offers");
        for (int i = 0; offers != null && i < offers.length(); i++) {
            if (offers.getJSONObject(i).getString("refID").equals(refId)) return Double.parseDouble(offers.getJSONObject(i).getString("amount"));
        }
        return Double.parseDouble(item.getString("amount"));
    }

    static double total(BackendServer s, JSONArray cart) throws JSONException {
        double total = 0;
        for (int i = 0; i < cart.length(); i++) {
            JSONObject entry = cart.getJSONObject(i);
            total += price(item(s, entry.getString("type"), entry.getString("id")), entry.optString("isOneDay"));
        }
        return total;
    }

    static String money(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.format(Locale.US, "%.2f", amount);
    }

    /** GET userId, token: the number of items in the cart. */
    static JSONObject cartCount(Req r) throws JSONException {
        JSONObject no = r.refuse();
        if (no != null) return no;
        return BackendServer.reply(1, "").put("cartCount", cart(r).length());
    }

    /** POST userId, type, id, [isOneDay], token: puts the item in the cart (or changes its offer). */
    static JSONObject addToCart(Req r) throws JSONException {
        JSONObject no = r.refuse();
        if (no != null) return no;
        JSONObject item = item(r.server, r.p("type"), r.p("id"));
        if (item == null) return BackendServer.reply(0, "No such item");
        if (CourseEndpoints.purchase(r, r.p("type"), r.p("id")) != null) {
            return BackendServer.reply(0, "You have already purchased " + item.getString("name"));
        }
        JSONArray cart = cart(r);
        int at = indexOf(cart, r.p("type"), r.p("id"));
        if (at < 0) cart.put(new JSONObject().put("type", r.p("type")).put("id", r.p("id")));
        cart.getJSONObject(at < 0 ? cart.length() - 1 : at).put("isOneDay", r.p("isOneDay"));
        return BackendServer.reply(1, item.getString("name") + (at < 0 ? " is added to your cart" : " is already in your cart"))
                .put("cartCount", cart.length());
    }

    /** GET userId, token, start: a page of the cart with the count and total; the coupon hint always. */
    static JSONObject cartDetails(Req r) throws JSONException {
        String hint = r.server.data.getString("couponHint");
        JSONObject no = r.refuse();
        if (no != null) return no.put("placeholder", hint);
        JSONArray cart = cart(r), rows = new JSONArray();
        for (int i = 0; i < cart.length(); i++) {
            JSONObject entry = cart.getJSONObject(i), item = item(r.server, entry.getString("type"), entry.getString("id"));
            rows.put(new JSONObject().put("Id", String.valueOf(i + 1)).put("itemName", item.getString("name"))
                    .put("itemId", entry.getString("id")).put("amount", money(price(item, entry.optString("isOneDay"))))
                    .put("isPackageOrTest", entry.getString("type")));
        }
        JSONArray page = BackendServer.page(rows, r.p("start"));
        if (page == null) return BackendServer.reply(0, cart.length() == 0 ? "Your cart is empty" : "No more records").put("placeholder", hint);
        return BackendServer.reply(1, "Cart").put("placeholder", hint).put("result", new JSONObject()
                .put("cartCount", cart.length()).put("amount", money(total(r.server, cart))).put("results", page));
    }

    /** POST userId, type, id, token: takes the item out of the cart; the new count and total. */
    static JSONObject remove(Req r) throws JSONException {
        JSONObject no = r.refuse();
        if (no != null) return no;
        JSONArray cart = cart(r);
        int at = indexOf(cart, r.p("type"), r.p("id"));
        if (at < 0) return BackendServer.reply(0, "This item is not in your cart");
        cart.remove(at);
        return BackendServer.reply(1, "Removed from your cart").put("cartCount", cart.length()).put("amount", money(total(r.server, cart)));
    }

    /**
     * The order for these items with the request's CouponCode (refused when unknown): with nothing left
     * to pay the items are enrolled at once and no orderId is given; otherwise an unpaid order.
     */
    static JSONObject order(Req r, JSONArray items, double amount) throws JSONException {
        String code = r.p("CouponCode"), message = "Your order is placed";
        if (!code.isEmpty()) {
            JSONObject coupon = null;
            JSONArray coupons = r.server.data.getJSONArray("coupons");
            for (int i = 0; i < coupons.length(); i++) {
                if (coupons.getJSONObject(i).getString("code").equalsIgnoreCase(code)) coupon = coupons.getJSONObject(i);
            }
            if (coupon == null) return BackendServer.reply(0, "Invalid coupon code " + code);
            amount = amount * (100 - Double.parseDouble(coupon.getString("percent"))) / 100;
            message = coupon.getString("message") + ": pay " + money(amount);
        }
        String userId = r.user().getString("id");
        if (amount <= 0) {
            enroll(r.server, userId, items, "");
            return BackendServer.reply(1, "You are enrolled");
        }
        JSONArray orders = r.server.data.getJSONArray("orders");
        String orderId = String.valueOf(1001 + orders.length());
        orders.put(new JSONObject().put("orderId", orderId).put("userId", userId).put("items", items)
                .put("amount", money(amount)).put("couponCode", code).put("status", "unpaid").put("date", now()));
        return BackendServer.reply(1, message).put("orderId", orderId).put("amount", money(amount));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Adds the items to the user's purchases and takes them out of the cart. */
    static void enroll(BackendServer s, String userId, JSONArray items, String orderId) throws JSONException {
        JSONArray purchases = list(s, "purchases", userId), cart = list(s, "carts", userId);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            purchases.put(new JSONObject(item.toString()).put("orderId", orderId).put("date", now()));
            int at = indexOf(cart, item.getString("type"), item.getString("id"));
            if (at >= 0) cart.remove(at);
        }
    }

    /** POST userId, CouponCode, token: an order for the whole cart. */
    static JSONObject orderCart(Req r) throws JSONException {
        JSONObject no = r.refuse();
        if (no != null) return no;
        JSONArray cart = cart(r);
        if (cart.length() == 0) return BackendServer.reply(0, "Your cart is empty");
        return order(r, new JSONArray(cart.toString()), total(r.server, cart));
    }

    /** POST userId, type, id, isOneDay, token, CouponCode[, isAppLevelPurchase=1 with type and id ""]: an order for one item. */
    static JSONObject buyNow(Req r) throws JSONException {
        JSONObject no = r.refuse();
        if (no != null) return no;
        boolean app = r.p("isAppLevelPurchase").equals("1");
        JSONObject item = app ? new JSONObject().put("name", "All courses").put("amount", "0")
                .put("offers", r.server.data.getJSONObject("home").getJSONArray("appLevelOffers")) : item(r.server, r.p("type"), r.p("id"));
        String type = app ? "0" : r.p("type"), id = app ? "" : r.p("id");
        if (item == null || app && price(item, r.p("isOneDay")) == 0) return BackendServer.reply(0, "No such item");
        if (app ? indexOf(list(r.server, "purchases", r.p("userId")), type, id) >= 0 : CourseEndpoints.purchase(r, type, id) != null) {
            return BackendServer.reply(0, "You have already purchased " + item.getString("name"));
        }
        JSONArray items = new JSONArray().put(new JSONObject().put("type", type).put("id", id).put("isOneDay", r.p("isOneDay")));
        return order(r, items, price(item, r.p("isOneDay")));
    }

    /** The paid competition held with this test, or null. */
    static JSONObject paidCompetition(Req r) throws JSONException {
        JSONArray competitions = r.server.data.getJSONArray("competitions");
        for (int i = 0; i < competitions.length(); i++) {
            JSONObject c = competitions.getJSONObject(i);
            if (c.getString("testId").equals(r.p("testId")) && c.getString("isFree").equals("0")) return c;
        }
        return null;
    }

    /** GET userId, token, testId: the paid competition's name, amount and dates. */
    static JSONObject competitionDetails(Req r) throws JSONException {
        JSONObject no = r.refuse();
        if (no != null) return no;
        JSONObject c = paidCompetition(r);
        if (c == null) return BackendServer.reply(0, "No such competition");
        return BackendServer.reply(1, "Competition").put("results", new JSONObject().put("testName", c.getString("name"))
                .put("testAmount", c.getString("amount")).put("testId", c.getString("testId"))
                .put("message", "From " + c.getString("startDate") + " to " + c.getString("endDate")));
    }

    /** POST userId, CouponCode, token, testId: an order for taking part in the paid competition. */
    static JSONObject orderCompetition(Req r) throws JSONException {
        JSONObject no = r.refuse();
        if (no != null) return no;
        JSONObject c = paidCompetition(r);
        if (c == null) return BackendServer.reply(0, "No such competition");
        if (indexOf(list(r.server, "purchases", r.p("userId")), "2", r.p("testId")) >= 0) {
            return BackendServer.reply(0, "You are already enrolled in " + c.getString("name"));
        }
        JSONArray items = new JSONArray().put(new JSONObject().put("type", "2").put("id", r.p("testId")).put("isOneDay", ""));
        return order(r, items, Double.parseDouble(c.getString("amount")));
    }

    /**
     * POST order_id, order_status, amount (from the payment gateway): "Success" for the order's amount
     * makes an unpaid order paid; anything else leaves it as it is.
     */
    static JSONObject paymentResponse(Req r) throws JSONException {
        JSONArray orders = r.server.data.getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (!order.getString("orderId").equals(r.p("order_id"))) continue;
            if (r.p("order_status").equals("Success") && r.p("amount").equals(order.getString("amount"))
                    && order.getString("status").equals("unpaid")) {
                order.put("status", "paid");
                enroll(r.server, order.getString("userId"), order.getJSONArray("items"), order.getString("orderId"));
            }
            return BackendServer.reply(1, "Order " + order.getString("orderId") + " is " + order.getString("status"));
        }
        return BackendServer.reply(0, "No such order");
    }
}
