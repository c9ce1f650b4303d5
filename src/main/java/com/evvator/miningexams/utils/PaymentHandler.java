package com.evvator.miningexams.utils;

import android.app.Activity;
import android.content.Intent;

import com.ccavenue.checkout.PaymentActivity;
import com.evvator.miningexams.CartListActivity;
import com.evvator.miningexams.OrderStatus;
import com.evvator.miningexams.api.ApiConfig;

/**
 * Hands an order to the payment gateway (request 1234) and turns the gateway's answer into the
 * order-status screen, started for request 111; that screen returns result 111 with "transStatus"
 * only for a paid order.
 */
public class PaymentHandler {

    public void startPayment(Activity activity, String orderId, String currency, String amount) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_ACCESS_CODE, AppUtils.getDataString(activity, "CC_AVENUE_ACCESS_CODE"));
        intent.putExtra(PaymentActivity.EXTRA_ORDER_ID, orderId);
        intent.putExtra(PaymentActivity.EXTRA_CURRENCY, currency);
        intent.putExtra(PaymentActivity.EXTRA_AMOUNT, amount);
        // where the gateway reports the payment to the server, which marks the order paid only then
        intent.putExtra(PaymentActivity.EXTRA_REDIRECT_URL, ApiConfig.getBaseUrl() + "Cart/paymentResponse");
        // The caller's onActivityResult must check for 1234 before it calls handlePaymentResult.
        activity.startActivityForResult(intent, 1234);
    }

    /**
     * Paid only when the gateway reports success for this same order. The success message is the
     * exact "Transaction Successful!" the receivers of result 111 compare with; a failure keeps
     * the gateway's message and marks the cart screen for a reload.
     */
    public void handlePaymentResult(Activity activity, String orderId, Intent data) {
        // Checking the order id as well keeps a success reported for another order from counting
        // as paid.
        boolean paid = PaymentActivity.STATUS_SUCCESS.equals(data.getStringExtra(PaymentActivity.EXTRA_ORDER_STATUS))
                && orderId != null && orderId.equals(data.getStringExtra(PaymentActivity.EXTRA_ORDER_ID));
        String message;
        if (paid) {
            message = "Transaction Successful!";
        } else {
            message = data.getStringExtra(PaymentActivity.EXTRA_STATUS_MESSAGE);
            // Only a CartListActivity caller is marked for reload; other callers just get the
            // status screen.
            if (activity instanceof CartListActivity) {
                ((CartListActivity) activity).paymentStatus = "FAILURE_TRANSACTION";
            }
        }
        AppUtils.noOp("payment of order " + orderId + ": " + message);
        Intent intent = new Intent(activity, OrderStatus.class);
        // A null order id is sent as an empty string.
        intent.putExtra("ORDER_STATUS", paid ? "Y" : "N");
        intent.putExtra("ORDER_ID_KEY", orderId == null ? "" : orderId);
        intent.putExtra("ORDER_MESSAGE", message);
        // Started for request 111, so the caller receives OrderStatus's result 111.
        activity.startActivityForResult(intent, 111);
    }
}
