/*
 * Binds cart entries to RecyclerView rows and handles removing them. A null entry gets the loading
 * holder. Paging uses a scroll listener set up in the constructor, which sets isLoading and calls
 * the load-more listener; setLoaded clears the flag again. Removal goes through CartChange, which
 * holds a non-cancelable progress dialog open from send until one of the three ApiCallback methods
 * runs. removeItem's onDone then removes the row, updates the badge view passed in, and reports
 * the new state through the ErrorCallback.
 */
package com.evvator.miningexams.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.callbacks.ErrorCallback;
import com.evvator.miningexams.model.CartResponse;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * Cart rows: name, type and price, with a remove button. A null entry is the loading row at the
 * end while the next page is fetched. Removing posts Cart/applyCoupon, whose reply carries the new
 * cart count (shown on the badge) and the new total (handed to the callback's onError); an emptied
 * cart is reported through onCartEmpty.
 */
public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The host activity must also implement ApiCallback, because removeItem casts it to report
     * lost connections.
     */
    private Activity activity;
    private ArrayList<CartResponse> cartItems;
    private TextView cartCountView;
    /**
     * Gets onCartEmpty when the cart reaches zero and onError with the new display price
     * otherwise. A null callback is skipped.
     */
    private ErrorCallback callback;
    private Typeface regularFont, lightFont;

    private CompletionCallback loadMoreListener;
    private boolean isLoading;
    private int itemCount, lastVisiblePosition;

    private final int TYPE_ITEM = 0, TYPE_LOADING = 1;

    public CartAdapter(Activity activity, RecyclerView recyclerView, ArrayList<CartResponse> cartItems, TextView cartCountView) {
        this.activity = activity;
        this.cartItems = cartItems;
        this.cartCountView = cartCountView;

        regularFont = AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf");
        lightFont = AppUtils.getTypeface(activity, "fonts/Quicksand-Light.ttf");

        // Requires a LinearLayoutManager set on the RecyclerView before construction.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // The last row is on screen and no page is being fetched: ask for the next one.
                if (!isLoading && itemCount <= (lastVisiblePosition + 1)) {
                    // isLoading is set only when a listener exists, so scrolls before
                    // setOnLoadMoreListener leave paging armed. With an empty list the last
                    // visible position is -1, and 0 <= 0 holds, so an empty list also asks when a
                    // listener is set.
                    if (loadMoreListener != null) {
                        isLoading = true;
                        loadMoreListener.onDone();
                    }
                }
            }
        });
    }

    public void setOnLoadMoreListener(CompletionCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Must be called after each page arrives, or the listener never fires again.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public void setCallback(ErrorCallback callback) {
        this.callback = callback;
    }

    class CartItemHolder extends RecyclerView.ViewHolder {

        TextView name, type, price;
        ImageView remove;

        CartItemHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_item_name);
            name.setTypeface(regularFont);
            type = (TextView) itemView.findViewById(R.id.tv_item_type);
            type.setTypeface(lightFont);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            price.setTypeface(regularFont);
            remove = (ImageView) itemView.findViewById(R.id.iv_delete);
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips taps while the row has no position (-1) and taps on a position that
                    // now holds the loading entry.
                    if (getAdapterPosition() >= 0 && cartItems.get(getAdapterPosition()) != null) {
                        removeItem(cartItems.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    class LoadingHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        LoadingHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }

    private void removeItem(final CartResponse item) {
        // Removal is sent to Cart/applyCoupon with the item's type and id and no isOneDay.
        new CartChange(activity) {
            @Override
            void onDone(CartResponse result) {
                // The item is looked up again after the reply because the list may have changed
                // while the request ran. A result of -1 skips the removal but still updates the
                // badge.
                int position = cartItems.indexOf(item);
                if (position >= 0) {
                    cartItems.remove(position);
                    notifyItemRemoved(position);
                }
                // An open package dialog deselects the removed item.
                MyApplication.getInstance().notifyCartListener(item.getItemId());
                Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
                // The count arrives as a string, and only exactly "0" hides the badge.
                if (result.getCartCount().equals("0")) {
                    cartCountView.setVisibility(View.GONE);
                    if (callback != null) callback.onCartEmpty();
                } else {
                    cartCountView.setVisibility(View.VISIBLE);
                    cartCountView.setText(result.getCartCount());
                    if (callback != null) callback.onError(result.getDisplayPrice());
                }
            }

            @Override
            public void onMessage(String url, Object message) {
                // Overrides CartChange's own no-connection dialog, so it must dismiss the progress
                // dialog itself.
                progressDialog.dismiss();
                // The cart screen shows the no-connection message for this request.
                ((ApiCallback) activity).onMessage(url, message);
            }
        }.send("Cart/applyCoupon", item.getItemType(), item.getItemId(), null);
    }

    /**
     * One item's cart change (Cart/addToCart, or Cart/applyCoupon to remove it) under a progress
     * dialog; onDone gets the reply, a failure or lost connection shows its message. TestPackageAdapter,
     * PackagesAdapter and ExpandablePackageAdapter send their changes through it too.
     */
    static abstract class CartChange implements ApiCallback {
        private final Activity activity;
        /**
         * Package-private so that subclasses overriding onMessage, as removeItem does, can dismiss
         * it.
         */
        ProgressDialog progressDialog;

        CartChange(Activity activity) {
            this.activity = activity;
        }

        abstract void onDone(CartResponse result);

        /**
         * Each call opens a new dialog and builds the form as userId, type, id, an optional
         * isOneDay, then token. Only the exact path "Cart/addToCart" goes to addToCart; every
         * other path goes to applyDiscount.
         */
        void send(String path, String type, String id, String isOneDay) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(activity.getString(R.string.please_wait));
            // The dialog is not cancelable, so the screen is blocked until a callback dismisses
            // it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            FormBody.Builder params = new FormBody.Builder()
                    .add("userId", AppUtils.getDataString(activity, "USER_ID"))
                    .add("type", type)
                    .add("id", id);
            // A null isOneDay leaves the field out entirely.
            if (isOneDay != null) params.add("isOneDay", isOneDay);
            params.add("token", AppUtils.getDataString(activity, "TOKEN"));
            if (path.equals("Cart/addToCart")) {
                new CartResponse().addToCart(activity, path, params.build(), this);
            } else {
                new CartResponse().applyDiscount(activity, path, params.build(), this);
            }
        }

        @Override
        public void onSuccess(String url, String status, Object data) {
            progressDialog.dismiss();
            // The reply data is assumed to be a CartResponse. The dialog is dismissed before
            // onDone, so onDone may open new screens or dialogs.
            onDone((CartResponse) data);
        }

        @Override
        public void onFailure(String url, String status, Object message) {
            progressDialog.dismiss();
            // Shows the server's failure message, and no row or badge changes.
            AppUtils.showMessageDialog(activity, message.toString(), false, null);
        }

        @Override
        public void onMessage(String url, Object message) {
            progressDialog.dismiss();
            // The message argument is ignored in favour of the fixed no_internet text.
            AppUtils.showMessageDialog(activity, activity.getString(R.string.no_internet), false, null);
        }
    }

    @Override
    public int getItemCount() {
        return cartItems == null ? 0 : cartItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading row.
        return cartItems.get(position) == null ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CartItemHolder) {
            CartResponse item = cartItems.get(position);
            CartItemHolder itemHolder = (CartItemHolder) holder;
            itemHolder.name.setText(item.getItemName());
            itemHolder.type.setText(item.getTypeLabel());
            // The price shown is getDisplayPrice, the same value that removal passes to onError as
            // the new total.
            itemHolder.price.setText(item.getDisplayPrice());
        } else if (holder instanceof LoadingHolder) {
            ((LoadingHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            // The loading type gets the shared spinner layout; every other type gets a cart row.
            return new LoadingHolder(inflater.inflate(R.layout.layout_loading_item, parent, false));
        }
        return new CartItemHolder(inflater.inflate(R.layout.cart_list_item, parent, false));
    }
}
