/*
 * Displays one course, chosen by the ID intent extra, and lets a signed-in user pick a cart offer
 * and open the payment dialog. onCreate binds the views and builds the payment helper, then
 * requests the course details. onSuccess and onFailure route each server reply by matching a
 * fragment of its URL, and fill the description, title, enroll or expiry views and the cart badge.
 * The single-page pager is rebuilt, restoring the saved page, whenever details are reloaded after
 * certain activity results or after a refresh flag is found on restart. onResume refreshes the
 * cart count each time the screen returns.
 */
package com.evvator.miningexams;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.callbacks.StateCallback;
import com.evvator.miningexams.fragments.EnrollPackagesFragment;
import com.evvator.miningexams.model.CartCount;
import com.evvator.miningexams.model.CartResponse;
import com.evvator.miningexams.model.CategoryNode;
import com.evvator.miningexams.model.CourseDetails;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.BuyNowDialog;
import com.evvator.miningexams.utils.MyApplication;
import com.evvator.miningexams.utils.PaymentHandler;

import java.util.ArrayList;

/**
 * Shows the details of a course and lets the user enroll in one of its offers.
 */
@SuppressWarnings ("deprecation")
public class CourseDescriptionActivity extends AppCompatActivity implements ApiCallback
{

    ImageView backButton;
    TextView titleView;
    LinearLayout mainLayout;
    Spinner spinner;
    FloatingActionButton fab;

    Handler handler;

    Typeface boldFont, regularFont, lightFont, mediumFont;

    private CoursePagerAdapter pagerAdapter;
    private ViewPager viewPager;

    AppBarLayout appBar;

    RelativeLayout cartLayout, enrollLayout, expireLayout;

    TextView cartCountView, courseTitleView, descriptionTitleView, descriptionView, expireTimeView,
            enrollButton, viewMoreView;

    ArrayList<CategoryNode> courseList = new ArrayList<>();

    boolean hasPendingAction = false;
    BuyNowDialog paymentHelper;

    // Index of the pager page last selected; the page listener updates it, and every pager rebuild
    // restores it.
    int currentPage = 0;

    ProgressBar progressBar;

    // Null until the first details reply arrives; the spinner listener writes into it and the
    // enroll click reads from it.
    CourseDetails courseDetails;

    // Set when the payment dialog is opened, and cleared when the cart screen (request code 117)
    // returns without data.
    boolean enrollPending = false;

    ProgressDialog progressDialog;

    public BuyNowDialog getPaymentHelper ()
    {
        return paymentHelper;
    }

    boolean isRefreshing = false;

    // Created only when the application reports a pending payment at creation time, so onResume
    // checks it for null before reloading.
    InterstitialAd interstitialAd;
    AdRequest adRequest;

    // Hides the badge for "0", an empty string or the literal text "null". Any other value is
    // shown as given, so "3" makes the badge visible with 3.
    public void setCartCount ( String strCartCount )
    {
        if (strCartCount.equals("0") || strCartCount.equals("") || strCartCount.equals("null"))
            cartCountView.setVisibility(View.GONE);
        else {
            cartCountView.setVisibility(View.VISIBLE);
            cartCountView.setText(strCartCount);
        }
    }

    // Picks the branch by substring of the request URL and casts the object to the model that
    // request returns. Any exception, including a failed cast, is printed and dropped, and the
    // views stay as they were.
    @Override
    public void onSuccess ( String url, String type, Object object )
    {
        try
        {
            if (url.contains("Courses/courseDetails?resellerId="))
            {
                hideLoading();
                courseDetails = (CourseDetails) object;

                // Android N and later need the mode flag; older versions use the one-argument
                // fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    descriptionView
                            .setText(Html.fromHtml(courseDetails.getDescription(), Html.FROM_HTML_MODE_COMPACT));
                else
                    descriptionView.setText(Html.fromHtml(courseDetails.getDescription()));
                // Replaces the TITLE extra shown in onCreate with the name from the server.
                titleView.setText(courseDetails.getCourseName());

                // A purchased course ("1") shows expiry info instead of enrollment; otherwise the
                // enroll flag picks the view. Any flag value other than "1" or "0" leaves the enroll
                // views as they were.
                if (courseDetails.getPurchased().equals("1"))
                {
                    showExpiryInfo();
                } else
                {
                    if (courseDetails.getCourseEnabledForEnroll().equals("1"))
                    {
                        showCourseOptions();
                    } else if (courseDetails.getCourseEnabledForEnroll().equals("0"))
                    {
                        hideEnrollment();
                    }
                }

            } else if (url.contains("Cart/cartCount?userId="))
            {
                // Cart count reply; the count string goes through setCartCount, so "0" hides the
                // badge.
                CartCount cartCount = (CartCount) object;
                setCartCount(cartCount.getCartCount());
            }

            else if (url.contains("Cart/addToCart"))
            {
                // Add-to-cart reply: closes any progress dialog, updates the badge from the count
                // in the response, then shows the server message.
                dismissProgressDialog();

                CartResponse cartResponse = (CartResponse) object;
                setCartCount(cartResponse.getCartCount());

                AppUtils.showMessageDialog(this, cartResponse.getMessage(), false, null);

                // Opened from the questionnaire screen, the application is told which item was
                // added, keyed by this screen's ID extra.
                if (getIntent().hasExtra("FROM_QUESTIONNAIRE_SCREEN"))
                    ((MyApplication) getApplicationContext())
                            .notifyCartItemAdded(getIntent().getStringExtra("ID"));

            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Shows the loading state and requests details for the ID extra, with reseller id, token and
    // user id read from stored app data. The local CourseDetails only issues the request; the
    // field is filled from the reply object in onSuccess, whose URL check matches the path prefix
    // built here.
    public void loadCourseDetails ()
    {
        showLoading();
        CourseDetails courseDetails = new CourseDetails();
        courseDetails.loadDetails(this, "Courses/courseDetails?resellerId="
                + AppUtils.getDataString(this, "RESELLER_ID") + "&token=" + AppUtils.getDataString(this, "TOKEN")
                + "&courseId=" + getIntent().getStringExtra("ID") + "&userId="
                + AppUtils.getDataString(CourseDescriptionActivity.this, "USER_ID"), CourseDescriptionActivity.this);
    }

    // Details failure shows the text passed as the object. Cart count failure hides the badge
    // through setCartCount("0"). Add-to-cart failure closes the progress dialog and shows the
    // error.
    @Override
    public void onFailure ( String url, String type, Object object )
    {
        try
        {
            if (url.contains("Courses/courseDetails?resellerId="))
            {
                AppUtils.showMessageDialog(CourseDescriptionActivity.this, (String) object, false, null);

            } else if (url.contains("Cart/cartCount?userId="))
            {
                setCartCount("0");
            }

            else if (url.contains("Cart/addToCart"))
            {
                dismissProgressDialog();
                AppUtils.showMessageDialog(this, object.toString(), false, null);
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Hides the pager and app bar while the progress bar shows; hideLoading reverses all three.
    public void showLoading ()
    {
        progressBar.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        appBar.setVisibility(View.GONE);

    }

    public void hideLoading ()
    {
        progressBar.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        appBar.setVisibility(View.VISIBLE);

    }

    // Must run before the first details reply, because showExpiryInfo, hideEnrollment and
    // showCourseOptions all use the views bound here.
    public void initEnrollViews ()
    {
        enrollLayout = (RelativeLayout) findViewById(R.id.enroll_layout);
        spinner = (Spinner) findViewById(R.id.spinner);

        enrollButton = (TextView) findViewById(R.id.tv_enroll);
        enrollButton.setTypeface(mediumFont);

        enrollButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick ( View v )
            {
                // A stored user id of "NA" means nobody is signed in, so the login screen opens
                // instead of the payment dialog.
                if (AppUtils.getDataString(getApplicationContext(), "USER_ID").equals("NA"))
                {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class)
                            .putExtra("ACTIVITY_FINISH", "ACTIVITY_FINISH"));
                } else
                {
                    // The extra note and purchased fields passed here are the ones the spinner
                    // listener last set from the selected offer.
                    enrollPending = true;
                    paymentHelper.showDialog(CourseDescriptionActivity.this, "3",
                            getIntent().getStringExtra("ID"), courseDetails.getExtraNote(),
                            courseDetails.getPurchased());

                }

            }
        });

        expireLayout = (RelativeLayout) findViewById(R.id.expire_layout);

        expireTimeView = (TextView) findViewById(R.id.tv_expire_time);
        expireTimeView.setTypeface(regularFont);
    }

    // A free flag of "1" hides the expiry row. Otherwise the row shows, and its text is set only
    // when the date is present and is neither "" nor "null"; in those cases the text keeps
    // whatever it already held.
    public void showExpiryInfo ()
    {
        enrollLayout.setVisibility(View.GONE);
        enrollButton.setVisibility(View.GONE);

        if (courseDetails.getIsFree().equals("1"))
            expireLayout.setVisibility(View.GONE);
        else
        {
            expireLayout.setVisibility(View.VISIBLE);
            if (courseDetails.getExpiryDate() != null && !courseDetails.getExpiryDate().equals("")
                    && !courseDetails.getExpiryDate().equals("null"))
            {
                expireTimeView.setText(getString(R.string.expires_on) + " " + courseDetails.getExpiryDate());
            }

        }
    }

    // Used when the course cannot be enrolled in: expiry, spinner row and enroll button are all
    // hidden.
    public void hideEnrollment ()
    {
        expireLayout.setVisibility(View.GONE);

        enrollLayout.setVisibility(View.GONE);
        enrollButton.setVisibility(View.GONE);

    }

    // Builds one spinner row per cart offer, as ref name, a dash, the currency string and the
    // amount, in offer order, so a row index equals its offer index.
    public void showCourseOptions ()
    {
        expireLayout.setVisibility(View.GONE);

        enrollLayout.setVisibility(View.VISIBLE);
        enrollButton.setVisibility(View.VISIBLE);
        ArrayList<String> options = new ArrayList<String>();

        for (int i = 0; i < courseDetails.getCartOffers().size(); i++)
        {
            options.add(courseDetails.getCartOffers().get(i).getRefName() + " - " + getString(R.string.Rs)
                    + courseDetails.getCartOffers().get(i).getAmount());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, options);
        spinner.setAdapter(dataAdapter);

        // Selecting row pos copies that offer's ref id into the extra note and its amount into the
        // purchased field, which the enroll click then hands to the payment dialog.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected ( AdapterView<?> parent, View view, int pos, long id )
            {
                // An index outside the offer list is caught and printed, leaving the previous
                // values in place.
                try
                {
                    courseDetails.setExtraNote(courseDetails.getCartOffers().get(pos).getRefId());
                    courseDetails.setPurchased(courseDetails.getCartOffers().get(pos).getAmount());
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected ( AdapterView<?> parent )
            {
            }
        });

    }

    /**
     * Load ADMOB intersitial full page AD.
     */
    public void loadInterstitialAd ()
    {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_add_unit_id));
        // The request is kept in a field so onResume can retry the load with it.
        adRequest = AppUtils.createAdRequest();
        interstitialAd.loadAd(adRequest);
    }

    // Handles returns by request code; 117 is the code used when the cart list is opened from the
    // cart icon.
    @Override
    protected void onActivityResult ( int requestCode, int resultCode, Intent extras )
    {
        super.onActivityResult(requestCode, resultCode, extras);

        // Code 123 with data: reload details and rebuild the pager, restoring the saved page.
        if (extras != null && requestCode == 123)
        {
            loadCourseDetails();
            pagerAdapter = new CoursePagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(currentPage);

        } else if (extras != null && requestCode == 117)
        {

            // Opened from the questionnaire screen, a cart return with data ends this screen with
            // result 119 instead of reloading.
            if (getIntent().hasExtra("FROM_QUESTIONNAIRE_SCREEN"))
            {
                setResult(119, new Intent());
                finish();
            } else
            {
                loadCourseDetails();
                pagerAdapter = new CoursePagerAdapter(getSupportFragmentManager());
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(currentPage);

            }

            if (enrollPending)
            {

            }
        } else if (requestCode == 117)
        {
            enrollPending = false;
        } else if (requestCode == 1234 && extras != null)
        {
            // Code 1234 with data hands the result and the payment helper's cart id to
            // PaymentHandler.
            PaymentHandler paymentHandler = new PaymentHandler();
            paymentHandler.handlePaymentResult(this, paymentHelper.getCartId(), extras);
        } else if (requestCode == 111 && extras != null)
        {
            // Code 111 restarts this screen with its own intent only when transStatus equals the
            // exact success text.
            if (extras.getStringExtra("transStatus").equals("Transaction Successful!"))
            {
                finish();
                startActivity(getIntent());
            }

        }

    }

    // Finishes directly; the back icon in the toolbar routes here too.
    @Override
    public void onBackPressed ()
    {
        finish();
    }

    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_description);

        // Clears any pending refresh flag, because this creation loads fresh details anyway;
        // onRestart reads the same flag.
        if (AppUtils.isRefreshCourseDes(this))
            AppUtils.setRefreshCourseDes(this, false);

        // The interstitial is set up only while the application reports a pending payment.
        if (((MyApplication) getApplicationContext()).isPaymentPending())
            loadInterstitialAd();

        if (!getIntent().hasExtra("ID"))
            finish();
        boldFont = AppUtils.getTypeface(this, "fonts/Quicksand-Bold.ttf");
        regularFont = AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf");
        lightFont = AppUtils.getTypeface(this, "fonts/Quicksand-Light.ttf");
        mediumFont = AppUtils.getTypeface(this, "fonts/Quicksand-Medium.ttf");

        viewMoreView = (TextView) findViewById(R.id.tv_view_more);
        viewMoreView.setVisibility(View.GONE);

        descriptionView = (TextView) findViewById(R.id.tv_description);
        descriptionView.setTypeface(regularFont);
        descriptionView.setEllipsize(TextUtils.TruncateAt.END);

        descriptionTitleView = (TextView) findViewById(R.id.tv_description_title);
        descriptionTitleView.setTypeface(regularFont);

        courseTitleView = (TextView) findViewById(R.id.tv_course_title);
        courseTitleView.setTypeface(regularFont);

        appBar = (AppBarLayout) findViewById(R.id.appBar);

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        cartCountView = (TextView) findViewById(R.id.tv_cart_count);
        cartCountView.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf"));

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick ( View v )
            {
                onBackPressed();
            }
        });

        cartLayout = (RelativeLayout) findViewById(R.id.rl_cart);
        cartLayout.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick ( View v )
            {
                Intent intent = new Intent(CourseDescriptionActivity.this, CartListActivity.class);
                intent.putExtra("FROM_COURSE_DESCRIPTION_ACTIVITY", "FROM_COURSE_DESCRIPTION_ACTIVITY");
                startActivityForResult(intent, 117);
            }
        });

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setTypeface(boldFont);

        // Shows the title passed in until the details reply replaces it.
        titleView.setText(getIntent().getStringExtra("TITLE"));

        mainLayout = (LinearLayout) findViewById(R.id.main);
        handler = new Handler();

        fab = (FloatingActionButton) findViewById(R.id.fab);

        pagerAdapter = new CoursePagerAdapter(getSupportFragmentManager());

        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        // Only page selection is tracked; the scroll callbacks are left empty.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            // remembers the selected page so it can be restored after a reload
            @Override
            public void onPageSelected ( int currentPage )
            {
                CourseDescriptionActivity.this.currentPage = currentPage;
            }

            @Override
            public void onPageScrolled ( int arg0, float arg1, int arg2 )
            {

            }

            @Override
            public void onPageScrollStateChanged ( int arg0 )
            {

            }
        });

        courseList = getIntent().getParcelableArrayListExtra("data");

        // The payment helper's callback either restarts this screen with the same intent
        // (onEnabled) or refreshes the cart badge (onDisabled).
        paymentHelper = new BuyNowDialog(this, new StateCallback()
        {

            @Override
            public void onEnabled ()
            {
                finish();
                startActivity(getIntent());
            }

            @Override
            public void onDisabled ()

            {
                new CartCount().loadCartCount(CourseDescriptionActivity.this, CourseDescriptionActivity.this);

            }
        });
        // Enroll views are bound before the details request so the reply can toggle them.
        initEnrollViews();
        loadCourseDetails();

    }

    // Pager adapter with one page. getItem returns a new EnrollPackagesFragment for any position,
    // and only position 0 has a title.
    public class CoursePagerAdapter extends FragmentStatePagerAdapter
    {
        CoursePagerAdapter ( FragmentManager fm )
        {
            super(fm);
        }

        @Override
        public Fragment getItem ( int position )
        {

            switch (position)
            {
                case 0:
                {

                    return new EnrollPackagesFragment();

                }
                default:

                    return new EnrollPackagesFragment();
            }

        }

        @Override
        public CharSequence getPageTitle ( int position )
        {
            switch (position)
            {
                case 0:
                    return getString(R.string.packages);
            }

            // Positions other than 0 have no title.
            return null;
        }

        @Override
        public Object instantiateItem ( ViewGroup container, int position )
        {
            return super.instantiateItem(container, position);

        }

        /**
         * With one page, the saved currentPage can only be 0.
         */
        @Override
        public int getCount ()
        {
            return 1;
        }
    }

    @Override
    protected void onDestroy ()
    {
        super.onDestroy();
    }

    // Reloads details and rebuilds the pager only when the refresh flag was set while this screen
    // was stopped. The flag is cleared first, so one set flag causes one reload.
    @Override
    protected void onRestart ()
    {
        super.onRestart();

        if (AppUtils.isRefreshCourseDes(this))
        {
            AppUtils.setRefreshCourseDes(this, false);
            loadCourseDetails();
            pagerAdapter = new CoursePagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(currentPage);
        }

    }

    // Retries the interstitial if it has not loaded yet, and refreshes the cart badge on every
    // resume, including the first one after onCreate.
    @Override
    protected void onResume ()
    {
        super.onResume();
        if (interstitialAd != null && !interstitialAd.isLoaded())
            interstitialAd.loadAd(adRequest);
        new CartCount().loadCartCount(this, this);
    }

    @Override
    public void onMessage ( String url, Object object ) {}

    // Cancels the progress dialog when one exists. Any exception is printed and passed to the
    // application's exception logger rather than thrown.
    private void dismissProgressDialog ()
    {
        try
        {
            if (progressDialog != null)
            {
                AppUtils.noOp("pd is closed");
                progressDialog.cancel();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            MyApplication.getInstance().logException(e);
        }
    }

}
