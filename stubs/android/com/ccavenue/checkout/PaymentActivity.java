// Stand-in for the CCAvenue payment gateway, the billing service the app hands its orders to (the
// app stores the gateway's access code as CC_AVENUE_ACCESS_CODE and labels card payments "Pay With
// CCAvenue"); no registry serves it. This is the gateway's checkout screen: started for a result
// with an order (order id, currency, amount, access code), it finishes at once and answers with the
// transaction status of that order. It takes no money, so it always answers that the order is
// UNPAID: status FAILURE. Like the gateway, it first reports that status to the merchant's server, by
// posting it to the redirect URL the order carries; that report is how the server learns of a payment.
//
// FOR TESTS ONLY: PaymentActivity.setAnswerPaid(true) makes it answer SUCCESS (paid) for every
// order it is given, until a test calls setAnswerPaid(false). Nothing in the app calls it; only a
// test's own call may switch it to paid.
package com.ccavenue.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PaymentActivity extends Activity {

    // What the app sends.
    public static final String EXTRA_ACCESS_CODE = "access_code";
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_CURRENCY = "currency";
    public static final String EXTRA_AMOUNT = "amount";
    public static final String EXTRA_REDIRECT_URL = "redirect_url";

    // What the gateway answers (besides the order id, currency and amount it was given).
    public static final String EXTRA_ORDER_STATUS = "order_status";
    public static final String EXTRA_STATUS_MESSAGE = "status_message";
    public static final String STATUS_SUCCESS = "Success";
    public static final String STATUS_FAILURE = "Failure";

    private static volatile boolean answerPaid = false;

    /** For tests only: whether the gateway answers that the orders it is given are paid. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent order = getIntent();
        String orderId = order.getStringExtra(EXTRA_ORDER_ID);
        String currency = order.getStringExtra(EXTRA_CURRENCY);
        String amount = order.getStringExtra(EXTRA_AMOUNT);

        Intent answer = new Intent();
        answer.putExtra(EXTRA_ORDER_ID, orderId);
        answer.putExtra(EXTRA_CURRENCY, currency);
        answer.putExtra(EXTRA_AMOUNT, amount);
        // An order without an id cannot be paid for.
        if (answerPaid && orderId != null && !orderId.isEmpty()) {
            answer.putExtra(EXTRA_ORDER_STATUS, STATUS_SUCCESS);
            answer.putExtra(EXTRA_STATUS_MESSAGE, "Payment of " + currency + " " + amount + " received.");
        } else {
            answer.putExtra(EXTRA_ORDER_STATUS, STATUS_FAILURE);
            answer.putExtra(EXTRA_STATUS_MESSAGE, "Payment of " + currency + " " + amount + " was not completed.");
        }
        String redirectUrl = order.getStringExtra(EXTRA_REDIRECT_URL);
        if (redirectUrl != null) report(redirectUrl, answer);
        setResult(RESULT_OK, answer);
        finish();
    }

    /** Posts the answer to the merchant's server and waits for it; an unreachable server is not told. */
    private static void report(final String url, Intent answer) {
        final Request request = new Request.Builder().url(url).post(new FormBody.Builder()
                .add(EXTRA_ORDER_ID, String.valueOf(answer.getStringExtra(EXTRA_ORDER_ID)))
                .add(EXTRA_ORDER_STATUS, answer.getStringExtra(EXTRA_ORDER_STATUS))
                .add(EXTRA_CURRENCY, String.valueOf(answer.getStringExtra(EXTRA_CURRENCY)))
                .add(EXTRA_AMOUNT, String.valueOf(answer.getStringExtra(EXTRA_AMOUNT))).build()).build();
        Thread post = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new OkHttpClient().newCall(request).execute().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        post.start();
        try {
            post.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
