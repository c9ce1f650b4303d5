/*
 * Renders one exam question into a container supplied by the caller. The output is the question
 * text with an optional collapsible passage, plus a row of tappable thumbnails. bind stores the
 * activity, question and container, loads the fonts and calls refresh. refresh empties the
 * container and adds the text and image blocks in an order set by the question's position value.
 * Every other method reads the fields that bind sets, so bind must come first.
 */
package com.evvator.miningexams.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvator.miningexams.R;
import com.evvator.miningexams.model.ExamTest;
import com.squareup.picasso.Picasso;

public class QuestionRenderer {
    View questionView;
    Typeface regularFont, mediumFont;
    Activity activity;
    ExamTest question;
    LinearLayout container;

    /**
     * Position 0 with images puts the question above the images; every other case puts images
     * first. Example: two images with position 1 give images, then text. With no images only the
     * text block appears, since renderImages returns at once.
     */
    public void refresh(){
        container.removeAllViews();
        if (question.getImages() != null && question.getImages().size() > 0 && question.getPosition().equals("0")) {
            renderQuestion();
            renderImages();
        } else {
            renderImages();
            renderQuestion();
        }
    }

    public void bind(Activity activity,ExamTest question, LinearLayout container){
        this.activity = activity;
        this.question = question;
        this.container = container;
        mediumFont = AppUtils.getTypeface(activity, "fonts/Quicksand-Medium.ttf");
        regularFont = AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf");
        refresh();
    }

    /**
     * Needs the view that renderQuestion has just inflated. The arrow points down while the
     * passage is hidden and up while it shows; each click flips visibility, label and arrow
     * together.
     */
    public void setupInstructionToggle() {
        final TextView instructionText = (TextView) questionView.findViewById(R.id.tv_instuction);
        instructionText.setTypeface(regularFont);
        instructionText.setText(question.getPassage());
        final TextView toggleView = (TextView) questionView.findViewById(R.id.tv_show_hide_instruction);
        toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(activity, R.drawable.down_arrow_primary_color), null);
        toggleView.setTypeface(regularFont);
        toggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (instructionText.getVisibility() == View.VISIBLE) {
                    instructionText.setVisibility(View.GONE);
                    toggleView.setText(activity.getString(R.string.show_instructions));
                    toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(activity, R.drawable.down_arrow_primary_color), null);

                } else {
                    instructionText.setVisibility(View.VISIBLE);
                    toggleView.setText(activity.getString(R.string.hide_instructions));
                    toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(activity, R.drawable.up_arrow_primary_color), null);
                }
            }
        });
    }

    public void renderQuestion() {
        // A question with no text adds nothing, not even its passage.
        if (question.getQuestion() == null || question.getQuestion().equals("")) return;
        questionView = activity.getLayoutInflater().inflate(R.layout.question_text_type_summary, null);
        LinearLayout paragraph = (LinearLayout) questionView.findViewById(R.id.ll_paragraph);
        // A passage that is null, empty or the literal text null counts as absent and hides the
        // paragraph block.
        if (question.getPassage() != null && !question.getPassage().equals("") && !question.getPassage().equals("null")) {
            paragraph.setVisibility(View.VISIBLE);
            setupInstructionToggle();
        } else {
            paragraph.setVisibility(View.GONE);
        }
        TextView questionNo = (TextView) questionView.findViewById(R.id.tv_question_no);
        questionNo.setTypeface(mediumFont);
        questionNo.setText("Q.");
        TextView questionText = (TextView) questionView.findViewById(R.id.tv_question);
        questionText.setTypeface(mediumFont);
        MathJaxWebView mathView = (MathJaxWebView) questionView.findViewById(R.id.tv_math_question);
        // Text with math markup goes to the MathJax web view and the plain TextView is hidden;
        // otherwise the reverse holds, so exactly one of the two shows.
        if (AppUtils.containsMathMarkup(question.getQuestion())) {
            questionText.setVisibility(View.GONE);
            mathView.setVisibility(View.VISIBLE);
            mathView.setText("" + question.getQuestion());
        } else {
            mathView.setVisibility(View.GONE);
            questionText.setVisibility(View.VISIBLE);
            questionText.setText(question.getQuestion());
        }
        container.addView(questionView);
    }

    public void renderImages() {
        if (question.getImages() == null || question.getImages().size() <= 0)
            return;
        View imagesView = activity.getLayoutInflater().inflate(R.layout.question_image_type, null);
        LinearLayout imageViews = (LinearLayout) imagesView.findViewById(R.id.images_ll);
        // Thumbnails are 100 dp squares with 8 dp spacing, converted to pixels for the current
        // screen.
        int heightWidth = (int) AppUtils.dpToPixels(100, activity);
        int margin = (int) AppUtils.dpToPixels(8, activity);
        ImageView imageView;
        for (int x = 0; x < question.getImages().size(); x++) {
            imageView = new ImageView(activity);
            // The URL is kept in the tag so the click handler can read it back from the clicked
            // view.
            imageView.setTag(question.getImages().get(x));
            imageView.setLayoutParams(new ViewGroup.LayoutParams(heightWidth, heightWidth));
            ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(imageView.getLayoutParams());
            imageView.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
            // Only the first image gets a left margin, and every image gets a right one. Example
            // with three images: 8, image, 8, image, 8, image, 8 dp across the row.
            if (x == 0)
                marginParams.setMargins(margin, 0, margin, 0);
            else
                marginParams.setMargins(0, 0, margin, 0);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginParams);
            imageView.setLayoutParams(layoutParams);

            // An empty URL skips loading. That leaves a white square which still opens the image
            // dialog with an empty tag.
            if (!question.getImages().get(x).equals(""))
                Picasso.with(activity).load(question.getImages().get(x)).resize(heightWidth, heightWidth).centerCrop().into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.showImageDialog(activity, (String) v.getTag());
                }
            });
            imageViews.addView(imageView);
        }
        container.addView(imagesView);
    }
}
