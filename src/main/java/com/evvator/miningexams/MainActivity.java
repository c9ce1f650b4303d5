package com.evvator.miningexams;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.fragments.HomeFragment;
import com.evvator.miningexams.fragments.MoreOptionsFragment;
import com.evvator.miningexams.model.CartCount;
import com.evvator.miningexams.model.CatalogItem;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;

/**
 * The account screen: HomeFragment (my enrollments, new and free packages) at the root, the
 * "more options" menu and the profile screens it opens stacked above it. The bar holds the cart
 * with its count badge. Every arrival (from the landing page, after a course pick or after an
 * order, FROM_MY_CART_SCREEN) starts a new instance, so the lists load fresh on My enrollments.
 */
public class MainActivity extends AppCompatActivity implements ApiCallback {

    /**
     * The user's courses, filled from the profile reply and replaced after an edit.
     */
    ArrayList<CatalogItem> selectedCourses = new ArrayList<>();
    /**
     * Set when the courses changed on a stacked screen: the home lists depend on them, so home is
     * rebuilt once the user is back on it.
     */
    boolean backStackPending = false;
    TextView titleText, cartCountText, moreText;
    ImageView backButton;
    RelativeLayout cartLayout;

    public ArrayList<CatalogItem> getSelectedCourses() {
        return selectedCourses;
    }

    public void setSelectedCourses(ArrayList<CatalogItem> selectedCourses) {
        this.selectedCourses = selectedCourses;
    }

    public void setBackStackPending(boolean backStackPending) {
        this.backStackPending = backStackPending;
    }

    /**
     * Shows the fragment above the current one; back returns to the one below.
     */
    public void showFragment(Fragment fragment, String title) {
        // The screen below is hidden rather than replaced, so it keeps its state and shows as it
        // was when back pops this one.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment current = manager.findFragmentById(R.id.main_container);
        if (current != null) {
            transaction.hide(current);
        }
        // The entry's name is the title updateBar shows while this fragment is on top.
        transaction.add(R.id.main_container, fragment).addToBackStack(title).commit();
    }

    /**
     * Replaces whatever is in the container and adds no back stack entry, so home always sits at
     * count 0, the root.
     */
    private void showHome() {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new HomeFragment()).commit();
    }

    /**
     * The bar names the top screen (its back stack entry) and offers "more" only on home.
     */
    private void updateBar() {
        FragmentManager manager = getSupportFragmentManager();
        // A count of 0 means home is showing.
        int count = manager.getBackStackEntryCount();
        if (count == 0) {
            titleText.setText(R.string.app_name);
            moreText.setVisibility(View.VISIBLE);
        } else {
            // The last entry belongs to the screen on top.
            titleText.setText(manager.getBackStackEntryAt(count - 1).getName());
            moreText.setVisibility(View.GONE);
        }
    }

    // Hides the badge for "0".
    public void setCartCount(String count) {
        if (count.equals("0")) {
            cartCountText.setVisibility(View.GONE);
        } else {
            cartCountText.setVisibility(View.VISIBLE);
            cartCountText.setText(count);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Bold.ttf"));
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        cartCountText = (TextView) findViewById(R.id.tv_cart_count);
        cartCountText.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf"));
        cartLayout = (RelativeLayout) findViewById(R.id.rl_cart);
        cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CartListActivity.class));
            }
        });
        moreText = (TextView) findViewById(R.id.tv_more);
        moreText.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Medium.ttf"));
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new MoreOptionsFragment(), getString(R.string.more_options));
            }
        });

        // The listener fires after every push and pop, including pops made by the back key.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                updateBar();
                // Home is rebuilt only once the last stacked screen is gone, so the user is never
                // pulled off a screen they are still on. The new HomeFragment then loads the
                // changed courses.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0 && backStackPending) {
                    // Cleared first so that one change leads to one rebuild.
                    backStackPending = false;
                    showHome();
                }
            }
        });
        // The listener only fires on changes, so the bar is set here once for the starting state.
        updateBar();

        // On recreation the fragment manager restores home and the stack itself. Adding home again
        // would stack a second copy, and the course check would reopen the selection screen.
        if (savedInstanceState == null) {
            showHome();
            // Without courses there is nothing to list: the user picks them first, and that
            // screen comes back here once they are saved.
            String categories = AppUtils.getDataString(this, "CATEGORIES");
            // "NA", "0" and "" all count as no stored courses.
            if (categories.equals("NA") || categories.equals("0") || categories.equals("")) {
                Intent intent = new Intent(this, MultiSelectionActivity.class);
                intent.putExtra("FROM_MAINACTIVITY", "FROM_MAINACTIVITY");
                // The course list is asked for under the stored reseller, as at signup.
                intent.putExtra("URL", "Tests/getAllCoursesInSignup?resellerId=" + AppUtils.getDataString(this, "RESELLER_ID"));
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so a change made on the cart screen shows in the badge on
        // return.
        new CartCount().loadCartCount(this, this);
    }

    @Override
    public void onSuccess(String url, String status, Object data) {
        // Only the cart count reply is handled; replies for any other url are ignored.
        if (url.contains("Cart/cartCount?userId=")) {
            setCartCount(((CartCount) data).getCartCount());
        }
    }

    // A count that could not be read hides the badge.
    @Override
    public void onFailure(String url, String status, Object message) {
        if (url.contains("Cart/cartCount?userId=")) {
            setCartCount("0");
        }
    }

    @Override
    public void onMessage(String url, Object message) {
        // As with a failure, a count that never arrived hides the badge.
        if (url.contains("Cart/cartCount?userId=")) {
            setCartCount("0");
        }
    }
}
