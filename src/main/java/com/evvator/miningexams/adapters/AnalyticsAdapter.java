package com.evvator.miningexams.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiConfig;
import com.evvator.miningexams.model.CategoryNode;
import com.evvator.miningexams.utils.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Horizontal strip of the landing page's analytics figures (analyticsdata): each card shows the
 * figure's image, its value (summary) and its name. refresh() sizes the cards for the current
 * number of figures and goes back to the first one; it must run only on a non-empty list.
 */
public class AnalyticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<CategoryNode> analytics;
    Context context;
    RecyclerView recyclerView;
    Typeface fontRegular, fontBold;
    int screenWidth, itemWidth, iconSize;

    // At most this many cards share the screen width; more figures scroll.
    private final int maxVisibleItems = 3;

    /**
     * The context must be an Activity, since it is cast to one to read the screen width.
     */
    public AnalyticsAdapter(Context context, ArrayList<CategoryNode> analytics, RecyclerView recyclerView) {
        this.analytics = analytics;
        this.recyclerView = recyclerView;
        this.context = context;

        fontRegular = AppUtils.getTypeface(context, "fonts/Quicksand-Regular.ttf");
        fontBold = AppUtils.getTypeface(context, "fonts/Quicksand-Bold.ttf");

        screenWidth = AppUtils.getScreenWidth((Activity) context);
        // For example, on a 1080 px screen each card is 360 px wide until refresh recomputes the
        // width.
        itemWidth = screenWidth / maxVisibleItems;
        iconSize = (int) AppUtils.dpToPixels(40, context);
    }

    /**
     * With fewer figures than fit, they share the whole width (2 figures on a 1080 px screen get
     * 540 px each); otherwise each gets a third of it.
     */
    public void refresh() {
        // With 5 figures on 1080 px, min(5, 3) = 3 gives 360 px per card and the rest scroll into
        // view.
        itemWidth = screenWidth / Math.min(analytics.size(), maxVisibleItems);
        recyclerView.scrollToPosition(0);
    }

    class AnalyticsViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView value, name;

        public AnalyticsViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.iv_image);
            value = itemView.findViewById(R.id.tv_value);
            value.setTypeface(fontBold);
            name = itemView.findViewById(R.id.tv_name);
            name.setTypeface(fontRegular);
        }
    }

    @Override
    public int getItemCount() {
        return analytics.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryNode item = analytics.get(position);
        AnalyticsViewHolder analyticsHolder = (AnalyticsViewHolder) holder;

        // The width is applied at bind time, so a new itemWidth reaches a card only when that card
        // is bound again.
        ViewGroup.LayoutParams params = analyticsHolder.itemView.getLayoutParams();
        params.width = itemWidth;
        analyticsHolder.itemView.setLayoutParams(params);

        analyticsHolder.value.setText(item.getSummary());
        analyticsHolder.name.setText(item.getName());
        // The detail field names the image file under the analytics upload folder. resize with
        // centerInside fits the whole image inside the square icon.
        Picasso.with(context)
                .load(ApiConfig.getBaseUrl() + "admin/uploads/analytics/" + item.getDetail())
                .resize(iconSize, iconSize)
                .centerInside()
                .into(analyticsHolder.image);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_analytics_item, parent, false);
        return new AnalyticsViewHolder(v);
    }
}
