/*
 * Shows a non-cancelable dialog that lists test packages and lets the user go on to the cart once
 * at least one package is selected. show builds the dialog, keeps the given list and hands it to
 * the adapter. It then registers this object with the application as the cart listener. Through
 * that listener, onSuccess clears and onFailure sets the selection of the package whose id matches
 * the string passed in, and the list is redrawn. show must run before the other methods, because
 * it creates the dialog and the adapter they use.
 */
package com.evvator.miningexams;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.evvator.miningexams.adapters.TestPackageAdapter;
import com.evvator.miningexams.callbacks.StringCallback;
import com.evvator.miningexams.model.CartItem;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.util.ArrayList;

public class BuyTestPackageDialog implements StringCallback {
    TestPackageAdapter adapter;
    Typeface font;
    /**
     * Starts as an empty list and is replaced in show by the caller's list, so later selection
     * changes act on that same list.
     */
    ArrayList<CartItem> testPackages = new ArrayList<>();
    Dialog dialog;
    StringCallback cartListener;

    /**
     * The activity must be a QuestionnaireActivity, because the back-key handler casts it to call
     * onForward.
     */
    public void show(final Activity activity, final ArrayList<CartItem> testPackages) {
        this.testPackages = testPackages;
        font = AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf");

        cartListener = this;


        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.buy_test_package_layout);


        // full width, 80% of the screen height, centered
        android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        // The height is 80% of the screen, truncated to an int. For example, a 1920 px screen
        // gives (int) 1536.0 = 1536 px.
        lp.height = (int) (AppUtils.getScreenHeight(activity) * 0.8);
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        // Back no longer cancels the dialog on its own, so the key listener below is what handles
        // back.
        dialog.setCancelable(false);

        TextView titleView = (TextView) dialog.findViewById(R.id.tv_alert);
        titleView.setTypeface(font);

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new TestPackageAdapter(activity, testPackages, recyclerView);
        recyclerView.setAdapter(adapter);
        Button goToCart = (Button) dialog.findViewById(R.id.btn_go_to_cart);

        goToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean itemAdded = false;
                // Null entries are skipped, and the loop stops at the first selected package. One
                // intent is started however many packages are selected.
                for (CartItem cartItem : testPackages) {
                    if (cartItem != null && cartItem.getSelected()) {
                        itemAdded = true;
                        Intent intent = new Intent(activity, CartListActivity.class);
                        intent.putExtra("FROM_QUESTIONNAIRE_SCREEN", "FROM_QUESTIONNAIRE_SCREEN");
                        // The cart screen's result comes back to the activity's onActivityResult
                        // with request code 115.
                        activity.startActivityForResult(intent, 115);
                        MyApplication.getInstance().trackEvent("Questionnaire", "purchase dialog", "Go to cart clicked");
                        break;
                    }
                }
                if (!itemAdded) {
                    Toast.makeText(activity, activity.getString(R.string.altleast_cart), Toast.LENGTH_SHORT).show();
                }

            }
        });
        goToCart.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf"));

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-up event of back is acted on, so one press dismisses once. The down
                // event falls through to return false.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        BuyTestPackageDialog.this.dismiss();
                        ((QuestionnaireActivity) activity).onForward();
                        return true;
                    }
                }
                return false; // pass on to be processed as normal
            }
        });


        dialog.show();

        ((MyApplication) (activity.getApplicationContext())).setCartListener(cartListener);
    }


    @Override
    public void onSuccess(String data) {
        // Searches linearly for the first package whose id equals data and redraws the whole list.
        // A null id, or a match found before show has created the adapter, throws, and the
        // exception is only printed.
        try {
            AppUtils.noOp("added from cart " + data);
            int size = testPackages.size();
            for (int i = 0; i < size; i++) {
                CartItem cartItem = testPackages.get(i);
                if (cartItem != null && cartItem.getPackageId().equals(data)) {
                    testPackages.get(i).setSelected(false);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public boolean isShowing() {
        // Returns false before show has created the dialog.
        if (dialog == null) return false;
        return dialog.isShowing();
    }

    public void dismiss() {

        // If dismiss is called before show, dialog is null and the resulting exception is caught
        // and printed.
        try {
            if (dialog.isShowing())
                dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(String data) {
        // Mirrors onSuccess, but marks the first matching package as selected.
        try {
            AppUtils.noOp("added to cart " + data);
            int size = testPackages.size();
            for (int i = 0; i < size; i++) {
                CartItem cartItem = testPackages.get(i);
                if (cartItem != null && cartItem.getPackageId().equals(data)) {
                    testPackages.get(i).setSelected(true);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
