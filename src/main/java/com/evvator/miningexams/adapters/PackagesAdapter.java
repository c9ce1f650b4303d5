/*
 * Shows CartItem rows with an offer spinner, plus a loading row for null entries. Three flows meet
 * here: a row tap goes to openItem; Add to Cart reads the spinner position, picks the matching
 * CartOffer and hands it to addToCart; reaching the last row calls the load-more listener.
 * addToCart sends its request through CartAdapter.CartChange, whose onDone passes the new cart
 * count to the MessageCallback before showing the server's message. Spinner positions match the
 * item's offers because bindOffers builds the strings in offer order. Subclasses reach the
 * load-more latch through setLoadMoreListener and resetLoadMore.
 */
package com.evvator.miningexams.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvator.miningexams.CourseDescriptionActivity;
import com.evvator.miningexams.LoginActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.ViewSyllabusActivity;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.callbacks.MessageCallback;
import com.evvator.miningexams.model.CartItem;
import com.evvator.miningexams.model.CartOffer;
import com.evvator.miningexams.model.CartResponse;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;


/**
 * New packages and courses the user can buy. Each row shows the item's offers in a spinner and
 * adds the picked offer to the cart; the new cart count goes to the MessageCallback. A row click
 * opens the course or package. A null item is the loading row.
 */
public class PackagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be an Activity: addToCart casts it for CartChange and for the message dialog.
     */
    Context context;
    private ArrayList<CartItem> packages;
    private Typeface regularFont, mediumFont;
    private CompletionCallback loadMoreListener;
    private MessageCallback messageCallback;
    /**
     * Latch between a load-more request and resetLoadMore.
     */
    private boolean isLoading;
    private int itemCount, lastVisiblePosition;
    /**
     * Returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int TYPE_ITEM = 0, TYPE_LOADING = 1;

    public PackagesAdapter(Context context, RecyclerView recyclerView, ArrayList<CartItem> packages) {
        this.context = context;
        this.packages = packages;
        regularFont = AppUtils.getTypeface(context, "fonts/Quicksand-Regular.ttf");
        mediumFont = AppUtils.getTypeface(context, "fonts/Quicksand-Medium.ttf");

        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Asks once for the next page when the last row comes into view; resetLoadMore
                // allows the next request.
                if (!isLoading && itemCount > 0 && lastVisiblePosition == itemCount - 1) {
                    isLoading = true;
                    if (loadMoreListener != null) {
                        loadMoreListener.onDone();
                    }
                }
            }
        });
    }

    public void setLoadMoreListener(CompletionCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setMessageCallback(MessageCallback messageCallback) {
        this.messageCallback = messageCallback;
    }

    /**
     * Reopens the latch; FreePackagesAdapter's setLoaded delegates here.
     */
    public void resetLoadMore() {
        isLoading = false;
    }

    class PackageViewHolder extends RecyclerView.ViewHolder {

        TextView nameText, typeText, expiryText, addToCartText;
        Spinner offersSpinner;

        PackageViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            nameText.setTypeface(mediumFont);
            typeText = (TextView) itemView.findViewById(R.id.tv_type);
            typeText.setTypeface(regularFont);
            expiryText = (TextView) itemView.findViewById(R.id.tv_expiry);
            // The expiry line is hidden for every row, and nothing in this adapter shows it again.
            expiryText.setVisibility(View.GONE);
            offersSpinner = (Spinner) itemView.findViewById(R.id.spinner);
            addToCartText = (TextView) itemView.findViewById(R.id.tv_add_to_cart);
            addToCartText.setTypeface(mediumFont);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() >= 0) {
                        openItem(packages.get(getAdapterPosition()));
                    }
                }
            });
            addToCartText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() >= 0) {
                        CartItem item = packages.get(getAdapterPosition());
                        // The spinner position indexes the offers directly, which holds because
                        // bindOffers fills the spinner in offer order. The button is hidden when
                        // an item has no offers, so a visible button always has at least one offer
                        // to pick.
                        addToCart(item, item.getOffers().get(offersSpinner.getSelectedItemPosition()));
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
     * Courses open their description screen, packages their syllabus.
     */
    private void openItem(CartItem item) {
        Intent intent;
        // Only the exact string "1" marks a course; null or any other value opens the syllabus.
        if ("1".equals(item.getIsCourse())) {
            intent = new Intent(context, CourseDescriptionActivity.class);
            intent.putExtra("TITLE", item.getPackageName());
            intent.putExtra("ID", item.getPackageId());
        } else {
            intent = new Intent(context, ViewSyllabusActivity.class);
            intent.putExtra("ID", item.getPackageId());
            intent.putExtra("NAME", item.getPackageName());
        }
        context.startActivity(intent);
    }

    /**
     * Posts Cart/addToCart with the cart type of the item ("3" course, "1" package) and the picked
     * offer's refId; a guest is sent to login first.
     */
    private void addToCart(CartItem item, CartOffer offer) {
        // A stored USER_ID of "NA" marks a guest: login opens with ACTIVITY_FINISH and no request
        // is sent, and the add is not retried afterwards.
        if (AppUtils.getDataString(context, "USER_ID").equals("NA")) {
            context.startActivity(new Intent(context, LoginActivity.class).putExtra("ACTIVITY_FINISH", "ACTIVITY_FINISH"));
            return;
        }
        // onDone gets the server's reply: the cart count goes to messageCallback first, if one is
        // set, and then the reply's message appears in a dialog.
        new CartAdapter.CartChange((Activity) context) {
            @Override
            void onDone(CartResponse cartResponse) {
                if (messageCallback != null) messageCallback.onMessage(cartResponse.getCartCount());
                AppUtils.showMessageDialog((Activity) context, cartResponse.getMessage(), false, null);
            }
        }.send("Cart/addToCart", "1".equals(item.getIsCourse()) ? "3" : "1", item.getPackageId(), offer.getRefId());
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the loading row; everything else is an item row.
        return packages.get(position) == null ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new LoadingViewHolder(inflater.inflate(R.layout.layout_loading_item, parent, false));
        }
        return new PackageViewHolder(inflater.inflate(R.layout.packages_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading holders need no binding; only item rows get their name, type label and offers.
        if (holder instanceof PackageViewHolder) {
            PackageViewHolder packageHolder = (PackageViewHolder) holder;
            CartItem item = packages.get(position);
            packageHolder.nameText.setText(item.getPackageName());
            packageHolder.typeText.setText("1".equals(item.getIsCourse()) ? R.string.account_type_course : R.string.account_type_package);
            bindOffers(packageHolder, item);
        }
    }

    /**
     * Fills the spinner with "<refName> - Rs<amount>" per offer, in offer order; with no offers
     * there is nothing to buy, so the spinner and the button are hidden.
     */
    void bindOffers(PackageViewHolder packageHolder, CartItem item) {
        // An item with no offers hides both views. The other path sets VISIBLE again because a
        // recycled holder may have been hidden by an earlier item that had no offers.
        if (item.getOffers().isEmpty()) {
            packageHolder.offersSpinner.setVisibility(View.GONE);
            packageHolder.addToCartText.setVisibility(View.GONE);
            return;
        }
        ArrayList<String> options = new ArrayList<>();
        for (CartOffer offer : item.getOffers()) {
            // An offer named Monthly with amount 499 reads "Monthly - ", then the R.string.Rs
            // text, then 499.
            options.add(offer.getRefName() + " - " + context.getString(R.string.Rs) + offer.getAmount());
        }
        packageHolder.offersSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, options));
        packageHolder.offersSpinner.setVisibility(View.VISIBLE);
        packageHolder.addToCartText.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null.
        return packages.size();
    }
}
