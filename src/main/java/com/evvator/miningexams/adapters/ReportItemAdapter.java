package com.evvator.miningexams.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvator.miningexams.R;
import com.evvator.miningexams.model.Choice;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;

/**
 * The summary report's strip of question markers: one numbered marker per question, red when its
 * label (the question's isCorrect) is "No", green otherwise, as the report's correct/wrong badge
 * reads it. The marker with index 1 is the question shown and gets a border.
 */
public class ReportItemAdapter extends RecyclerView.Adapter<ReportItemAdapter.MarkerViewHolder> {

    private Activity activity;
    private ArrayList<Choice> items;
    private Typeface mediumFont;

    public ReportItemAdapter(Activity activity, ArrayList<Choice> items) {
        this.activity = activity;
        this.items = items;
        mediumFont = AppUtils.getTypeface(activity, "fonts/Quicksand-Medium.ttf");
    }

    class MarkerViewHolder extends RecyclerView.ViewHolder {
        TextView number;

        MarkerViewHolder(View itemView) {
            super(itemView);
            number = (TextView) itemView.findViewById(R.id.tv_question_no);
            number.setTypeface(mediumFont);
        }
    }

    @Override
    public MarkerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.report_item_layout, parent, false);
        return new MarkerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MarkerViewHolder holder, int position) {
        Choice item = items.get(position);
        // Numbers are 1-based: position 0 shows "1".
        holder.number.setText(String.valueOf(position + 1));
        // A null or missing label is not "No", so that marker is drawn green.
        boolean wrong = "No".equalsIgnoreCase(item.getLabel());
        // The border follows the item's index field, not its position in the strip.
        QuestionGridAdapter.paintCell(holder.number, wrong ? R.color.red : R.color.green, item.getIndex() == 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
