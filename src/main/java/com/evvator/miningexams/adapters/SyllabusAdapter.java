/*
 * Lists the tests of a syllabus in a RecyclerView, where a null entry in the item list stands for
 * a loading row drawn as a spinner. Binding sets each test's start button from the item's string
 * flags for free, purchased and redo. A scroll listener asks the owner for more items once the
 * list nears its end, then stays latched until resetLoadMoreTrigger is called. The start button
 * sends the user to a guest dialog, the login screen, an interstitial ad or straight to startExam,
 * depending on login state and the test's flags. The attempts button hands the item to the hosting
 * ViewSyllabusActivity.
 */
package com.evvator.miningexams.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.evvator.miningexams.LoginActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.StartExamActivity;
import com.evvator.miningexams.ViewSyllabusActivity;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.model.TestListItem;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;
import com.evvator.miningexams.utils.ResultListener;
import com.evvator.miningexams.utils.TrailGuestLoginDialog;

import java.util.ArrayList;

public class SyllabusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Typeface regularFont, lightFont;
    private Activity activity;
    private ArrayList<TestListItem> items = new ArrayList<>();
    /**
     * Latch that stops the scroll listener from firing the load-more callback again before the
     * owner has finished loading and called resetLoadMoreTrigger.
     */
    private boolean loadMoreTriggered = false;
    private CompletionCallback loadMoreListener;
    /**
     * Number of rows from the end at which loading starts; with 20 items and the last visible
     * position at 17, 20 <= 17 + 3 holds, so the callback fires.
     */
    private int loadMoreThreshold = 3;
    private int itemCount, lastVisiblePosition;
    private final int TYPE_ITEM = 0, TYPE_LOADING = 1;

    public SyllabusAdapter(Activity activity, RecyclerView recyclerView, ArrayList<TestListItem> items) {
        this.activity = activity;
        this.items = items;

        regularFont = AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf");
        lightFont = AppUtils.getTypeface(activity, "fonts/Quicksand-Light.ttf");
        // The list must use a LinearLayoutManager, since findLastVisibleItemPosition is read from
        // it.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Ask for more items once the list is scrolled close to its end
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The counts are refreshed on every scroll, even while the latch is set.
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (loadMoreTriggered) return;

                if (itemCount <= (lastVisiblePosition + loadMoreThreshold)) {
                    if (loadMoreListener != null)
                        loadMoreListener.onDone();
                    // The latch is set even when no listener is registered, so later scrolls stay
                    // silent until it is reset.
                    loadMoreTriggered = true;
                }
            }
        });
    }

    /**
     * Shared by showProgressDialog and dismissProgressDialog; each show replaces the reference, so
     * dismiss acts only on the most recent dialog.
     */
    ProgressDialog progressDialog;

    /**
     * Failures while building or showing the dialog are logged and swallowed, so the caller
     * carries on without a dialog.
     */
    private void showProgressDialog() {
        try {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(activity.getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            MyApplication.getInstance().logException(e);
        }
    }

    /**
     * Shows a blocking dialog and loads an interstitial ad. If the ad loads, the dialog is closed
     * and the ad shown, and the exam starts once the ad is closed. If the ad fails to load, the
     * exam starts at once. The position is captured when the ad is requested, not read again
     * later.
     */
    private void showAdThenOpen(final int position) {
        showProgressDialog();
        final InterstitialAd ad = new InterstitialAd(activity);
        ad.setAdUnitId(activity.getString(R.string.interstitial_add_unit_id));
        ad.loadAd(AppUtils.createAdRequest());
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                dismissProgressDialog();
                ad.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                AppUtils.noOp("onAdFailedToLoad  = " + errorCode);
                dismissProgressDialog();
                startExam(position);
            }

            @Override
            public void onAdClosed() {
                dismissProgressDialog();
                startExam(position);
            }
        });
    }


    private void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                AppUtils.noOp("pd is closed");
                progressDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyApplication.getInstance().logException(e);
        }
    }

    /**
     * Called by the owner after a load finishes so that the next scroll near the end can request
     * more items.
     */
    public void resetLoadMoreTrigger() {
        loadMoreTriggered = false;
    }

    /**
     * Builds the exam launch from the item's ids and flags. The package id is copied from the
     * hosting activity's own "ID" extra. FREE_TEST is added only when the free flag is "1".
     */
    public void startExam(int position) {
        Intent startExamIntent = new Intent(activity, StartExamActivity.class);
        startExamIntent.putExtra("ID", items.get(position).getTestId());
        startExamIntent.putExtra("TEST_TYPE", items.get(position).getTestType());
        startExamIntent.putExtra("PACKAGE_ID", activity.getIntent().getStringExtra("ID"));
        startExamIntent.putExtra("UNIQUE_ID", items.get(position).getUniqueId());
        startExamIntent.putExtra("PURCHASED", items.get(position).getIsPurchased());
        if (items.get(position).getIsFree().equals("1"))
            startExamIntent.putExtra("FREE_TEST", "FREE_TEST");
        activity.startActivity(startExamIntent);
    }

    class SyllabusItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView icon;
        TextView title, enrollInstruction, startPractiseButton, viewAttemptsButton;

        SyllabusItemHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            icon = (ImageView) itemView.findViewById(R.id.imageView8);
            title = (TextView) itemView.findViewById(R.id.textView8);
            title.setTypeface(regularFont);
            enrollInstruction = (TextView) itemView.findViewById(R.id.tv_enroll_inst);
            enrollInstruction.setTypeface(lightFont);
            enrollInstruction.setVisibility(View.GONE);
            startPractiseButton = (TextView) itemView.findViewById(R.id.tv_start_practise);
            startPractiseButton.setVisibility(View.VISIBLE);
            startPractiseButton.setTypeface(regularFont);
            startPractiseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is negative while the row is not bound to an adapter
                    // position, so the tap is ignored in that case.
                    if (getAdapterPosition() >= 0) {
                        // The branches are checked in order. A guest (USER_ID "NA") who came from
                        // trial packages gets the guest login dialog. Any other guest is sent to
                        // login. A free test while a payment is pending goes through the
                        // interstitial ad. Everything else starts directly.
                        if (activity.getIntent().hasExtra("FROM_TRAIL_PACKAGES") &&
                                AppUtils.getDataString(activity, "USER_ID").equals("NA")) {
                            new TrailGuestLoginDialog().show(activity, items.get(getAdapterPosition()).getTestId(), new ResultListener() {
                                @Override
                                public void onResult(Object o) {
                                    // The position is read again when the dialog returns, so it
                                    // reflects the row's position at that time; a row no longer
                                    // bound starts nothing.
                                    if (getAdapterPosition() < 0)
                                        return;
                                    startExam(getAdapterPosition());
                                }
                            });

                        } else if (AppUtils.getDataString(activity, "USER_ID").equals("NA")) {
                            // The ACTIVITY_FINISH extra is passed to the login screen each time it
                            // is opened from this list.
                            activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("ACTIVITY_FINISH", "ACTIVITY_FINISH"));
                        } else if (items.get(getAdapterPosition()).getIsFree().equals("1") && ((MyApplication) (activity.getApplicationContext())).isPaymentPending()) {
                            showAdThenOpen(getAdapterPosition());
                        } else {
                            startExam(getAdapterPosition());
                        }
                    }
                }
            });


            viewAttemptsButton = (TextView) itemView.findViewById(R.id.tv_view_attempts);
            viewAttemptsButton.setVisibility(View.VISIBLE);
            viewAttemptsButton.setTypeface(regularFont);
            viewAttemptsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() >= 0) {
                        // Viewing attempts also needs a signed-in user; otherwise the hosting
                        // activity is cast to ViewSyllabusActivity, so this adapter must be hosted
                        // there for the button to work.
                        if (AppUtils.getDataString(activity, "USER_ID").equals("NA")) {
                            activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("ACTIVITY_FINISH", "ACTIVITY_FINISH"));
                        } else {
                            ((ViewSyllabusActivity) activity).selectTest(items.get(getAdapterPosition()));
                        }
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Holder for the spinner row shown for null entries.
     */
    class LoadingHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        LoadingHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }

    public void setLoadMoreListener(CompletionCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null item marks a loading row; the owner appends null to show the spinner and removes
        // it when results arrive.
        return items.get(position) == null ? TYPE_LOADING : TYPE_ITEM;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SyllabusItemHolder) {

            TestListItem item = items.get(position);
            SyllabusItemHolder testHolder = (SyllabusItemHolder) holder;

            testHolder.title.setText(item.getTestName());

            // Holders are reused, so the default visibility is restored before the flags decide
            // the button state.
            testHolder.enrollInstruction.setVisibility(View.GONE);
            testHolder.startPractiseButton.setVisibility(View.VISIBLE);
            // The first matching case wins. Free and not redo gives a green "start" button. Paid,
            // not purchased and not from trial packages hides the button and shows the enroll
            // instruction. Free or purchased with redo "1" gives an orange "redo" button. For
            // example, free "0", purchased "1" and redo "0" falls through to the green "start"
            // default.
            if (item.getIsFree().equals("1") && item.getIsRedoTest().equals("0")) {
                testHolder.startPractiseButton.setText(R.string.start_test);
                testHolder.startPractiseButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.green_bg_corners));
                testHolder.startPractiseButton.setClickable(true);
            } else if (item.getIsFree().equals("0") && item.getIsPurchased().equals("0") && !activity.getIntent().hasExtra("FROM_TRAIL_PACKAGES")) {
                testHolder.startPractiseButton.setVisibility(View.GONE);
                testHolder.enrollInstruction.setVisibility(View.VISIBLE);
            } else if ((item.getIsFree().equals("1") && item.getIsRedoTest().equals("1"))
                    || ((!item.getIsPurchased().equals("0") && item.getIsPurchased().equals("1")) && item.getIsRedoTest().equals("1"))) {
                testHolder.startPractiseButton.setText(R.string.redo_test);
                testHolder.startPractiseButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.orange_bg_corners));
                testHolder.startPractiseButton.setClickable(true);
            } else {
                testHolder.startPractiseButton.setText(R.string.start_test);
                testHolder.startPractiseButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.green_bg_corners));
                testHolder.startPractiseButton.setClickable(true);
            }

            // The icon depends only on the free flag.
            if (item.getIsFree().equals("1")) {
                testHolder.icon.setImageResource(R.drawable.free_test_icon);
            } else {
                testHolder.icon.setImageResource(R.drawable.summary_report_icon);
            }

        } else if (holder instanceof LoadingHolder) {
            LoadingHolder loadingHolder = (LoadingHolder) holder;
            loadingHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());


        // The view type comes from getItemViewType, so null items get the loading layout and all
        // other items get the test row.
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.layout_view_syllabus_list_item, parent, false);
            viewHolder = new SyllabusItemHolder(view);
        } else if (viewType == TYPE_LOADING) {
            View view = inflater.inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new LoadingHolder(view);
        }

        return viewHolder;
    }

}
