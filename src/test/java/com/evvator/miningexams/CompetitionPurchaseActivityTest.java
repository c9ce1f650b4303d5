/*
 * Tests buying a paid competition through CompetitionPurchaseActivity. open builds the screen with
 * a test id and name after the config check, placeOrder accepts the terms dialog, and
 * CartListActivityTest.pay carries the order through the gateway to OrderStatus. A paid answer
 * finishes the screen with result 120 and records the purchase; an unpaid answer leaves the screen
 * open and records nothing.
 */
package com.evvator.miningexams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;

import com.ccavenue.checkout.PaymentActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompetitionPurchaseActivityTest extends AppTestSupport {

    @After
    public void unpaid() {
        // Resets the static paid flag so it cannot leak into later tests.
        PaymentActivity.setAnswerPaid(false);
    }

    @Test
    public void aPaidCompetitionIsBoughtOnAPaidGatewayAnswer() throws Exception {
        PaymentActivity.setAnswerPaid(true);
        signIn("9000000001");
        CompetitionPurchaseActivity purchase = open("3", "Upcoming Sirdar Cup");
        await(() -> purchase.mainLayout.isShown());
        assertEquals("Upcoming Sirdar Cup", purchase.compNameView.getText().toString());
        assertEquals("Rs.99", purchase.costView.getText().toString());
        // The message is built from the competition's start and end dates on the server.
        assertEquals("From 2099-06-01 10:00:00 to 2099-06-01 18:00:00", purchase.messageView.getText().toString());
        placeOrder(purchase);

        OrderStatus status = CartListActivityTest.pay(purchase, "99");
        status.findViewById(R.id.btn_close).performClick();
        shadowOf(purchase).receiveResult(status.getIntent(), shadowOf(status).getResultCode(), shadowOf(status).getResultIntent());
        assertTrue(purchase.isFinishing());
        assertEquals(120, shadowOf(purchase).getResultCode());
        JSONArray bought = server.data.getJSONObject("purchases").getJSONArray("1");
        // The competition is bought as type 2 under its test id 3.
        assertEquals("2 3", bought.getJSONObject(0).getString("type") + " " + bought.getJSONObject(0).getString("id"));
    }

    @Test
    public void anUnpaidOrderOrAFreeCompetitionIsNotBought() throws Exception {
        signIn("9000000001");
        CompetitionPurchaseActivity purchase = open("3", "Upcoming Sirdar Cup");
        await(() -> purchase.mainLayout.isShown());
        placeOrder(purchase);
        OrderStatus status = CartListActivityTest.pay(purchase, "99");
        status.findViewById(R.id.btn_close).performClick();
        shadowOf(purchase).receiveResult(status.getIntent(), shadowOf(status).getResultCode(), shadowOf(status).getResultIntent());
        assertFalse(purchase.isFinishing());
        assertEquals("unpaid", server.data.getJSONArray("orders").getJSONObject(0).getString("status"));
        // The user's purchase list exists but stays empty, and the order is kept as unpaid.
        assertEquals(0, server.data.getJSONObject("purchases").optJSONArray("1").length());

        // Test 1 is the live competition that the other tests start as a free test, so this screen
        // alerts instead of offering it for sale.
        open("1", "Live Surveying Challenge");
        await(() -> latestDialog() instanceof AlertDialog);
        assertEquals("No such competition", CartListActivityTest.message());
    }

    /** As the competition lists open it for a paid competition not yet bought. */
    private CompetitionPurchaseActivity open(String testId, String name) throws Exception {
        // Each open runs the config check again before the screen is built.
        checkConfig();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompetitionPurchaseActivity.class).putExtra("ID", testId).putExtra("NAME", name);
        return Robolectric.buildActivity(CompetitionPurchaseActivity.class, intent).setup().get();
    }

    private static void placeOrder(CompetitionPurchaseActivity purchase) {
        purchase.placeOrderButton.performClick();
        ((CheckBox) latestDialog().findViewById(R.id.cb_terms)).setChecked(true);
        latestDialog().findViewById(R.id.btn_proceed).performClick();
    }
}
