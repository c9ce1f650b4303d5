/*
 * Shows the signed-in user's cart as a paged list, takes an optional coupon, and turns a
 * place-order tap into a terms check, an order request and then a payment. onCreate binds the
 * views, shares cartItems with CartAdapter and asks for the first page. The adapter's load-more
 * callback adds a null footer and asks for the next page, starting at the current item count.
 * onSuccess, onFailure and onMessage tell responses apart by URL substring: they remove that
 * footer, add items or stop paging. An order goes showTermsDialog → "Cart/getOrderId" → onSuccess
 * → PaymentHandler, and the payment result comes back through onActivityResult, which sets a
 * result code chosen by the launching screen's extra and finishes.
 */
package com.evvator.miningexams;

import okhttp3.FormBody;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvator.miningexams.adapters.CartAdapter;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.callbacks.ErrorCallback;
import com.evvator.miningexams.model.CartResponse;
import com.evvator.miningexams.loadingview.AVLoadingIndicatorView;
import com.evvator.miningexams.utils.MyApplication;
import com.evvator.miningexams.utils.PaymentHandler;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;

public class CartListActivity extends AppCompatActivity implements ApiCallback, ErrorCallback {
    RecyclerView cartRecyclerView;
    CartAdapter cartAdapter;
    TextView noRecordsView;
    TextView titleView, cartCountView;
    AVLoadingIndicatorView loadIndicator;
    Button placeOrderButton;
    AppCompatEditText couponEditText;
    ImageView backButton;
    RelativeLayout mainLayout;
    Typeface lightFont, regularFont, mediumFont;
    /**
     * Set true when a later page fails, which stops the load-more callback from asking for more.
     * It is reset whenever the list is cleared for a reload.
     */
    boolean allLoaded = false;
    /**
     * The same list object is handed to CartAdapter in onCreate, so each change here must be
     * followed by an adapter notify call. While a page is loading, its last element is a null
     * loading footer.
     */
    ArrayList<CartResponse> cartItems = new ArrayList<>();
    /**
     * Filled from the "Cart/getOrderId" response and read again in onActivityResult, so it must
     * still hold the order's id when the payment screen returns.
     */
    String orderId = "";
    /**
     * Only onResume reads this. The value "FAILURE_TRANSACTION" triggers one reload from the first
     * page, after which it is reset to empty.
     */
    public String paymentStatus = "";

    /**
     * Holds the most recently shown dialog only, so hideProgress cancels that one.
     */
    private ProgressDialog progressDialog;

    /**
     * Builds a new non-cancelable dialog on each call and replaces the reference. Any exception is
     * logged instead of thrown, so a failed show never blocks the request that follows it.
     */
    private void showProgress() {
        try {
            progressDialog = new ProgressDialog(CartListActivity.this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            MyApplication.getInstance().logException(e);
        }
    }

    /**
     * Does nothing until showProgress has run once. Exceptions are logged, as in showProgress.
     */
    private void hideProgress() {
        try {
            if (progressDialog != null) {
                AppUtils.noOp("pd is closed");
                progressDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyApplication.getInstance().logException(e);
        }
    }

    @Override
    public void onCartEmpty() {
        try {
            loadIndicator.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);
            cartCountView.setVisibility(View.GONE);
            noRecordsView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            MyApplication.getInstance().logException(e);
        }
    }

    public void setCouponHint(String message) {
        couponEditText.setHint(message);
    }

    @Override
    public void onMessage(String url, Object error) {
        try {
            if (url.contains("Cart/cartDetails?userId=")) {
                AppUtils.showRetryDialog(CartListActivity.this, getString(R.string.no_internet));
            } else if (url.contains("Cart/applyCoupon") || url.contains("Cart/getOrderId")) {
                hideProgress();
                AppUtils.showMessageDialog(CartListActivity.this, getString(R.string.no_internet), false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onSuccess(String url, String ResponseCode, Object responseObj) {
        try {
            if (url.contains("Cart/cartDetails?userId=")) {
                // drop the loading placeholder added for paging
                if (cartItems.size() > 0) {
                    // On the first page the list is empty and nothing is removed. On later pages
                    // the last element is the null footer added by the load-more callback.
                    cartItems.remove(cartItems.size() - 1);
                    // After the removal, the size equals the index the footer held, e.g. 10 items
                    // plus a footer gives size 10 and position 10.
                    cartAdapter.notifyItemRemoved(cartItems.size());
                }
                loadIndicator.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                noRecordsView.setVisibility(View.GONE);
                // responseObj is cast without a check and must be an ArrayList<CartResponse>. A
                // wrong type throws and is printed by the outer catch.
                cartItems.addAll((ArrayList<CartResponse>) responseObj);
                // The button label comes from the newest page's last item, which carries the cart's
                // current total; an empty first page throws here and the outer catch swallows it.
                placeOrderButton.setText(cartItems.get(cartItems.size() - 1).getOrderLabel());
                cartAdapter.setLoaded();
                cartAdapter.notifyDataSetChanged();
            } else if (url.contains("Cart/getOrderId")) {
                hideProgress();
                AppUtils.hideSoftKeyboardIfFocused(this);
                final CartResponse cartResponse = (CartResponse) responseObj;
                // A null or empty order id means no order was made, and the else branch treats the
                // cart as emptied.
                if (cartResponse.getOrderId() != null && !cartResponse.getOrderId().equals("")) {
                    this.orderId = cartResponse.getOrderId();
                    // Without a coupon, payment starts at once. With one, the server's message is
                    // shown first and payment starts from the dialog's button. A field of only
                    // spaces trims to "" and counts as no coupon.
                    if (couponEditText.getText().toString().trim().equals("")) {
                        PaymentHandler paymentHandler = new PaymentHandler();
                        // The currency is always "INR", and the amount comes from the order
                        // response, not from the list.
                        paymentHandler.startPayment(CartListActivity.this, orderId, "INR", cartResponse.getAmount());
                    } else {
                        AppUtils.showMessageDialog(CartListActivity.this, cartResponse.getMessage(), true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PaymentHandler paymentHandler = new PaymentHandler();
                                paymentHandler.startPayment(CartListActivity.this, orderId, "INR", cartResponse.getAmount());
                            }
                        });
                    }
                } else {
                    // Clears the list and resets paging before the empty state is shown, so a
                    // later reload starts clean.
                    cartItems.clear();
                    allLoaded = false;
                    cartAdapter.notifyDataSetChanged();
                    onCartEmpty();
                    AppUtils.showMessageDialog(CartListActivity.this, cartResponse.getMessage(), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The first matching extra wins: 115 for the questionnaire, 116 for
                            // package offers, 117 for course description and 123 for the syllabus.
                            // With none of them, MainActivity is brought forward with CLEAR_TOP
                            // and a FROM_MY_CART_SCREEN extra. Every branch then finishes this
                            // activity.
                            if (getIntent().hasExtra("FROM_QUESTIONNAIRE_SCREEN")) {
                                Intent intent = new Intent();
                                setResult(115, intent);
                            } else if (getIntent().hasExtra("FROM_PACKAGE_OFFERS_SCREEN")) {
                                Intent intent = new Intent();
                                setResult(116, intent);
                            } else if (getIntent().hasExtra("FROM_COURSE_DESCRIPTION_ACTIVITY")) {
                                Intent intent = new Intent();
                                setResult(117, intent);
                            } else if (getIntent().hasExtra("FROM_VIEW_SYLLABAS_SCREEN")) {
                                Intent intent = new Intent();
                                setResult(123, intent);
                            } else {
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("FROM_MY_CART_SCREEN", "FROM_MY_CART_SCREEN");
                                startActivity(intent);
                            }
                            finish();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String message) {
        try {
            placeOrderButton.setText(getString(R.string.place_order) + " " + getString(R.string.Rs) + " " + message);
        } catch (Exception e) {
            e.printStackTrace();
            MyApplication.getInstance().logException(e);
        }
    }

    /**
     * The text "0" hides the badge, and any other text is shown as it is. A null text throws a
     * NullPointerException, as nothing catches it here.
     */
    public void setCartCount(String text) {
        if (!text.equals("0")) {
            cartCountView.setVisibility(View.VISIBLE);
            cartCountView.setText(text + "");
        } else {
            cartCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String url, String message, Object error) {
        try {
            if (url.contains("Cart/cartDetails?userId=")) {
                if (cartItems.size() > 0) {
                    cartItems.remove(cartItems.size() - 1);
                    cartAdapter.notifyItemRemoved(cartItems.size());
                }
                if (cartItems.size() == 0) {
                    loadIndicator.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    noRecordsView.setVisibility(View.VISIBLE);
                } else {
                    allLoaded = true;
                }
                cartAdapter.setLoaded();
            } else if (url.contains("Cart/getOrderId")) {
                hideProgress();
                // The progress dialog is hidden before error.toString() runs. A null error then
                // throws into the catch, leaving no dialog on screen.
                AppUtils.showMessageDialog(CartListActivity.this, error.toString(), false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a new full-width dialog on each tap of the order button. No order request goes out
     * until the box is checked and Proceed is pressed.
     */
    public void showTermsDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cart_terms_custom_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final CheckBox termsCheckBox = (CheckBox) dialog.findViewById(R.id.cb_terms);
        termsCheckBox.setTypeface(lightFont);
        termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        TextView readTermsView = (TextView) dialog.findViewById(R.id.tv_read_terms);
        readTermsView.setTypeface(lightFont);
        // Opens the terms page in WebViewActivity with a relative content path, and the dialog
        // stays open underneath.
        readTermsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CartListActivity.this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.terms_conditions));
                intent.putExtra("sourcelink", "Content/termsAndConditions");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        Button proceedButton = (Button) dialog.findViewById(R.id.btn_proceed);
        proceedButton.setTypeface(regularFont);
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unchecked box only shows a toast, and the dialog stays up for another try.
                if (termsCheckBox.isChecked()) {
                    dialog.dismiss();
                    showProgress();
                    // Sends userId, the token and the coupon code. The code is trimmed and then
                    // has every space removed, so " AB C " is sent as "ABC".
                    FormBody itemParams = new FormBody.Builder().add("userId", AppUtils.getDataString(CartListActivity.this.getApplicationContext(), "USER_ID")).add("CouponCode", couponEditText.getText().toString().trim().replace(" ", "")).add("token", AppUtils.getDataString(CartListActivity.this.getApplicationContext(), "TOKEN")).build();
                    CartResponse cartResponse = new CartResponse();
                    // This activity is passed as the callback, and the path matches the
                    // "Cart/getOrderId" checks in onSuccess, onFailure and onMessage.
                    cartResponse.placeOrder(CartListActivity.this.getApplicationContext(), "Cart/getOrderId", itemParams, CartListActivity.this);
                    // The analytics label depends only on whether the coupon field has text after
                    // trimming.
                    if (!couponEditText.getText().toString().trim().equals("")) {
                        MyApplication.getInstance().trackEvent("Cart", "Place Order", "Pay With Coupon");
                    } else {
                        MyApplication.getInstance().trackEvent("Cart", "Place Order", "Pay With CCAvenue");
                    }
                } else {
                    Toast.makeText(CartListActivity.this, getString(R.string.carrier_tc_accept), Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234) {
            if (data != null) {
                PaymentHandler paymentHandler = new PaymentHandler();
                paymentHandler.handlePaymentResult(CartListActivity.this, orderId, data);
            }
        } else {
            if (resultCode == 111) {
                if (data != null) {
                    String status = data.getStringExtra("transStatus");
                    if (status.equals("Transaction Successful!")) {
                    }
                    // Each launching screen gets the same result code as in the empty-cart path,
                    // but only on "Transaction Successful!". Any other status shows "Transaction
                    // failed." and returns without finishing, so the user stays on the cart.
                    if (getIntent().hasExtra("FROM_QUESTIONNAIRE_SCREEN")) {
                        if (data.getStringExtra("transStatus").equals("Transaction Successful!")) {
                            Intent intent = new Intent();
                            setResult(115, intent);
                        } else {
                            AppUtils.showMessageDialog(CartListActivity.this, "Transaction failed.", false, null);
                            return;
                        }
                    } else if (getIntent().hasExtra("FROM_PACKAGE_OFFERS_SCREEN")) {
                        if (data.getStringExtra("transStatus").equals("Transaction Successful!")) {
                            Intent intent = new Intent();
                            setResult(116, intent);
                        } else {
                            AppUtils.showMessageDialog(CartListActivity.this, "Transaction failed.", false, null);
                            return;
                        }
                    } else if (getIntent().hasExtra("FROM_COURSE_DESCRIPTION_ACTIVITY")) {
                        if (data.getStringExtra("transStatus").equals("Transaction Successful!")) {
                            Intent intent = new Intent();
                            setResult(117, intent);
                        } else {
                            AppUtils.showMessageDialog(CartListActivity.this, "Transaction failed.", false, null);
                            return;
                        }
                    } else if (getIntent().hasExtra("FROM_VIEW_SYLLABAS_SCREEN")) {
                        if (data.getStringExtra("transStatus").equals("Transaction Successful!")) {
                            Intent intent = new Intent();
                            setResult(123, intent);
                        } else {
                            AppUtils.showMessageDialog(CartListActivity.this, "Transaction failed.", false, null);
                            return;
                        }
                    } else {
                        // Without a launching extra, a successful payment brings MainActivity
                        // forward. A failure shows the message and keeps the cart open.
                        if (!data.getStringExtra("transStatus").equals("Transaction Successful!")) {
                            AppUtils.showMessageDialog(CartListActivity.this, "Transaction failed.", false, null);
                            return;
                        } else {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("FROM_MY_CART_SCREEN", "FROM_MY_CART_SCREEN");
                            startActivity(intent);
                        }
                    }
                    // Only reached after a success, because every failure branch returns first.
                    CartListActivity.this.finish();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_list);
        lightFont = AppUtils.getTypeface(this, "fonts/Quicksand-Light.ttf");
        regularFont = AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf");
        mediumFont = AppUtils.getTypeface(this, "fonts/Quicksand-Medium.ttf");
        loadIndicator = (AVLoadingIndicatorView) findViewById(R.id.load_indicator);
        mainLayout = (RelativeLayout) findViewById(R.id.main);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setTypeface(mediumFont);
        titleView.setText(R.string.my_cart);
        cartCountView = (TextView) findViewById(R.id.tv_cart_count);
        cartCountView.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf"));
        noRecordsView = (TextView) findViewById(R.id.tv_no_records);
        noRecordsView.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf"));
        couponEditText = (AppCompatEditText) findViewById(R.id.et_coupon);
        couponEditText.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf"));
        backButton = (ImageView) findViewById(R.id.iv_back);
        placeOrderButton = (Button) findViewById(R.id.bt_place_order);
        placeOrderButton.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(this, R.drawable.right_arrow_white), null);
        placeOrderButton.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf"));
        // The order button always goes through the terms dialog; nothing here sends an order
        // directly.
        placeOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTermsDialog();
            }
        });
        cartRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        cartRecyclerView.setHasFixedSize(true);
        cartRecyclerView.setItemViewCacheSize(20);
        cartRecyclerView.setDrawingCacheEnabled(true);
        cartRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        cartRecyclerView.setItemAnimator(new DefaultItemAnimator());
        cartRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same cartItems list and the count badge, so both change as the list
        // changes.
        cartAdapter = new CartAdapter(this, cartRecyclerView, cartItems, cartCountView);
        cartRecyclerView.setAdapter(cartAdapter);
        cartAdapter.setOnLoadMoreListener(new CompletionCallback() {
            @Override
            public void onDone() {
                // Paging starts only after the first page has brought items, and stops once
                // allLoaded is set.
                if (!allLoaded && cartItems.size() != 0) {
                    // null item shows the loading footer while the next page is fetched
                    cartItems.add(null);
                    cartAdapter.notifyItemInserted(cartItems.size() - 1);
                    CartResponse response = new CartResponse();
                    // The offset is the number of real items before the footer: with 10 items
                    // loaded the list grows to 11 and start=10.
                    response.loadCartItems(CartListActivity.this, "Cart/cartDetails?userId=" + AppUtils.getDataString(getApplicationContext(), "USER_ID") + "&token=" + AppUtils.getDataString(getApplicationContext(), "TOKEN") + "&start=" + (cartItems.size() - 1), CartListActivity.this);
                }
            }
        });
        cartAdapter.setCallback(this);

        CartResponse request = new CartResponse();
        // The first page always starts at 0. Its response fills the list and sets the button label
        // in onSuccess.
        request.loadCartItems(this, "Cart/cartDetails?userId=" + AppUtils.getDataString(this, "USER_ID") + "&token=" + AppUtils.getDataString(getApplicationContext(), "TOKEN") + "&start=0", this);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.noOp("CartListActivity Destroyed");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a failed payment the cart is reloaded from the first page, because the server may
        // have changed it. paymentStatus is reset so only that resume reloads.
        if (paymentStatus.equals("FAILURE_TRANSACTION")) {
            paymentStatus = "";
            AppUtils.noOp("trasaction is FAILURE_TRANSACTION, refreshing the list");
            // The list is hidden and the loader shown first, and the first-page success path shows
            // the list again.
            mainLayout.setVisibility(View.GONE);
            loadIndicator.setVisibility(View.VISIBLE);
            allLoaded = false;
            cartItems.clear();
            cartAdapter.notifyDataSetChanged();
            CartResponse request = new CartResponse();
            request.loadCartItems(this, "Cart/cartDetails?userId=" + AppUtils.getDataString(this, "USER_ID") + "&token=" + AppUtils.getDataString(getApplicationContext(), "TOKEN") + "&start=0", this);
        }
    }
}
