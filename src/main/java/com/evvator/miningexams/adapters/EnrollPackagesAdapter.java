/*
 * Lists CartItem packages, each row with an optional expiry line and optional offer controls. The
 * holder wires a row tap to the syllabus screen and an Enroll tap to enroll. onBindViewHolder
 * decides for each item which of those views are visible. enroll needs the host to be a
 * CourseDescriptionActivity. Paging is driven by a scroll listener and the isLoading flag, which
 * only setLoaded clears.
 */
package com.evvator.miningexams.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvator.miningexams.CourseDescriptionActivity;
import com.evvator.miningexams.LoginActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.ViewSyllabusActivity;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.model.CartItem;
import com.evvator.miningexams.model.CartOffer;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;

/**
 * The packages of the course shown by CourseDescriptionActivity. A row opens the package's
 * syllabus; a bought package shows its expiry, a paid one open for enrollment shows its offers
 * in a spinner and Enroll, which opens the host's buy-now dialog for the picked offer. When the
 * last row scrolls into view the load-more listener is called once, until setLoaded.
 */
public class EnrollPackagesAdapter extends RecyclerView.Adapter<EnrollPackagesAdapter.PackageViewHolder> {

    private Activity activity;
    private ArrayList<CartItem> packages;
    private Typeface regularFont, mediumFont;
    private CompletionCallback loadMoreListener;
    private boolean isLoading;
    private int itemCount, lastVisiblePosition;

    public EnrollPackagesAdapter(Activity activity, RecyclerView recyclerView, ArrayList<CartItem> packages) {
        this.activity = activity;
        this.packages = packages;
        regularFont = AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf");
        mediumFont = AppUtils.getTypeface(activity, "fonts/Quicksand-Medium.ttf");

        // The RecyclerView must already have a LinearLayoutManager set, or this cast or the first
        // scroll fails.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // itemCount > 0 stops an empty list, whose last visible position (-1) equals
                // itemCount - 1, from asking for more.
                if (!isLoading && itemCount > 0 && lastVisiblePosition == itemCount - 1) {
                    // Set even if no listener is attached, so a listener added later waits for
                    // setLoaded.
                    isLoading = true;
                    if (loadMoreListener != null) {
                        loadMoreListener.onDone();
                    }
                }
            }
        });
    }

    public void setOnLoadMoreListener(CompletionCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setLoaded() {
        isLoading = false;
    }

    class PackageViewHolder extends RecyclerView.ViewHolder {

        TextView nameText, expiryText, enrollText;
        Spinner offersSpinner;

        PackageViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_package_name);
            nameText.setTypeface(mediumFont);
            expiryText = (TextView) itemView.findViewById(R.id.tv_expiry);
            expiryText.setTypeface(regularFont);
            offersSpinner = (Spinner) itemView.findViewById(R.id.spinner);
            enrollText = (TextView) itemView.findViewById(R.id.tv_enroll);
            enrollText.setTypeface(mediumFont);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a row with a valid position (not -1) opens the syllabus, passing the
                    // package id and name.
                    if (getAdapterPosition() >= 0) {
                        CartItem item = packages.get(getAdapterPosition());
                        Intent intent = new Intent(activity, ViewSyllabusActivity.class);
                        intent.putExtra("ID", item.getPackageId());
                        intent.putExtra("NAME", item.getPackageName());
                        activity.startActivity(intent);
                    }
                }
            });
            enrollText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() >= 0) {
                        CartItem item = packages.get(getAdapterPosition());
                        // Enroll is visible only when the offers list is non-empty, so the spinner
                        // has a selection. Its position maps one-to-one onto getOffers() because
                        // the options are built in that order.
                        enroll(item, item.getOffers().get(offersSpinner.getSelectedItemPosition()));
                    }
                }
            });
        }
    }

    /**
     * Guests log in first; others get the buy-now dialog for the package (cart type "1") with the
     * offer's refId and amount, as the course's own Enroll does.
     */
    private void enroll(CartItem item, CartOffer offer) {
        // "NA" in USER_ID marks a guest, who goes to login with ACTIVITY_FINISH. Otherwise the
        // host is cast to CourseDescriptionActivity, so this adapter fails inside any other
        // activity.
        if (AppUtils.getDataString(activity, "USER_ID").equals("NA")) {
            activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("ACTIVITY_FINISH", "ACTIVITY_FINISH"));
        } else {
            ((CourseDescriptionActivity) activity).getPaymentHelper().showDialog(activity, "1",
                    item.getPackageId(), offer.getRefId(), offer.getAmount());
        }
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.enroll_packages_row, parent, false);
        return new PackageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {
        CartItem item = packages.get(position);
        holder.nameText.setText(item.getPackageName());

        // The expiry shows only for a package already owned (getNeedsPurchase false) with a
        // non-empty date. A package still needing purchase hides it even if it has a date.
        if (item.getExpiryDate() != null && !item.getExpiryDate().equals("") && !item.getNeedsPurchase()) {
            holder.expiryText.setVisibility(View.VISIBLE);
            holder.expiryText.setText(activity.getString(R.string.expires_on) + " " + item.getExpiryDate());
        } else {
            holder.expiryText.setVisibility(View.GONE);
        }

        // All four conditions must hold for the offer controls to show. For example, a package
        // that needs purchase, is paid "1", is open for enrollment "1" and has two offers shows a
        // two-entry spinner. "1" is compared first, so a null flag hides the controls instead of
        // throwing.
        if (item.getNeedsPurchase() && "1".equals(item.getIsPaidPackage())
                && "1".equals(item.getIsCourseEnabledForEnroll()) && !item.getOffers().isEmpty()) {
            // "<refName> - <currency><amount>", in the order of getOffers(), as the course's own
            // offer spinner.
            ArrayList<String> options = new ArrayList<>();
            for (CartOffer offer : item.getOffers()) {
                options.add(offer.getRefName() + " - " + activity.getString(R.string.Rs) + offer.getAmount());
            }
            // A new ArrayAdapter is set on every bind, since a recycled holder may still carry
            // another package's offers.
            holder.offersSpinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, options));
            holder.offersSpinner.setVisibility(View.VISIBLE);
            holder.enrollText.setVisibility(View.VISIBLE);
        } else {
            // Both controls are hidden explicitly, because a recycled holder may still show them
            // from an earlier row.
            holder.offersSpinner.setVisibility(View.GONE);
            holder.enrollText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return packages == null ? 0 : packages.size();
    }
}
