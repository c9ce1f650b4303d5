/*
 * Builds a card that shows a passage in a collapsible instruction section and, beneath it, the
 * question view matching the question type. createView loads the passage into either a plain
 * TextView or a MathJax view, then picks the inner builder by type code and flattens that
 * builder's card so it blends into this one. The toggle, showInstruction and hideInstruction act
 * on the same two views that updateInstruction filled, so the passage text is set once and
 * afterwards only shown or hidden.
 */
package com.evvator.miningexams.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvator.miningexams.R;
import com.evvator.miningexams.callbacks.NavigationCallback;
import com.evvator.miningexams.model.Question;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MathJaxWebView;


/**
 * This builder handles the rendering of various question types and their options.
 */

public class QuestionItemBuilder {
    /**
     * The inner question card added to questionContainer; stays null for a type code that
     * createView does not handle.
     */
    View questionView;
    TextView instructionText;
    MathJaxWebView instructionMath;
    TextView toggleText;
    View parentView;
    ViewGroup container;
    Activity activity;
    Typeface regularTypeface;
    Typeface mediumTypeface;
    NavigationCallback loader;
    LinearLayout questionContainer;
    private Question question;

    @SuppressLint("SetTextI18n")
    public View createView(final Activity activity, final View passageView, ViewGroup viewGroup, final Question question, final NavigationCallback loader, final ViewPager pager, final int position) {
        container = viewGroup;
        this.question = question;
        parentView = passageView;
        this.activity = activity;
        this.loader = loader;

        regularTypeface = AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf");
        mediumTypeface = AppUtils.getTypeface(activity, "fonts/Quicksand-Medium.ttf");

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;

        //get the card view representing the question
        View cardView = inflater.inflate(R.layout.add_paragraph_question_layout, viewGroup, false);

        toggleText = (TextView) cardView.findViewById(R.id.tv_show_hide_instruction);
        Drawable down = android.support.v7.content.res.AppCompatResources.getDrawable(activity, R.drawable.down_arrow_primary_color);
        // Starts with the down arrow. The click handler swaps it for the up arrow when the passage
        // is shown and back again when it is hidden.
        toggleText.setCompoundDrawablesWithIntrinsicBounds(null, null, down, null);
        toggleText.setTypeface(regularTypeface);

        toggleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whichever of the two views shows the passage decides the toggle.
                if (instructionText.getVisibility() == View.VISIBLE || instructionMath.getVisibility() == View.VISIBLE) {
                    hideInstruction();
                    toggleText.setText(activity.getString(R.string.show_instructions));
                    Drawable down = android.support.v7.content.res.AppCompatResources.getDrawable(activity, R.drawable.down_arrow_primary_color);
                    toggleText.setCompoundDrawablesWithIntrinsicBounds(null, null, down, null);
                } else {
                    // showInstruction only changes visibility; the text set by updateInstruction
                    // stays in place.
                    showInstruction();
                    toggleText.setText(activity.getString(R.string.hide_instructions));
                    Drawable up = android.support.v7.content.res.AppCompatResources.getDrawable(activity, R.drawable.up_arrow_primary_color);
                    toggleText.setCompoundDrawablesWithIntrinsicBounds(null, null, up, null);
                }
            }
        });

        instructionMath = (MathJaxWebView) cardView.findViewById(R.id.math_instruction);
        instructionText = (TextView) cardView.findViewById(R.id.tv_instuction);
        instructionText.setTypeface(regularTypeface);
        // Both passage views must be looked up before this call, since it sets the visibility of
        // each.
        updateInstruction();

        questionContainer = (LinearLayout) cardView.findViewById(R.id.question_display_layout);

        //get the view to be used for displaying each question of the passage
        if (question.getQueType().equals("0") || question.getQueType().equals("1")) {
            questionView = new MultipleChoiceQuestionView().createView(activity, cardView, viewGroup, question, loader, pager, position);
            questionContainer.addView(questionView);

            // The inner card loses its shadow and margins and fills its parent through
            // RelativeLayout params, so it reads as part of the outer card. Each branch repeats
            // the same steps.
            CardView card = (CardView) questionView.findViewById(R.id.card_view);
            card.setCardElevation(0);
            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(CardView.LayoutParams.MATCH_PARENT,
                    CardView.LayoutParams.MATCH_PARENT);
            ((RelativeLayout.LayoutParams) params).setMargins(0, 0, 0, 0);
            card.setLayoutParams(params);

        } else if (question.getQueType().equals("4")) {
            questionView = new SingleAnswerQuestionView().createView(activity, cardView, viewGroup, question, loader, pager, position);
            questionContainer.addView(questionView);

            CardView card = (CardView) questionView.findViewById(R.id.card_view);
            card.setCardElevation(0);
            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(CardView.LayoutParams.MATCH_PARENT,
                    CardView.LayoutParams.MATCH_PARENT);
            ((RelativeLayout.LayoutParams) params).setMargins(0, 0, 0, 0);
            card.setLayoutParams(params);

        } else if (question.getQueType().equals("3")) {

            questionView = new SingleAnswerQuestionView().createView(activity, cardView, viewGroup, question, loader, pager, position);
            questionContainer.addView(questionView);

            CardView card = (CardView) questionView.findViewById(R.id.card_view);
            card.setCardElevation(0);
            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(CardView.LayoutParams.MATCH_PARENT,
                    CardView.LayoutParams.MATCH_PARENT);
            ((RelativeLayout.LayoutParams) params).setMargins(0, 0, 0, 0);
            card.setLayoutParams(params);

        } else if (question.getQueType().equals("2")) {
            // SimpleQuestionView takes no pager or position, so its page never gets the selection
            // refresh the other views register.
            questionView = new SimpleQuestionView().createView(activity, cardView, viewGroup, question, loader);
            questionContainer.addView(questionView);

            CardView card = (CardView) questionView.findViewById(R.id.card_view);
            card.setCardElevation(0);
            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(CardView.LayoutParams.MATCH_PARENT,
                    CardView.LayoutParams.MATCH_PARENT);
            ((RelativeLayout.LayoutParams) params).setMargins(0, 0, 0, 0);
            card.setLayoutParams(params);
        }

        return cardView;
    }

    /**
     * Text with math markup goes into the MathJax view and the TextView is hidden; otherwise the
     * reverse, so exactly one of the two shows.
     */
    public void updateInstruction() {
        if (AppUtils.containsMathMarkup(question.getPassage())) {
            instructionText.setVisibility(View.GONE);
            instructionMath.setVisibility(View.VISIBLE);
            instructionMath.setText(question.getPassage());
        } else {
            instructionText.setVisibility(View.VISIBLE);
            instructionMath.setVisibility(View.GONE);
            instructionText.setText(question.getPassage());
        }
    }

    /**
     * Repeats the markup test from updateInstruction, so the view that holds the passage text is
     * the one shown again.
     */
    public void showInstruction() {
        if (AppUtils.containsMathMarkup(question.getPassage())) {
            instructionText.setVisibility(View.GONE);
            instructionMath.setVisibility(View.VISIBLE);
        } else {
            instructionText.setVisibility(View.VISIBLE);
            instructionMath.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both views; the toggle treats both being gone as the collapsed state.
     */
    public void hideInstruction() {
        instructionText.setVisibility(View.GONE);
        instructionMath.setVisibility(View.GONE);
    }
}
