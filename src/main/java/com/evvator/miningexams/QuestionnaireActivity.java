/*
 * Runs one timed exam session: it requests the question paper in batches, waits on a start dialog,
 * and then pages through the questions with previous, next and review controls while a one-second
 * countdown runs. Answers are synced after each navigation step. The elapsed time is sent about
 * once per countdown minute. A final answer sync leads to the test submission, and its result
 * opens the summary screen or a competition message. Free tests with a cart can pause the
 * countdown for interstitial ads through onBack and onForward. A locally computed score is drawn
 * in a draggable pie, and a showcase walkthrough can introduce the controls.
 */
package com.evvator.miningexams;

import okhttp3.FormBody;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evvator.miningexams.adapters.QuestionGridAdapter;
import com.evvator.miningexams.adapters.QuestionPagerAdapter;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.callbacks.NavigationCallback;
import com.evvator.miningexams.math.CalculatorDialog;
import com.evvator.miningexams.model.CartItem;
import com.evvator.miningexams.model.CategoryNode;
import com.evvator.miningexams.model.Option;
import com.evvator.miningexams.model.Question;
import com.evvator.miningexams.model.TestPackageList;
import com.evvator.miningexams.model.Transaction;
import com.evvator.miningexams.pieview.PieAnimation;
import com.evvator.miningexams.pieview.PieView;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.CustomViewPager;
import com.evvator.miningexams.utils.MyApplication;
import com.evvator.miningexams.utils.RecyclerItemClickListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each of the three interfaces has a job here: View.OnClickListener advances the showcase
 * walkthrough, ApiCallback receives the results of the requests made through Question, and
 * NavigationCallback's onBack and onForward pause and resume the countdown.
 */
public class QuestionnaireActivity extends AppCompatActivity implements View.OnClickListener, ApiCallback, NavigationCallback {


    Button submitButton;
    Button calculatorButton;
    Button reviewQuestionsButton;
    Button startTestButton;
    Button reviewNextButton;
    Dialog loadingDialog;
    ImageView nextFab;
    ImageView prevButton;
    /**
     * Sent with every request and passed on to the summary screen.
     */
    public String recordId;
    Handler timerHandler;
    Runnable timerRunnable;
    CountDownTimer countDownTimer;
    String testId;
    String otp;
    String isPurchased;
    InterstitialAd interstitialAd;
    Handler adHandler;
    Runnable adRunnable;
    RelativeLayout mainContent;
    String totalQuestions;
    PieView pieView;
    PieAnimation pieAnimation;
    /**
     * Difference between the pie's position and the finger at touch-down; adding it to later raw
     * coordinates keeps the pie under the finger at the same grip point.
     */
    float touchOffsetX;
    float touchOffsetY;
    /**
     * Set to 0 on touch-down and to 2 on any move, so that the release can tell a tap from a drag.
     */
    int dragState;
    float dragX;
    float dragY;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private CustomViewPager questionPager;
    RelativeLayout reviewOptionsLayout;
    TextView timeView;
    ImageView reviewFab;
    QuestionPagerAdapter pagerAdapter;
    String hoursText = "";
    String minutesText = "";
    String secondsText = "";
    /**
     * Index of the page being shown. The navigation handlers move it before the pager does, and
     * when it leaves the range they pull it back in their else branches.
     */
    int currentPosition = 0;
    ArrayList<Question> questions = new ArrayList<>();
    ShowcaseView showcase;
    private int showcaseStep = 0;
    StringBuffer timeBuffer = new StringBuffer();
    /**
     * Milliseconds left as reported by the latest tick. It is 0 before the first tick and after
     * the countdown finishes.
     */
    private long remainingTime = 0;
    /**
     * Exam length in milliseconds, set by setExamDuration and used as the starting value of a
     * fresh countdown.
     */
    private long totalTime = 0;
    /**
     * Delay before the first interstitial is shown; the second interstitial, if any, waits
     * adReloadDelay after the first ad closes.
     */
    private long adDelay = 0;
    private long adReloadDelay = 0;
    /**
     * Time used in earlier sessions of the same record, added to every elapsed-time value that is
     * sent.
     */
    private long previousTime = 0;
    /**
     * Remaining time at the last save checkpoint; 0 means no checkpoint yet, and the first tick
     * sets one.
     */
    private long lastSavedTime = 0;
    /**
     * One minute of countdown between automatic saveTime requests.
     */
    private long saveInterval = 60000L;
    /**
     * True while a saveOption request is outstanding; the success and failure handlers set it back
     * to false.
     */
    boolean isSaving = false;
    /**
     * Page to open when the exam starts, delivered by the questionPaper result with method "2".
     */
    int startPosition = 0;
    ArrayList<String> seenQuestionIds = new ArrayList<>();
    boolean timerPaused = false;
    /**
     * Scratch list reused for each answered question inside submitAnswers.
     */
    ArrayList<String> selectedOptionIds = new ArrayList<>();
    /**
     * Filled by the question paper request. A non-null package list switches the screen into
     * purchase mode, as hasCartData shows.
     */
    TestPackageList cartHolder = new TestPackageList();
    /**
     * A Question instance used as the request client for loading, syncing and submitting.
     */
    Question apiService;
    BuyTestPackageDialog purchaseManager = new BuyTestPackageDialog();
    /**
     * Stays 1 until the first ad closes and a second one is scheduled, so at most two
     * interstitials are shown.
     */
    int adPhase = 1;
    boolean isFreeTest = false;
    boolean showAnswers = false;
    TextView questionCountView;
    TextView questionsTitleView;
    BottomSheetBehavior bottomSheet;
    QuestionGridAdapter gridAdapter;
    ProgressBar progressBar;
    TextView statusView;
    ImageView borderImage;
    /**
     * Score colour bands, checked in the order they were added by updateScorePie.
     */
    ArrayList<Option> colorRanges = new ArrayList<>();
    /**
     * These counters and flags are written by the background thread in computeScore and read back
     * on the UI thread.
     */
    int correctCount = 0;
    int wrongCount = 0;
    int attemptedCount = 0;
    boolean hasSelectedOption = false;
    boolean hasCorrectOption = false;
    boolean isCorrectAnswer = true;
    boolean timerEnabled = true;
    int screenWidth = 0;
    int screenHeight = 0;
    float marksPerCorrect = 0;
    float marksPerWrong = 0;
    boolean isSubmitVisible = false;
    int maxAttempts = 0;
    int attemptCount = 0;

    /**
     * The reveal circle is centred at the horizontal middle of the review button, and its radius
     * is the larger side of the overlay. For example, a 720 by 400 px overlay gives a 720 px
     * radius. Every caller checks for API 21 first, because circular reveal needs that level.
     */
    private void revealReviewOptions(boolean show) {

        int cx = (reviewFab.getLeft() + reviewFab.getRight()) / 2;
        int cy = (int) (AppUtils.getScreenHeight(this) - (reviewFab.getBottom() + AppUtils.dpToPixels(56.0f, this)));
        int startRadius = Math.max(reviewOptionsLayout.getWidth(), reviewOptionsLayout.getHeight());
        Animator anim;
        if (show) {
            anim = ViewAnimationUtils.createCircularReveal(reviewOptionsLayout, cx, cy, 0, startRadius);
            reviewOptionsLayout.setVisibility(View.VISIBLE);
        } else {
            // When hiding, the overlay is set to GONE only after the shrinking circle ends; hiding
            // it earlier would cut the animation off.
            anim = ViewAnimationUtils.createCircularReveal(reviewOptionsLayout, cx, cy, startRadius, 0);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    reviewOptionsLayout.setVisibility(View.GONE);
                }
            });
        }
        anim.setDuration(300);
        anim.start();
    }

    /**
     * Schedules the interstitial only for free tests where the application reports a cart. The
     * runnable shows the ad and pauses the countdown only if the ad has loaded by then; otherwise
     * that slot passes with no retry.
     */
    private void scheduleInterstitial() {
        if (isFreeTest && ((MyApplication) getApplicationContext()).isCartAdded()) {
            adHandler = new Handler();
            adRunnable = new Runnable() {
                @Override
                public void run() {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        onBack();
                    }
                }
            };
            adHandler.postDelayed(adRunnable, adDelay);
        }
    }

    /**
     * Creates the interstitial and starts loading it at once, so it has until adDelay to become
     * ready.
     */
    private void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_add_unit_id));

        AdRequest adRequest = AppUtils.createAdRequest();
        // Load ads into Interstitial Ads
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                AppUtils.noOp("onAdFailedToLoad  = " + errorCode);
            }

            // Closing an ad resumes the countdown. The first close then loads a fresh ad and
            // reposts the same runnable after adReloadDelay, counted from the moment of closing.
            // Setting adPhase to 2 stops any further ads.
            @Override
            public void onAdClosed() {
                try {
                    onForward();
                    // adReloadDelay is 0 for exams of 20 units or less, and in that case only one
                    // ad is ever shown.
                    if (adPhase == 1 && adReloadDelay != 0) {
                        AdRequest adRequest2 = AppUtils.createAdRequest();
                        interstitialAd.loadAd(adRequest2);
                        adHandler.postDelayed(adRunnable, adReloadDelay);
                        adPhase = 2;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Places the pie as a 66 dp square with its top-left corner at 78% of the screen width and 69%
     * of the screen height, and makes it draggable.
     */
    public void setupPieView() {
        pieView = (PieView) findViewById(R.id.pie_view);
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams((int) AppUtils.dpToPixels(66f, this), (int) AppUtils.dpToPixels(66f, this));
        lp.setMargins((int) (AppUtils.getScreenWidth(this) * 0.78), (int) (AppUtils.getScreenHeight(this) * 0.69), 10, 10);
        pieView.setLayoutParams(lp);

        pieView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        touchOffsetX = view.getX() - motionEvent.getRawX();
                        touchOffsetY = view.getY() - motionEvent.getRawY();
                        dragState = 0;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        dragX = motionEvent.getRawX() + touchOffsetX;
                        dragY = motionEvent.getRawY() + touchOffsetY;

                        // This is the lowest allowed top edge. With a navigation bar it is one and
                        // a half pie heights above the screen bottom, and without one it is one
                        // pie height above. For example, with a 1920 px screen and a 200 px pie,
                        // the limits are 1620 and 1720.
                        int height = AppUtils.hasNavigationBar(QuestionnaireActivity.this) ? screenHeight - ((view.getHeight() / 2) + view.getHeight()) : screenHeight - view.getHeight();
                        // A move is applied only if it stays strictly inside every edge. A step
                        // that would cross any edge is dropped whole, so the pie stays at its last
                        // valid spot.
                        if (!(dragX <= 0) && !(dragX >= screenWidth - view.getWidth()) && !(dragY <= 0) && !(dragY >= height)) {
                            view.setX(dragX);
                            view.setY(dragY);
                        }

                        dragState = 2;
                        break;
                    case MotionEvent.ACTION_UP:
                        // a release after dragging is not consumed
                        if (dragState == 0) {
                            break;
                        }
                        return false;

                    default:
                        return false;
                }
                return true;

            }

        });
        // Starts the pie in a default colour; updateScorePie replaces the colours once a score
        // band matches.
        pieAnimation = new PieAnimation(pieView);
        pieView.setPercentageBackgroundColor(Color.parseColor("#FF0C34"));
        pieView.setMainBackgroundColor(Color.parseColor("#2EFF0C34"));
        pieView.setTextColor(Color.parseColor("#ffffff"));

    }

    /**
     * The argument is multiplied by 60000. For example, 30 gives a totalTime of 1,800,000 ms;
     * since 30 is above 20, the first ad comes after 450,000 ms and the second 900,000 ms after
     * that ad closes. An argument of 20 gives a single ad after 600,000 ms.
     */
    public void setExamDuration(double timeInMilliSeconds) {
        totalTime = (long) (1000 * 60 * timeInMilliSeconds);
        if (timeInMilliSeconds <= 20) {
            adDelay = (long) (totalTime * 0.5);
            adReloadDelay = 0;
        } else {
            adDelay = (long) (totalTime * 0.25);
            adReloadDelay = (long) (totalTime * 0.5);
        }
        // Posts the ad runnable only if isFreeTest and the cart flag are already true when this
        // runs.
        scheduleInterstitial();
    }

    public void setMarks(float marksPerCorrect, float marksPerWrong) {
        this.marksPerCorrect = marksPerCorrect;
        this.marksPerWrong = marksPerWrong;
    }

    public void setMaxAttempts(int max) {
        this.maxAttempts = max;
    }

    public void setLastSavedTime(long last) {
        lastSavedTime = last;
    }

    public void addColorRange(Option colorPriority) {
        colorRanges.add(colorPriority);
    }

    /**
     * Only the exact string "1" turns answers on; any other value turns them off.
     */
    public void setShowAnswers(String status) {
        if (status.equals("1")) {
            showAnswers = true;
        } else {
            showAnswers = false;
        }
    }

    /**
     * Any message, whatever its action, is shown as a no-internet dialog. The empty click listener
     * adds no action of its own.
     */
    @Override
    public void onMessage(String action, Object json) {
        try {
            AppUtils.showMessageDialog(this, getString(R.string.no_internet), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes results by action text. The FINAL_CALL check must come before the plain saveOption
     * check, because the longer action also contains "Exams/saveOption".
     */
    @Override
    public void onSuccess(String action, String method, Object json) {
        try {
            if (action.contains("Exams/questionPaper")) {
                // Method "1" asks for the next batch; loadQuestionPaper sends the current question
                // count as the start index, so the paper keeps loading batch by batch until a
                // method "2" result arrives.
                if (method.equals("1")) {
                    loadQuestionPaper();
                } else if (method.equals("2")) {
                    startPosition = (Integer) json;
                    // In purchase mode the review button and its border are hidden, which keeps
                    // review, review-all and submit out of reach.
                    if (hasCartData()) {
                        reviewFab.setVisibility(View.GONE);
                        borderImage.setVisibility(View.GONE);
                    } else {
                        reviewFab.setVisibility(View.VISIBLE);
                        borderImage.setVisibility(View.VISIBLE);
                    }
                    startTestButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    statusView.setText("You can start your Exam now.");
                }
            } else if (action.equals("Exams/saveOption#FINAL_CALL")) {
                isSaving = false;
                AppUtils.noOp("on success final save option, called submit api");
                // The final answers are stored, so the submission can follow.
                submitTest();
            } else if (action.contains("Exams/saveTime")) {
                // nothing to do once the time is saved
            } else if (action.contains("Exams/saveOption")) {
                isSaving = false;
            } else if (action.contains("Exams/submitTest")) {
                ((MyApplication) getApplicationContext()).notifyTestListener(testId, true);
                CategoryNode midNode = (CategoryNode) json;
                ((MyApplication) getApplicationContext()).notifyTestListener(testId + "viewReportId" + midNode.getTag(), true);
                loadingDialog.dismiss();

                // Tests started from a competition end with a message and close, without the
                // summary screen.
                if (AppUtils.isTestStartedFromCompetition(this)) {
                    AppUtils.showMessageDialog(this, getString(R.string.competition_completion_message), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.setTestStartedFromCompetition(QuestionnaireActivity.this, false);
                            ((MyApplication) getApplicationContext()).notifyCompTestListener(testId, true);
                            finish();
                        }
                    });
                } else {
                    // The summary screen gets the report children, the score colour bands, the
                    // record id and, if present, the free-test marker.
                    Intent in = new Intent(getApplicationContext(), TestSummaryActivity.class);
                    in.putParcelableArrayListExtra("DATA", midNode.getChildren());
                    in.putParcelableArrayListExtra("COLOR_CODES", colorRanges);
                    in.putExtra("RECORD_ID", recordId);
                    if (getIntent().hasExtra("FREE_TEST")) {
                        in.putExtra("FREE_TEST", "FREE_TEST");
                    }
                    startActivity(in);
                    finish();
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the flag and shows or hides the calculator button with it.
     */
    public void setSubmitVisible(boolean show) {
        isSubmitVisible = show;
        if (show) {
            calculatorButton.setVisibility(View.VISIBLE);
        } else {
            calculatorButton.setVisibility(View.GONE);
        }
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    /**
     * Scaled by 60000 in the same way as setExamDuration; for example, 2.5 gives 150,000 ms.
     */
    public void setPreviousTime(double timeInMilliSeconds) {
        previousTime = (long) (1000 * 60 * timeInMilliSeconds);
        AppUtils.noOp("Previous time " + timeInMilliSeconds + "  milliseconds " + previousTime);

    }

    public void setAttemptCount(int attemptCount) {
        this.attemptCount = attemptCount;
    }

    /**
     * A failed submit, or a failed final save before it, turns the start button into a retry
     * button. Its click handler checks for the retry label before re-submitting.
     */
    @Override
    public void onFailure(String action, String method, Object json) {
        try {
            if (action.contains("Exams/questionPaper")) {
                // Method "0" closes the screen with an error toast.
                if (method.equals("0")) {
                    startTestButton.setVisibility(View.GONE);
                    statusView.setText("");
                    finish();
                    Toast.makeText(this, getString(R.string.unknowm_error), Toast.LENGTH_LONG).show();
                }
            } else if (action.equals("Exams/saveOption")) {
                isSaving = false;
            } else if (action.contains("Exams/submitTest") || action.equals("Exams/saveOption#FINAL_CALL")) {
                statusView.setText(getString(R.string.retry_error));
                progressBar.setVisibility(View.GONE);
                startTestButton.setText(getString(R.string.retry));
                startTestButton.setVisibility(View.VISIBLE);
                startTestButton.setClickable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTimerEnabled(boolean timerEnabled) {
        this.timerEnabled = timerEnabled;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    /**
     * Does nothing when the pie already shows this number, so repeated calls with an unchanged
     * score cause no redraw or animation.
     */
    public void updateScorePie(int percentage) {
        if (!pieView.getInnerText().replace("%", "").equals("" + percentage)) {
            pieView.setVisibility(View.VISIBLE);
            // The first band whose priority is above the score sets the colour. Bands therefore
            // need to be added in rising order. For example, with bands of 40, 70 and 101, a score
            // of 55 takes the 70 band. If no band matches, the previous colours stay.
            for (Option obj : colorRanges) {
                if (percentage < obj.getPriority()) {
                    pieView.setPercentageBackgroundColor(Color.parseColor(obj.getLabel()));
                    // The label is reused with a fixed alpha prefix in place of its '#'. For
                    // example, "#FF0000" becomes "#2EFF0000", which gives a translucent version of
                    // the same colour for the background.
                    pieView.setMainBackgroundColor(Color.parseColor("#2E" + obj.getLabel().replace("#", "")));
                    break;
                }
            }
            pieView.setPercentage(percentage);
            pieView.setInnerText(percentage + "%");
            PieAnimation animation = new PieAnimation(pieView);
            animation.setDuration(300);
            pieView.startAnimation(animation);
        }
    }

    /**
     * A save is due once the countdown has gone one full minute past the checkpoint. For example,
     * with a checkpoint at 600,000 and a tick at 539,000, the difference is 61,000, so the time is
     * sent and the checkpoint moves to the current remaining time. Navigation steps reset the
     * checkpoint as well, which puts off the next timed save by a minute.
     */
    public void saveTimeProgress(long remaining) {
        if (lastSavedTime - remaining >= saveInterval && lastSavedTime != 0) {
            lastSavedTime = remainingTime;
            saveExamTime();
        }
        // Elapsed time is also written to local storage on every tick, whether or not a request
        // went out.
        AppUtils.setDataString(this, "TIME", "" + (totalTime - remainingTime));
    }

    /**
     * A linear search over every id seen so far. It returns false and records the id the first
     * time it sees an id, and true on every later call with the same id.
     */
    public boolean trackQuestionId(String questionId) {
        for (int i = 0; i < seenQuestionIds.size(); i++) {
            if (questionId.equals(seenQuestionIds.get(i))) {
                return true;
            }
        }
        seenQuestionIds.add(questionId);
        return false;
    }

    /**
     * Sends every question whose answer status is "1". Non-final calls with at least one answer do
     * a plain save. Final calls with answers do the final sync, whose FINAL_CALL success makes
     * onSuccess submit. A final call with nothing to send submits at once and is the only path
     * that returns false. A non-final call with nothing to send does nothing.
     */
    public boolean submitAnswers(boolean isFinal) {
        JSONObject syncOptionJson = new JSONObject();
        JSONArray optionArray = new JSONArray();
        try {


            for (Question aQue : questions) {

                if (aQue.getAnswerStatus().equals("1")) {
                    JSONObject queObj = new JSONObject();
                    queObj.put("que_id", aQue.getQuestionId());
                    queObj.put("isReviewed", aQue.getReviewed());
                    // The shared list is cleared for each question, so option ids never carry over
                    // from one question to the next.
                    selectedOptionIds.clear();
                    for (int i = 0; i < aQue.getOptions().size(); i++) {
                        if (aQue.getOptions().get(i).getStatus().equals("1")) {
                            selectedOptionIds.add(aQue.getOptions().get(i).getId());
                        }
                    }
                    String optionIds = "";
                    if (selectedOptionIds.size() > 0) {
                        // Selected ids are joined with commas; for example, options 12 and 15 give
                        // "12,15", and no selection gives an empty string.
                        optionIds = TextUtils.join(",", selectedOptionIds);
                    }
                    queObj.put("option_id", optionIds);
                    queObj.put("queType", aQue.getQueType());
                    // For type "2" the first option's date field holds the typed answer; the other
                    // types send an empty blank answer.
                    if (aQue.getQueType().equals("2")) {
                        queObj.put("blankAns", aQue.getOptions().get(0).getDate());
                    } else {
                        queObj.put("blankAns", "");
                    }


                    optionArray.put(queObj);
                }
                // The same array is put under "answers" once per question, so the last put holds
                // every entry. With an empty question list the key is never added and the payload
                // is "{}".
                syncOptionJson.put("answers", optionArray);
            }
            FormBody syncOptionParams = new FormBody.Builder()
                    .add("time", getElapsedTime())
                    .add("userId", AppUtils.getDataString(this, "USER_ID"))
                    .add("recordId", recordId)
                    .add("answers", "" + syncOptionJson.toString())
                    .add("token", AppUtils.getDataString(getApplicationContext(), "TOKEN"))
                    .build();
            if (optionArray.length() > 0 && !isFinal) {
                AppUtils.noOp("save options data " + syncOptionJson.toString());
                isSaving = true;
                apiService.syncQuestionStatus(this, questions, "Exams/saveOption", syncOptionParams, this);
            } else if (optionArray.length() > 0 && isFinal) {
                AppUtils.noOp("final save options data " + syncOptionJson.toString());
                isSaving = true;
                apiService.syncFinalQuestionStatus(this, questions, "Exams/saveOption", syncOptionParams, this);

            } else if (isFinal) {
                AppUtils.noOp("direct submit call ");
                submitTest();
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyApplication.getInstance().logException(e);
        }
        return true;
    }

    /**
     * Converts using the screen's physical horizontal dpi rather than its density bucket. For
     * example, at an xdpi of 320, 10 dp gives 20 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }


    /**
     * Builds a full-screen dialog and rebinds progressBar, statusView and startTestButton to its
     * views. After each call these fields point at the newest dialog. The action decides what the
     * button does: it starts the exam or retries a submission.
     */
    public void showStartDialog(final String action) {
        try {

            loadingDialog = new Dialog(this, android.R.style.Theme_Light);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.custom_download_layout);
            loadingDialog.setCancelable(true);

            progressBar = (ProgressBar) loadingDialog.findViewById(R.id.progressBarHome);
            statusView = (TextView) loadingDialog.findViewById(R.id.tv_status);
            statusView.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf"));
            startTestButton = (Button) loadingDialog.findViewById(R.id.btn_start_test);
            startTestButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (action.equals("START_TEST")) {
                        ((MyApplication) getApplicationContext()).notifyTestListener(testId, false);
                        AppUtils.noOp("Test time " + totalTime);
                        startExam();
                    } else if (action.equals("SUBMIT_TEST")) {
                        // During a submit the button acts only after onFailure has relabelled it
                        // as retry, so taps while the submission is in progress are ignored.
                        if (startTestButton.getText().toString().equals(getString(R.string.retry))) {
                            startTestButton.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            statusView.setText(getString(R.string.submiting_test));
                            submitAnswers(true);
                        }
                    }
                }
            });
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // The back key is handled on its release rather than its press, so one press
                    // asks only once. Confirming closes the screen and sets the syllabus page to 1
                    // without packages or 0 with them.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            AppUtils.showTwoButtonDialog(QuestionnaireActivity.this, getString(R.string.question_Screen_close), false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                    AppUtils.setRefresh(QuestionnaireActivity.this, true);
                                    if (!hasCartData()) {
                                        ViewSyllabusActivity.lastSelectedPage = 1;
                                    } else {
                                        ViewSyllabusActivity.lastSelectedPage = 0;
                                    }
                                }
                            });
                            return true; // pretend we've processed it
                        } else
                            return false; // pass on to be processed as normal
                    } else
                        return false;

                }
            });
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            MyApplication.getInstance().logException(e);
        }
    }


    /**
     * Navigation is switched off while a page change animates. The pager turning idle, and the
     * first countdown tick, switch it back on.
     */
    public void setNavigationClickable(boolean state) {
        prevButton.setClickable(state);


        nextFab.setClickable(state);
        reviewFab.setClickable(state);
    }

    public boolean isTimerEnabled() {
        return timerEnabled;
    }

    /**
     * Counts the correct, wrong and attempted questions on a background thread, then draws the
     * score on the UI thread. For choice types, a question is correct only when the selection
     * matches exactly the options flagged with amount "1". For example, if both A and B are
     * flagged but only A is selected, the question is wrong. Questions with no flagged option
     * count as neither correct nor wrong.
     */
    public void computeScore() {
        try {
            new Thread() {
                @Override
                public void run() {
                    correctCount = 0;
                    wrongCount = 0;
                    attemptedCount = 0;
                    for (Question que : questions) {
                        // Types "0", "1", "3" and "4" are scored as choice questions; type "2" is
                        // scored as a typed answer.
                        if (que.getQueType().equals("0") || que.getQueType().equals("1") || que.getQueType().equals("3") || que.getQueType().equals("4")) {
                            hasCorrectOption = false;
                            hasSelectedOption = false;
                            for (Transaction tran : que.getOptions()) {
                                if (tran.getStatus().equals("1")) {
                                    hasSelectedOption = true;
                                }
                                if (tran.getAmount().equals("1")) {
                                    hasCorrectOption = true;
                                }

                            }
                            if (hasSelectedOption) {
                                attemptedCount++;
                            }
                            isCorrectAnswer = true;
                            for (Transaction tran : que.getOptions()) {
                                if (tran.getAmount().equals("1") && tran.getStatus().equals("0")) {
                                    isCorrectAnswer = false;
                                    break;
                                } else if (tran.getAmount().equals("0") && tran.getStatus().equals("1")) {
                                    isCorrectAnswer = false;
                                    break;
                                }
                            }
                        } else if (que.getQueType().equals("2")) {
                            // For type "2", attempted is raised once for each selected option, and
                            // a correct answer needs a selected option whose name matches the
                            // typed text, ignoring case.
                            hasSelectedOption = false;
                            hasCorrectOption = true;
                            for (Transaction tran : que.getOptions()) {
                                if (tran.getStatus().equals("1")) {
                                    hasSelectedOption = true;
                                    attemptedCount++;
                                }
                            }
                            isCorrectAnswer = false;
                            for (Transaction tran : que.getOptions()) {
                                if (tran.getName().equalsIgnoreCase(tran.getDate()) && tran.getStatus().equals("1")) {
                                    isCorrectAnswer = true;
                                    break;
                                }


                            }
                        }
                        AppUtils.noOp("question searched " + que.getQuestionText());
                        if (isCorrectAnswer && hasCorrectOption) {
                            AppUtils.noOp("correct answer que is " + que.getQuestionText());
                            correctCount++;
                        }
                        if (hasSelectedOption && !isCorrectAnswer && hasCorrectOption) {
                            wrongCount++;
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Marks are correct times the mark per correct answer, minus wrong
                            // times the penalty, floored at 0, over the attempted count times the
                            // mark per correct answer. For example, with 8 correct, 2 wrong, 10
                            // attempted, +4 and -1, this gives 30 of 40, or 75%. With nothing
                            // attempted, 0/0 gives NaN, and the int cast turns it into 0.
                            float marksSecured = correctCount * marksPerCorrect - wrongCount * marksPerWrong;
                            float maxScore = marksSecured >= 0 ? marksSecured : 0;
                            float totalMarks = attemptedCount * marksPerCorrect;
                            float percentage = maxScore * 100 / totalMarks;
                            updateScorePie((int) percentage);
                            AppUtils.noOp("correct answers count " + correctCount
                                    + "  and attempted " + attemptedCount +
                                    "total marks is  " + marksSecured +
                                    " percentage is " + (int) percentage
                            );
                        }
                    });

                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowAnswers() {
        return showAnswers;
    }

    /**
     * For example, a total of 1,800,000, a remaining 1,200,000 and a previous 300,000 give
     * "900000". Before the first tick remaining is 0, so the value reads as the full total plus
     * the previous time.
     */
    public String getElapsedTime() {
        return "" + ((totalTime) - remainingTime + previousTime);
    }

    public void loadQuestionPaper() {
        FormBody questionParams = new FormBody.Builder()
                .add("userId", AppUtils.getDataString(this, "USER_ID"))
                .add("testId", testId)
                .add("otp", otp)
                .add("recordId", recordId)
                .add("isPurchased", isPurchased)
                .add("start", "" + questions.size())
                .add("token", AppUtils.getDataString(getApplicationContext(), "TOKEN"))
                .build();
        // The start index is the number of questions already held, which is what lets repeated
        // calls page through the paper.
        apiService.loadQuestionnaire(this, questions, cartHolder, "Exams/questionPaper", questionParams, this);
        // The start dialog is opened only by the first request, when the list is still empty.
        if (questions.size() == 0) {
            showStartDialog("START_TEST");
        }
    }

    public String getRecordId() {
        return recordId;
    }

    /**
     * Sets up the four-column question grid in the bottom sheet. In purchase mode a tap opens the
     * package dialog instead of jumping to the question. The sheet callback only logs state
     * changes and slide offsets.
     */
    public void setupBottomSheet() {
        TextView tb = (TextView) findViewById(R.id.tv_bottom_title);
        tb.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Medium.ttf"));
        TextView td1 = (TextView) findViewById(R.id.td1);
        td1.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf"));
        TextView td2 = (TextView) findViewById(R.id.td2);
        td2.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf"));
        TextView td3 = (TextView) findViewById(R.id.td3);
        td3.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf"));
        TextView td4 = (TextView) findViewById(R.id.td4);
        td4.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf"));
        ImageView close = (ImageView) findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        bottomSheet = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View bottomSheetView, int newState) {
                String state = "";
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        state = "BottomSheetBehavior.STATE_DRAGGING";
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        state = "BottomSheetBehavior.STATE_SETTLING";
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        state = "BottomSheetBehavior.STATE_EXPANDED";
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        state = "BottomSheetBehavior.STATE_COLLAPSED";
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        state = "BottomSheetBehavior.STATE_HIDDEN";
                        break;
                    default:
                        return;
                }
                Log.i("BottomSheetCallback", state);
            }

            @Override
            public void onSlide(View bottomSheetView, float slideOffset) {
                Log.i("BottomSheetCallback", "slideOffset: " + slideOffset);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter keeps the position it had at setup time; the review-all button refreshes the
        // selection before it expands the sheet.
        gridAdapter = new QuestionGridAdapter(this, questions, currentPosition, recyclerView);
        recyclerView.setAdapter(gridAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (hasCartData()) {
                    purchaseManager.show(QuestionnaireActivity.this, cartHolder.getPackages());
                } else {
                    currentPosition = position;
                    questionPager.setCurrentItem(currentPosition, true);
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    public void setupButtons() {

        reviewOptionsLayout = (RelativeLayout) findViewById(R.id.review_options_layout);
        // Tapping the overlay outside its buttons closes it.
        reviewOptionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 21) {
                    revealReviewOptions(false);
                } else {
                    reviewOptionsLayout.setVisibility(View.GONE);
                }
            }
        });
        calculatorButton = (Button) findViewById(R.id.btn_scientific_cal);
        calculatorButton.setTypeface(AppUtils.getTypeface(getApplicationContext(), "fonts/Quicksand-Medium.ttf"));
        calculatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 21) {
                    revealReviewOptions(false);
                } else {
                    reviewOptionsLayout.setVisibility(View.GONE);
                }
                CalculatorDialog calculatorDialog = new CalculatorDialog();
                calculatorDialog.show(QuestionnaireActivity.this);
            }
        });
        reviewNextButton = (Button) findViewById(R.id.btn_review_next);
        reviewNextButton.setTypeface(AppUtils.getTypeface(getApplicationContext(), "fonts/Quicksand-Medium.ttf"));
        // Marks the current question as answered, reviewed and marked, moves forward and syncs.
        // Because the answer status becomes "1" even with no option chosen, the question is sent
        // with an empty option list.
        reviewNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPosition >= 0 && currentPosition < questions.size()) {
                    questions.get(currentPosition).setAnswerStatus("1");
                    questions.get(currentPosition).setReviewed("1");
                    questions.get(currentPosition).setMarked(true);
                    currentPosition++;
                    questionPager.setCurrentItem(currentPosition, true);
                    if (Build.VERSION.SDK_INT >= 21) {
                        revealReviewOptions(false);
                    } else {
                        reviewOptionsLayout.setVisibility(View.GONE);
                    }
                    // Resetting the checkpoint here means this save also puts off the next timed
                    // save by a minute.
                    setLastSavedTime(remainingTime);
                    submitAnswers(false);
                } else {
                    AppUtils.noOp("Index out of bound " + currentPosition);
                    // Out of range high, the position steps back by one; a negative position is
                    // reset to 0.
                    if (currentPosition >= questions.size()) {
                        currentPosition--;
                    } else {
                        currentPosition = 0;
                    }
                }
            }
        });
        reviewQuestionsButton = (Button) findViewById(R.id.btn_review_questions);
        reviewQuestionsButton.setTypeface(AppUtils.getTypeface(getApplicationContext(), "fonts/Quicksand-Medium.ttf"));
        reviewQuestionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle: a collapsed sheet is refreshed and expanded, and any other
                // state collapses it.
                if (bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        revealReviewOptions(false);
                    } else {
                        reviewOptionsLayout.setVisibility(View.GONE);
                    }
                    gridAdapter.setSelectedPosition(currentPosition);
                    gridAdapter.notifyDataSetChanged();
                    bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        submitButton = (Button) findViewById(R.id.btn_submit_test);
        submitButton.setTypeface(AppUtils.getTypeface(getApplicationContext(), "fonts/Quicksand-Medium.ttf"));
        // Used both for a manual submit and, through performClick in onFinish, when the countdown
        // ends. The final sync starts before the countdown is cancelled.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartDialog("SUBMIT_TEST");
                statusView.setText(getString(R.string.submiting_test));
                progressBar.setVisibility(View.VISIBLE);
                AppUtils.noOp("submit exam api called form btn_submit_test");
                submitAnswers(true);
                cancelTimer();
            }
        });
    }

    /**
     * Formats totalTime as it stands when this runs, with no spaces around the colons, while ticks
     * use " : ". For example, 5,430,000 ms shows as 01:30:30.
     */
    @SuppressLint("SetTextI18n")
    public void setupTitleAndTime() {

        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Medium.ttf"));
        title.setText(getIntent().getStringExtra("TEST_NAME"));
        timeView = (TextView) findViewById(R.id.tv_time_left);
        timeView.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Medium.ttf"));
        hoursText = (((totalTime / (1000 * 60 * 60)) < 10 ? "0" : "") +
                (totalTime / (1000 * 60 * 60)));
        minutesText = (((totalTime / (1000 * 60) % 60) < 10 ? "0" : "") +
                (totalTime / (1000 * 60) % 60));
        secondsText = (((totalTime / 1000 % 60) < 10 ? "0" : "") +
                (totalTime / 1000 % 60));
        timeView.setText(hoursText + ":" + minutesText + ":" + secondsText);
    }

    /**
     * Builds the pager over the loaded questions, jumps to the resume page and closes the start
     * dialog. The countdown starts after a one-second delay. The score pie is shown and computed
     * only when the timer is enabled.
     */
    public void startExam() {
        statusView.setText(getString(R.string.please_wait));
        statusView.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
        startTestButton.setBackgroundResource(R.drawable.button_ash_bg);
        questionCountView.setText("1/" + totalQuestions);
        questionPager = (CustomViewPager) findViewById(R.id.container);
        pagerAdapter = new QuestionPagerAdapter(this, questions, questionPager);
        pagerAdapter.setActivity(this);
        questionPager.setPagingEnabled(false);
        questionPager.setAdapter(pagerAdapter);
        questionPager.setPageMargin(dpToPx(0));
        pagerAdapter.notifyDataSetChanged();
        questionPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onPageSelected(int position) {
                currentPosition = position;
                // the last page keeps the next button only while packages can be bought
                if ((position == questions.size() - 1) && hasCartData()
                        || position != questions.size() - 1) {
                    nextFab.setVisibility(View.VISIBLE);
                } else {
                    nextFab.setVisibility(View.GONE);
                }
                // The previous button is hidden on the first page and shown on every other page.
                if (position == 0) {
                    prevButton.setVisibility(View.GONE);
                } else {
                    prevButton.setVisibility(View.VISIBLE);

                }
                questionCountView.setText((position + 1) + "/" + totalQuestions);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // If state is IDLE
                AppUtils.noOp("onPageScrollStateChanged entered " + state);
                switch (state) {
                    // Navigation disabled by a button tap stays off until the page animation
                    // settles here.
                    case ViewPager.SCROLL_STATE_IDLE:
                        AppUtils.noOp("onPageScrollStateChanged true");
                        setNavigationClickable(true);
                        break;
                }
            }
        });
        // Opens the page from the questionPaper result; the explicit hide below covers the case
        // where no page change is reported for page 0.
        questionPager.setCurrentItem(startPosition);
        if (startPosition == 0) {
            prevButton.setVisibility(View.GONE);
        }
        AppUtils.noOp("VIEW_PAGER_DISPLAY_POSITION  " + (startPosition));
        loadingDialog.dismiss();

        // The runnable runs once after one second, starting the countdown from the full exam
        // length.
        timerHandler = new Handler();
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                startTimer(totalTime);
                timerHandler.removeCallbacks(timerRunnable);
            }
        };
        timerHandler.postDelayed(timerRunnable, 1000);

        if (isTimerEnabled()) {
            pieView.setVisibility(View.VISIBLE);
            computeScore();
        } else {
            pieView.setVisibility(View.GONE);
        }
    }

    /**
     * Each call creates a new countdown with one-second ticks from the given length; onForward
     * uses it to resume with the time that was left.
     */
    public void startTimer(long millis) {
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // remainingTime is 0 only before the first tick, so this re-enables navigation
                // once when the countdown begins.
                if (remainingTime == 0) {
                    setNavigationClickable(true);
                }
                remainingTime = millisUntilFinished;
                if (lastSavedTime == 0) {
                    setLastSavedTime(remainingTime);
                }
                timeBuffer.setLength(0);
                // Zero-pads each part. For example, 3,725,000 ms shows as "01 : 02 : 05". Hours of
                // 100 or more show unpadded and in full.
                timeBuffer.append(((millisUntilFinished / (1000 * 60 * 60)) < 10 ? "0" : "") +
                        millisUntilFinished / (1000 * 60 * 60));
                timeBuffer.append((millisUntilFinished / (1000 * 60) % 60 < 10 ? " : 0" : " : ") +
                        millisUntilFinished / (1000 * 60) % 60);
                timeBuffer.append((millisUntilFinished / 1000 % 60 < 10 ? " : 0" : " : ") +
                        millisUntilFinished / 1000 % 60);
                timeView.setText(timeBuffer.toString());
                saveTimeProgress(millisUntilFinished);
            }

            // At zero the screen submits through the submit button's own handler, the same path as
            // a manual submit.
            @Override
            public void onFinish() {
                remainingTime = 0;
                AppUtils.noOp("timer on finish");
                timeView.setText("00 : 00 : 00");
                submitButton.performClick();
            }


        }.start();
    }

    public void setTotalQuestions(String total) {
        totalQuestions = total;
    }

    public void cancelTimer() {
        // The countdown does not exist until the first delayed start, so the null check covers
        // cancelling before then.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Sends the elapsed time through a fresh Question instance; its saveTime result needs no
     * handling in onSuccess.
     */
    public void saveExamTime() {
        FormBody params = new FormBody.Builder()
                .add("recordId", recordId)
                .add("userId", AppUtils.getDataString(this, "USER_ID"))
                .add("time", getElapsedTime())
                .add("token", AppUtils.getDataString(getApplicationContext(), "TOKEN"))
                .build();

        AppUtils.noOp("verifyIdealCase timedifference  :  " + ((totalTime - remainingTime) / 1000 % 60));

        new Question().submitAnswer(this, "Exams/saveTime", params, this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request code 111 only resumes the countdown.
            if (requestCode == 111) {
                onForward();
            } else {
                // For request codes 115 or 119 with result data, the exam restarts through
                // StartExamActivity as purchased, provided at least one package is selected;
                // otherwise nothing changes.
                if (data != null && (requestCode == 115 || requestCode == 119)) {
                    ArrayList<CartItem> pkgList = cartHolder.getPackages();
                    boolean continueTest = false;
                    for (CartItem item : pkgList) {
                        if (item != null) {
                            if (item.getSelected()) {
                                continueTest = true;
                                break;
                            }
                        }
                    }
                    AppUtils.noOp("onactivity from cart   " + continueTest);
                    if (continueTest) {
                        purchaseManager.dismiss();
                        // The question list is emptied before this screen is replaced by the
                        // restarted exam.
                        questions.clear();

                        Intent in = new Intent(this, StartExamActivity.class);
                        in.putExtra("ID", getIntent().getStringExtra("TEST_ID"));
                        in.putExtra("PURCHASED", "1");
                        in.putExtra("TEST_TYPE", getIntent().getStringExtra("TEST_TYPE"));
                        in.putExtra("PACKAGE_ID", getIntent().getStringExtra("PACKAGE_ID"));
                        in.putExtra("UNIQUE_ID", getIntent().getStringExtra("UNIQUE_ID"));
                        startActivity(in);
                        finish();
                        AppUtils.setRefresh(this, true);
                        AppUtils.setRefreshCourseDes(this, true);
                    } else {
                        return;
                    }

                } else {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * An expanded question grid is collapsed first. Otherwise a confirmation closes the screen,
     * sets the syllabus page as the start dialog does, and also clears the competition flag.
     */
    @Override
    public void onBackPressed() {
        try {
            if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                AppUtils.showTwoButtonDialog(this, getString(R.string.question_Screen_close),
                        false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                                AppUtils.setRefresh(QuestionnaireActivity.this, true);
                                if (!hasCartData()) {
                                    ViewSyllabusActivity.lastSelectedPage = 1;
                                } else {
                                    ViewSyllabusActivity.lastSelectedPage = 0;
                                }
                                AppUtils.setTestStartedFromCompetition(QuestionnaireActivity.this, false);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyApplication.getInstance().logException(e);
        }
    }

    /**
     * Each tap on the walkthrough moves it one step: previous button, review button, timer,
     * review-and-next, review-all, submit, then finish. Step 3 opens the review overlay first so
     * its buttons can be pointed at. Step 6 hides the walkthrough, unlocks the controls, starts
     * the countdown from the full length and closes the overlay. Taps after step 6 match no case.
     */
    @Override
    public void onClick(View view) {
        switch (showcaseStep) {
            case 0:
                showcase.setShowcase(new ViewTarget(prevButton), true);
                showcase.setContentTitle("Previous");
                showcase.setContentText("Tap on it for previous Question.");
                break;
            case 1:
                showcase.setShowcase(new ViewTarget(reviewFab), true);
                showcase.setContentTitle("Options");
                showcase.setContentText("Tap on it to add Review, Review all Questions and Submit Test.");
                break;
            case 2:
                showcase.setShowcase(new ViewTarget(timeView), true);
                showcase.setContentTitle("Exam time");
                showcase.setContentText("Total time left to complete the Exam.");
                break;
            case 3:
                reviewFab.performClick();
                showcase.setShowcase(new ViewTarget(reviewNextButton), true);
                showcase.setContentTitle("Review & Next");
                showcase.setContentText("Tap on it to add a Review mark and continue to next questions.");
                break;
            case 4:

                showcase.setShowcase(new ViewTarget(reviewQuestionsButton), true);
                showcase.setContentTitle("Review Questions");
                showcase.setContentText("View all Questions of the Test and navigate.");
                break;
            case 5:
                showcase.setShowcase(new ViewTarget(submitButton), true);
                showcase.setContentTitle("Submit Test");
                showcase.setContentText("Click here to submit the test.");
                break;
            case 6:
                showcase.hide();
                enableExamControls();
                startTimer(totalTime);
                if (Build.VERSION.SDK_INT >= 21) {
                    revealReviewOptions(false);
                } else {
                    reviewOptionsLayout.setVisibility(View.GONE);
                }
                break;
        }
        showcaseStep++;

    }

    /**
     * Screen size is read first because the pie's drag limits use it. The request client, views,
     * buttons and intent extras are all set before loadQuestionPaper, since its form and result
     * handlers use them. The free-test flag and the ad are set up after the request is sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setSecureWindow(this);
        setContentView(R.layout.activity_questions);
        // Keeps the display awake for the whole exam.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        setupPieView();
        apiService = new Question();
        borderImage = (ImageView) findViewById(R.id.iv_border);
        prevButton = (ImageView) findViewById(R.id.fab_prev);
        // Clears the reviewed flag on the question being left, moves back, locks navigation until
        // the pager settles, resets the save checkpoint and syncs the answers.
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideSoftKeyboard(QuestionnaireActivity.this);
                if (currentPosition != -1 && currentPosition < questions.size()) {
                    questions.get(currentPosition).setReviewed("0");
                    AppUtils.noOp("previous " + currentPosition);
                    currentPosition--;
                    setNavigationClickable(false);
                    questionPager.setCurrentItem(currentPosition, true);
                    setLastSavedTime(remainingTime);
                    submitAnswers(false);
                    // This loop only logs the selected options of the question before the new
                    // position.
                    if (currentPosition > 0) {
                        for (int i = 0; i < questions.get(currentPosition - 1).getOptions().size(); i++) {
                            if (questions.get(currentPosition - 1).getOptions().get(i).getStatus().equals("1")) {
                                AppUtils.noOp("option name   " + questions.get(currentPosition - 1).getOptions().get(i).getName());
                            }
                        }
                    }
                } else {
                    AppUtils.noOp("Index out of bound " + currentPosition);
                    // Out of range, the position steps back by one if it is above 0.
                    if (currentPosition > 0) {
                        currentPosition--;
                    }
                }
            }
        });
        reviewFab = (ImageView) findViewById(R.id.fab_review);
        reviewFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideSoftKeyboard(QuestionnaireActivity.this);
                if (Build.VERSION.SDK_INT >= 21) {
                    revealReviewOptions(true);
                } else {
                    reviewOptionsLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        nextFab = (ImageView) findViewById(R.id.fab_next);
        // Clears the reviewed flag, marks the question and moves forward. On the last question in
        // purchase mode, it opens the package dialog, saves the time and pauses the countdown
        // instead of advancing. Either way the checkpoint is reset and the answers are synced.
        nextFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideSoftKeyboard(QuestionnaireActivity.this);
                try {
                    if (currentPosition >= 0 && currentPosition < questions.size()) {
                        AppUtils.noOp("nxt page" + currentPosition);
                        if (questions.size() - 1 == currentPosition && hasCartData()) {
                            // Repeated taps on the last question do not stack a second package
                            // dialog.
                            if (!purchaseManager.isShowing()) {
                                purchaseManager.show(QuestionnaireActivity.this, cartHolder.getPackages());
                            }
                            saveExamTime();
                            onBack();
                        } else {
                            questions.get(currentPosition).setReviewed("0");
                            questions.get(currentPosition).setMarked(true);
                            currentPosition++;
                            AppUtils.noOp("else loop nxt page" + currentPosition);
                            setNavigationClickable(false);
                            questionPager.setCurrentItem(currentPosition, true);
                        }
                        setLastSavedTime(remainingTime);
                        submitAnswers(false);
                        if (currentPosition > 0) {
                            for (int i = 0; i < questions.get(currentPosition - 1).getOptions().size(); i++) {
                                if (questions.get(currentPosition - 1).getOptions().get(i).getStatus().equals("1")) {
                                    AppUtils.noOp("option name   " + questions.get(currentPosition - 1).getOptions().get(i).getName());
                                }
                            }
                        }
                    } else {
                        AppUtils.noOp("Index out of bound " + currentPosition);
                        if (currentPosition >= questions.size()) {
                            currentPosition--;
                        } else {
                            currentPosition = 0;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mainContent = (RelativeLayout) findViewById(R.id.main_content);
        setupButtons();
        setupTitleAndTime();
        setupBottomSheet();
        questionCountView = (TextView) findViewById(R.id.tv_question_count);
        questionCountView.setTypeface(AppUtils.getTypeface(getApplicationContext(), "fonts/Quicksand-Medium.ttf"));
        questionsTitleView = (TextView) findViewById(R.id.td_questions);
        questionsTitleView.setTypeface(AppUtils.getTypeface(getApplicationContext(), "fonts/Quicksand-Regular.ttf"));
        testId = getIntent().getStringExtra("TEST_ID");
        otp = getIntent().getStringExtra("OTP");
        recordId = getIntent().getStringExtra("RECORD_ID");
        isPurchased = getIntent().getStringExtra("PURCHASED");
        AppUtils.noOp("IS_PURCHASED   " + isPurchased);

        loadQuestionPaper();
        setNavigationClickable(false);
        if (getIntent().hasExtra("FREE_TEST") && getIntent().getStringExtra("FREE_TEST").equals("FREE_TEST")) {
            isFreeTest = true;
        }
        if (isFreeTest && ((MyApplication) getApplicationContext()).isCartAdded()) {
            setupInterstitialAd();
        }

    }

    /**
     * The pending countdown and ad runnable are stopped so that neither fires after the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).clearCartListener();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (adHandler != null) {
            adHandler.removeCallbacks(adRunnable);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns true while time remains.
     */
    public boolean hasTimeElapsed() {
        return remainingTime > 0;
    }

    /**
     * Marks the countdown as paused and stops it.
     */
    @Override
    public void onBack() {
        timerPaused = true;

        if (countDownTimer != null) {
            countDownTimer.cancel();

        }
    }

    /**
     * Resumes only after a pause, so repeated calls never start a second countdown alongside the
     * first.
     */
    @Override
    public void onForward() {
        if (timerPaused) {
            timerPaused = false;
            startTimer(remainingTime);
        }
    }

    /**
     * Restores full opacity and clickability to the pager and every control. The previous button
     * is hidden whatever page is shown.
     */
    public void enableExamControls() {
        questionPager.setAlpha(1.0f);
        reviewOptionsLayout.setFocusable(true);
        reviewOptionsLayout.setClickable(true);
        mainContent.setClickable(true);
        reviewFab.setClickable(true);
        nextFab.setClickable(true);
        prevButton.setClickable(true);
        reviewNextButton.setClickable(true);
        reviewQuestionsButton.setClickable(true);
        submitButton.setClickable(true);
        prevButton.setVisibility(View.GONE);

    }

    /**
     * Stops the countdown first, so the elapsed time sent here matches the time at submission. The
     * result arrives in onSuccess under the submitTest action.
     */
    public void submitTest() {
        onBack();
        FormBody reportParams = new FormBody.Builder()
                .add("time", getElapsedTime())
                .add("userId", AppUtils.getDataString(getApplicationContext(), "USER_ID"))
                .add("recordId", recordId)
                .add("otp", "" + otp)
                .add("token", AppUtils.getDataString(getApplicationContext(), "TOKEN"))
                .build();
        AppUtils.noOp("Submit params \n time " + (totalTime - remainingTime) + "\n" +
                "userId " + AppUtils.getDataString(getApplicationContext(), "USER_ID") + "\n" +
                "recordId " + recordId
        );
        apiService.loadReport(this, "Exams/submitTest", reportParams, this);
    }

    /**
     * Any non-null package list counts, an empty one included.
     */
    public boolean hasCartData() {
        return cartHolder.getPackages() != null;
    }
}
