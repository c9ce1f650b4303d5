/*
 * Builds the page for a question whose options can each be ticked independently, and keeps the
 * question model and the 50-50 lifeline in step with what the user does. createView inflates the
 * card, hands the stem to QuestionMediaBinder, wires the hint and 50-50 buttons and calls
 * renderOptions, which adds one row per option with a check box tagged by the option id. Ticking
 * or unticking a box lands in onCheckedChanged, which writes the status into the shared Question,
 * may recompute the score and re-checks the 50-50 controls. The 50-50 request reports back to this
 * same object, and a successful reply replaces the options, counts an attempt and re-renders.
 */
package com.evvator.miningexams.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvator.miningexams.QuestionnaireActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.VideoPlayerActivity;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiConfig;
import com.evvator.miningexams.callbacks.NavigationCallback;
import com.evvator.miningexams.model.Question;
import com.evvator.miningexams.model.Transaction;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MathJaxWebView;
import com.evvator.miningexams.utils.MyApplication;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * Custom view for rendering multiple choice options with check boxes
 */

public class MultipleChoiceQuestionView implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ApiCallback {
    View pageView;
    ViewGroup container;
    Activity activity;
    QuestionnaireActivity questionnaire;
    private Question question; //shared display question
    Button fiftyButton;
    private TextView hintText;
    private TextView noHintsText;
    MathJaxWebView mathHint;
    Typeface regularTypeface;
    Typeface mediumTypeface;
    LinearLayout questionLayout;
    LinearLayout optionsLayout; //parent layout to hold options
    /**
     * Set to this object in createView and passed as the ApiCallback for the 50-50 request, so its
     * replies arrive in onMessage, onSuccess or onFailure below.
     */
    ApiCallback listener;
    /**
     * Created in showProgress and dismissed in hideProgress; it stays null until the first 50-50
     * request.
     */
    ProgressDialog progressDialog;
    /**
     * Told onBack when a wait starts or when a media option is opened untracked, and onForward
     * when the wait ends.
     */
    NavigationCallback loader;
    TextView fiftyLeftText;
    /**
     * Side length in pixels of the square that image options are resized to, derived from 70 dp in
     * createView.
     */
    int optionImageSize;
    NestedScrollView scrollView;

    @SuppressLint("SetTextI18n")
    public View createView(Activity activity, View passageView, ViewGroup viewGroup, final Question question, final NavigationCallback loader, final ViewPager pager, final int position) {
        this.container = viewGroup;
        this.question = question;
        pageView = passageView;
        this.activity = activity;
        this.loader = loader;
        listener = this;
        questionnaire = (QuestionnaireActivity) activity;
        optionImageSize = (int) AppUtils.dpToPixels(70, activity);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;

        View cardView = inflater.inflate(R.layout.question_multiple_choice_layout, viewGroup, false);

        questionLayout = (LinearLayout) cardView.findViewById(R.id.question_ll);
        scrollView = (NestedScrollView) cardView.findViewById(R.id.nested_scroll_view);
        optionsLayout = (LinearLayout) cardView.findViewById(R.id.options_ll);

        regularTypeface = AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf");
        mediumTypeface = AppUtils.getTypeface(activity, "fonts/Quicksand-Medium.ttf");

        QuestionMediaBinder mediaBinder = new QuestionMediaBinder();
        // Fills questionLayout from the question through QuestionMediaBinder. This class itself
        // only adds to optionsLayout and drives the hint and 50-50 controls.
        mediaBinder.bind(activity, question, questionLayout, loader);

        fiftyLeftText = (TextView) cardView.findViewById(R.id.tv_50_50_options_left);
        fiftyLeftText.setTypeface(regularTypeface);
        blink(fiftyLeftText); //make the message blink

        mathHint = (MathJaxWebView) cardView.findViewById(R.id.tv_math_hint);

        hintText = (TextView) cardView.findViewById(R.id.tv_hint);
        hintText.setTypeface(regularTypeface);

        noHintsText = (TextView) cardView.findViewById(R.id.tv_no_hints);
        noHintsText.setTypeface(regularTypeface);

        Drawable noHint = android.support.v7.content.res.AppCompatResources.getDrawable(activity, R.drawable.question_no_hint_icon);

        noHintsText.setCompoundDrawablesWithIntrinsicBounds(noHint, null, null, null);

        final Button hintBtn = (Button) cardView.findViewById(R.id.btn_hint);
        hintBtn.setTypeface(mediumTypeface);
        Drawable drawable = android.support.v7.content.res.AppCompatResources.getDrawable(activity, R.drawable.question_hint_icon);
        hintBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        fiftyButton = (Button) cardView.findViewById(R.id.btn_5050);
        fiftyButton.setTypeface(mediumTypeface);

        // The hint button appears only when answers may be shown and the hint is neither empty nor
        // the literal text "null"; in every other case it stays hidden.
        if (questionnaire.isShowAnswers()) {
            if (question.getHint().equals("") || question.getHint().equals("null")) {
                hintBtn.setVisibility(View.GONE);
            } else {
                hintBtn.setVisibility(View.VISIBLE);
            }
        } else {
            hintBtn.setVisibility(View.GONE);
        }

        // Runs after the 50-50 views are looked up, because renderOptions begins with
        // updateFiftyFiftyState, which reads both of them.
        renderOptions();

        hintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll is posted, so it runs after this handler has changed the visibility
                // of the hint views below.
                scrollToBottom(scrollView);
                // An empty hint shows the no-hints message. Any other value goes through
                // updateHint, which may swap the plain text for the math view.
                if (question.getHint() != null && question.getHint().equals("")) {
                    noHintsText.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.GONE);
                } else {
                    noHintsText.setVisibility(View.GONE);
                    hintText.setVisibility(View.VISIBLE);
                    updateHint();
                }
            }
        });

        //a callback for performing operations after swiping action on the view pager
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int selectedPosition) {
                // position is this page's own index, captured from createView. Only the page being
                // shown refreshes its 50-50 count and visibility, which matters because the
                // attempt count is shared across pages.
                if (position == selectedPosition) {
                    updateFiftyFiftyState();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // Registered through AppUtils.listenWhileAttached, with the card as the anchor view.
        AppUtils.listenWhileAttached(cardView, pager, pageChangeListener);

        fiftyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request is sent only when questionnaire.hasTimeElapsed() is true; otherwise
                // the tap does nothing.
                if (questionnaire.hasTimeElapsed()) {
                    // Stays unclickable until one of the three callbacks re-enables it, so
                    // repeated taps cannot send duplicate requests while one is pending.
                    fiftyButton.setClickable(false);

                    //set parameters for fetching the options from the remote server
                    FormBody params = new FormBody.Builder()
                            .add("queId", question.getQuestionId())
                            .add("recordId", questionnaire.getRecordId())
                            .add("userId", AppUtils.getDataString(activity, "USER_ID"))
                            .add("time", "" + AppUtils.getDataString(activity, "TIME"))
                            .add("token", AppUtils.getDataString(activity, "TOKEN"))
                            .build();

                    showProgress();

                    // A fresh Question only sends the request; the reply goes to listener, which
                    // is this object.
                    new Question().fetchOptions(activity, question, "Exams/getFiftyFiftyOptions", params, listener);
                }
            }
        });

        return cardView;
    }

    /**
     * Check boxes also register this as their click listener, but state changes are handled in
     * onCheckedChanged, so clicks need no work here.
     */
    @Override
    public void onClick(View v) {

    }

    public void showProgress() {
        try {
            // Paired with loader.onForward in hideProgress around the wait for the 50-50 reply.
            // Failures are logged, not rethrown.
            loader.onBack();
            progressDialog = ProgressDialog.show(activity, "", "Please wait...", true);
        } catch (Exception exception) {
            exception.printStackTrace();
            MyApplication.getInstance().logException(exception);
        }
    }

    /**
     * Posts the scroll to the view's queue, so it runs after pending layout and fullScroll can
     * reach the current bottom.
     */
    public void scrollToBottom(final NestedScrollView scroll) {
        scroll.post(new Runnable() {
            @Override
            public void run() {
                scroll.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * First shows both controls, then lets each later check only hide them. They end visible only
     * when the question allows 50-50 ("1"), attempts remain and no option is ticked. The remaining
     * count is maxAttempts minus attemptCount: with 3 allowed and 1 used, the text reads "2 "
     * followed by the more_left string.
     */
    private void updateFiftyFiftyState() {

        fiftyLeftText.setVisibility(View.VISIBLE);
        fiftyButton.setVisibility(View.VISIBLE);
        fiftyLeftText.setText((questionnaire.getMaxAttempts() - questionnaire.getAttemptCount()) + " " + questionnaire.getString(R.string.more_left));

        if (question.getFiftyFiftyApplicable().equals("1")) {
            fiftyLeftText.setVisibility(View.VISIBLE);
            fiftyButton.setVisibility(View.VISIBLE);
        } else {
            fiftyLeftText.setVisibility(View.GONE);
            fiftyButton.setVisibility(View.GONE);
        }

        if (questionnaire.getAttemptCount() >= questionnaire.getMaxAttempts()) {
            fiftyLeftText.setVisibility(View.GONE);
            fiftyButton.setVisibility(View.GONE);
        }

        // Any option with status "1" counts as an answer already given, so the lifeline is
        // withdrawn.
        for (int i = 0; i < question.getOptions().size(); i++) {
            if (question.getOptions().get(i).getStatus().equals("1")) {
                fiftyLeftText.setVisibility(View.GONE);
                fiftyButton.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Fades the view from invisible to opaque over 150 ms and back again, after a 20 ms delay,
     * repeating without end, so the text pulses continuously.
     */
    public void blink(View view) {
        final int startOffset = 20;
        final int duration = 150;

        Animation animation = new AlphaAnimation(0f, 1f); //fade from transparent to opaque

        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        animation.setRepeatMode(Animation.REVERSE); //toggle
        animation.setRepeatCount(Animation.INFINITE); //repeat animation indefinitely

        view.startAnimation(animation);
    }

    @Override
    public void onMessage(String tag, Object message) {
        try {
            fiftyButton.setClickable(true);
            hideProgress();
            AppUtils.showMessageDialog(activity, (String) message, false, null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String tag, String message, Object object) {
        try {
            fiftyButton.setClickable(true);
            // Hidden outright after a successful use; renderOptions below also re-checks the
            // state.
            fiftyButton.setVisibility(View.GONE);//hide the button
            fiftyLeftText.setVisibility(View.GONE);//hide the 50-50 text info

            hideProgress();
            ArrayList<Transaction> options = (ArrayList<Transaction>) object;
            question.setOptions(options);

            // The count lives on the questionnaire, so every question page shares it. It drives
            // both the remaining-uses text and the cap in updateFiftyFiftyState.
            questionnaire.setAttemptCount(questionnaire.getAttemptCount() + 1); //increment the option attempt count

            AppUtils.noOp("5050 options taken : " + questionnaire.getAttemptCount());

            //re-render the options of the question
            optionsLayout.removeAllViews();
            renderOptions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the wait that showProgress started. Any exception, including one from a dialog that was
     * never shown, is caught and logged.
     */
    public void hideProgress() {
        try {
            loader.onForward();
            progressDialog.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
            MyApplication.getInstance().logException(exception);
        }
    }

    @Override
    public void onFailure(String tag, String error, Object message) {
        try {
            fiftyButton.setClickable(true);
            hideProgress();
            AppUtils.showMessageDialog(activity, (String) message, false, null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * method to check for the question hint and use a MathJax web view for rendering math tags
     */
    public void updateHint() {
        // Markup-bearing hints go to the MathJax view and the TextView is hidden; otherwise the
        // reverse, so only one of the two shows.
        if (AppUtils.containsMathMarkup(question.getHint())) {
            hintText.setVisibility(View.GONE);
            mathHint.setVisibility(View.VISIBLE);
            mathHint.setText("" + question.getHint());
        } else {
            hintText.setVisibility(View.VISIBLE);
            mathHint.setVisibility(View.GONE);
            hintText.setText("" + question.getHint());
        }
    }

    /**
     * Appends one row per option to optionsLayout, in list order. The row layout follows the
     * option code: "2" is an image, "3" video, "4" audio and anything else text. Callers that
     * re-render must clear optionsLayout first.
     */
    public void renderOptions() {
        updateFiftyFiftyState(); //check for the maximum attempts on 50-50 to determine whether to show or hide the 50-50 button

        TextView textView;

        for (int i = 0; i < question.getOptions().size(); i++) {

            final Transaction option = question.getOptions().get(i);

            View optionView;
            CheckBox checkBox;

            switch (option.getCode()) {
                case "2": //handle image
                    optionView = activity.getLayoutInflater().inflate(R.layout.custom_multiple_choice_image_layout, null);
                    textView = null;

                    ImageView optionImage = (ImageView) optionView.findViewById(R.id.iv_image);
                    // The URL is the base URL plus admin/uploads/options/ plus the option name. It
                    // is kept as the view tag so a tap can open it in the image dialog.
                    String url = ApiConfig.getBaseUrl() + "admin/uploads/options/" + option.getName();
                    optionImage.setTag(url);

                    optionImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.showImageDialog(activity, (String) v.getTag());
                        }
                    });

                    // An empty name skips the download and leaves the image view blank; otherwise
                    // the image is scaled to the optionImageSize square.
                    if (!option.getName().equals("")) {
                        Picasso.with(activity)
                                .load(ApiConfig.getBaseUrl() + "admin/uploads/options/" + option.getName())
                                .resize(optionImageSize, optionImageSize)
                                .into(optionImage);
                    }

                    checkBox = (CheckBox) optionView.findViewById(R.id.cb_option);

                    break;
                case "3": //handle video
                    optionView = activity.getLayoutInflater().inflate(R.layout.custom_multiple_choice_layout, null);

                    textView = (TextView) optionView.findViewById(R.id.tv_name);
                    textView.setTypeface(regularTypeface);
                    textView.setText(activity.getString(R.string.play_video_file));
                    // The code is stored as the tag so the shared click listener below can tell
                    // video from audio.
                    textView.setTag(option.getCode());
                    textView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));

                    checkBox = (CheckBox) optionView.findViewById(R.id.cb_option);
                    break;
                case "4": //handle audio
                    optionView = activity.getLayoutInflater().inflate(R.layout.custom_multiple_choice_layout, null);

                    textView = (TextView) optionView.findViewById(R.id.tv_name);
                    textView.setText(activity.getString(R.string.play_audio_file));
                    textView.setTypeface(regularTypeface);
                    textView.setTag(option.getCode());
                    textView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));

                    checkBox = (CheckBox) optionView.findViewById(R.id.cb_option);
                    break;
                default: //handle text with math markup and non math markup text

                    optionView = activity.getLayoutInflater().inflate(R.layout.custom_multiple_choice_layout, null);
                    textView = (TextView) optionView.findViewById(R.id.tv_name);
                    // For text options the label is hidden. Its tag is still set, but a code other
                    // than "3" or "4" makes the click listener below do nothing.
                    textView.setVisibility(View.GONE);
                    textView.setTag(option.getCode());

                    MathJaxWebView optionMathText = (MathJaxWebView) optionView.findViewById(R.id.tv_math);

                    checkBox = (CheckBox) optionView.findViewById(R.id.cb_option);

                    // Plain text goes onto the check box itself, so tapping the text toggles the
                    // box. Math text goes to the separate web view instead.
                    if (AppUtils.containsMathMarkup(option.getName())) { //handle math tags for the option text
                        optionMathText.setVisibility(View.VISIBLE);
                        optionMathText.setText(option.getName());
                    } else {
                        optionMathText.setVisibility(View.GONE);
                        checkBox.setText(option.getName());
                        checkBox.setTypeface(regularTypeface);
                    }
            }

            // Image rows have no label, so they get no media listener.
            if (textView != null) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getTag().toString()) {
                            case "3": //if video option
                                // When trackQuestionId returns false, loader.onBack runs first;
                                // the media is opened in either case.
                                if (!questionnaire.trackQuestionId(option.getId()))
                                    loader.onBack();

                                Intent intent = new Intent(activity, VideoPlayerActivity.class);
                                intent.putExtra("FILE_NAME", option.getName());
                                // The video and audio launches both use request code 111.
                                activity.startActivityForResult(intent, 111);

                                break;
                            case "4": //if audio option

                                if (!questionnaire.trackQuestionId(option.getId()))
                                    loader.onBack();

                                playAudio(activity, option.getName());

                                break;
                        }
                    }
                });
            }

            // The option id tag is how onCheckedChanged finds the matching option.
            checkBox.setTag(option.getId());

            if (question.getOptions() != null) {
                //check if an answer has been selected if so mark as checked
                if (question.getOptions().get(i).getStatus().equals("1")) {
                    // Saved state is restored before the listener is attached. Restoring a ticked
                    // box therefore neither marks the question answered again nor recomputes the
                    // score.
                    checkBox.setChecked(true);
                    AppUtils.noOp("true q no : " + question.getSectionTitle() + "  id : " + option.getId());
                } else {
                    checkBox.setChecked(false);
                }

                checkBox.setOnCheckedChangeListener(this);
                checkBox.setOnClickListener(this);
            }
            optionsLayout.addView(optionView);
        }
    }

    /**
     * Hands the file URL, built the same way as the image URL, to whichever app handles
     * ACTION_VIEW for audio/mp3.
     */
    private void playAudio(Activity activity, String name) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(ApiConfig.getBaseUrl() + "admin/uploads/options/" + name), "audio/mp3");
        activity.startActivityForResult(intent, 111);
    }

    //method for handling multiple selection on the options
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag is the option id set in renderOptions.
        String optionId = (String) buttonView.getTag();

        // Any change, including unticking the last box, marks the question answered.
        question.setAnswerStatus("1"); //answer the question

        AppUtils.noOp("option id " + optionId + "  " + isChecked);

        // Several options may hold status "1" at once. Only options whose id equals the tag
        // change, so options sharing an id would all change together.
        if (isChecked) { //if the checked is true
            for (int i = 0; i < question.getOptions().size(); i++) {
                if (question.getOptions().get(i).getId().equals(optionId)) { //mark the chosen option with a status 1
                    question.getOptions().get(i).setStatus("1");
                }
            }
        } else {
            for (int i = 0; i < question.getOptions().size(); i++) {
                if (optionId.equals(question.getOptions().get(i).getId()))
                    question.getOptions().get(i).setStatus("0");
            }
        }

        //only compute score if enable
        if (questionnaire.isTimerEnabled()) {
            questionnaire.computeScore();
        }

        // Ticking any box hides the 50-50 controls. Unticking every box can bring them back if the
        // question allows 50-50 and attempts remain.
        updateFiftyFiftyState(); //check the 50-50 state
    }
}
