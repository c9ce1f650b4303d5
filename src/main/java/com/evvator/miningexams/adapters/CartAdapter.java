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

    private Activity activity;
    private ArrayList<CartResponse> cartItems;
    private TextView cartCountView;
    private ErrorCallback callback;
    private ProgressDialog progressDialog;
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

        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // The last row is on screen and no page is being fetched: ask for the next one.
                if (!isLoading && itemCount <= (lastVisiblePosition + 1)) {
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
        showProgress();
        FormBody params = new FormBody.Builder()
                .add("userId", AppUtils.getDataString(activity, "USER_ID"))
                .add("type", item.getItemType())
                .add("id", item.getItemId())
                .add("token", AppUtils.getDataString(activity, "TOKEN"))
                .build();
        new CartResponse().applyDiscount(activity, "Cart/applyCoupon", params, new ApiCallback() {
            @Override
            public void onSuccess(String url, String status, Object data) {
                hideProgress();
                CartResponse result = (CartResponse) data;
                int position = cartItems.indexOf(item);
                if (position >= 0) {
                    cartItems.remove(position);
                    notifyItemRemoved(position);
                }
                // An open package dialog deselects the removed item.
                MyApplication.getInstance().notifyCartListener(item.getItemId());
                Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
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
            public void onFailure(String url, String status, Object message) {
                hideProgress();
                AppUtils.showMessageDialog(activity, message.toString(), false, null);
            }

            @Override
            public void onMessage(String url, Object message) {
                hideProgress();
                // The cart screen shows the no-connection message for this request.
                if (activity instanceof ApiCallback) {
                    ((ApiCallback) activity).onMessage(url, message);
                } else {
                    AppUtils.showMessageDialog(activity, activity.getString(R.string.no_internet), false, null);
                }
            }
        });
    }

    private void showProgress() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public int getItemCount() {
        return cartItems == null ? 0 : cartItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return cartItems.get(position) == null ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CartItemHolder) {
            CartResponse item = cartItems.get(position);
            CartItemHolder itemHolder = (CartItemHolder) holder;
            itemHolder.name.setText(item.getItemName());
            itemHolder.type.setText(item.getTypeLabel());
            itemHolder.price.setText(item.getDisplayPrice());
        } else if (holder instanceof LoadingHolder) {
            ((LoadingHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new LoadingHolder(inflater.inflate(R.layout.layout_loading_item, parent, false));
        }
        return new CartItemHolder(inflater.inflate(R.layout.cart_list_item, parent, false));
    }
}
