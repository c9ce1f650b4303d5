package com.evvator.miningexams.adapters;

import android.app.Activity;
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

import com.evvator.miningexams.LoginActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.StartExamActivity;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.callbacks.TestCallback;
import com.evvator.miningexams.model.TestListItem;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;

/**
 * The tests of a banner offer, each row with start/redo and view-attempts actions (attempts go to
 * the TestCallback); a test that is neither free nor bought shows the enroll hint instead of
 * start. A null entry is the loading row; when the last row scrolls into view the
 * CompletionCallback asks for more, once, until setLoaded.
 */
public class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<TestListItem> tests;
    private TestCallback testCallback;
    private Typeface regularFont, lightFont;
    private CompletionCallback completionCallback;
    private boolean isLoading;
    private int itemCount, lastVisiblePosition;
    private final int TYPE_ITEM = 0, TYPE_LOADING = 1;

    public BannerAdapter(Activity activity, ArrayList<TestListItem> tests, RecyclerView recyclerView, TestCallback testCallback) {
        this.activity = activity;
        this.tests = tests;
        this.testCallback = testCallback;
        regularFont = AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf");
        lightFont = AppUtils.getTypeface(activity, "fonts/Quicksand-Light.ttf");

        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (!isLoading && itemCount > 0 && lastVisiblePosition == itemCount - 1) {
                    isLoading = true;
                    if (completionCallback != null) {
                        completionCallback.onDone();
                    }
                }
            }
        });
    }

    public void setCompletionCallback(CompletionCallback completionCallback) {
        this.completionCallback = completionCallback;
    }

    public void setLoaded() {
        isLoading = false;
    }

    /**
     * The offer's tests belong to no package, so PACKAGE_ID is "0".
     */
    private void startExam(TestListItem test) {
        Intent startExamIntent = new Intent(activity, StartExamActivity.class);
        startExamIntent.putExtra("ID", test.getTestId());
        startExamIntent.putExtra("TEST_TYPE", test.getTestType());
        startExamIntent.putExtra("PACKAGE_ID", "0");
        startExamIntent.putExtra("UNIQUE_ID", test.getUniqueId());
        startExamIntent.putExtra("PURCHASED", test.getIsPurchased());
        if (test.getIsFree().equals("1"))
            startExamIntent.putExtra("FREE_TEST", "FREE_TEST");
        activity.startActivity(startExamIntent);
    }

    class TestViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title, enrollInstruction, startButton, attemptsButton;

        TestViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.imageView8);
            title = (TextView) itemView.findViewById(R.id.textView8);
            title.setTypeface(regularFont);
            enrollInstruction = (TextView) itemView.findViewById(R.id.tv_enroll_inst);
            enrollInstruction.setTypeface(lightFont);
            startButton = (TextView) itemView.findViewById(R.id.tv_start_practise);
            startButton.setTypeface(regularFont);
            attemptsButton = (TextView) itemView.findViewById(R.id.tv_view_attempts);
            attemptsButton.setTypeface(regularFont);

            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() >= 0) {
                        if (AppUtils.getDataString(activity, "USER_ID").equals("NA")) {
                            activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("ACTIVITY_FINISH", "ACTIVITY_FINISH"));
                        } else {
                            startExam(tests.get(getAdapterPosition()));
                        }
                    }
                }
            });
            attemptsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() >= 0) {
                        if (AppUtils.getDataString(activity, "USER_ID").equals("NA")) {
                            activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("ACTIVITY_FINISH", "ACTIVITY_FINISH"));
                        } else {
                            testCallback.accept(tests.get(getAdapterPosition()));
                        }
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

    @Override
    public int getItemViewType(int position) {
        return tests.get(position) == null ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new LoadingViewHolder(inflater.inflate(R.layout.layout_loading_item, parent, false));
        }
        return new TestViewHolder(inflater.inflate(R.layout.layout_view_syllabus_list_item, parent, false));
    }

    /**
     * Free and not taken → start; not free and not bought → enroll hint; taken → redo; otherwise
     * start.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TestViewHolder) {
            TestViewHolder testHolder = (TestViewHolder) holder;
            TestListItem test = tests.get(position);

            testHolder.title.setText(test.getTestName());
            testHolder.enrollInstruction.setVisibility(View.GONE);
            testHolder.startButton.setVisibility(View.VISIBLE);
            if (test.getIsFree().equals("1") && test.getIsRedoTest().equals("0")) {
                testHolder.startButton.setText(R.string.start_test);
                testHolder.startButton.setBackgroundResource(R.drawable.green_bg_corners);
            } else if (test.getIsFree().equals("0") && test.getIsPurchased().equals("0")) {
                testHolder.startButton.setVisibility(View.GONE);
                testHolder.enrollInstruction.setVisibility(View.VISIBLE);
            } else if (test.getIsRedoTest().equals("1")) {
                testHolder.startButton.setText(R.string.redo_test);
                testHolder.startButton.setBackgroundResource(R.drawable.orange_bg_corners);
            } else {
                testHolder.startButton.setText(R.string.start_test);
                testHolder.startButton.setBackgroundResource(R.drawable.green_bg_corners);
            }
            testHolder.icon.setImageResource(test.getIsFree().equals("1") ? R.drawable.free_test_icon : R.drawable.summary_report_icon);
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return tests == null ? 0 : tests.size();
    }
}
