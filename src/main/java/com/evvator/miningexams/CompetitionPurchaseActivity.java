/*
 * Runs the enrolment and payment flow for one paid competition. onCreate binds the views and calls
 * loadDetails, which shows the progress bar and asks TestInfo for the competition details;
 * onSuccess stores them in details and fills the screen. The place-order button opens a terms
 * dialog, and once the box is ticked the cart request goes out through CartResponse.placeOrder.
 * The reply is routed back to onSuccess by URL: an order id is saved in orderId and handed to
 * PaymentHandler, and without one the activity finishes with result code 120. onActivityResult
 * passes the payment result on, and a successful transaction status also finishes with 120.
 */
package com.evvator.miningexams;

import okhttp3.FormBody;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.model.CartResponse;
import com.evvator.miningexams.model.TestInfo;
import com.evvator.miningexams.utils.MyApplication;
import com.evvator.miningexams.utils.PaymentHandler;

import static com.evvator.miningexams.utils.AppUtils.getDataString;
import static com.evvator.miningexams.utils.AppUtils.getTypeface;
import static com.evvator.miningexams.utils.AppUtils.hideSoftKeyboardIfFocused;
import static com.evvator.miningexams.utils.AppUtils.noOp;
import static com.evvator.miningexams.utils.AppUtils.showMessageDialog;

public class CompetitionPurchaseActivity extends AppCompatActivity implements ApiCallback {


    /**
     * showLoading and hideLoading always set these two to opposite visibilities, so either the
     * spinner or the content shows, never both.
     */
    ProgressBar progressBar;
    RelativeLayout mainLayout;

    /**
     * Stays null until the details request succeeds; populateDetails, clearCart and the order form
     * all read it, so they depend on that request having finished.
     */
    TestInfo details;

    public String pendingMessage = "";
    /**
     * Holds the dialog most recently made by showProgress; each order builds a new one, and
     * hideProgress cancels only the one held here.
     */
    ProgressDialog progressDialog;

    Typeface lightTypeface;
    Typeface regularTypeface;
    Typeface mediumTypeface;


    EditText couponEditText;
    Button placeOrderButton;

    /**
     * Written in onSuccess from the cart reply and read again in onActivityResult and the coupon
     * dialog's click handler, so payment uses the order placed by this activity instance.
     */
    String orderId;

    TextView compNameView, enrollAtView, costView, messageView;

    /**
     * The name comes from the "NAME" intent extra, not from details; the cost is the Rs string, a
     * dot and the amount, so an amount of 500 shows that label followed by ".500".
     */
    private void populateDetails() {
        compNameView.setText(getIntent().getStringExtra("NAME"));
        costView.setText(getString(R.string.Rs) + "." +details.getTestAmount());
        messageView.setText(details.getMessage());
    }


    /**
     * Exceptions are printed and logged but not rethrown, so if the dialog cannot be shown the
     * order request that follows is still sent.
     */
    private void showProgress() {
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            MyApplication.getInstance().logException(e);
        }
    }

    /**
     * Skipped while no dialog has been created, for example when a details callback arrives before
     * any order was placed.
     */
    private void hideProgress() {
        try {
            if (progressDialog != null) {
                noOp("pd is closed");
                progressDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyApplication.getInstance().logException(e);
        }
    }


    public void initToolbar() {
        ImageView backImageView = (ImageView) findViewById(R.id.iv_back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText(getString(R.string.enroll));
        Typeface tf = getTypeface(CompetitionPurchaseActivity.this, "fonts/Quicksand-Bold.ttf");
        titleTextView.setTypeface(tf);
    }


    /**
     * Hides the order dialog but does not call hideLoading, so if the details request was the one
     * that could not connect, the progress bar stays in place.
     */
    @Override
    public void onMessage(String apiUrl, Object object) {
        try {
            hideProgress();
            showMessageDialog(this, getString(R.string.no_internet), false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String apiUrl, String message, Object object) {
        try {
            // Callbacks are told apart by a substring of the URL; a URL matching neither branch is
            // ignored.
            if (apiUrl.contains("Cart/purchaseCompitativeTest")) {
                hideProgress();
                hideSoftKeyboardIfFocused(this);
                final CartResponse cartResponse = (CartResponse) object;
                // A null or empty order id means no order was created, and the else branch shows
                // the server's message instead of paying.
                if (cartResponse.getOrderId() != null && !cartResponse.getOrderId().equals("")) {
                    this.orderId = cartResponse.getOrderId();
                    // With an empty coupon field, payment starts at once. With a coupon, the
                    // server's message is shown first and payment starts from the dialog's button,
                    // using the stored orderId field.
                    if (couponEditText.getText().toString().trim().equals("")) { //CCAvenue
                        new PaymentHandler().startPayment(this, this.orderId, "INR", cartResponse.getAmount());
                    } else {
                        showMessageDialog(this, cartResponse.getMessage(), true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new PaymentHandler().startPayment(CompetitionPurchaseActivity.this, orderId, "INR", cartResponse.getAmount());
                            }
                        });
                    }
                } else {
                    // On dismissal the cart is cleared and result code 120 is returned to the
                    // caller before the activity closes.
                    showMessageDialog(this, cartResponse.getMessage(), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearCart();
                            Intent data = new Intent();
                            setResult(120, data);
                            finish();
                        }
                    });
                }
            } else if (apiUrl.contains("Compititions/paidcompetitiondetails?userId=")) {
                // A reply that is not a TestInfo fails the cast; the outer catch only prints it,
                // and the views stay empty.
                hideLoading();
                details = (TestInfo) object;
                populateDetails();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
    }


    @Override
    public void onFailure(String apiUrl, String message, Object object) {
        try {
            // Both an order failure and a details failure show the server's message; after a
            // details failure the progress bar stays, as there are no details to show.
            hideProgress();
            showMessageDialog(this, object.toString(), false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);

    }


    /**
     * A stored value of "NA" is sent as empty. For example, USER_ID "NA" and TOKEN "abc" give
     * "userId=&token=abc&testId=" followed by the "ID" intent extra. The order form, by contrast,
     * sends the stored values unchanged.
     */
    public void loadDetails() {
        this.showLoading();
        TestInfo tests = new TestInfo();
        tests.loadTests(this, "Compititions/paidcompetitiondetails?userId=" + (getDataString(this, "USER_ID").equals("NA") ? "" : getDataString(this, "USER_ID")) + "&token=" + (getDataString(this, "TOKEN").equals("NA") ? "" : getDataString(this, "TOKEN")) + "&testId=" + getIntent().getStringExtra("ID"), this);
    }

    /**
     * Reads details.getTestId(), so details must be loaded; the id is only passed to
     * MyApplication.logObject.
     */
    public void clearCart() {
        MyApplication myApplication = (MyApplication) getApplicationContext();
        myApplication.logObject(this.details.getTestId());
    }


    /**
     * Builds a full-width, untitled dialog; the order is only sent from its proceed button, and
     * only while the terms box is ticked.
     */
    public void showTermsDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cart_terms_custom_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final CheckBox termsCheckBox = (CheckBox) dialog.findViewById(R.id.cb_terms);
        termsCheckBox.setTypeface(lightTypeface);
        // The listener does nothing; the box's state is checked only when proceed is clicked.
        termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        TextView readTermsTextView = (TextView) dialog.findViewById(R.id.tv_read_terms);
        readTermsTextView.setTypeface(lightTypeface);
        readTermsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the terms page in WebViewActivity, passing a relative source path and a
                // title; CLEAR_TOP reuses an existing instance already in the task.
                Intent gotoWebViewIntent = new Intent(CompetitionPurchaseActivity.this, WebViewActivity.class);
                gotoWebViewIntent.putExtra("title", getString(R.string.terms_conditions));
                gotoWebViewIntent.putExtra("sourcelink", "Content/termsAndConditions");
                gotoWebViewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(gotoWebViewIntent);
            }
        });

        Button btnProceed = (Button) dialog.findViewById(R.id.btn_proceed);
        btnProceed.setTypeface(regularTypeface);
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (termsCheckBox.isChecked()) {
                    // The terms dialog is dismissed before showProgress, so only the progress
                    // dialog is left on screen while the request runs.
                    dialog.dismiss();

                    showProgress();

                    // The coupon is trimmed and inner spaces removed, so " AB 12 " is sent as
                    // "AB12". onSuccess only trims, but both give an empty result for a blank
                    // field.
                    final FormBody requestParams = new FormBody.Builder()
                            .add("userId", getDataString(getApplicationContext(), "USER_ID"))
                            .add("CouponCode", couponEditText.getText().toString().trim().replace(" ", ""))
                            .add("token", getDataString(getApplicationContext(), "TOKEN"))
                            .add("testId", details.getTestId())
                            .build();
                    // This activity is the callback, so the reply comes back to onSuccess,
                    // onFailure or onMessage with this path as apiUrl.
                    new CartResponse().placeOrder(getApplicationContext(), "Cart/purchaseCompitativeTest", requestParams, CompetitionPurchaseActivity.this);

                    // The analytics label is chosen from the coupon field as it stands at click
                    // time, matching the payment path onSuccess will take.
                    if (!couponEditText.getText().toString().trim().equals(""))
                        MyApplication.getInstance().trackEvent("CompetitionPurchase", "Place Order", "Pay With Coupon");
                    else
                        MyApplication.getInstance().trackEvent("CompetitionPurchase", "Place Order", "Pay With CCAvenue");


                } else {
                    Toast.makeText(CompetitionPurchaseActivity.this, getString(R.string.carrier_tc_accept), Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1234 carries the payment result to PaymentHandler, which needs the order id
        // stored in onSuccess.
        if (requestCode == 1234) {
            if (data != null) {
                new PaymentHandler().handlePaymentResult(this, this.orderId, data);
            }
        } else if (resultCode == 111) {
            if (data != null) {
                String msg = data.getStringExtra("transStatus");
                if (msg.equals("Transaction Successful!")) {
                    clearCart();
                    data = new Intent();
                    setResult(120, data);
                    finish();
                } else {
                    showMessageDialog(this, "Transaction failed.", false, null);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Typefaces and every view must be bound before loadDetails runs, because its callback
        // writes to these views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_purchase);
        initToolbar();
        lightTypeface = getTypeface(this, "fonts/Quicksand-Light.ttf");
        regularTypeface = getTypeface(this, "fonts/Quicksand-Regular.ttf");
        mediumTypeface = getTypeface(this, "fonts/Quicksand-Medium.ttf");

        messageView = (TextView) findViewById(R.id.tv_message);
        messageView.setTypeface(regularTypeface);

        compNameView = (TextView) findViewById(R.id.tv_comp_name);
        compNameView.setTypeface(mediumTypeface);

        enrollAtView = (TextView) findViewById(R.id.tv_enroll_at);
        enrollAtView.setTypeface(lightTypeface);

        costView = (TextView) findViewById(R.id.tv_cost);
        costView.setTypeface(mediumTypeface);

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        mainLayout = (RelativeLayout) findViewById(R.id.main_rl);

        placeOrderButton = (Button) findViewById(R.id.bt_place_order);
        placeOrderButton.setTypeface(mediumTypeface);
        placeOrderButton.setCompoundDrawablesWithIntrinsicBounds(null, null, android.support.v7.content.res.AppCompatResources.getDrawable(this, R.drawable.right_arrow_white), null);
        // This second setTypeface overrides the medium face set above, so the button ends up in
        // the regular font.
        placeOrderButton.setTypeface(getTypeface(this, "fonts/Quicksand-Regular.ttf"));
        placeOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTermsDialog();
            }
        });

        couponEditText = (EditText) findViewById(R.id.et_coupon);
        couponEditText.setTypeface(getTypeface(this, "fonts/Quicksand-Regular.ttf"));

        // Called last, after every view used by populateDetails and the order flow has been bound.
        loadDetails();
    }

}
