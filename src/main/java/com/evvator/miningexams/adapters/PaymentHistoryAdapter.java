/*
 * Shows a payment history list that grows page by page. The adapter reads the list it was given on
 * every call, so the caller appends payments, or a null entry for the spinner row, and then
 * notifies. The scroll listener set up in the constructor calls the load-more callback once when
 * the last row comes into view. After that it stays silent until resetLoading is called. A tap on
 * a payment row hands that payment's three bought lists to PurchasedItemsActivity.
 */
package com.evvator.miningexams.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvator.miningexams.PurchasedItemsActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.model.Payment;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;

/**
 * One row per payment: transaction id, date, amounts, payment type and coupon. A row click lists
 * the tests, packages and courses the payment bought. A null item is the loading row.
 */
public class PaymentHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Payment> payments;
    private Typeface regularFont, mediumFont;
    private CompletionCallback loadMoreListener;
    /**
     * True from the moment a page is requested until resetLoading; while it is true, scrolling to
     * the end requests nothing.
     */
    private boolean isLoading;
    /**
     * Scratch values for the scroll check, refreshed on each scroll event.
     */
    private int itemCount, lastVisiblePosition;
    /**
     * getItemViewType maps a null list entry to TYPE_LOADING and any other entry to TYPE_ITEM.
     */
    private final int TYPE_ITEM = 0, TYPE_LOADING = 1;

    public PaymentHistoryAdapter(Context context, ArrayList<Payment> payments, RecyclerView recyclerView) {
        this.context = context;
        this.payments = payments;
        regularFont = AppUtils.getTypeface(context, "fonts/Quicksand-Regular.ttf");
        mediumFont = AppUtils.getTypeface(context, "fonts/Quicksand-Medium.ttf");

        // The RecyclerView must already have a LinearLayoutManager, or a subclass of it, when this
        // adapter is built; any other manager type fails this cast.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                itemCount = layoutManager.getItemCount();
                // With 20 rows the last index is 19, so seeing row 19 triggers the request. On an
                // empty list findLastVisibleItemPosition gives -1, which equals 0 - 1, so the
                // itemCount > 0 check stops an empty list from asking.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Asks once for the next page when the last row comes into view; resetLoading
                // allows the next request.
                if (!isLoading && itemCount > 0 && lastVisiblePosition == itemCount - 1) {
                    // The flag is raised even when no listener is set, so a listener set later is
                    // not called until resetLoading.
                    isLoading = true;
                    if (loadMoreListener != null) {
                        loadMoreListener.onDone();
                    }
                }
            }
        });
    }

    /**
     * Only one listener is kept; setting another replaces it.
     */
    public void setLoadMoreListener(CompletionCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Call after each requested page has been handled, whether it loaded or not; otherwise the
     * list never asks for more again.
     */
    public void resetLoading() {
        isLoading = false;
    }

    class PaymentViewHolder extends RecyclerView.ViewHolder {

        TextView txnIdText, dateText, amountText, paymentTypeText, couponText, amountPaidText;

        PaymentViewHolder(View itemView) {
            super(itemView);
            txnIdText = (TextView) itemView.findViewById(R.id.tv_txn_id);
            txnIdText.setTypeface(mediumFont);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            dateText.setTypeface(regularFont);
            amountText = (TextView) itemView.findViewById(R.id.tv_amount);
            amountText.setTypeface(mediumFont);
            paymentTypeText = (TextView) itemView.findViewById(R.id.tv_payment_type);
            paymentTypeText.setTypeface(regularFont);
            couponText = (TextView) itemView.findViewById(R.id.tv_coupon);
            couponText.setTypeface(regularFont);
            amountPaidText = (TextView) itemView.findViewById(R.id.tv_amount_paid);
            amountPaidText.setTypeface(regularFont);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is -1 while the row is being removed or before layout,
                    // and get(-1) would throw.
                    if (getAdapterPosition() >= 0) {
                        Payment payment = payments.get(getAdapterPosition());
                        Intent intent = new Intent(context, PurchasedItemsActivity.class);
                        // The three lists travel as parcelable extras under the keys tests,
                        // packages and courses.
                        intent.putParcelableArrayListExtra("tests", payment.getTests());
                        intent.putParcelableArrayListExtra("packages", payment.getPackages());
                        intent.putParcelableArrayListExtra("courses", payment.getCourses());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Treats the literal text null like a missing or empty value, so such a coupon or amount hides
     * its line.
     */
    private boolean hasValue(String value) {
        return value != null && !value.equals("") && !value.equals("null");
    }

    @Override
    public int getItemViewType(int position) {
        // For [p1, p2, null], position 2 is TYPE_LOADING and gets the progress row.
        return payments.get(position) == null ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new LoadingViewHolder(inflater.inflate(R.layout.layout_loading_item, parent, false));
        }
        return new PaymentViewHolder(inflater.inflate(R.layout.payment_history_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind.
        if (holder instanceof PaymentViewHolder) {
            PaymentViewHolder paymentHolder = (PaymentViewHolder) holder;
            Payment payment = payments.get(position);
            // The currency label is read once and reused for every amount on the row.
            String rs = context.getString(R.string.Rs);
            paymentHolder.txnIdText.setText(context.getString(R.string.account_transaction_id) + " " + payment.getTxnId());
            paymentHolder.dateText.setText(payment.getPaymentDate());
            paymentHolder.amountText.setText(rs + " " + payment.getPaidAmount());
            paymentHolder.paymentTypeText.setText(context.getString(R.string.account_payment_type) + " " + payment.getPaymentType());
            // The coupon line shows only when a coupon was used.
            if (hasValue(payment.getCouponCode())) {
                paymentHolder.couponText.setVisibility(View.VISIBLE);
                paymentHolder.couponText.setText(context.getString(R.string.coupon_code) + ": " + payment.getCouponCode()
                        + " (" + rs + " " + payment.getCouponAmount() + ")");
            } else {
                // Holders are recycled, so the line is hidden explicitly; otherwise a row that
                // once showed a coupon would keep showing it.
                paymentHolder.couponText.setVisibility(View.GONE);
            }
            // The paid-online line uses getAmountPaid, a value separate from the getPaidAmount
            // shown as the main amount.
            if (hasValue(payment.getAmountPaid())) {
                paymentHolder.amountPaidText.setVisibility(View.VISIBLE);
                paymentHolder.amountPaidText.setText(context.getString(R.string.account_paid_online) + " " + rs + " " + payment.getAmountPaid());
            } else {
                paymentHolder.amountPaidText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the null loading entry, so the spinner row gets a position.
        return payments.size();
    }
}
