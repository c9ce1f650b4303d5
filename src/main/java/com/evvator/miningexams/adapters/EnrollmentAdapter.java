package com.evvator.miningexams.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvator.miningexams.R;
import com.evvator.miningexams.model.CartItem;

import java.util.ArrayList;

/**
 * The user's enrolled courses and packages with their expiry date. An enrollment not yet bought
 * shows its offers and adds the picked one to the cart, as a new package does; the new cart count
 * goes to the MessageCallback. A row click opens the course or package. A null item is the loading row.
 */
public class EnrollmentAdapter extends PackagesAdapter {

    public EnrollmentAdapter(Context context, RecyclerView recyclerView, ArrayList<CartItem> packages) {
        super(context, recyclerView, packages);
    }

    /**
     * This exposes the parent's resetLoadMore under this adapter's name.
     */
    public void resetLoading() {
        resetLoadMore();
    }

    @Override
    void bindOffers(PackageViewHolder packageHolder, CartItem item) {
        // The server may send the text "null" as a date, so it is treated like an empty one.
        if (item.getExpiryDate() != null && !item.getExpiryDate().equals("") && !item.getExpiryDate().equals("null")) {
            packageHolder.expiryText.setVisibility(View.VISIBLE);
            packageHolder.expiryText.setText(context.getString(R.string.expires_on) + " " + item.getExpiryDate());
        } else {
            packageHolder.expiryText.setVisibility(View.GONE);
        }
        // Bought enrollments hide offers and add-to-cart. Others get the parent's offer binding.
        if (item.getNeedsPurchase()) {
            super.bindOffers(packageHolder, item);
        } else {
            packageHolder.offersSpinner.setVisibility(View.GONE);
            packageHolder.addToCartText.setVisibility(View.GONE);
        }
    }
}
