/*
 * Builds one page of a single-answer question: the question media, a hint area, a 50-50 button and
 * a list of option rows backed by radio buttons. createView wires these up and calls
 * renderOptions, which rebuilds the rows from the question's options and keeps each option's
 * status ("1" for the selected one, "0" for the rest) in step with the buttons. The 50-50 button
 * posts a request whose result comes back to this object through the ApiCallback methods; a
 * success replaces the options, raises the attempt count kept on the hosting
 * QuestionnaireActivity, and re-renders. That count is shared across pages, so refreshFiftyState
 * runs again whenever this page is selected in the pager.
 */
package com.evvator.miningexams.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

public class SingleAnswerQuestionView implements ApiCallback {
    Question question;
    NavigationCallback listener;
    LinearLayout optionsLayout, questionLayout;
    /**
     * The radio button whose option is currently selected. renderOptions starts it as a detached
     * placeholder, so it is never null when the check listener unchecks it.
     */
    private RadioButton selectedButton;
    Activity activity;
    Typeface regularFont;
    TextView fiftyLeftText;
    NestedScrollView scrollView;
    ApiCallback callback;
    Button fiftyButton;
    ProgressDialog progressDialog;
    private TextView hintText, noHintText;
    MathJaxWebView hintMath;

    private void playAudio(Activity activity, String audioPath) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // The option's name is treated as a file name under the options upload folder of the API
        // base URL, unlike QuestionMediaBinder, which uses its path unchanged.
        Uri contentURI = Uri.parse(ApiConfig.getBaseUrl() + "admin/uploads/options/" + audioPath);
        i.setDataAndType(contentURI, "audio/mp3");
        activity.startActivityForResult(i, 111);
    }

    /**
     * Leaves the 50-50 button and its counter visible only if the question's flag is "1", attempts
     * remain and no option has status "1". Each check after the first two lines can only hide
     * them.
     */
    private void refreshFiftyState() {
        fiftyLeftText.setVisibility(View.VISIBLE);
        fiftyButton.setVisibility(View.VISIBLE);
        // Remaining uses are max minus count: with max 3 and count 1, the label reads 2 followed
        // by the more_left string. A negative result never shows, because the check below hides
        // the label once count reaches max.
        fiftyLeftText.setText((((QuestionnaireActivity) activity).getMaxAttempts() - ((QuestionnaireActivity) activity).getAttemptCount()) + " " + activity.getString(R.string.more_left));
        if (question.getFiftyFiftyApplicable().equals("1")) {
            fiftyLeftText.setVisibility(View.VISIBLE);
            fiftyButton.setVisibility(View.VISIBLE);
        } else {
            fiftyLeftText.setVisibility(View.GONE);
            fiftyButton.setVisibility(View.GONE);
        }
        if (((QuestionnaireActivity) activity).getAttemptCount() >= ((QuestionnaireActivity) activity).getMaxAttempts()) {
            fiftyLeftText.setVisibility(View.GONE);
            fiftyButton.setVisibility(View.GONE);
        }

        for (int i = 0; i < question.getOptions().size(); i++) {
            if (question.getOptions().get(i).getStatus().equals("1")) {
                fiftyLeftText.setVisibility(View.GONE);
                fiftyButton.setVisibility(View.GONE);
                break;
            }

        }
    }

    @SuppressLint("SetTextI18n")
    public View createView(final Activity activity, View v, ViewGroup container, final Question question, NavigationCallback listener, ViewPager pager, final int position) {
        this.activity = activity;
        this.question = question;
        this.listener = listener;
        // Inside the click listener below, this would mean the listener itself, so this field
        // carries the view object into fetchOptions.
        this.callback = this;

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        View view = inflater.inflate(R.layout.single_answer_questions_layout, container, false);
        questionLayout = (LinearLayout) view.findViewById(R.id.question_ll);

        scrollView = (NestedScrollView) view.findViewById(R.id.nested_scroll_view);
        optionsLayout = (LinearLayout) view.findViewById(R.id.options_ll);
        regularFont = AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf");
        //Bind question media
        (new QuestionMediaBinder()).bind(activity, question, questionLayout, listener);

        fiftyLeftText = (TextView) view.findViewById(R.id.tv_50_50_options_left);
        fiftyLeftText.setTypeface(regularFont);
        // Starts the counter's endless fade in and out as soon as the view is built.
        blink(fiftyLeftText);

        noHintText = (TextView) view.findViewById(R.id.tv_no_hints);
        noHintText.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf"));

        /**
         * set an icon
         */
        Drawable drawable = AppCompatResources.getDrawable(activity, R.drawable.question_no_hint_icon);
        noHintText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        hintMath = (MathJaxWebView) view.findViewById(R.id.tv_math_hint);
        hintText = (TextView) view.findViewById(R.id.tv_hint);
        hintText.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf"));

        final Button hintButton = (Button) view.findViewById(R.id.btn_hint);
        hintButton.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Medium.ttf"));

        /**
         * set an icon
         */
        drawable = AppCompatResources.getDrawable(activity, R.drawable.question_hint_icon);
        hintButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollDown(scrollView);

                // createView hides this button when the hint is empty or the text "null", so a
                // click normally reaches the else branch and updateHint.
                if (question.getHint() != null && question.getHint().equals("")) {
                    noHintText.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.GONE);
                } else {
                    noHintText.setVisibility(View.GONE);
                    hintText.setVisibility(View.VISIBLE);
                    updateHint();
                }
            }
        });

        fiftyButton = (Button) view.findViewById(R.id.btn_5050);
        fiftyButton.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Medium.ttf"));
        fiftyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when the activity's hasTimeElapsed returns true;
                // otherwise the tap does nothing.
                if (((QuestionnaireActivity) activity).hasTimeElapsed()) {
                    // Blocks repeat taps until onSuccess, onFailure or onMessage makes the button
                    // clickable again.
                    fiftyButton.setClickable(false);
                    // The form carries the question id, the activity's record id, and the user id,
                    // time and token read through AppUtils.getDataString.
                    FormBody params = new FormBody.Builder()
                            .add("queId", question.getQuestionId())
                            .add("recordId", ((QuestionnaireActivity) activity).getRecordId())
                            .add("userId", AppUtils.getDataString(activity, "USER_ID"))
                            .add("time", "" + AppUtils.getDataString(activity, "TIME"))
                            .add("token", AppUtils.getDataString(activity, "TOKEN"))
                            .build();
                    // showLoading calls the listener's onBack before showing the dialog, and
                    // hideLoading pairs it with onForward.
                    showLoading();
                    // The result arrives in this object's onSuccess, onFailure or onMessage.
                    new Question().fetchOptions(activity, question, "Exams/getFiftyFiftyOptions", params, callback);
                }

            }
        });

        // The hint button shows only when the activity shows answers and the hint is neither ""
        // nor the text "null".
        if (!((QuestionnaireActivity) activity).isShowAnswers() || question.getHint().equals("") || question.getHint().equals("null")) {
            hintButton.setVisibility(View.GONE);
        } else {
            hintButton.setVisibility(View.VISIBLE);
        }

        renderOptions();
        // The attempt count lives on the activity and can change on other pages, so the 50-50
        // state is refreshed each time this page becomes the selected one.
        AppUtils.listenWhileAttached(view, pager, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                if (position == pos) {
                    refreshFiftyState();
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }

    public void renderOptions() {
        refreshFiftyState();
        int viewHeight = (int) AppUtils.dpToPixels(70, activity);

        // Clearing first lets the method be called again, as onSuccess does, without duplicating
        // rows.
        optionsLayout.removeAllViews();
        selectedButton = new RadioButton(activity);
        String code;
        View optionLayout;
        for (int i = 0; i < question.getOptions().size(); i++) {
            final Transaction option = question.getOptions().get(i);
            code = option.getCode();
            int action = -1;

            // Maps the option code to a row kind: "2" image, "3" video, "4" audio. Any other code
            // keeps action at -1 and falls to the text row. A null code would throw, since a
            // switch on a String dereferences it.
            switch (code) {
                case "2":
                    action = 0;
                    break;
                case "3":
                    action = 1;
                    break;
                case "4":
                    action = 2;
                    break;
            }
            TextView name = null;
            RadioButton button = null;
            switch (action) {
                case 2:
                    optionLayout = activity.getLayoutInflater().inflate(R.layout.custom_radio_button_layout, null);
                    name = (TextView) optionLayout.findViewById(R.id.tv_name);
                    name.setText(R.string.play_audio_file);
                    name.setTypeface(regularFont);
                    name.setTag(option.getCode());
                    name.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    button = (RadioButton) optionLayout.findViewById(R.id.rb_option);
                    break;
                case 1:
                    optionLayout = activity.getLayoutInflater().inflate(R.layout.custom_radio_button_layout, null);
                    name = (TextView) optionLayout.findViewById(R.id.tv_name);
                    name.setTypeface(regularFont);
                    name.setText(R.string.play_video_file);
                    name.setTag(option.getCode());
                    name.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    button = (RadioButton) optionLayout.findViewById(R.id.rb_option);
                    break;

                case 0:
                    optionLayout = activity.getLayoutInflater().inflate(R.layout.custom_radio_button_image_layout, null);
                    ImageView imageView = (ImageView) optionLayout.findViewById(R.id.imageView10);
                    // The tag holds the full image URL built from the upload folder, and the
                    // dialog opens that URL on tap.
                    imageView.setTag(ApiConfig.getBaseUrl() + "admin/uploads/options/" + option.getName());
                    imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AppUtils.showImageDialog(activity, (String) v.getTag());
                        }
                    });
                    // An empty name skips loading and leaves the image view without a picture.
                    // Otherwise the image is scaled to a 70dp square.
                    if (!option.getName().equals("")) {
                        Picasso
                                .with(activity)
                                .load(ApiConfig.getBaseUrl() + "admin/uploads/options/" + option.getName())
                                .resize(viewHeight, viewHeight).into(imageView);
                    }

                    button = (RadioButton) optionLayout.findViewById(R.id.rb_option);
                    break;
                default:
                    optionLayout = activity.getLayoutInflater().inflate(R.layout.custom_radio_button_layout, null);
                    name = (TextView) optionLayout.findViewById(R.id.tv_name);
                    name.setVisibility(View.GONE);
                    name.setTag(option.getCode());
                    button = (RadioButton) optionLayout.findViewById(R.id.rb_option);
                    AppUtils.noOp("option name " + option.getName());
                    MathJaxWebView mathJaxWebView = (MathJaxWebView) optionLayout.findViewById(R.id.tv_math);
                    // Option text with math markup renders in the MathJax view and the radio
                    // button gets no text; plain text goes on the button itself.
                    if (AppUtils.containsMathMarkup(option.getName())) {
                        mathJaxWebView.setVisibility(View.VISIBLE);
                        mathJaxWebView.setText(option.getName());
                    } else {
                        mathJaxWebView.setVisibility(View.GONE);
                        button.setText(option.getName());
                        button.setTypeface(regularFont);
                    }
                    break;
            }

            // name is null only for image rows. Its tag holds the option code: "3" opens
            // VideoPlayerActivity with the raw option name, and "4" plays it through playAudio,
            // both after reporting the option id to trackQuestionId and calling onBack when that
            // returns false. Any other code, as on the hidden text-row label, does nothing.
            if (name != null) {
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getTag().toString()) {
                            case "3":
                                if (!((QuestionnaireActivity) activity).trackQuestionId(option.getId())) {
                                    listener.onBack();
                                }
                                Intent i = new Intent(SingleAnswerQuestionView.this.activity, VideoPlayerActivity.class);
                                i.putExtra("FILE_NAME", option.getName());
                                activity.startActivityForResult(i, 111);
                                break;
                            case "4":
                                if (!((QuestionnaireActivity) activity).trackQuestionId(option.getId())) {
                                    listener.onBack();
                                }
                                playAudio(activity, option.getName());
                                break;
                        }
                    }
                });
            }
            // The check listener uses this option id to find which option's status to update.
            button.setTag(option.getId());
            // The saved selection is restored before the listener is attached, so restoring it
            // does not mark the question answered or recompute the score.
            if (question.getOptions().get(i).getStatus().equals("1")) {
                button.setChecked(true);
                selectedButton = button;
            } else {
                button.setChecked(false);
            }

            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Any change, including the uncheck of the previous button, sets answerStatus
                    // to "1".
                    question.setAnswerStatus("1");
                    String id = (String) buttonView.getTag();
                    if (isChecked) {
                        for (int i = 0; i < question.getOptions().size(); i++) {
                            if (question.getOptions().get(i).getId().equals(id)) {
                                question.getOptions().get(i).setStatus("1");
                            } else {
                                question.getOptions().get(i).setStatus("0");
                            }
                        }
                        // Rows are separate layouts, so only one option is kept selected by hand:
                        // unchecking the old button fires this listener for it with isChecked
                        // false. For example, with B selected, tapping A sets A to "1" and B to
                        // "0", then unchecks B and makes A the selected button. On the first pick,
                        // the old button is the detached placeholder, which has no listener.
                        selectedButton.setChecked(false);
                        selectedButton = (RadioButton) buttonView;
                    } else {
                        for (int i = 0; i < question.getOptions().size(); i++) {
                            if (id.equals(question.getOptions().get(i).getId())) {
                                question.getOptions().get(i).setStatus("0");
                            }
                        }
                    }
                    // The score is recomputed only for a new selection and only when the
                    // activity's timer is enabled.
                    if (((QuestionnaireActivity) activity).isTimerEnabled() && isChecked) {
                        ((QuestionnaireActivity) activity).computeScore();
                    }
                    // Hides the 50-50 controls once any option has status "1".
                    refreshFiftyState();
                }
            });
            optionsLayout.addView(optionLayout);
        }
    }

    public void scrollDown(final NestedScrollView scrollView) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    public void blink(View v) {
        // Alpha runs from 0 to 1 and back, repeating without end, after a 20ms start offset.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(150); //You can manage the time of the blink with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        v.startAnimation(anim);
    }

    @Override
    public void onMessage(String endpoint, Object response) {
        try {
            // Re-enables the 50-50 button and closes the dialog, then shows the response, which
            // must be a String for the cast to succeed.
            fiftyButton.setClickable(true);
            hideLoading();
            AppUtils.showMessageDialog(activity, (String) response, false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String endpoint, String route, Object response) {
        try {
            fiftyButton.setClickable(true);
            hideLoading();
            /*
             * hide the button
             */
            fiftyButton.setVisibility(View.GONE);
            fiftyLeftText.setVisibility(View.GONE);
            // The response must be an ArrayList of Transaction and replaces the question's options
            // outright, so renderOptions restores whatever statuses the new list carries; the next
            // line counts one more 50-50 use on the activity.
            question.setOptions((ArrayList<Transaction>) response);
            ((QuestionnaireActivity) activity).setAttemptCount(((QuestionnaireActivity) activity).getAttemptCount() + 1);
            AppUtils.noOp("5050 options taken : " + ((QuestionnaireActivity) activity).getAttemptCount());
            optionsLayout.removeAllViews();
            // Re-rendering calls refreshFiftyState, which shows again the controls hidden just
            // above when the flag is "1", attempts remain and no option is selected.
            renderOptions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading() {
        try {
            listener.onBack();
            // An indeterminate dialog with no title; a failure here is logged rather than thrown.
            progressDialog = ProgressDialog.show(activity, "", "Please wait...", true);
        } catch (Exception e) {
            e.printStackTrace();
            MyApplication.getInstance().logException(e);
        }
    }

    @Override
    public void onFailure(String endpoint, String route, Object response) {
        try {
            fiftyButton.setClickable(true);
            hideLoading();
            AppUtils.showMessageDialog(activity, (String) response, false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        try {
            listener.onForward();
            // If no dialog was shown, dismiss throws on the null field, and the exception is
            // logged instead of propagating.
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            MyApplication.getInstance().logException(e);
        }
    }

    public void updateHint() {
        // Chooses the MathJax or plain view the same way as option text; the "" + concatenation
        // turns a null hint into the text "null".
        if (AppUtils.containsMathMarkup(question.getHint())) {
            hintText.setVisibility(View.GONE);
            hintMath.setVisibility(View.VISIBLE);
            hintMath.setText("" + question.getHint());
        } else {
            hintText.setVisibility(View.VISIBLE);
            hintMath.setVisibility(View.GONE);
            hintText.setText("" + question.getHint());
        }
    }
}
