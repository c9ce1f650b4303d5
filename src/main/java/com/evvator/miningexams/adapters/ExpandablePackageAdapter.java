/*
 * Shows banner packages as pages that can be opened, built on the inherited ExpandableAdapter. A
 * header tap hands the position to togglePage. Each bind reads isSelected and isExpanded to choose
 * the name color and arrow, and whether to build the package's test rows. Test rows are inflated
 * and bound by the static bindTest, which BannerAdapter also calls for its rows. Enroll reuses
 * CartAdapter.CartChange to add the package to the cart before opening the cart screen.
 */
package com.evvator.miningexams.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvator.miningexams.CartListActivity;
import com.evvator.miningexams.LoginActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.StartExamActivity;
import com.evvator.miningexams.callbacks.TestCallback;
import com.evvator.miningexams.expandable.ExpandableAdapter;
import com.evvator.miningexams.model.CartResponse;
import com.evvator.miningexams.model.PackageItem;
import com.evvator.miningexams.model.TestListItem;
import com.evvator.miningexams.utils.AppUtils;

import java.util.List;


/**
 * The packages of a banner offer, one page each: the header shows the package name, its test
 * count and either its expiry (purchased) or its price with an Enroll action; an expanded page
 * lists the package's tests with start/redo and view-attempts actions. Enroll adds the package to
 * the cart and opens the cart for request 123; view attempts goes to the TestCallback.
 */
public class ExpandablePackageAdapter extends ExpandableAdapter<ExpandablePackageAdapter.PackageViewHolder> {

    private Activity activity;
    private List<PackageItem> packages;
    private TestCallback testCallback;
    private Typeface regularFont, mediumFont;

    public ExpandablePackageAdapter(Activity activity, List<PackageItem> packages, TestCallback testCallback) {
        this.activity = activity;
        this.packages = packages;
        this.testCallback = testCallback;
        regularFont = AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf");
        mediumFont = AppUtils.getTypeface(activity, "fonts/Quicksand-Medium.ttf");
    }

    class PackageViewHolder extends RecyclerView.ViewHolder {

        View headerLayout;
        TextView nameText, testCountText, infoText, enrollText;
        ImageView arrowImage;
        LinearLayout testsLayout;

        PackageViewHolder(View itemView) {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.header_layout);
            nameText = (TextView) itemView.findViewById(R.id.tv_package_name);
            nameText.setTypeface(mediumFont);
            testCountText = (TextView) itemView.findViewById(R.id.tv_test_count);
            testCountText.setTypeface(regularFont);
            infoText = (TextView) itemView.findViewById(R.id.tv_package_info);
            infoText.setTypeface(regularFont);
            enrollText = (TextView) itemView.findViewById(R.id.tv_enroll);
            enrollText.setTypeface(mediumFont);
            arrowImage = (ImageView) itemView.findViewById(R.id.iv_arrow);
            testsLayout = (LinearLayout) itemView.findViewById(R.id.tests_layout);

            // Only the header toggles the page, so taps inside the test rows go to their own
            // buttons.
            headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() >= 0) {
                        togglePage(getAdapterPosition());
                    }
                }
            });
            enrollText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() >= 0) {
                        // Only a holder with a valid position (not -1) enrolls its package.
                        enroll(packages.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expandable_package_item, parent, false);
        return new PackageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {
        PackageItem item = packages.get(position);

        holder.nameText.setText(item.getPackageName());
        // A selected page's name is drawn in the primary color; any other uses color333.
        holder.nameText.setTextColor(ContextCompat.getColor(activity,
                isSelected(position) ? R.color.colorPrimary : R.color.color333));
        // Fills courses_test_count with the package's test count.
        holder.testCountText.setText(activity.getString(R.string.courses_test_count, item.getTestCount()));

        // A purchased package shows its expiry; any other is locked and offers enrollment.
        if ("1".equals(item.getPurchased())) {
            holder.enrollText.setVisibility(View.GONE);
            // An owned package with no expiry date shows no info line.
            if (item.getExpiryDate() != null && !item.getExpiryDate().equals("")) {
                holder.infoText.setVisibility(View.VISIBLE);
                holder.infoText.setText(activity.getString(R.string.expires_on) + " " + item.getExpiryDate());
            } else {
                holder.infoText.setVisibility(View.GONE);
            }
        } else {
            holder.infoText.setVisibility(View.VISIBLE);
            // A locked package shows the Rs prefix followed by its amount, with Enroll beside it.
            holder.infoText.setText(activity.getString(R.string.Rs) + item.getAmount());
            holder.enrollText.setVisibility(View.VISIBLE);
        }

        holder.arrowImage.setImageResource(isExpanded(position)
                ? R.drawable.up_arrow_primary_color : R.drawable.down_arrow_primary_color);

        // The layout is cleared on every bind because holders are recycled. Without this, test
        // rows would pile up from earlier binds and other packages.
        holder.testsLayout.removeAllViews();
        if (isExpanded(position)) {
            holder.testsLayout.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Each bind of an open page inflates one fresh row per test, in getTestList order.
            for (TestListItem test : item.getTestList()) {
                View row = inflater.inflate(R.layout.layout_view_syllabus_list_item, holder.testsLayout, false);
                // Every test row passes the package's own id, so an exam started here carries it
                // as PACKAGE_ID.
                bindTest(activity, row, test, item.getPackageId(), testCallback);
                holder.testsLayout.addView(row);
            }
        } else {
            holder.testsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * One test of an open page: free and not taken → start; not free and not bought → the enroll
     * hint; taken → redo; otherwise start. View attempts hands the test to the TestCallback.
     * BannerAdapter binds its rows with it too.
     */
    static void bindTest(final Activity activity, View row, final TestListItem test, final String packageId,
                         final TestCallback testCallback) {
        // Finds views by id, so the row must be inflated from layout_view_syllabus_list_item, the
        // layout both callers use.
        Typeface regularFont = AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf");
        ImageView icon = (ImageView) row.findViewById(R.id.imageView8);
        TextView title = (TextView) row.findViewById(R.id.textView8);
        title.setTypeface(regularFont);
        TextView enrollInstruction = (TextView) row.findViewById(R.id.tv_enroll_inst);
        enrollInstruction.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Light.ttf"));
        TextView startButton = (TextView) row.findViewById(R.id.tv_start_practise);
        startButton.setTypeface(regularFont);
        TextView attemptsButton = (TextView) row.findViewById(R.id.tv_view_attempts);
        attemptsButton.setTypeface(regularFont);

        title.setText(test.getTestName());
        // Visibilities are reset first because BannerAdapter hands over recycled rows that may be
        // in the hint state.
        enrollInstruction.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        // Branches are checked in order. Free "1" with redo "0" gives green Start. Free "0" with
        // purchased "0" gives the hint alone. Redo "1" gives orange Redo, whether free or bought.
        // A bought test not taken gives green Start.
        if (test.getIsFree().equals("1") && test.getIsRedoTest().equals("0")) {
            startButton.setText(R.string.start_test);
            startButton.setBackgroundResource(R.drawable.green_bg_corners);
        } else if (test.getIsFree().equals("0") && test.getIsPurchased().equals("0")) {
            startButton.setVisibility(View.GONE);
            enrollInstruction.setVisibility(View.VISIBLE);
        } else if (test.getIsRedoTest().equals("1")) {
            startButton.setText(R.string.redo_test);
            startButton.setBackgroundResource(R.drawable.orange_bg_corners);
        } else {
            startButton.setText(R.string.start_test);
            startButton.setBackgroundResource(R.drawable.green_bg_corners);
        }
        // The icon depends only on isFree, not on whether the test was taken.
        icon.setImageResource(test.getIsFree().equals("1") ? R.drawable.free_test_icon : R.drawable.summary_report_icon);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests go to login instead of starting the test.
                if (AppUtils.getDataString(activity, "USER_ID").equals("NA")) {
                    activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("ACTIVITY_FINISH", "ACTIVITY_FINISH"));
                } else {
                    startExam(activity, test, packageId);
                }
            }
        });
        attemptsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.getDataString(activity, "USER_ID").equals("NA")) {
                    activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("ACTIVITY_FINISH", "ACTIVITY_FINISH"));
                } else {
                    // A logged-in user's attempts request goes to the TestCallback, which must be
                    // non-null.
                    testCallback.accept(test);
                }
            }
        });
    }

    /**
     * Passes the test's id, type, unique id and purchase flag, plus the package id given to
     * bindTest.
     */
    private static void startExam(Activity activity, TestListItem test, String packageId) {
        Intent startExamIntent = new Intent(activity, StartExamActivity.class);
        startExamIntent.putExtra("ID", test.getTestId());
        startExamIntent.putExtra("TEST_TYPE", test.getTestType());
        startExamIntent.putExtra("PACKAGE_ID", packageId);
        startExamIntent.putExtra("UNIQUE_ID", test.getUniqueId());
        startExamIntent.putExtra("PURCHASED", test.getIsPurchased());
        // FREE_TEST is added only for free tests, so its absence marks a paid one.
        if (test.getIsFree().equals("1"))
            startExamIntent.putExtra("FREE_TEST", "FREE_TEST");
        activity.startActivity(startExamIntent);
    }

    /**
     * Guests log in first; others add the package (cart type "1") to the cart.
     */
    private void enroll(PackageItem item) {
        // A guest is sent to login, and nothing is added to the cart.
        if (AppUtils.getDataString(activity, "USER_ID").equals("NA")) {
            activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("ACTIVITY_FINISH", "ACTIVITY_FINISH"));
            return;
        }
        // Sends Cart/addToCart with cart type "1", the package id and no isOneDay. Failures and
        // lost connections use CartChange's dialogs.
        new CartAdapter.CartChange(activity) {
            @Override
            void onDone(CartResponse cartResponse) {
                Toast.makeText(activity, cartResponse.getMessage(), Toast.LENGTH_SHORT).show();
                // Request code 123 lets the host's onActivityResult tell the cart's return apart
                // from other screens.
                activity.startActivityForResult(new Intent(activity, CartListActivity.class)
                        .putExtra("FROM_PACKAGE_OFFERS_SCREEN", "FROM_PACKAGE_OFFERS_SCREEN"), 123);
            }
        }.send("Cart/addToCart", "1", item.getPackageId(), null);
    }

    @Override
    public int getItemCount() {
        // A null package list shows no pages.
        return packages == null ? 0 : packages.size();
    }
}
