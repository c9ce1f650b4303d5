/*
 * Drives the cart flows against the local backend: each test signs in a seed user, opens a screen,
 * clicks through it, then checks both the views and the server's data. openCart runs the config
 * check before building CartListActivity and waits for its first row. pay follows an order from
 * the host activity to the gateway screen and on to OrderStatus, asserting the request codes 1234
 * and 111 on the way. The gateway's answer comes from a static PaymentActivity flag that a test
 * sets before paying and the @After method clears. items renders a server list as "type:id" words,
 * so a whole cart or purchase list compares as one string.
 */
package com.evvator.miningexams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ccavenue.checkout.PaymentActivity;
import com.evvator.miningexams.model.CartItem;
import com.evvator.miningexams.model.CartOffer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartListActivityTest extends AppTestSupport {

    /**
     * The paid flag is static and outlives a test, so it is reset after each one; otherwise a test
     * that set it would turn later tests' orders into paid ones.
     */
    @After
    public void unpaid() {
        PaymentActivity.setAnswerPaid(false);
    }

    @Test
    public void thePreviewPackageDialogFillsTheCartThatItOpens() throws Exception {
        signIn("9000000001");
        checkConfig();
        // what a preview of package 1 offers, as Question.loadQuestionnaire lists it: a null header, its
        // course (note "3") and the package (note "1", in user 1's cart); the two share the id "1"
        ArrayList<CartItem> options = new ArrayList<>();
        options.add(null);
        options.add(option("3", "1", "Mine Surveying", "", false, offer("1", "6 Months", "499"), offer("2", "12 Months", "799")));
        options.add(option("1", "1", "Surveying Mock Tests", "299", true));
        new BuyTestPackageDialog().show(activity, options);
        Dialog dialog = latestDialog();
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // Rows exist only once the list has laid them out, and row() reads the view holder without
        // a null check, so the test waits for the last row before touching any.
        await(() -> list.findViewHolderForAdapterPosition(2) != null);

        ((Spinner) row(list, 1).findViewById(R.id.sp_offers)).setSelection(1);
        // With the second offer (12 Months, 799) selected, clicking the course row puts it in the
        // cart; clicking the package row, which starts checked because it is already in the cart,
        // takes it out.
        row(list, 1).performClick();
        await(() -> ((CheckBox) row(list, 1).findViewById(R.id.cb_package)).isChecked());
        row(list, 2).performClick();
        await(() -> !((CheckBox) row(list, 2).findViewById(R.id.cb_package)).isChecked());
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.cb_package)).isChecked());
        // The seeded cart is 1:1 2:2. Removing the package drops 1:1, and adding the course
        // appends 3:1, which leaves 2:2 3:1. The package and the course share the id 1, so the
        // cart tells them apart only by type.
        assertEquals("2:2 3:1", items("carts", "1"));

        dialog.findViewById(R.id.btn_go_to_cart).performClick();
        // The dialog opens the cart for a result with request code 115, and the cart screen is
        // built from that same intent.
        ShadowActivity.IntentForResult toCart = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(115, toCart.requestCode);
        CartListActivity cart = openCart(toCart.intent);
        assertEquals("2", cart.cartCountView.getText().toString());
        // There are two items, and the course row shows the 799 of the chosen offer, not the 499
        // of its first offer.
        assertEquals("Place Order Rs 848", cart.placeOrderButton.getText().toString());
        View course = row(cart.cartRecyclerView, 1);
        assertEquals("Mine Surveying", ((TextView) course.findViewById(R.id.tv_item_name)).getText().toString());
        assertEquals("(Course)", ((TextView) course.findViewById(R.id.tv_item_type)).getText().toString());
        assertEquals("Rs 799", ((TextView) course.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void removingAndPagingKeepTheServersTotal() throws Exception {
        signIn("9000000001");
        JSONArray tests = server.data.getJSONArray("tests"), items = server.data.getJSONObject("carts").getJSONArray("1");
        // Ten tests at 10 each join the two seeded items, twelve in all, which is more than a
        // first page of ten rows can hold.
        for (int i = 5; i < 15; i++) {
            tests.put(new JSONObject().put("id", "" + i).put("name", "Drill " + i).put("amount", "10"));
            items.put(new JSONObject().put("type", "2").put("id", "" + i));
        }
        CartListActivity cart = openCart(new Intent(RuntimeEnvironment.getApplication(), CartListActivity.class));
        assertEquals(10, cart.cartAdapter.getItemCount());
        assertEquals("Place Order Rs 448", cart.placeOrderButton.getText().toString());

        // Deleting the first row leaves 11 items on the server. The count shows 11 while the
        // adapter drops to 9 rows, and the total falls from 448 to 149, so the removed row was
        // worth 299.
        row(cart.cartRecyclerView, 0).findViewById(R.id.iv_delete).performClick();
        await(() -> cart.cartAdapter.getItemCount() == 9);
        assertEquals("11", cart.cartCountView.getText().toString());
        assertEquals("Place Order Rs 149", cart.placeOrderButton.getText().toString());

        // Scrolling near the end loads the next page. The wait ends once all 11 items are in
        // cartItems with no null entry left, and the added page leaves the total at 149.
        cart.cartRecyclerView.scrollToPosition(8);
        await(() -> cart.cartItems.size() == 11 && !cart.cartItems.contains(null));
        assertEquals("Drill 14", cart.cartItems.get(10).getItemName());
        assertEquals("Place Order Rs 149", cart.placeOrderButton.getText().toString());
        assertEquals(11, items.length());
    }

    @Test
    public void removingTheLastItemShowsTheEmptyCart() throws Exception {
        signIn("9000000001");
        // Leaves a single item in the seeded cart, so one delete empties it.
        server.data.getJSONObject("carts").getJSONArray("1").remove(1);
        CartListActivity cart = openCart(new Intent(RuntimeEnvironment.getApplication(), CartListActivity.class));
        row(cart.cartRecyclerView, 0).findViewById(R.id.iv_delete).performClick();
        await(() -> cart.noRecordsView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cart.mainLayout.getVisibility());
        assertEquals(View.GONE, cart.cartCountView.getVisibility());
        assertEquals(0, server.data.getJSONObject("carts").getJSONArray("1").length());
    }

    @Test
    public void anOrderTheGatewayLeavesUnpaidShowsTheFailureAndKeepsTheCart() throws Exception {
        signIn("9000000001");
        // The controller is kept so that the test can pause and resume the cart later; the extra
        // marks the cart as opened from the course description.
        ActivityController<CartListActivity> controller = Robolectric.buildActivity(CartListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CartListActivity.class).putExtra("FROM_COURSE_DESCRIPTION_ACTIVITY", "FROM_COURSE_DESCRIPTION_ACTIVITY"));
        CartListActivity cart = openCart(controller);
        cart.placeOrderButton.performClick();
        // Proceeding before the terms box is ticked only shows a toast and leaves the dialog up.
        latestDialog().findViewById(R.id.btn_proceed).performClick();
        assertEquals(cart.getString(R.string.carrier_tc_accept), ShadowToast.getTextOfLatestToast());
        ((CheckBox) latestDialog().findViewById(R.id.cb_terms)).setChecked(true);
        latestDialog().findViewById(R.id.btn_proceed).performClick();

        // 348 is the seeded cart's total, sent to the gateway unchanged because no coupon was
        // entered.
        OrderStatus status = pay(cart, "348");
        assertEquals("Order No #1001", ((TextView) status.findViewById(R.id.tv_order_id)).getText().toString());
        assertEquals("Payment of INR 348 was not completed.", ((TextView) status.findViewById(R.id.tv_message)).getText().toString());
        status.findViewById(R.id.btn_close).performClick();
        // Hands OrderStatus's result back to the cart, as the framework would once the status
        // screen closes.
        shadowOf(cart).receiveResult(status.getIntent(), shadowOf(status).getResultCode(), shadowOf(status).getResultIntent());
        assertFalse(cart.isFinishing());
        // The order is recorded as unpaid, both cart items stay and nothing is purchased, so a
        // failed payment changes only the order list.
        assertEquals("unpaid", server.data.getJSONArray("orders").getJSONObject(0).getString("status"));
        assertEquals(2, server.data.getJSONObject("carts").getJSONArray("1").length());
        assertEquals("", items("purchases", "1"));

        // back on the cart after the failure it reloads once, and not on every later return
        controller.pause().resume();
        await(() -> cart.cartAdapter.getItemCount() == 2);
        controller.pause().resume();
        assertEquals(2, cart.cartAdapter.getItemCount());
    }

    @Test
    public void aPaidAnswerWithACouponMakesTheCartPurchased() throws Exception {
        PaymentActivity.setAnswerPaid(true);
        signIn("9000000001");
        CartListActivity cart = openCart(new Intent(RuntimeEnvironment.getApplication(), CartListActivity.class)
                .putExtra("FROM_VIEW_SYLLABAS_SCREEN", "FROM_VIEW_SYLLABAS_SCREEN"));
        cart.couponEditText.setText("mine10");
        placeOrder(cart);
        await(() -> latestDialog() instanceof AlertDialog);
        // 10% of the 348 total is 34.80, leaving 313.20, which is the amount then sent to the
        // gateway.
        assertEquals("10% off your cart: pay 313.20", message());
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        OrderStatus status = pay(cart, "313.20");
        assertEquals("Transaction Successful!", ((TextView) status.findViewById(R.id.tv_message)).getText().toString());
        status.findViewById(R.id.btn_close).performClick();
        shadowOf(cart).receiveResult(status.getIntent(), shadowOf(status).getResultCode(), shadowOf(status).getResultIntent());
        // A paid result makes the cart finish with result 123.
        assertTrue(cart.isFinishing());
        assertEquals(123, shadowOf(cart).getResultCode());
        assertEquals("paid", server.data.getJSONArray("orders").getJSONObject(0).getString("status"));
        // The whole cart moves into purchases, and each purchase carries the order id 1001.
        assertEquals("", items("carts", "1"));
        assertEquals("1:1 2:2", items("purchases", "1"));
        assertEquals("1001", server.data.getJSONObject("purchases").getJSONArray("1").getJSONObject(0).getString("orderId"));
    }

    @Test
    public void aBadCouponOrNoConnectionPlacesNoOrder() throws Exception {
        signIn("9000000001");
        CartListActivity cart = openCart(new Intent(RuntimeEnvironment.getApplication(), CartListActivity.class));
        cart.couponEditText.setText("NOPE");
        placeOrder(cart);
        await(() -> latestDialog() instanceof AlertDialog);
        // A refused coupon stops at an alert, before the gateway.
        assertEquals("Invalid coupon code NOPE", message());
        latestDialog().dismiss();

        // With the backend down, the same steps show the no-internet alert. No activity is started
        // and no order is recorded.
        server.stop();
        placeOrder(cart);
        await(() -> latestDialog() instanceof AlertDialog);
        assertEquals(cart.getString(R.string.no_internet), message());
        assertNull(shadowOf(cart).getNextStartedActivity());
        assertEquals(0, server.data.getJSONArray("orders").length());
        // Brings the backend back up, as it was at setup, before the @After stop runs.
        server.start();
    }

    @Test
    public void theHomeEnrolmentBuysEveryCourseOnAPaidGatewayAnswer() throws Exception {
        PaymentActivity.setAnswerPaid(true);
        signIn("9000000001");
        HomeActivityNew home = startApp();
        // The enrol button is looked up only after the home data loads, so it can still be null
        // while the test waits.
        await(() -> home.enrollButton != null && home.enrollButton.isShown());
        home.enrollButton.performClick();
        Dialog buy = latestDialog();
        assertEquals(View.VISIBLE, buy.findViewById(R.id.payment_ll).getVisibility());
        // The home enrolment buys every course in one order of 1499.
        assertEquals(home.getString(R.string.total_amount) + " : 1499", ((TextView) buy.findViewById(R.id.tv_total_amount)).getText().toString());
        ((CheckBox) buy.findViewById(R.id.cb_terms)).setChecked(true);
        buy.findViewById(R.id.bt_place_order).performClick();

        OrderStatus status = pay(home, "1499");
        status.findViewById(R.id.btn_close).performClick();
        shadowOf(home).receiveResult(status.getIntent(), shadowOf(status).getResultCode(), shadowOf(status).getResultIntent());
        // After the paid result, the home screen moves on to MainActivity, flagged as coming from
        // the cart.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("FROM_MY_CART_SCREEN"));
        // The enrolment is stored as one purchase of type 0 with an empty id, which items renders
        // as "0:".
        assertEquals("0:", items("purchases", "1"));
        assertEquals("4", server.data.getJSONObject("purchases").getJSONArray("1").getJSONObject(0).getString("isOneDay"));
    }

    @Test
    public void buyNowShowsARefusedCouponAndALostConnectionInTheDialog() throws Exception {
        signIn("9000000001");
        checkConfig();
        CourseDescriptionActivity course = Robolectric.buildActivity(CourseDescriptionActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CourseDescriptionActivity.class).putExtra("TITLE", "Blasting and Explosives").putExtra("ID", "3")).setup().get();
        // The enrol button only works once the course details, including the extra note, have
        // loaded.
        await(() -> course.enrollButton.isShown() && course.courseDetails.getExtraNote() != null);
        course.enrollButton.performClick();
        Dialog buy = latestDialog();
        buy.findViewById(R.id.buy_now_rl).performClick();
        ((EditText) buy.findViewById(R.id.et_coupon)).setText("NOPE");
        ((CheckBox) buy.findViewById(R.id.cb_terms)).setChecked(true);
        View placeOrder = buy.findViewById(R.id.bt_place_order);
        TextView error = buy.findViewById(R.id.tv_error);
        placeOrder.performClick();
        // In the buy-now dialog a refused coupon shows in the dialog's error text, not as a
        // separate alert.
        await(() -> error.isShown());
        assertEquals("Invalid coupon code NOPE", error.getText().toString());

        server.stop();
        placeOrder.performClick();
        await(() -> error.isShown() && error.getText().toString().equals(course.getString(R.string.no_internet)));
        // After the failed request the place-order button can be clicked again, and no order has
        // reached the server.
        assertTrue(placeOrder.isClickable());
        assertEquals(0, server.data.getJSONArray("orders").length());
        server.start();
    }

    // --- how the screens are joined

    private CartListActivity openCart(Intent intent) throws Exception {
        return openCart(Robolectric.buildActivity(CartListActivity.class, intent));
    }

    private CartListActivity openCart(ActivityController<CartListActivity> controller) throws Exception {
        // The remote-config check runs before the cart is built, as it does when the app starts.
        checkConfig();
        CartListActivity cart = controller.setup().get();
        // Waits until the main layout is visible and the first row is bound, so callers can use
        // row(cartRecyclerView, 0) at once.
        await(() -> cart.mainLayout.getVisibility() == View.VISIBLE && cart.cartRecyclerView.findViewHolderForAdapterPosition(0) != null);
        return cart;
    }

    private static void placeOrder(CartListActivity cart) {
        cart.placeOrderButton.performClick();
        ((CheckBox) latestDialog().findViewById(R.id.cb_terms)).setChecked(true);
        // The terms dialog is the latest dialog; ticking its box and proceeding sends the order.
        latestDialog().findViewById(R.id.btn_proceed).performClick();
    }

    /** Follows the order to the gateway, hands its answer back and opens the order status it leads to. */
    static OrderStatus pay(Activity host, String amount) throws Exception {
        // Peeks without consuming, so the wait lasts until the next activity started for a result
        // is the gateway screen.
        await(() -> shadowOf(host).peekNextStartedActivityForResult() != null
                && shadowOf(host).peekNextStartedActivityForResult().intent.getComponent().getClassName().equals(PaymentActivity.class.getName()));
        ShadowActivity.IntentForResult order = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1234, order.requestCode);
        // The amount is compared as the exact string the host sends, for example "313.20".
        assertEquals(amount, order.intent.getStringExtra(PaymentActivity.EXTRA_AMOUNT));
        PaymentActivity gateway = Robolectric.buildActivity(PaymentActivity.class, order.intent).setup().get();
        // Feeds the gateway's own result code and intent back to the host, which then opens
        // OrderStatus with request code 111.
        shadowOf(host).receiveResult(order.intent, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        ShadowActivity.IntentForResult status = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(111, status.requestCode);
        return Robolectric.buildActivity(OrderStatus.class, status.intent).setup().get();
    }

    /** The user's cart or purchases on the server, as "type:id" words. */
    String items(String list, String userId) throws Exception {
        // optJSONArray gives null for a user with no list, and the loop condition then yields an
        // empty string.
        JSONArray items = server.data.getJSONObject(list).optJSONArray(userId);
        StringBuilder words = new StringBuilder();
        for (int i = 0; items != null && i < items.length(); i++) {
            // Each entry becomes type, a colon, then id, joined by single spaces: two entries give
            // "2:2 3:1".
            words.append(i == 0 ? "" : " ").append(items.getJSONObject(i).getString("type")).append(":").append(items.getJSONObject(i).getString("id"));
        }
        return words.toString();
    }

    static String message() {
        return ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // This is null, and throws, for a position that is not laid out, so callers wait or scroll
        // first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Builds a dialog row the way the preview lists it. inCart sets the selected state the row's
     * checkbox starts from.
     */
    private static CartItem option(String note, String id, String name, String amount, boolean inCart, CartOffer... offers) {
        CartItem item = new CartItem();
        item.setNote(note);
        item.setPackageId(id);
        item.setPackageName(name);
        item.setAmount(amount);
        item.setSelected(inCart);
        ArrayList<CartOffer> list = new ArrayList<>();
        // The varargs offers are copied into a fresh list, so a row given no offers gets an empty
        // list rather than null.
        for (CartOffer offer : offers) list.add(offer);
        item.setOffers(list);
        return item;
    }

    private static CartOffer offer(String refId, String name, String amount) {
        CartOffer offer = new CartOffer();
        offer.setRefId(refId);
        offer.setRefName(name);
        offer.setAmount(amount);
        return offer;
    }
}
