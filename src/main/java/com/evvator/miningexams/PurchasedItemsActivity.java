/*
 * Lists the purchased tests, packages and courses that arrive in the intent as parcelable lists,
 * one inflated row per item. Rows go into a single LinearLayout in the order tests, packages,
 * courses, each showing its kind label and the item's name.
 */
package com.evvator.miningexams;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvator.miningexams.model.CategoryNode;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;

public class PurchasedItemsActivity extends AppCompatActivity {

    Typeface regularTypeface, lightTypeface;
    LinearLayout itemsContainer;
    ArrayList<CategoryNode> tests, packages, courses;

    /**
     * Adds one row per item in list order; an empty list adds nothing. Each row is inflated with
     * no parent, so the row layout's own root layout parameters are not applied, and addView gives
     * it the container's defaults.
     */
    private void addItemRows(ArrayList<CategoryNode> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            CategoryNode item = items.get(i);
            LayoutInflater inflater = (LayoutInflater) getBaseContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.purchased_items_row, null);
            final TextView typeTV = (TextView) rowView
                    .findViewById(R.id.tv_type);
            // The typefaces must already be loaded, which onCreate does before calling this
            // method.
            typeTV.setTypeface(lightTypeface);
            final TextView nameTV = (TextView) rowView
                    .findViewById(R.id.tv_name);
            nameTV.setTypeface(regularTypeface);

            typeTV.setText(name);
            nameTV.setText(item.getName());

            itemsContainer.addView(rowView);

        }
    }

    public void setupToolbar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(AppUtils.getTypeface(this,
                "fonts/Quicksand-Bold.ttf"));
        tv_title.setText(getString(R.string.purchased_items));

        ImageView cancel = (ImageView) findViewById(R.id.iv_back);
        // Swaps the back arrow for a close image, which still just calls onBackPressed.
        cancel.setImageResource(R.drawable.close);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchased_items);

        // Loaded before the addItemRows calls below, which apply both typefaces.
        regularTypeface = AppUtils.getTypeface(this,
                "fonts/Quicksand-Regular.ttf");
        lightTypeface = AppUtils.getTypeface(this,
                "fonts/Quicksand-Light.ttf");

        itemsContainer = (LinearLayout) findViewById(R.id.main_ll);

        setupToolbar();

        // Each extra is read as an ArrayList of CategoryNode under the keys "tests", "packages"
        // and "courses".
        tests = getIntent().getParcelableArrayListExtra("tests");
        packages = getIntent().getParcelableArrayListExtra("packages");
        courses = getIntent().getParcelableArrayListExtra("courses");

        // The order of these three calls fixes the order of the groups on screen.
        addItemRows(tests, "Test");
        addItemRows(packages, "Package");
        addItemRows(courses, "Course");

    }
}
