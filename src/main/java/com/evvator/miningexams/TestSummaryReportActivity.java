/*
 * Shows a read-only report of one finished test: it pages the questions in from the server, then
 * lets the user step through them and see which options were right and which they chose. onCreate
 * wires the views and starts the first load, and each status "1" reply in onSuccess asks for the
 * next page. Status "2" hands off to buildQuestionItems, which fills the horizontal question strip
 * and shows the first question. After that, the prev and next buttons and taps on the strip all go
 * through showQuestion. Those paths share currentPosition, selectedIndex and the highlight flag on
 * each strip item, and must keep them in step.
 */
package com.evvator.miningexams;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvator.miningexams.adapters.ReportItemAdapter;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiConfig;
import com.evvator.miningexams.model.Choice;
import com.evvator.miningexams.model.ExamTest;
import com.evvator.miningexams.model.Transaction;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MathJaxWebView;
import com.evvator.miningexams.utils.MyApplication;
import com.evvator.miningexams.utils.QuestionRenderer;
import com.evvator.miningexams.utils.RecyclerItemClickListener;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Passes itself to ExamTest.loadTest as the callback, so server replies come back through
 * onSuccess, onFailure and onMessage below.
 */
public class TestSummaryReportActivity extends AppCompatActivity implements ApiCallback {

    /**
     * Questions gathered across all paged replies; its size is the paging offset and the upper
     * bound for navigation.
     */
    ArrayList<ExamTest> questions = new ArrayList<>();
    ProgressBar progressBar;
    boolean isRendering;
    /**
     * Reused for every question and cleared at the start of showQuestion, so text never carries
     * over from the last one shown.
     */
    StringBuilder correctAnswerBuilder;
    StringBuilder myAnswerBuilder;
    TextView statusText, resultText;
    ImageView prevButton, nextButton, backButton;
    LinearLayout questionContainer, optionsContainer;
    TextView titleText, testNameLabel, testNameText, questionCountLabel, questionCountText, correctAnswerLabel,
            correctAnswerText, myAnswerLabel, myAnswerText;
    View divider;
    Dialog loadingDialog;
    Typeface regularFont, boldFont;
    /**
     * currentPosition is the index into questions now on screen, from 0 to questions.size() - 1.
     */
    int optionImageSize, currentPosition;
    Handler handler;
    /**
     * Holds one Choice per question for the strip. An index of 1 marks the highlighted item and 0
     * marks the rest.
     */
    ArrayList<Choice> itemList;
    ReportItemAdapter itemAdapter;
    /**
     * Position of the strip item whose index is 1. After each move it is set equal to
     * currentPosition, so the next move can clear the old highlight.
     */
    int selectedIndex;
    RecyclerView questionRecycler;

    public TestSummaryReportActivity() {
        isRendering = true;
        currentPosition = 0;
        correctAnswerBuilder = new StringBuilder();
        myAnswerBuilder = new StringBuilder();
        // The no-argument Handler binds to the thread that builds the activity, so delayed
        // runnables touch views on that thread.
        handler = new Handler();
        selectedIndex = 0;
        itemList = new ArrayList<>();
    }

    /**
     * Builds the file URL from the API base plus the options upload folder and the given name. It
     * then hands the URL, typed as audio/mp3, to whatever app handles ACTION_VIEW.
     */
    private void playAudio(String mediaUrl) {
        Intent objIntent = new Intent();
        objIntent.setAction(Intent.ACTION_VIEW);
        objIntent.setDataAndType(Uri.parse(ApiConfig.getBaseUrl() + "admin/uploads/options/" + mediaUrl),
                "audio/mp3");
        startActivity(objIntent);
    }

    /**
     * Disabling takes effect at once, but enabling waits 1200 ms. A move turns both buttons off,
     * and showQuestion turns them back on only after the delay, so taps in that window are
     * ignored.
     */
    private void setNavigationEnabled(final boolean enabled) {
        if (enabled) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable runs 1200 ms later, so it reads currentPosition at that moment
                    // rather than when it was posted.
                    if (nextButton != null) {
                        nextButton.setImageResource(R.drawable.question_next_icon);
                        prevButton.setImageResource(R.drawable.question_previous_icon);
                        nextButton.setClickable(enabled);
                        prevButton.setClickable(enabled);

                        // At either end the icon turns grey but the button stays clickable. The
                        // bounds checks in the click listeners are what stop the move. For
                        // example, with 5 questions at position 4, next is grey and its listener
                        // skips because 4 is not less than 4.
                        if (currentPosition == questions.size() - 1) {
                            nextButton.setImageResource(R.drawable.question_next_icon_ash);
                        }

                        if (currentPosition == 0) {

                            prevButton.setImageResource(R.drawable.question_previous_icon_ash);
                        }
                    }
                }
            }, 1200);
        } else {

            // Both buttons are greyed out together here, whatever the position.
            nextButton.setClickable(enabled);
            prevButton.setClickable(enabled);
            nextButton.setImageResource(R.drawable.question_next_icon_ash);
            prevButton.setImageResource(R.drawable.question_previous_icon_ash);
        }

    }

    /**
     * The server pages by offset: "start" is the number of questions already loaded, so a first
     * call sends start=0. onSuccess calls this again after each status "1" reply until status "2"
     * arrives.
     */
    private void loadSummary() {
        try {
            // The record to report on comes from the launching intent, and the user id from stored
            // app data.
            String RecordId = getIntent().getStringExtra("RECORD_ID");
            String userId = AppUtils.getDataString(this, "USER_ID");

            String url = "Exams/summaryReport?" +
                    "userId=" + userId +
                    "&recordId=" + RecordId +
                    "&token=" + AppUtils.getDataString(getApplicationContext(), "TOKEN") +
                    "&start=" + questions.size();

            ExamTest test = new ExamTest();
            test.loadTest(this, questions, url, this);

        } catch (Exception e) {
            e.printStackTrace();
            // A failure here is only logged, so the loading dialog stays up with nothing more
            // requested.
            MyApplication.getInstance().logException(e);
        }
    }

    /**
     * Runs once the final status "2" reply arrives, so questions is complete. Each question gets
     * one strip item whose label is its isCorrect string.
     */
    private void buildQuestionItems() {

        for (int i = 0; i < questions.size(); i++) {

            Choice qsBean = new Choice();
            // Only the first item starts highlighted, which matches showQuestion(0) below and the
            // reset of selectedIndex to 0.
            if (i == 0) {

                qsBean.setIndex(1);
            } else {

                qsBean.setIndex(0);
            }
            qsBean.setLabel(questions.get(i).getIsCorrect());
            itemList.add(qsBean);
        }
        questionCountText.setText("" + questions.size());
        // Dismissed here and nowhere else in the file, so the dialog covers the screen for the
        // whole paged load.
        loadingDialog.dismiss();

        // Greys both buttons first. showQuestion ends by enabling them again after the delay, with
        // the end states worked out for position 0.
        setNavigationEnabled(false);
        showQuestion(0);
        itemAdapter.notifyDataSetChanged();

        selectedIndex = 0;
    }

    /**
     * Full-screen light-themed dialog used as the loading screen. The start button in the shared
     * layout is hidden, and the dialog can be cancelled.
     */
    public void showLoadingDialog() {
        loadingDialog = new Dialog(this,
                android.R.style.Theme_Light);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.custom_download_layout);
        loadingDialog.setCancelable(true);
        progressBar = (ProgressBar) loadingDialog.findViewById(R.id.progressBarHome);
        statusText = (TextView) loadingDialog.findViewById(R.id.tv_status);
        Button btnStart = (Button) loadingDialog.findViewById(R.id.btn_start_test);
        btnStart.setVisibility(View.GONE);
        statusText.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf"));
        loadingDialog.show();
    }

    @SuppressLint("SetTextI18n")
    public void showQuestion(int position) {

        try {
            // isRendering is false while this method runs and set back to true after the try
            // block, even when rendering throws.
            isRendering = false;
            final ExamTest currentQuestion = questions.get(position);
            QuestionRenderer renderer = new QuestionRenderer();
            // QuestionRenderer draws the question body into questionContainer. This method then
            // rebuilds the option list and the answer and result rows.
            renderer.bind(this, currentQuestion, questionContainer);

            optionsContainer.removeAllViews();
            correctAnswerBuilder.setLength(0);
            myAnswerBuilder.setLength(0);
            for (int k = 0; k < currentQuestion.getOptions().size(); k++) {

                final WeakReference<View> optView;
                TextView nameView = null;

                final Transaction option = currentQuestion.getOptions().get(k);
                // The option code picks a layout. "2" is an image, "3" a video link, "4" an audio
                // link, and any other code is text or math.
                switch (option.getCode()) {

                    case "2":
                        optView = new WeakReference<View>(getLayoutInflater().inflate(R.layout.custom_summary_report_image_layout, optionsContainer, false));
                        ImageView imageView = (ImageView) optView.get().findViewById(R.id.iv_image);
                        ImageView answer_selector = (ImageView) optView.get().findViewById(R.id.cb_option);
                        RelativeLayout relative = (RelativeLayout) optView.get().findViewById(R.id.rl_option);
                        // In every branch, an amount of "1" adds the green tick. A status of "1"
                        // uses the my_ans_bg background, and any other status uses the plain
                        // background.
                        if (option.getAmount().equals("1")) {

                            answer_selector.setImageResource(R.drawable.green_tick_mark);
                        }
                        if (option.getStatus().equals("1")) {

                            relative.setBackgroundResource(R.drawable.my_ans_bg);
                        } else {
                            relative.setBackgroundResource(R.drawable.plin_option_bg);
                        }
                        // The full image URL is stored as the tag so the click handler can open
                        // that same image in a dialog without rebuilding it.
                        imageView.setTag(ApiConfig.getBaseUrl() + "admin/uploads/options/" + option.getName());
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtils.showImageDialog(TestSummaryReportActivity.this, (String) v.getTag());
                            }
                        });
                        // An empty name skips the image load. The tag and click handler are still
                        // set.
                        if (!option.getName().equals("")) {

                            // Picasso resizes to optionImageSize in both width and height, so each
                            // option image is square.
                            Picasso.with(this)
                                    .load(ApiConfig.getBaseUrl() + "admin/uploads/options/" + option.getName())
                                    .resize(optionImageSize, optionImageSize)
                                    .into(imageView);
                        }


                        break;

                    case "3":
                        optView = new WeakReference<View>(getLayoutInflater().inflate(R.layout.custom_summary_report_text_layout, optionsContainer, false));
                        nameView = (TextView) optView.get().findViewById(R.id.tv_name);
                        nameView.setTypeface(regularFont);
                        nameView.setText(R.string.play_video_file);
                        // The tag "3" set here is what the shared click listener below switches on
                        // to open the video player.
                        nameView.setTag(option.getCode());
                        nameView.setTextColor(getResources().getColor(R.color.colorPrimary));
                        ImageView que_selector = (ImageView) optView.get().findViewById(R.id.cb_option);
                        RelativeLayout quelinear = (RelativeLayout) optView.get().findViewById(R.id.rl_option);
                        if (option.getAmount().equals("1")) {

                            que_selector.setImageResource(R.drawable.green_tick_mark);
                        }
                        if (option.getStatus().equals("1")) {

                            quelinear.setBackgroundResource(R.drawable.my_ans_bg);
                        } else {
                            quelinear.setBackgroundResource(R.drawable.plin_option_bg);
                        }
                        break;

                    case "4":
                        optView = new WeakReference<View>(getLayoutInflater().inflate(R.layout.custom_summary_report_text_layout, optionsContainer, false));
                        nameView = (TextView) optView.get().findViewById(R.id.tv_name);
                        nameView.setText(R.string.play_audio_file);
                        nameView.setTypeface(regularFont);
                        // The tag "4" routes the click to playAudio with this option's name.
                        nameView.setTag(option.getCode());
                        nameView.setTextColor(getResources().getColor(R.color.colorPrimary));
                        ImageView que_audio_selector = (ImageView) optView.get().findViewById(R.id.cb_option);
                        RelativeLayout queaudiolinear = (RelativeLayout) optView.get().findViewById(R.id.rl_option);
                        if (option.getAmount().equals("1")) {

                            que_audio_selector.setImageResource(R.drawable.green_tick_mark);
                        }
                        if (option.getStatus().equals("1")) {

                            queaudiolinear.setBackgroundResource(R.drawable.my_ans_bg);
                        } else {
                            queaudiolinear.setBackgroundResource(R.drawable.plin_option_bg);
                        }


                        break;

                    default:
                        optView = new WeakReference<View>(getLayoutInflater().inflate(R.layout.custom_summary_report_text_layout, optionsContainer, false));
                        nameView = (TextView) optView.get().findViewById(R.id.tv_name);
                        MathJaxWebView tvWeb = (MathJaxWebView) optView.get().findViewById(R.id.tv_math);
                        ImageView answer_selector1 = (ImageView) optView.get().findViewById(R.id.cb_option);
                        RelativeLayout relative1 = (RelativeLayout) optView.get().findViewById(R.id.rl_option);
                        // Names that contain math markup are shown in the MathJaxWebView, and the
                        // plain TextView is hidden. This branch sets no tag.
                        if (AppUtils.containsMathMarkup(option.getName())) {
                            tvWeb.setVisibility(View.VISIBLE);
                            nameView.setVisibility(View.GONE);
                            tvWeb.setText(option.getName());
                            if (option.getAmount().equals("1")) {

                                answer_selector1.setImageResource(R.drawable.green_tick_mark);
                            }
                            if (option.getStatus().equals("1")) {

                                relative1.setBackgroundResource(R.drawable.my_ans_bg);
                            } else {
                                relative1.setBackgroundResource(R.drawable.plin_option_bg);
                            }
                        } else {
                            nameView.setVisibility(View.VISIBLE);
                            tvWeb.setVisibility(View.GONE);
                            // Plain text options are tagged with their own code, which matches
                            // neither "3" nor "4", so a click on them does nothing.
                            nameView.setTag(option.getCode());
                            // For question type "2" the option text is replaced by dashes and the
                            // rl_option row is hidden. The answers appear only in the joined rows
                            // below.
                            if (currentQuestion.getQueType().equals("2"))

                            {
                                nameView.setText("--------");
                                relative1.setVisibility(View.GONE);
                            } else {
                                relative1.setVisibility(View.VISIBLE);
                                nameView.setText(option.getName());
                                if (option.getAmount().equals("1")) {

                                    answer_selector1.setImageResource(R.drawable.green_tick_mark);
                                }
                                if (option.getStatus().equals("1")) {

                                    relative1.setBackgroundResource(R.drawable.my_ans_bg);
                                } else {
                                    relative1.setBackgroundResource(R.drawable.plin_option_bg);
                                }
                            }
                            nameView.setTypeface(regularFont);

                        }
                }
                // nameView is still null only for image options (code "2"), which get their own
                // click handler above.
                if (nameView != null) {
                    nameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // tag "3" plays a video option, "4" an audio option

                            switch (v.getTag().toString()) {

                                case "3":
                                    Intent i = new Intent(getApplicationContext(), VideoPlayerActivity.class);
                                    i.putExtra("FILE_NAME", option.getName());
                                    startActivity(i);
                                    break;
                                case "4":
                                    playAudio(option.getName());
                                    break;
                            }
                        }
                    });
                }
                // Options are added in list order, so the order on screen follows getOptions().
                optionsContainer.addView(optView.get());
                // For type "2" every option adds its name to the correct answer and its typed
                // answer (the date slot) to the user's answer, joined with no separator.
                if (currentQuestion.getQueType().equals("2")) {
                    correctAnswerBuilder.append(option.getName());
                    myAnswerBuilder.append(option.getDate());
                }
            }

            // The correct and typed answer rows and the divider appear only for question type "2".
            // They are hidden for every other type, so none are left over from the previous
            // question.
            if (currentQuestion.getQueType().equals("2")) {
                correctAnswerLabel.setVisibility(View.VISIBLE);
                correctAnswerText.setVisibility(View.VISIBLE);

                myAnswerLabel.setVisibility(View.VISIBLE);
                myAnswerText.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);

                // An empty joined string shows dashes instead of a blank row. For example, if
                // every option's date is empty, the user's answer shows "------".
                if (correctAnswerBuilder.toString().length() == 0) {
                    correctAnswerText.setText("------");
                } else
                    correctAnswerText.setText(correctAnswerBuilder.toString());

                if (myAnswerBuilder.toString().length() == 0) {
                    myAnswerText.setText("------");
                } else
                    myAnswerText.setText(myAnswerBuilder.toString());
            } else {
                correctAnswerLabel.setVisibility(View.GONE);
                correctAnswerText.setVisibility(View.GONE);

                myAnswerLabel.setVisibility(View.GONE);
                myAnswerText.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }


            // Only "No", in any letter case, counts as wrong. Any other value, including an empty
            // string, shows the correct-answer text on the green background.
            if (currentQuestion.getIsCorrect().equalsIgnoreCase("No")) {
                resultText.setText(R.string.wrong_answer);
                resultText.setBackgroundResource(R.drawable.rect_red_bg);
            } else {
                resultText.setText(R.string.correct_answer);
                resultText.setBackgroundResource(R.drawable.rect_green_bg);
            }


        } catch (Exception e) {
            e.printStackTrace();
            MyApplication.getInstance().logException(e);
        }

        isRendering = true;
        // Re-enables navigation after the 1200 ms delay. This happens even when an exception
        // stopped the render part way.
        setNavigationEnabled(true);
    }

    @Override
    public void onMessage(String tag, Object data) {
        try {
            // Every message from the loader shows the same no-internet retry dialog, whatever the
            // tag or data.
            AppUtils.showRetryDialog(this, getString(R.string.no_internet));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onSuccess(String tag, String status, Object data) {
        try {
            // Status "1" means a page arrived and more may follow. Its data is the ExamTest whose
            // name fills the header, and the next page is requested at once. Status "2" ends the
            // paging. Any other status is ignored.
            if (status.equals("1")) {

                ExamTest exam = (ExamTest) data;
                testNameText.setText(exam.getTestName());
                loadSummary();
            } else if (status.equals("2")) {

                buildQuestionItems();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(String tag, String status, Object data) {
        try {
            // The failure data's text is shown as the dialog message. If data is null, the
            // exception is caught and only printed.
            AppUtils.showMessageDialog(this, data.toString(), false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The secure window flag is applied before the layout is set.
        AppUtils.setSecureWindow(this);
        setContentView(R.layout.activity_test_summary_report);
        // The value AppUtils.dpToPixels returns for 70 is used as the square size for option
        // images in showQuestion.
        optionImageSize = (int) AppUtils.dpToPixels(70, this);
        boldFont = AppUtils.getTypeface(this, "fonts/Quicksand-Bold.ttf");
        regularFont = AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf");
        questionContainer = (LinearLayout) findViewById(R.id.question_ll);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setTypeface(boldFont);
        testNameLabel = (TextView) findViewById(R.id.td1);
        testNameLabel.setTypeface(regularFont);
        testNameText = (TextView) findViewById(R.id.tv_test_name);
        testNameText.setTypeface(regularFont);

        questionCountLabel = (TextView) findViewById(R.id.td5);
        questionCountLabel.setTypeface(regularFont);
        questionCountText = (TextView) findViewById(R.id.tv_question_count);
        questionCountText.setTypeface(regularFont);
        correctAnswerLabel = (TextView) findViewById(R.id.td2);
        correctAnswerLabel.setTypeface(regularFont);
        correctAnswerText = (TextView) findViewById(R.id.tv_correct_answer);
        correctAnswerText.setTypeface(regularFont);
        myAnswerLabel = (TextView) findViewById(R.id.td3);
        myAnswerLabel.setTypeface(regularFont);
        myAnswerText = (TextView) findViewById(R.id.tv_my_answer);

        myAnswerText.setTypeface(regularFont);
        divider = findViewById(R.id.view2);
        resultText = (TextView) findViewById(R.id.tv_is_correct);
        resultText.setTypeface(regularFont);

        optionsContainer = (LinearLayout) findViewById(R.id.ll_options);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        prevButton = (ImageView) findViewById(R.id.fab_prev);
        prevButton.setImageResource(R.drawable.question_previous_icon);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Steps back only when not at the first question. The order matters: grey the
                    // buttons, render, then move the strip highlight and record the new selection.
                    if (currentPosition > 0) {

                        currentPosition--;
                        setNavigationEnabled(false);
                        showQuestion(currentPosition);
                        // The old highlight is cleared through selectedIndex, not currentPosition,
                        // because currentPosition has already been decremented.
                        itemList.get(selectedIndex).setIndex(0);
                        itemList.get(currentPosition).setIndex(1);
                        itemAdapter.notifyDataSetChanged();
                        questionRecycler.smoothScrollToPosition(currentPosition);
                        selectedIndex = currentPosition;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        nextButton = (ImageView) findViewById(R.id.fab_next);
        nextButton.setImageResource(R.drawable.question_next_icon);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Steps forward only while a later question exists. For example, with 10
                    // questions the last valid position is 9, so a press at 9 does nothing.
                    if (currentPosition < questions.size() - 1) {

                        currentPosition++;
                        AppUtils.noOp("page  " + currentPosition);
                        setNavigationEnabled(false);
                        showQuestion(currentPosition);

                        itemList.get(selectedIndex).setIndex(0);
                        itemList.get(currentPosition).setIndex(1);
                        itemAdapter.notifyDataSetChanged();
                        questionRecycler.smoothScrollToPosition(currentPosition);
                        selectedIndex = currentPosition;
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                }
            }
        });

        questionRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        // Fixed size is declared because item changes do not resize the strip. The manager lays
        // the items out horizontally.
        questionRecycler.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager questionLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        questionRecycler.setLayoutManager(questionLayoutManager);
        // The adapter shares itemList, so the setIndex changes below show up after
        // notifyDataSetChanged.
        itemAdapter = new ReportItemAdapter(this, itemList);
        questionRecycler.setAdapter(itemAdapter);

        questionRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, questionRecycler, new RecyclerItemClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                try {
                    // An index of 0 means the item is not highlighted, so tapping the current
                    // question does nothing. This path does not grey the buttons before rendering.
                    if (itemList.get(position).getIndex() == 0) {

                        showQuestion(position);


                        itemList.get(selectedIndex).setIndex(0);
                        itemList.get(position).setIndex(1);
                        itemAdapter.notifyDataSetChanged();
                        questionRecycler.smoothScrollToPosition(position);
                        selectedIndex = position;
                        // currentPosition is updated after showQuestion, but the delayed re-enable
                        // reads it later, so the end-of-list icons match the tapped position.
                        currentPosition = position;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        showLoadingDialog();
        loadSummary();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed re-enable so it does not touch the buttons after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
