/*
 * Shows a swipeable row of banner images, one page per Banner in the list. Each image is fetched
 * from the server's banner upload folder and scaled to a width worked out once from the screen
 * size. Tapping a page logs an analytics event and then opens a screen picked for that banner: a
 * web page when the banner has a usable web URL, otherwise an offer or course screen chosen by its
 * type code. Pages are inflated and attached in instantiateItem and detached in destroyItem, and
 * the page view itself is the key the pager matches.
 */
package com.evvator.miningexams.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvator.miningexams.CourseDescriptionActivity;
import com.evvator.miningexams.PackagesOfferInfoActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.TestsOfferInfoActivity;
import com.evvator.miningexams.WebViewActivity;
import com.evvator.miningexams.api.ApiConfig;
import com.evvator.miningexams.model.Banner;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    ArrayList<Banner> banners = new ArrayList<>();
    int bannerHeight = 0, bannerWidth = 0;

    public BannerPagerAdapter(Context context, ArrayList<Banner> banners) {
        this.context = context;
        this.banners = banners;
        // The context must be an Activity because of this cast. The width is 98% of the screen and
        // the height is 53% of that width; for a 1080 px screen, 0.98 × 1080 = 1058.4 truncates to
        // 1058, and 0.53 × 1058 = 560.74 truncates to 560.
        bannerWidth = (int) (0.98 * AppUtils.getScreenWidth((Activity) context));
        bannerHeight = (int) (0.53 * bannerWidth);
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        Banner banner = banners.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.banners_images_layout, collection, false);
        ImageView image = (ImageView) layout.findViewById(R.id.image);
        // The position is stored on the view so the click handler reads the banner index from the
        // tapped view itself rather than from the enclosing call.
        image.setTag(position);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // The event is sent before a destination is chosen, so taps on banners that end up
                // opening nothing are still counted.
                MyApplication.getInstance().trackEvent("Landing page", "Banners", banners.get(position).getTitle()+" Clicked");
                Intent intent;
                // A web URL takes precedence over the type code; null, an empty string or the
                // literal text "null" all count as having no URL.
                if (banners.get(position).getWebUrl() != null && !banners.get(position).getWebUrl().equals("") && !banners.get(position).getWebUrl().equals("null")) {
                    intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("WEB_URL", banners.get(position).getWebUrl());
                    intent.putExtra("title", banners.get(position).getTitle());
                } else if (banners.get(position).getType().equals("1")) {
                    intent = new Intent(context, PackagesOfferInfoActivity.class);
                    intent.putExtra("title", banners.get(position).getTitle());
                    intent.putExtra("DESCRIPTION", banners.get(position).getDescription());
                    intent.putExtra("ID", banners.get(position).getOfferId());
                } else if (banners.get(position).getType().equals("2")) {
                    intent = new Intent(context, TestsOfferInfoActivity.class);
                    intent.putExtra("title", banners.get(position).getTitle());
                    intent.putExtra("DESCRIPTION", banners.get(position).getDescription());
                    intent.putExtra("ID", banners.get(position).getOfferId());
                } else if (banners.get(position).getType().equals("3")) {
                    // Course banners use the upper-case "TITLE" key, mark the launch with
                    // FROM_BANNER_CLICK, and pass the course id rather than the offer id.
                    intent = new Intent(context, CourseDescriptionActivity.class);
                    intent.putExtra("TITLE", banners.get(position).getTitle());
                    intent.putExtra("DESCRIPTION", banners.get(position).getDescription());
                    intent.putExtra("FROM_BANNER_CLICK", "FROM_BANNER_CLICK");
                    intent.putExtra("ID", banners.get(position).getCourseId());

                } else {
                    // Any other type code returns here, so the tap opens no screen.
                    return;
                }
                context.startActivity(intent);
            }
        });
        Picasso.with(context).load(ApiConfig.getBaseUrl() + "admin/uploads/banners/" + banner.getImage())
                .resize(bannerWidth, 0) // scaled to the banner width, keeping the aspect ratio
                .into(image);
        // The pager expects the adapter to attach the page to the container itself; the returned
        // layout is then the key that isViewFromObject compares against.
        collection.addView(layout);

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return banners.size();
    }
}
