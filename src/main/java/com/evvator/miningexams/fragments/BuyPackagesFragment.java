/*
 * Shows a paged list of packages for sale in a vertical RecyclerView, loaded from the
 * Home/newEntities endpoint with the current list size as the start offset. loadPackages chooses a
 * full-screen loader for the first page or a bottom loader for later pages. The adapter's
 * load-more callback, pull-to-refresh and a refresh flag checked in onResume all lead into it.
 * Results come back through the ApiCallback methods, which append a matching page, stop the
 * refresh spinner and hide the loaders. The packages list is shared with the adapter, so changes
 * to it are followed by an adapter notify call.
 */
package com.evvator.miningexams.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvator.miningexams.R;
import com.evvator.miningexams.adapters.PackagesAdapter;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.callbacks.MessageCallback;
import com.evvator.miningexams.loadingview.AVLoadingIndicatorView;
import com.evvator.miningexams.model.CartItem;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;
import com.evvator.miningexams.utils.SpacingItemDecoration;

import java.util.ArrayList;

public class BuyPackagesFragment extends Fragment implements ApiCallback,MessageCallback{

    View rootView;
    PackagesAdapter adapter;
    RecyclerView recyclerView;
    AVLoadingIndicatorView loadingIndicator;
    TextView noRecordsText;
    TextView cartCountText;
    /**
     * Set when a package request fails; while true the load-more callback sends nothing more, and
     * only pull-to-refresh or the onResume reload clears it.
     */
    boolean loadFailed=false;
    /**
     * Shared with PackagesAdapter, which renders it directly; its size is the start offset sent
     * with the next page request.
     */
    ArrayList<CartItem> packages = new ArrayList<>();
    /**
     * Used here only to issue fetchItemNames requests; the results arrive through the ApiCallback
     * methods, not in this object.
     */
    CartItem loader = new CartItem();
    String viewTag = "PACK_VIEW";
    RelativeLayout bottomLoadingLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the fragment itself so anonymous listeners can pass it as the ApiCallback, since their
     * own this is the listener.
     */
    ApiCallback callback;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_buy_packages, container, false);
        callback = this;
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view);
        loadingIndicator = (AVLoadingIndicatorView)rootView.findViewById(R.id.load_indicator);
        noRecordsText = (TextView)rootView.findViewById(R.id.tv_no_records);
        noRecordsText.setTypeface(AppUtils.getTypeface(getActivity(),"fonts/Quicksand-Regular.ttf"));
        // The cart count view is looked up in the hosting activity's layout, not in rootView, so
        // the activity must already hold that view or setTypeface below throws.
        cartCountText = (TextView)getActivity().findViewById(R.id.tv_cart_count);
        cartCountText.setTypeface(AppUtils.getTypeface(getActivity(),"fonts/Quicksand-Regular.ttf"));
        bottomLoadingLayout = (RelativeLayout)rootView.findViewById(R.id.bottom_loading_layout);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        SpacingItemDecoration decoration = new SpacingItemDecoration(getActivity(), R.dimen.grid_spacing);
        recyclerView.addItemDecoration(decoration);
        adapter = new PackagesAdapter(getActivity(),recyclerView,packages);
        recyclerView.setAdapter(adapter);
        // Runs when the adapter asks for more rows; an empty list means the first page is still
        // pending or has failed, so neither case sends another request.
        adapter.setLoadMoreListener(new CompletionCallback() {
            @Override
            public void onDone() {
                if(!loadFailed&&!packages.isEmpty()){
                    loadPackages();
                }
            }
        });
        // Any string the adapter sends through this callback is shown in the activity's cart count
        // view by onMessage(String).
        adapter.setMessageCallback(this);
        setupSwipeRefresh();
        // The list is empty at this point, so this first call requests start=0 behind the
        // full-screen loader.
        loadPackages();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh flag is cleared before reloading so that a later resume does not reload
        // again; the list is emptied so the request starts at offset 0. A list still empty has
        // its first page on the way, which is fresh already.
        if(AppUtils.isRefresh(getContext()) && !packages.isEmpty()){
            AppUtils.setRefresh(getContext(),false);
            packages.clear();
            adapter.notifyDataSetChanged();
            // Pull-to-refresh stays disabled while the reload runs; stopRefreshing enables it
            // again when a result or message arrives.
            swipeRefreshLayout.setEnabled(false);
            loadFailed=false;
            packages.clear();
            loadPackages();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MyApplication.getInstance().trackScreen("BuyPackages screen");
        }
    }

    /**
     * Builds the query from the stored reseller id, token, course ids and user id. For example,
     * with 10 packages held the second branch sends start=10 and shows only the bottom loader,
     * while an empty list sends start=0 and hides the list behind the full-screen indicator.
     */
    private void loadPackages(){
        if((packages.isEmpty())){
            showLoading();
            loader.fetchItemNames(getActivity(),"Home/newEntities?resellerId="+AppUtils.getDataString(getActivity(), "RESELLER_ID")+
                    "&token="+AppUtils.getDataString(getActivity(), "TOKEN")+"&courseIds="+AppUtils.getDataString(getActivity(), "CATEGORIES")+
                    "&userId="+AppUtils.getDataString(getActivity(),"USER_ID") + "&start=" + 0,callback);

        }else{
            showBottomLoading();
            loader.fetchItemNames(getActivity(),"Home/newEntities?resellerId="+AppUtils.getDataString(getActivity(), "RESELLER_ID")+
                    "&token="+AppUtils.getDataString(getActivity(), "TOKEN")+"&courseIds="+AppUtils.getDataString(getActivity(), "CATEGORIES")
                    +"&userId="+AppUtils.getDataString(getActivity(),"USER_ID") + "&start=" + packages.size(),callback);

        }

    }

    /**
     * Must run after rootView is inflated, because onResume and stopRefreshing use
     * swipeRefreshLayout. A pull empties the list so loadPackages takes the first-page branch, and
     * it clears loadFailed so paging can start again.
     */
    public void setupSwipeRefresh(){
        swipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                packages.clear();
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setEnabled(false);
                loadFailed = false;
                loadPackages();
            }
        });
    }

    /**
     * Enables pull-to-refresh again after the reload paths disabled it, and hides its spinner;
     * onSuccess, onFailure and the retry message all call it.
     */
    public void stopRefreshing(){
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Full-screen loading state used only for the first page; showContent reverses it.
     */
    private void showLoading(){
        loadingIndicator.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noRecordsText.setVisibility(View.GONE);
    }
    private void showBottomLoading(){
        bottomLoadingLayout.setVisibility(View.VISIBLE);
    }
    private void hideBottomLoading(){
        bottomLoadingLayout.setVisibility(View.GONE);
    }
    private void showContent(){
        loadingIndicator.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        noRecordsText.setVisibility(View.GONE);
    }
    @Override
    public void onMessage(String msg) {
        try{
            cartCountText.setVisibility(View.VISIBLE);
            cartCountText.setText(msg);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onMessage(String endPoint, Object tag) {
        try{
            stopRefreshing();
            AppUtils.showRetryDialog(getActivity(),(String)tag);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String endPoint, String groupName, Object tag) {
        try{
            // Responses are matched by path prefix, so only package-list requests change this
            // list; a page whose start no longer equals the held count is stale and dropped.
            if(endPoint.contains("Home/newEntities?resellerId=")
                    && endPoint.endsWith("&start=" + packages.size())){
                stopRefreshing();
                showContent();
                hideBottomLoading();
                // Appending grows packages.size(), which moves the next offset: 10 held plus 10
                // received makes the next request start=20 and the next accepted response end in
                // &start=20.
                packages.addAll((ArrayList)tag);
                adapter.resetLoadMore();
                adapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String endpoint, String groupName, Object tag) {
        try{
            // A failed request for the first page or a later one stops paging through loadFailed;
            // the items already held stay in the list.
            if(endpoint.contains("Home/newEntities?resellerId=")){
                adapter.resetLoadMore();
                stopRefreshing();

                loadFailed =true;
                // Only an empty list switches to the no-records text; when a later page fails, the
                // loaded items stay visible.
                if(packages.isEmpty()){
                    recyclerView.setVisibility(View.GONE);
                    loadingIndicator.setVisibility(View.GONE);
                    noRecordsText.setVisibility(View.VISIBLE);
                }
                hideBottomLoading();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
