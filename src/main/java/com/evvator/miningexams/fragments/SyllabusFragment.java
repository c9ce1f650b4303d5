/*
 * Holds one list, tests, that the adapter draws. The first page is fetched on create at offset 0;
 * later pages load when the adapter's load-more listener fires, after a null placeholder is
 * appended so a loading row shows. Each reply removes that placeholder before adding rows, so the
 * list size stays the count of real tests. The fragment also registers as the application's test
 * listener, and onResult only raises a refresh flag without touching views.
 */
package com.evvator.miningexams.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvator.miningexams.R;
import com.evvator.miningexams.adapters.SyllabusAdapter;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.callbacks.ResultCallback;
import com.evvator.miningexams.model.TestListItem;
import com.evvator.miningexams.model.TestPackage;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.util.ArrayList;

/**
 * One test tab of ViewSyllabusActivity: the tests of the package in the host's "ID" extra that
 * are still to take ("TAKE_TEST") or already taken ("REDO_TEST"), paged by start offset. Next
 * pages load with a null loading row at the end; an error reply ends paging. A test started or
 * submitted meanwhile (MyApplication's test listener) has the host rebuild its tabs on return.
 */
public class SyllabusFragment extends Fragment implements ApiCallback, ResultCallback {

    /**
     * Key under which newInstance stores the tab's test type in the arguments.
     */
    private static final String ARG_TYPE = "TYPE";

    View rootView;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView noRecordsText;
    SyllabusAdapter adapter;
    /**
     * May end in one null while a next page loads; every other entry is a real test.
     */
    ArrayList<TestListItem> tests = new ArrayList<>();
    /**
     * Set by an error reply and never cleared, so paging stops for the life of this fragment.
     */
    boolean endReached = false;
    String type;

    /**
     * Passing the type through arguments lets the framework restore it when it recreates the
     * fragment.
     */
    public static SyllabusFragment newInstance(String type) {
        SyllabusFragment fragment = new SyllabusFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_syllabus, container, false);
        // Read from the arguments on each view creation, so a recreated fragment keeps its tab
        // type.
        type = getArguments().getString(ARG_TYPE);
        ((MyApplication) getActivity().getApplicationContext()).setTestListener(this);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
        noRecordsText = (TextView) rootView.findViewById(R.id.tv_no_records);
        noRecordsText.setTypeface(AppUtils.getTypeface(getActivity(), "fonts/Quicksand-Regular.ttf"));
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new SyllabusAdapter(getActivity(), recyclerView, tests);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreListener(new CompletionCallback() {
            @Override
            public void onDone() {
                // An empty list means the first page is still loading or found nothing, so no next
                // page is asked for.
                if (!endReached && !tests.isEmpty()) {
                    // Example: with 10 tests the null goes in at index 10, the size becomes 11,
                    // and loadTests(10) asks for the page after the ten real tests.
                    tests.add(null);
                    adapter.notifyItemInserted(tests.size() - 1);
                    loadTests(tests.size() - 1);
                }
            }
        });

        showLoading();
        loadTests(0);
        return rootView;
    }

    private void loadTests(int start) {
        String userId = AppUtils.getDataString(getActivity(), "USER_ID");
        // A stored user id of "NA" is sent as userId=0.
        String url = "Tests/packageTests?packageId=" + getActivity().getIntent().getStringExtra("ID")
                + "&type=" + type
                + "&userId=" + (userId.equals("NA") ? "0" : userId)
                + "&resellerId=" + AppUtils.getDataString(getActivity(), "RESELLER_ID")
                + "&token=" + AppUtils.getDataString(getActivity(), "TOKEN")
                + "&start=" + start;
        new TestPackage().loadPackage(getActivity(), url, this);
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noRecordsText.setVisibility(View.GONE);
    }

    private void showList() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        noRecordsText.setVisibility(View.GONE);
    }

    private void showNoRecords() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        noRecordsText.setVisibility(View.VISIBLE);
    }

    /**
     * Drops the loading row a next-page request added.
     */
    private void removeLoadingRow() {
        // The check on the tail means a first-page reply, which has no placeholder, removes
        // nothing.
        if (!tests.isEmpty() && tests.get(tests.size() - 1) == null) {
            tests.remove(tests.size() - 1);
            // After the remove the size equals the index the null had, e.g. 10.
            adapter.notifyItemRemoved(tests.size());
        }
    }

    /**
     * The test moves between the tabs and gets its report: ViewSyllabusActivity.onRestart reloads
     * them from the server. The application context, as this fragment may be detached by then.
     */
    @Override
    public void onResult(Object data, boolean redo) {
        // Only a flag is set here, so the call works even with this fragment's views gone.
        AppUtils.setRefresh(MyApplication.getInstance(), true);
    }

    @Override
    public void onSuccess(String url, String status, Object data) {
        try {
            if (url.contains("Tests/packageTests?packageId=")) {
                removeLoadingRow();
                // Rows are added before the scan, and this code only ever shows the host's Enroll
                // and never hides it again.
                tests.addAll(((TestPackage) data).getTests());
                // A test the rows tell to enroll for (neither free nor bought, outside a trial)
                // shows the host's Enroll.
                for (TestListItem test : ((TestPackage) data).getTests()) {
                    if (test.getIsFree().equals("0") && test.getIsPurchased().equals("0")
                            && !getActivity().getIntent().hasExtra("FROM_TRAIL_PACKAGES"))
                        getActivity().findViewById(R.id.tv_enroll).setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                // Each outcome, success, error or no connection, resets the trigger so load-more
                // can fire again.
                adapter.resetLoadMoreTrigger();
                if (tests.isEmpty()) {
                    showNoRecords();
                } else {
                    showList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String url, String status, Object message) {
        try {
            if (url.contains("Tests/packageTests?packageId=")) {
                removeLoadingRow();
                // An error reply ends paging; the rows already shown stay.
                endReached = true;
                adapter.resetLoadMoreTrigger();
                if (tests.isEmpty()) {
                    // When the very first page fails, the server's message replaces the no-records
                    // text.
                    noRecordsText.setText(message.toString());
                    showNoRecords();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(String url, Object message) {
        try {
            // No connection leaves endReached false, so scrolling to the end retries; an empty
            // list gets a retry dialog, otherwise a short message.
            removeLoadingRow();
            adapter.resetLoadMoreTrigger();
            if (tests.isEmpty()) {
                AppUtils.showRetryDialog(getActivity(), getString(R.string.no_internet));
            } else {
                AppUtils.showMessage(getActivity(), getString(R.string.no_internet));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
