package com.evvator.miningexams.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvator.miningexams.QuestionnaireActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.model.Question;
import com.evvator.miningexams.model.Transaction;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;

/**
 * The question grid of the exam's review sheet: one numbered cell per question, coloured by its
 * state as the sheet's legend (td1-td4) reads: marked for review, answered, visited but not
 * answered, not visited. The cell of the question on screen gets a border.
 */
public class QuestionGridAdapter extends RecyclerView.Adapter<QuestionGridAdapter.CellViewHolder> {

    private QuestionnaireActivity activity;
    private ArrayList<Question> questions;
    private int selectedPosition;
    private RecyclerView recyclerView;
    private Typeface mediumFont;

    public QuestionGridAdapter(QuestionnaireActivity activity, ArrayList<Question> questions, int selectedPosition, RecyclerView recyclerView) {
        this.activity = activity;
        this.questions = questions;
        this.selectedPosition = selectedPosition;
        this.recyclerView = recyclerView;
        mediumFont = AppUtils.getTypeface(activity, "fonts/Quicksand-Medium.ttf");
    }

    /**
     * Marks the question on screen and brings its cell into view.
     */
    public void setSelectedPosition(int selectedPosition) {
        // An out-of-range value is still stored; it then borders no cell. Nothing is rebound here,
        // so the caller must notify the adapter for the border to move.
        this.selectedPosition = selectedPosition;
        if (selectedPosition >= 0 && selectedPosition < questions.size()) {
            recyclerView.scrollToPosition(selectedPosition);
        }
    }

    class CellViewHolder extends RecyclerView.ViewHolder {
        TextView number;

        CellViewHolder(View itemView) {
            super(itemView);
            number = (TextView) itemView.findViewById(R.id.tv_question_no);
            number.setTypeface(mediumFont);
        }
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.question_grid_item, parent, false);
        return new CellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        Question question = questions.get(position);
        // Numbers are 1-based: position 0 shows "1".
        holder.number.setText(String.valueOf(position + 1));
        paintCell(holder.number, stateColor(question), position == selectedPosition);
    }

    /**
     * A rounded cell in the given colour, bordered when current; the report's marker strip
     * (ReportItemAdapter) paints its markers the same way.
     */
    static void paintCell(TextView cell, int colorRes, boolean current) {
        Context context = cell.getContext();
        // A new drawable on every call, so recycled cells never carry over another cell's colour
        // or border.
        GradientDrawable background = new GradientDrawable();
        // Corners are 4 dp; the current cell's border is 3 dp in colorPrimary.
        background.setCornerRadius(AppUtils.dpToPixels(4, context));
        background.setColor(ContextCompat.getColor(context, colorRes));
        if (current) {
            background.setStroke((int) AppUtils.dpToPixels(3, context), ContextCompat.getColor(context, R.color.colorPrimary));
        }
        cell.setBackgroundDrawable(background);
    }

    /**
     * A review mark wins over everything; then a selected option (a typed answer counts as one);
     * then whether the question was already left with next.
     */
    private int stateColor(Question question) {
        // Only the exact text "1" counts as a review mark; a null value does not.
        if ("1".equals(question.getReviewed())) {
            return R.color.orange;
        }
        // Null options means nothing was selected, and the check moves on.
        if (question.getOptions() != null) {
            for (Transaction option : question.getOptions()) {
                if ("1".equals(option.getStatus())) {
                    return R.color.green;
                }
            }
        }
        // Reached only when there is no review mark and no option has status "1".
        if (question.isMarked()) {
            return R.color.red;
        }
        return R.color.light_ash;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }
}
