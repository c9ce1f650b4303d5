package com.evvator.miningexams.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvator.miningexams.R;
import com.evvator.miningexams.ViewSyllabusActivity;
import com.evvator.miningexams.api.ApiConfig;
import com.evvator.miningexams.model.ExamInfo;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Horizontal strip of the free-trial packages of the landing page. Each card shows the package
 * image and name; a tap opens the package's tests in ViewSyllabusActivity as a trial package
 * (FROM_TRAIL_PACKAGES), where a guest signs in through the trial guest login before a test.
 */
public class TrailOffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ExamInfo> offers;
    Context context;
    Typeface fontMedium;
    int cardWidth, imageHeight;

    /**
     * The context must be an Activity, since it is cast to one to read the screen width.
     */
    public TrailOffersAdapter(Context context, ArrayList<ExamInfo> offers, RecyclerView recyclerView) {
        this.offers = offers;
        this.context = context;

        fontMedium = AppUtils.getTypeface(context, "fonts/Quicksand-Medium.ttf");

        // Cards take 45% of the screen width, so two show at once with the next one peeking in.
        cardWidth = (int) (AppUtils.getScreenWidth((Activity) context) * 0.45);
        // Image height is 60% of the card width. For example, a 1080px screen gives 486px cards
        // and 291px images, which is the size Picasso resizes to.
        imageHeight = (int) (cardWidth * 0.6);
    }

    class TrailOfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image;
        TextView name;

        public TrailOfferViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            // The item is inflated with its parent but not attached, so it already has layout
            // params. This width replaces the width from the layout.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = cardWidth;
            itemView.setLayoutParams(params);

            image = itemView.findViewById(R.id.iv_image);
            name = itemView.findViewById(R.id.tv_name);
            name.setTypeface(fontMedium);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is negative while the item is being removed or a layout pass is
            // pending, so such taps are dropped.
            if (getAdapterPosition() >= 0) {
                onItemClick(getAdapterPosition());
            }
        }
    }

    public void onItemClick(int position) {
        ExamInfo offer = offers.get(position);

        MyApplication.getInstance().trackEvent("Landing page", "Free Trail", offer.getName() + " Clicked");

        Intent intent = new Intent(context, ViewSyllabusActivity.class);
        intent.putExtra("ID", offer.getCode());
        intent.putExtra("NAME", offer.getName());
        // SyllabusFragment only checks that this extra is present. It hides Enroll for trial
        // packages.
        intent.putExtra("FROM_TRAIL_PACKAGES", "FROM_TRAIL_PACKAGES");
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExamInfo offer = offers.get(position);
        TrailOfferViewHolder offerHolder = (TrailOfferViewHolder) holder;

        offerHolder.name.setText(offer.getName());
        // The image name is relative to the package uploads folder under the base URL. resize and
        // centerCrop fill the card at the size computed in the constructor.
        Picasso.with(context)
                .load(ApiConfig.getBaseUrl() + "admin/uploads/packages/" + offer.getImageUrl())
                .placeholder(R.drawable.image_paceholder)
                .resize(cardWidth, imageHeight)
                .centerCrop()
                .into(offerHolder.image);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_trail_offer_item, parent, false);
        return new TrailOfferViewHolder(v);
    }
}
