/*
 * Lets the user pick courses from a list fetched from the URL given in the intent, and shows each
 * pick as a removable chip in a horizontal strip. onCreate wires the views, adds chips for any
 * courses passed in the "data" extra, then starts the fetch. onSuccess turns allCourses into
 * labels and binds the adapter, and the search box filters that adapter as the user types. The
 * send button either posts the chosen ids to "Users/updateCourse" or hands the selection back with
 * result code 111. The chips, the list click handler and the send button all read and change
 * selectedCourses.
 */
package com.evvator.miningexams;

import okhttp3.FormBody;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.content.res.AppCompatResources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.model.CatalogItem;
import com.evvator.miningexams.loadingview.AVLoadingIndicatorView;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.util.ArrayList;

public class MultiSelectionActivity extends AppCompatActivity implements ApiCallback {

    /**
     * Backs the list adapter; filtering changes what the adapter shows, not this list.
     */
    ArrayList<String> displayNames = new ArrayList<>();
    /**
     * Same strings in the same order as allCourses, kept apart from the adapter, so indexOf here
     * turns a shown label into an index into allCourses.
     */
    ArrayList<String> displayLabels = new ArrayList<>();
    ArrayList<String> extraNames = new ArrayList<>();
    ImageView backButton;
    LinearLayout selectedContainer;
    ProgressDialog progressDialog;
    /**
     * Filled by the catalog response; the list click handler indexes into it.
     */
    ArrayList<CatalogItem> allCourses = new ArrayList<>();
    /**
     * The current picks, one per chip, in the order the chips were added; sent or returned by the
     * send button.
     */
    ArrayList<CatalogItem> selectedCourses = new ArrayList<>();
    ArrayAdapter<String> listAdapter;
    EditText searchInput;
    ImageView sendButton;
    ArrayList<String> selectedIds, selectedNames;
    LinearLayout selectedLayout;
    HorizontalScrollView scrollView;
    /**
     * Found by the same id as scrollView; used to scroll the chip strip.
     */
    HorizontalScrollView chipScrollView;
    AVLoadingIndicatorView loadingIndicator;
    private ListView listView;
    Boolean alreadyAdded;
    /**
     * Replaced in onCreate by the "URL" extra; the send button checks it to decide between posting
     * and returning the selection.
     */
    String requestUrl = "";

    /**
     * A failure to show the dialog is logged, not thrown.
     */
    public void showProgress() {

        try {
            progressDialog = ProgressDialog.show(this, "", "Please wait...", true);
        } catch (Exception e) {
            e.printStackTrace();
            MyApplication.getInstance().logException(e);
        }

    }

    /**
     * Appends the course and adds a chip for it, with no duplicate check; the list click handler
     * checks before it calls this.
     */
    public void addSelectedChip(final CatalogItem course) {


        selectedCourses.add(course);

        TextView chip = new TextView(MultiSelectionActivity.this);
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The chip's tag is the course id set below, so a click finds the matching entry
                // in selectedCourses.
                String id = ((String) (v.getTag()));


                // Removes only the first entry with that id.
                for (int i = 0; i < selectedCourses.size(); i++) {

                    if (selectedCourses.get(i).getId().equals(id)) {
                        selectedCourses.remove(i);
                        AppUtils.noOp(" removed position " + i);
                        break;
                    }
                }

                // Hides the strip once the last chip is gone.
                if (selectedCourses.isEmpty())
                    selectedLayout.setVisibility(View.GONE);

                selectedContainer.removeView(v);

            }
        });
        chip.setBackgroundResource(R.drawable.textview);

        Drawable deleteIcon = AppCompatResources.getDrawable(MultiSelectionActivity.this, R.drawable.delete);

        chip.setCompoundDrawablesWithIntrinsicBounds(null, null, deleteIcon, null);

        //add some padding between the text and the drawable
        chip.setCompoundDrawablePadding(4);

        //tag the chip with the course id so a click can remove it from the selection
        chip.setTag(course.getId());
        // With name "Geology" and amount "500" the chip reads "Geology -RS 500", the same format
        // as the list labels.
        chip.setText(course.getAmount() != null ? course.getName() + " -RS " + course.getAmount() : course.getName());
        chip.setPadding(10, 10, 10, 10);


        //programmatically add LayoutParams so we can add margins between the chips
        chip.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Wrapped in LinearLayout params so the 8 and 2 pixel side margins apply inside
        // selectedContainer.
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(chip.getLayoutParams());
        mlp.setMargins(8, 0, 2, 0);
        chip.setLayoutParams(new LinearLayout.LayoutParams(mlp));

        chip.setGravity(Gravity.CENTER);

        selectedContainer.addView(chip);

        // Posted so the scroll runs after the new chip is laid out, which keeps the newest chip in
        // view.
        chipScrollView.post(new Runnable() {
            @Override
            public void run() {
                chipScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        });
    }

    @Override
    public void onMessage(String RequestTag, Object error) {

        try {

            // A failed course update only closes the dialog. Any other request is the catalog
            // fetch, so the user gets a retry dialog.
            if (RequestTag.contains("Users/updateCourse")) {

                hideProgress();

            } else {
                AppUtils.showRetryDialog(this, getString(R.string.no_internet));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The catalog fetch and the course update share this callback; the request tag tells them
     * apart.
     */
    @Override
    public void onSuccess(String RequestTag, String cookie, Object data) {

        try {

            if (RequestTag.contains("Users/updateCourse")) {

                hideProgress();

                // Launched from the main screen, it goes back there with CLEAR_TOP. Launched from
                // my-courses, it returns the server's list as "categories" with code 112.
                // Otherwise the screen stays open.
                if (getIntent().hasExtra("FROM_MAINACTIVITY")) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (getIntent().hasExtra("FROM_MY_COURSES")) {

                    Intent intent = new Intent();

                    ArrayList categories = (ArrayList) data;

                    intent.putParcelableArrayListExtra("categories", categories);

                    setResult(112, intent);
                    finish();

                }

            } else {
                // Catalog branch. Courses are appended to what allCourses already holds.
                showList();

                allCourses.addAll ((ArrayList<CatalogItem>) data);

                for (int i = 0; i < allCourses.size(); i++) {

                    // Each course gets a label with its price when an amount exists, otherwise its
                    // bare name. Its index in both lists matches its index in allCourses.
                    if (allCourses.get(i).getAmount() != null) {
                        displayNames.add(allCourses.get(i).getName() + " -RS " + allCourses.get(i).getAmount());

                        displayLabels.add(allCourses.get(i).getName() + " -RS " + allCourses.get(i).getAmount());
                    } else {
                        displayNames.add(allCourses.get(i).getName());
                        displayLabels.add(allCourses.get(i).getName());
                    }

                }

                listView.setAdapter(listAdapter);
                listAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void hideProgress() {

        try {
            // Throws and is caught when no dialog was ever shown, because progressDialog is then
            // null.
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            MyApplication.getInstance().logException(e);
        }

    }

    @Override
    public void onFailure(String RequestTag, String cookie, Object data) {

        try {

            View.OnClickListener positiveListener;

            String message;

            // Expects data to be a message string. After a failed update the button does nothing,
            // so the user can try again. After a failed catalog fetch the button closes the
            // screen, because there is nothing to pick from.
            if (RequestTag.contains("Users/updateCourse")) {

                hideProgress();

                message = (String) data;

                positiveListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                };

            } else {

                message = (String) data;

                positiveListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                };

            }

            AppUtils.showMessageDialog(this, message, false, positiveListener);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading() {

        loadingIndicator.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);

    }

    public void showList() {

        loadingIndicator.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // When launched from the main screen, leaving is blocked while the stored CATEGORIES value
        // is "NA", "0" or empty. A message is shown instead.
        if (getIntent().hasExtra("FROM_MAINACTIVITY") && (AppUtils.getDataString(getApplicationContext(), "CATEGORIES").equals("NA") || AppUtils.getDataString(getApplicationContext(), "CATEGORIES").equals("0") || AppUtils.getDataString(getApplicationContext(), "CATEGORIES").equals(""))) {
            AppUtils.showMessageDialog(this, getApplicationContext().getString(R.string.select_categories), false, null);
        } else
            finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_selection);

        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.load_indicator);

        selectedNames = new ArrayList<>();
        selectedIds = new ArrayList<>();

        chipScrollView = (HorizontalScrollView) findViewById(R.id.hsv);

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        listView = (ListView) findViewById(R.id.list_view);


        sendButton = (ImageView) findViewById(R.id.iv_send);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Posts only when the list came from the signup-courses URL and the launch came
                // from the main screen or my-courses. Every other launch returns the selection to
                // the caller.
                if (requestUrl.contains("Tests/getAllCoursesInSignup") && (getIntent().hasExtra("FROM_MAINACTIVITY") || getIntent().hasExtra("FROM_MY_COURSES"))) {

                    ArrayList<String> ids = new ArrayList<>();

                    for (int i = 0; i < selectedCourses.size(); i++) {
                        ids.add(selectedCourses.get(i).getId());
                    }

                    if (!ids.isEmpty()) {

                        showProgress();

                        // Ids "3" and "7" become "3,7".
                        String selectedCatIDs = TextUtils.join(",", ids);

                        FormBody requestParams = new FormBody.Builder()
                                .add("courseIds", selectedCatIDs)
                                .add("token", AppUtils.getDataString(getApplicationContext(), "TOKEN"))
                                .add("userId", AppUtils.getDataString(getApplicationContext(), "USER_ID"))
                                .build();

                        // The result comes back through onSuccess or onFailure, tagged
                        // "Users/updateCourse".
                        new CatalogItem().fetchCourses(MultiSelectionActivity.this, "Users/updateCourse", requestParams, MultiSelectionActivity.this);
                    } else {
                        AppUtils.showMessageDialog(MultiSelectionActivity.this, getString(R.string.alteast_courses), true, null);
                    }
                } else {
                    // Returns the picks as the "data" extra with code 111, even when nothing is
                    // picked.
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("data", selectedCourses);
                    setResult(111, intent);
                    finish();
                }

            }
        });

        scrollView = (HorizontalScrollView) findViewById(R.id.hsv);
        selectedContainer = (LinearLayout) findViewById(R.id.hsv_l);
        selectedLayout = (LinearLayout) findViewById(R.id.selected_ll);

        searchInput = (EditText) findViewById(R.id.inputSearch);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                selectedLayout.setVisibility(View.VISIBLE);
                // Clearing the search removes the filter, so the full list shows again.
                searchInput.setText("");

                // position refers to the filtered list, so the label is mapped back. If "geo"
                // leaves only "Geology -RS 500" at position 0, indexOf finds its place in
                // displayLabels, for example 4, and allCourses.get(4) is the course. When two
                // labels are the same, the first one wins.
                int pos = displayLabels.indexOf(listAdapter.getItem(position));

                alreadyAdded = false;

                String courseId = allCourses.get(pos).getId();

                for (int i = 0; i < selectedCourses.size(); i++) {

                    if (selectedCourses.get(i).getId().equals(courseId)) {

                        alreadyAdded = true;
                        break;
                    }

                }

                if (!alreadyAdded) {
                    addSelectedChip(allCourses.get(pos));
                } else {
                    Toast.makeText(MultiSelectionActivity.this, "Already added.", Toast.LENGTH_SHORT).show();
                }


            }

        });

        // Created over the still-empty displayNames; onSuccess binds it once data arrives.
        listAdapter = new ArrayAdapter<>(this, R.layout.list_item, R.id.product_name, displayNames);

        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {


            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                MultiSelectionActivity.this.listAdapter.getFilter().filter(cs);

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }

        });

        // Shows earlier picks passed back in by the caller.
        if (getIntent().hasExtra("data")) {

            ArrayList<CatalogItem> courses = getIntent().getParcelableArrayListExtra("data");

            if (!courses.isEmpty())
                selectedLayout.setVisibility(View.VISIBLE);

            for (CatalogItem course : courses) {
                addSelectedChip(course);
            }

        }

        requestUrl = getIntent().getStringExtra("URL");

        new CatalogItem().fetchSignupItems(this, requestUrl, this);

        // Hides the list until the catalog arrives; onSuccess calls showList.
        showLoading();

    }
}
