/*
 * Shows a purchase dialog for one item, sends either an add-to-cart or a buy-now form request, and
 * reacts to the reply through the ApiCallback methods it implements. showDialog must run first,
 * because it builds the dialog and assigns the view fields. The click handlers, showProgress,
 * showError and the reply callbacks all read those fields. A buy-now success stores the returned
 * order id as the cart id and passes it, with the server amount, to PaymentHandler. An add-to-cart
 * success closes the dialog and calls the StateCallback's onDisabled.
 */
package com.evvator.miningexams.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvator.miningexams.R;
import com.evvator.miningexams.WebViewActivity;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.callbacks.StateCallback;
import com.evvator.miningexams.model.CartResponse;

import okhttp3.FormBody;

public class BuyNowDialog implements ApiCallback {

    Activity activity;
    Dialog dialog;
    StateCallback cartCallback;
    LinearLayout buyNowContainer,paymentLayout;
    RelativeLayout buyNowLayout,addToCartLayout;
    TextView totalAmountText, errorText;
    ProgressBar progressBar;
    Button placeOrderButton;
    EditText couponInput;
    /**
     * Filled from the buy-now reply's order id in onSuccess and read back when payment starts; it
     * stays null until a buy-now reply arrives.
     */
    String cartId;
    /**
     * Stays 0 unless the three-argument constructor sets it. The value 1 opens the dialog straight
     * on the payment panel and makes buyNow send an app-level purchase instead of the given type
     * and id.
     */
    int purchaseMode = 0;

    public BuyNowDialog(Activity activity, StateCallback cartCallback) {
        this.activity = activity;
        this.cartCallback = cartCallback;
    }

    public BuyNowDialog(Activity activity,int purchaseMode, StateCallback cartCallback) {
        this.activity = activity;
        this.cartCallback = cartCallback;
        this.purchaseMode = purchaseMode;
    }

    public String getCartId() {
        return cartId;
    }

    /**
     * Builds and shows a fresh dialog on each call, replacing the stored one. type, id and
     * isOneDay are captured by the click handlers and passed unchanged to addToCart or buyNow;
     * amount is only displayed in the total line.
     */
    public void showDialog(final Activity activity, final String type, final String id, final String isOneDay, String amount) {
        dialog = new Dialog(activity);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_buy_now_layout);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tvAlert;

        tvAlert = (TextView) dialog.findViewById(R.id.tv_alert);
        tvAlert.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf"));
        buyNowContainer = (LinearLayout) dialog.findViewById(R.id.buy_now_ll);
        ((TextView) dialog.findViewById(R.id.tv_buy)).setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Light.ttf"));
        ((TextView) dialog.findViewById(R.id.tv_cart)).setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Light.ttf"));

        buyNowLayout = (RelativeLayout) dialog.findViewById(R.id.buy_now_rl);
        // Switching to the payment panel sends no request; an order is sent only from the
        // place-order button.
        buyNowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // errorText and paymentLayout are assigned further down; this runs only on a
                // click, by which time both are set.
                errorText.setVisibility(View.GONE);
                buyNowContainer.setVisibility(View.GONE);
                paymentLayout.setVisibility(View.VISIBLE);
            }
        });

        addToCartLayout = (RelativeLayout) dialog.findViewById(R.id.add_to_cart_rl);
        addToCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before the tiles are locked. On failure the reply unlocks
                // them through showError; on success it dismisses the dialog.
                addToCart(type, id, isOneDay);
                showProgress();
            }
        });
        errorText = (TextView) dialog.findViewById(R.id.tv_error);
        errorText.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Light.ttf"));
        errorText.setVisibility(View.GONE);
        progressBar = (ProgressBar) dialog.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        paymentLayout = (LinearLayout) dialog.findViewById(R.id.payment_ll);
        paymentLayout.setVisibility(View.GONE);
        totalAmountText = (TextView) dialog.findViewById(R.id.tv_total_amount);
        totalAmountText.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Light.ttf"));
        totalAmountText.setText(activity.getString(R.string.total_amount) + " : " + amount);
        couponInput = (EditText) dialog.findViewById(R.id.et_coupon);
        couponInput.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Light.ttf"));
        final CheckBox tcCheckBox = (CheckBox) dialog.findViewById(R.id.cb_terms);
        tcCheckBox.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Light.ttf"));
        tcCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        TextView tcTextView = (TextView) dialog.findViewById(R.id.tv_read_terms);
        tcTextView.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Light.ttf"));
        tcTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", activity.getString(R.string.terms_conditions));
                intent.putExtra("sourcelink", "Content/termsAndConditions");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        });

        placeOrderButton = (Button) dialog.findViewById(R.id.bt_place_order);
        placeOrderButton.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Medium.ttf"));
        placeOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms box gates the order: while it is unchecked, only a toast appears and
                // nothing is sent.
                if (!tcCheckBox.isChecked()) {
                    Toast.makeText(activity, activity.getString(R.string.carrier_tc_accept), Toast.LENGTH_SHORT).show();
                } else {
                    showProgress();
                    AppUtils.hideSoftKeyboardIfFocused(activity);
                    // Blocks repeat orders while the request is pending. Only a buy-now failure
                    // makes the button clickable again, since a success dismisses the dialog.
                    placeOrderButton.setClickable(false);
                    buyNow(type, id, isOneDay, couponInput.getText().toString().trim());
                    //to place order and call initiate payment

                }
            }
        });
        // Must stay after every findViewById above, because the buy-now handler touches errorText
        // and paymentLayout. In mode 1 this opens the dialog already on the payment panel.
        if(purchaseMode == 1) buyNowLayout.performClick();
        dialog.show();
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    /* API */
    @Override
    public void onMessage(String URL, Object message) {
        // Any message callback is handled as a failure with the no-internet text, so the dialog
        // shows that error and unlocks its tiles.
        onFailure(URL, "0", activity.getString(R.string.no_internet));
    }

    @Override
    public void onSuccess(String URL, String resultCode, Object data) {
        try {
            // Replies are told apart by a substring of the request URL, matching the endpoint
            // names that addToCart and buyNow pass.
            if (URL.contains("Cart/addToCart")) {
                CartResponse cartResponse = (CartResponse) data;
                if (dialog != null) dialog.dismiss();
                cartCallback.onDisabled();
                Toast.makeText(activity, "" + cartResponse.getMessage(), Toast.LENGTH_SHORT).show();
            } else if (URL.contains("Cart/buynow")) {
                final CartResponse cartResponse = (CartResponse) data;
                // Stored before the empty check, so a reply without an order id leaves the cart id
                // null or empty.
                setCartId(cartResponse.getOrderId());
                if (dialog != null)
                    dialog.dismiss();
                // No order id means no order was placed. The server message is shown,
                // cartCallback.onEnabled runs when the user acknowledges it, and payment never
                // starts.
                if (cartResponse.getOrderId() == null || cartResponse.getOrderId().equals("")) {
                    AppUtils.showMessageDialog(activity, cartResponse.getMessage(), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cartCallback.onEnabled();
                        }
                    });
                    return;
                }
                // With no coupon, payment starts at once in INR for the amount the server
                // returned. With a coupon, the server message is shown first and payment starts
                // only when the user acknowledges it.
                if (couponInput.getText().toString().trim().equals("")) {
                    new PaymentHandler().startPayment(activity, getCartId(), "INR", cartResponse.getAmount());
                } else {
                    AppUtils.showMessageDialog(activity, cartResponse.getMessage(), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new PaymentHandler().startPayment(activity, getCartId(), "INR", cartResponse.getAmount());
                        }
                    });
                }
            }
        } catch (Exception e) {
            // A failure while handling a reply, such as a failed cast, is printed and otherwise
            // dropped.
            e.printStackTrace();
        }
    }

    public void addToCart(String type, String id, String isOneDay) {
        try {
            // User id and token come from values stored through AppUtils. The reply reaches
            // onSuccess or onFailure of this object.
            FormBody requestParams = new FormBody.Builder()
                    .add("userId", AppUtils.getDataString(activity, "USER_ID"))
                    .add("type", type)
                    .add("id", id)
                    .add("isOneDay", isOneDay)
                    .add("token", AppUtils.getDataString(activity, "TOKEN"))
                    .build();

            CartResponse cartResponse = new CartResponse();
            cartResponse.addToCart(activity, "Cart/addToCart", requestParams, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void buyNow(String type, String id, String isOneDay, String couponCode) {
        try {
            // Mode 1 sends empty type and id plus isAppLevelPurchase set to 1; any other mode
            // sends the given type and id. CouponCode is sent in both cases, as an empty string
            // when the trimmed field is blank.
            FormBody.Builder requestBuilder =
                    purchaseMode==1? new FormBody.Builder()
                            .add("userId", AppUtils.getDataString(activity, "USER_ID"))
                            .add("type", "")
                            .add("id", "")
                            .add("isOneDay", isOneDay)
                            .add("isAppLevelPurchase", "1")
                            .add("token", AppUtils.getDataString(activity, "TOKEN"))
                            .add("CouponCode", couponCode)
                            : new FormBody.Builder()
                            .add("userId", AppUtils.getDataString(activity, "USER_ID"))
                            .add("type", type)
                            .add("id", id)
                            .add("isOneDay", isOneDay)
                            .add("token", AppUtils.getDataString(activity, "TOKEN"))
                            .add("CouponCode", couponCode);
            FormBody requestParams = requestBuilder.build();
            CartResponse cartResponse = new CartResponse();
            cartResponse.placeOrder(activity, "Cart/buynow", requestParams, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks both choice tiles and hides any old error while a request is pending; showError undoes
     * the lock.
     */
    public void showProgress() {
        buyNowLayout.setClickable(false);
        addToCartLayout.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
    }

    public void showError(String error) {
        buyNowLayout.setClickable(true);
        addToCartLayout.setClickable(true);
        progressBar.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(error);
    }

    @Override
    public void onFailure(String URL, String errorCode, Object message) {
        try {
            // On an add-to-cart failure the error text is set but the dialog is then closed, so
            // the toast is what the user sees.
            if (URL.contains("Cart/addToCart")) {
                showError(message.toString());
                if (dialog != null) dialog.dismiss();
                Toast.makeText(activity, "" + message.toString(), Toast.LENGTH_SHORT).show();
            }else if(URL.contains("Cart/buynow")){
                // A failed order re-enables the place-order button, which was locked when the
                // order was sent, and leaves the dialog open showing the error.
                placeOrderButton.setClickable(true);
                showError(message.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
