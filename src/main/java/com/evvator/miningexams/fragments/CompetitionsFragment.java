/*
 * Shows one tab of competitions, chosen by the position argument: 0 loads live, 1 upcoming and 2
 * previous competitions, each through its own Competition method and endpoint. A page is requested
 * with a start offset; when items already exist, a null placeholder row is added first and its
 * index is the offset. onSuccess and onFailure remove that trailing row before they append results
 * or show an empty message. A failure while items are present stops paging until pull-to-refresh
 * or a completed live test reloads from the start. Refresh flags stored through AppUtils let other
 * screens ask the live or previous tab to reload on its next resume.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvator.miningexams.R;
import com.evvator.miningexams.adapters.CompetitionsAdapter;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.callbacks.ResultCallback;
import com.evvator.miningexams.model.Competition;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.util.ArrayList;

public class CompetitionsFragment extends Fragment implements ApiCallback,ResultCallback{

    ArrayList<Competition> items = new ArrayList<>();
    RecyclerView recyclerView;
    CompetitionsAdapter adapter;
    View rootView;
    ProgressBar progressBar;
    TextView noRecordsText;
    ApiCallback callback;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set when a later page fails; while true the load-more callback sends no request.
     * Pull-to-refresh and the reload in onResult clear it.
     */
    boolean paginationBlocked = false;
    /**
     * Tab selector from the position argument: 0 live, 1 upcoming, 2 previous; any other value
     * makes loadCompetitions send nothing.
     */
    int competitionType = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_competitions_new, container, false);
        callback = this;
        // The arguments bundle must not be null; Bundle.getInt returns 0 when the key is missing,
        // which selects the live tab.
        competitionType = getArguments().getInt("position");
        noRecordsText = (TextView)rootView.findViewById(R.id.tv_no_records);
        noRecordsText.setTypeface(AppUtils.getTypeface(getActivity(),"fonts/Quicksand-Regular.ttf"));
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new CompetitionsAdapter(getActivity(),items,recyclerView,competitionType);
        recyclerView.setAdapter(adapter);
        // Asks for another page only while paging is not blocked and at least one item is shown;
        // an empty list is handled by the first load or a refresh.
        adapter.setLoadMoreListener(new CompletionCallback() {
            @Override
            public void onDone() {
                if(!paginationBlocked) {
                    if (items.size() > 0) {
                        loadCompetitions();
                    }
                }
            }
        });
        setupSwipeRefresh();
        showProgress();
        // This first load is fresh: a reload asked for before the tab was built is done by it, and
        // onResume must not load the same page again.
        if (competitionType == 0) AppUtils.setRefreshLiveCompetitions(getActivity(), false);
        if (competitionType == 2) AppUtils.setRefreshPrevCompetitions(getActivity(), false);
        loadCompetitions();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the live (0) and previous (2) tabs have refresh flags. Each flag is cleared before
        // reloading so the next resume does not reload again, and every other case, including the
        // upcoming tab, returns without loading.
        if(competitionType==0&&AppUtils.isRefreshLiveCompetitions(getActivity())){
            AppUtils.setRefreshLiveCompetitions(getActivity(),false);

        }else if(competitionType==2&&AppUtils.isRefreshPrevCompetitions(getActivity())){
            AppUtils.setRefreshPrevCompetitions(getActivity(),false);
        }else{
            return;
        }
        // Clearing first makes loadCompetitions skip the placeholder row and request start=0.
        items.clear();
        adapter.notifyDataSetChanged();
        loadCompetitions();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Hands this fragment to MyApplication as the test-result listener each time it
            // becomes visible, which is how onResult gets called.
            MyApplication.getInstance().setCompTestListener(this);
        }
    }

    public void showProgress(){
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
    public void showList(){
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }
    public void setupSwipeRefresh(){
        swipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                items.clear();
                adapter.notifyDataSetChanged();
                // Pull-to-refresh stays disabled until stopRefreshing runs in onSuccess, onFailure
                // or onMessage.
                swipeRefreshLayout.setEnabled(false);
                paginationBlocked = false;
                loadCompetitions();
            }
        });
    }

    public void loadCompetitions(){
        // A temporary login's stored data is wiped and its flag reset before the request is built.
        // The NA checks below then send an empty userId and token for any value stored as NA.
        if(((MyApplication)getActivity().getApplicationContext()).isTempUserLoggedIn()){
            AppUtils.clearData(getActivity());
            ((MyApplication)getActivity().getApplicationContext()).setTempUserLoggedIn(false);
        }
        int start = 0;
        if(!items.isEmpty()){
            // null entry is the loading row shown at the end of the list
            items.add(null);
            adapter.notifyItemInserted(items.size() - 1);
            // The offset leaves out the placeholder: with 10 items the null goes in at index 10,
            // size becomes 11, and start=10.
            start = items.size()-1;
        }

        if(competitionType==0){
            new Competition().loadCompetitions(getActivity(),
                    "Compititions/livecompititions?userId="+(AppUtils.getDataString(getActivity(), "USER_ID").equals("NA") ? "" : AppUtils.getDataString(getActivity(), "USER_ID")) +
                            "&token="+(AppUtils.getDataString(getActivity(),"TOKEN").equals("NA")?"":AppUtils.getDataString(getActivity(),"TOKEN"))+"&start="+start,
                    callback);

        }else if(competitionType==1){
            new Competition().loadSummaries(getActivity(),"Compititions/upcomingcompititions?userId="
                    +(AppUtils.getDataString(getActivity(), "USER_ID").equals("NA")? "" : AppUtils.getDataString(getActivity(), "USER_ID"))+"&token="
                    +(AppUtils.getDataString(getActivity(),"TOKEN").equals("NA")?"":AppUtils.getDataString(getActivity(),"TOKEN")) + "&start=" + start,callback);

        }else if(competitionType==2){
            new Competition().loadDetailed(getActivity(),"Compititions/previouscompititions?userId="
                    +(AppUtils.getDataString(getActivity(),"USER_ID").equals("NA")?"":AppUtils.getDataString(getActivity(),"USER_ID"))
                    +"&token="+(AppUtils.getDataString(getActivity(),"TOKEN").equals("NA")?"":AppUtils.getDataString(getActivity(),"TOKEN")) + "&start=" + start,callback);
        }

    }

    public void stopRefreshing(){
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
    }
    /**
     * Removes the placeholder if it is still last, stops the spinner and passes the message on to
     * the hosting activity. That activity must implement ApiCallback, or the cast throws, and
     * nothing here catches it.
     */
    @Override
    public void onMessage(String endPoint, Object tag) {
        stopRefreshing();
        if(items.size()>0 && items.get(items.size() - 1)==null){
            items.remove(items.size() - 1);
            adapter.notifyItemRemoved(items.size());
        }
        // With no items the full-screen progress bar is swapped for the empty list, so the
        // first-load spinner does not stay up.
        if(items.isEmpty()){
            showList();
        }
        adapter.resetLoadMore();
        ((ApiCallback) getActivity()).onMessage(endPoint, tag);
    }

    @Override
    public void onSuccess(String endPoint, String groupName, Object tag) {
        try{
            if(endPoint.contains("Compititions/livecompititions?userId=")||
                    endPoint.contains("Compititions/upcomingcompititions?userId=")||
                    endPoint.contains("Compititions/previouscompititions?userId=")){
                stopRefreshing();
                showList();
                // For a later page the last entry is the null placeholder added by
                // loadCompetitions. Every reload empties items before loading, so a first page
                // finds an empty list and removes nothing.
                if(items.size()>0){
                    items.remove(items.size() - 1);
                    // Passing the new size names the removed index: removing index 10 leaves size
                    // 10.
                    adapter.notifyItemRemoved(items.size());
                }
                noRecordsText.setVisibility(View.GONE);
                // The page is added after the real items, so the next start offset grows by the
                // page size.
                items.addAll((ArrayList)tag);
                adapter.resetLoadMore();
                adapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String endPoint, String groupName, Object tag) {
        try{
            if(endPoint.contains("Compititions/livecompititions?userId=")||
                    endPoint.contains("Compititions/upcomingcompititions?userId=")||
                    endPoint.contains("Compititions/previouscompititions?userId=")){
                stopRefreshing();
                if(items.size()>0) {
                    items.remove(items.size() - 1);
                    adapter.notifyItemRemoved(items.size());
                }
                // An empty list here means the first page failed. The previous tab (2) sets no
                // text, so the view keeps whatever it already holds.
                if(items.size()==0){
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    noRecordsText.setVisibility(View.VISIBLE);
                    if(competitionType==0){
                        noRecordsText.setText(getString(R.string.no_competitions_live));
                    }
                    else if(competitionType==1){
                        noRecordsText.setText(getString(R.string.no_competitions));
                    }

                }else{
                    // A failed later page keeps the loaded items and blocks further load-more
                    // requests.
                    paginationBlocked = true;
                    noRecordsText.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                adapter.resetLoadMore();

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reacts to a finished test only on the live tab, matching the test id it is passed.
     */
    @Override
    public void onResult(Object testId, boolean isCompleted) {
        try{
            if(competitionType!=0){
                return;
            }
            // Each item is compared by test id. A match with isCompleted true clears the list and
            // reloads from start=0, as pull-to-refresh does, and sets MyApplication's
            // from-background flag.
            for(Competition competition : items){
                if(competition.getTestId().equals(testId)){
                    if(isCompleted){
                        items.clear();
                        adapter.notifyDataSetChanged();
                        swipeRefreshLayout.setEnabled(false);
                        paginationBlocked = false;
                        loadCompetitions();
                        ((MyApplication)getActivity().getApplicationContext()).setFromBackground(true);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Sits outside the try, so the adapter is notified even when the loop throws.
        adapter.notifyDataSetChanged();

    }
}
