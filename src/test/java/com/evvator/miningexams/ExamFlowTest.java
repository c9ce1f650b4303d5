/*
 * Robolectric tests that walk a signed-in user through taking a test: from the syllabus list or a
 * hand-built start intent, through the start screen's terms and OTP check, the question pager, the
 * review panel, the timer and the final submit, to the summary and report screens. Each test then
 * checks the visible widgets and the attempt record that the fake `server` inherited from
 * AppTestSupport keeps in `server.data`. `follow` ties the screens together by building the next
 * activity from whichever started intent names its class. `find`, `view`, `page`, `row` and `text`
 * locate widgets, and `attempt` reads the stored attempt under the server's lock.
 */
package com.evvator.miningexams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvator.miningexams.adapters.SyllabusAdapter;
import com.evvator.miningexams.pieview.PieView;

import java.time.Duration;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Taking a test: StartExamActivity (as SyllabusAdapter starts it) → QuestionnaireActivity → TestSummaryActivity. */
@RunWith(RobolectricTestRunner.class)
public class ExamFlowTest extends AppTestSupport {

    @Test
    public void answeredTestIsScoredByTheServerAndItsReportShowsMyAnswers() throws Exception {
        // The first trail offer on the home screen leads to a package whose first test is the one
        // answered below.
        signIn("9000000001");
        HomeActivityNew home = startApp();
        ((RecyclerView) home.findViewById(R.id.recycler_trail_offers)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ViewSyllabusActivity syllabus = follow(home, ViewSyllabusActivity.class);
        // A one-element array lets the polled lambda hand back the RecyclerView it finds, because
        // a lambda can only capture effectively final locals.
        final RecyclerView[] tests = new RecyclerView[1];
        // The syllabus screen can hold more than one RecyclerView, so this waits for one that is
        // shown, is backed by SyllabusAdapter and has loaded at least one row.
        await(() -> (tests[0] = (RecyclerView) find(syllabus.getWindow().getDecorView(), v -> v instanceof RecyclerView && v.isShown()
                && ((RecyclerView) v).getAdapter() instanceof SyllabusAdapter && ((RecyclerView) v).getAdapter().getItemCount() > 0)) != null);
        tests[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_start_practise).performClick();
        QuestionnaireActivity exam = startExam(follow(syllabus, StartExamActivity.class), "");

        // Three option questions are answered by clicking the option text, and the fourth is a
        // fill-in whose text is padded with spaces.
        click(exam, "Levelling");
        exam.findViewById(R.id.fab_next).performClick();
        click(exam, "33");
        exam.findViewById(R.id.fab_next).performClick();
        click(exam, "Angles");
        exam.findViewById(R.id.fab_next).performClick();
        ((EditText) view(exam, v -> v instanceof EditText)).setText(" 100 ");
        // Submitting goes through the review panel, because btn_submit_test sits there.
        exam.findViewById(R.id.fab_review).performClick();
        exam.findViewById(R.id.btn_submit_test).performClick();

        TestSummaryActivity summary = follow(exam, TestSummaryActivity.class);
        JSONObject attempt = attempt(exam.getRecordId());
        assertTrue(attempt.getBoolean("submitted"));
        // Question 13's stored blank answer is "100" without the padding typed above, so the
        // spaces are dropped before the answer reaches the server.
        assertEquals("100", attempt.getJSONObject("answers").getJSONObject("13").getString("blankAns"));
        assertEquals("Surveying Test 1", text(summary, R.id.tv_test_name));
        assertEquals("2.75", row(summary, "Marks Secured"));
        assertEquals("68%", ((PieView) summary.findViewById(R.id.pie_view)).getInnerText());

        summary.findViewById(R.id.bt_view_report).performClick();
        TestSummaryReportActivity report = follow(summary, TestSummaryReportActivity.class);
        // The report loads asynchronously, so the test waits until it shows all four questions
        // before reading the first one.
        await(() -> text(report, R.id.tv_question_count).equals("4"));
        assertEquals("Surveying Test 1", text(report, R.id.tv_test_name));
        assertEquals("Correct", text(report, R.id.tv_is_correct));
        report.findViewById(R.id.fab_next).performClick();
        assertEquals("Wrong", text(report, R.id.tv_is_correct));
        // Two presses reach the fourth question, the fill-in, where both the typed answer and the
        // right answer read "100".
        report.findViewById(R.id.fab_next).performClick();
        report.findViewById(R.id.fab_next).performClick();
        assertEquals("100", text(report, R.id.tv_my_answer));
        assertEquals("100", text(report, R.id.tv_correct_answer));
        assertEquals("Correct", text(report, R.id.tv_is_correct));
    }

    @Test
    public void theStartAsksForTheOtpOnlyWhenTheServerNeedsOne() throws Exception {
        signIn("9000000001");
        // Test 3 of package 2 needs an OTP, so the start screen shows the OTP field.
        StartExamActivity start = open(intent("3", "2", true));
        assertEquals(View.VISIBLE, start.findViewById(R.id.et_otp).getVisibility());
        ((CheckBox) start.findViewById(R.id.cb_terms)).setChecked(true);
        ((EditText) start.findViewById(R.id.et_otp)).setText("1111");
        start.findViewById(R.id.btn_start).performClick();
        // A wrong OTP only raises the server's message in a dialog and starts nothing.
        assertEquals("Invalid OTP.", ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(start).peekNextStartedActivity());
        ((EditText) start.findViewById(R.id.et_otp)).setText("4321");
        start.findViewById(R.id.btn_start).performClick();
        // With the right OTP the next screen receives the typed code in its "OTP" extra.
        assertEquals("4321", shadowOf(start).getNextStartedActivity().getStringExtra("OTP"));

        // a test with no instructions and no OTP starts without one
        StartExamActivity noOtp = open(intent("4", "2", true));
        assertEquals(View.GONE, noOtp.findViewById(R.id.et_otp).getVisibility());
        ((CheckBox) noOtp.findViewById(R.id.cb_terms)).setChecked(true);
        noOtp.findViewById(R.id.btn_start).performClick();
        // Test 4 has no OTP, so the field is hidden and ticking the terms alone opens the
        // questionnaire.
        assertEquals(QuestionnaireActivity.class.getName(), shadowOf(noOtp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fiftyFiftyLeavesTheRightAndOneWrongOption() throws Exception {
        signIn("9000000001");
        QuestionnaireActivity exam = startExam(open(intent("1", "1", true)), "");
        // The page is looked up by its question text, because the pager keeps several pages as
        // children at once.
        page(exam, "Levelling").findViewById(R.id.btn_5050).performClick();
        // After 50-50 exactly two radio buttons remain, and one of them is "Blasting"; the server
        // records the two option ids kept for question 1.
        await(() -> count(page(exam, "Levelling"), v -> v instanceof RadioButton) == 2);
        assertNotNull(find(page(exam, "Levelling"), v -> v instanceof RadioButton && ((RadioButton) v).getText().toString().equals("Blasting")));
        assertEquals("[\"11\",\"12\"]", attempt(exam.getRecordId()).getJSONObject("fifty").getJSONArray("1").toString());
        // the chances are counted over the whole test
        exam.findViewById(R.id.fab_next).performClick();
        // The next question shows one chance left, so a 50-50 used on one question is subtracted
        // from the allowance for the whole test.
        assertEquals("1 more left", ((TextView) page(exam, "33").findViewById(R.id.tv_50_50_options_left)).getText().toString());
    }

    @Test
    public void aRightFillInAnswerCountsInTheRunningScoreAfterAQuestionWithNoRightOption() throws Exception {
        signIn("9000000001");
        // Clears the option list of the third question on the server before the test loads, so
        // that question has no right option.
        server.data.getJSONArray("tests").getJSONObject(0).getJSONArray("questions").getJSONObject(2).put("answers", new JSONArray());
        QuestionnaireActivity exam = startExam(open(intent("1", "1", true)), "");
        // Three presses of Next reach the fourth question, the fill-in.
        for (int i = 0; i < 3; i++) exam.findViewById(R.id.fab_next).performClick();
        ((EditText) view(exam, v -> v instanceof EditText)).setText("100");
        // The pie's running score must reach 100% once the fill-in answer is typed, even though
        // the question before it has no right option.
        await(() -> exam.pieView.getInnerText().equals("100%"));
    }

    @Test
    public void theTimerSavesTheTimeEveryMinuteAndSubmitsAtZero() throws Exception {
        signIn("9000000001");
        QuestionnaireActivity exam = startExam(open(intent("1", "1", true)), "");
        click(exam, "Levelling");
        // Sixty-one seconds of main-looper time pass the first one-minute save point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The saved time is in milliseconds, and the attempt stays open after the periodic save.
        await(() -> time(exam) >= 60000);
        assertFalse(attempt(exam.getRecordId()).getBoolean("submitted"));
        // Ten more minutes run the clock past zero, which must submit on its own and open the
        // summary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        TestSummaryActivity summary = follow(exam, TestSummaryActivity.class);
        // The stored time is 600000 ms, ten minutes, the full allowance rather than the 71 seconds
        // idled in total, so the saved time is capped there; the one answered question scores 1.
        assertEquals(600000, time(exam));
        assertEquals("1", row(summary, "Marks Secured"));
    }

    @Test
    public void theReviewPanelMarksForReviewOpensTheCalculatorAndTheGridJumps() throws Exception {
        signIn("9000000001");
        QuestionnaireActivity exam = startExam(open(intent("1", "1", true)), "");
        exam.findViewById(R.id.fab_review).performClick();
        // The calculator dialog is identified by its key layout and dismissed, so it doesn't cover
        // later dialog lookups.
        exam.findViewById(R.id.btn_scientific_cal).performClick();
        assertNotNull(latestDialog().findViewById(R.id.ll_keys));
        latestDialog().dismiss();
        // The review panel's next button marks question 1 for review, stores isReviewed "1" and
        // moves on to the second of four questions.
        exam.findViewById(R.id.btn_review_next).performClick();
        await(() -> attempt(exam.getRecordId()).optJSONObject("answers").has("1"));
        assertEquals("1", attempt(exam.getRecordId()).getJSONObject("answers").getJSONObject("1").getString("isReviewed"));
        assertEquals("2/4", text(exam, R.id.tv_question_count));

        exam.findViewById(R.id.btn_review_questions).performClick();
        RecyclerView grid = exam.findViewById(R.id.recycler_view);
        // Idling one second lets the grid lay out its cells before their colours and positions are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The question marked for review has an orange cell, and the third, not yet reached, a
        // light ash one.
        assertEquals(exam.getResources().getColor(R.color.orange), cellColour(grid, 0));
        assertEquals(exam.getResources().getColor(R.color.light_ash), cellColour(grid, 2));
        View cell = grid.findViewHolderForAdapterPosition(2).itemView;
        long now = SystemClock.uptimeMillis();
        // getX and getY are relative to the grid, so x and y are the cell's centre in the
        // coordinates the grid's touch events use.
        float x = cell.getX() + cell.getWidth() / 2f, y = cell.getY() + cell.getHeight() / 2f;
        // The tap is a dispatched down/up pair 50 ms apart, and it must move the pager to the
        // third question.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("3/4", text(exam, R.id.tv_question_count));
    }

    @Test
    public void questionPagesShowTheHintAMediaLinkAPassageToggleAndAnImageOnlyQuestion() throws Exception {
        signIn("9000000001");
        QuestionnaireActivity exam = startExam(open(intent("3", "2", true)), "4321");
        // The hint stays hidden until its button is pressed, and then it shows the question's hint
        // text.
        page(exam, "Methane").findViewById(R.id.btn_hint).performClick();
        assertEquals("CH4", ((TextView) page(exam, "Methane").findViewById(R.id.tv_hint)).getText().toString());
        exam.findViewById(R.id.fab_next).performClick();
        TextView play = page(exam, "Firedamp").findViewById(R.id.tv_audio_video_file);
        assertEquals("Play audio file", play.getText().toString());
        play.performClick();
        // Tapping the media link starts a player activity for a result, with the question's
        // uploaded file as its data.
        Intent player = shadowOf(exam).getNextStartedActivityForResult().intent;
        assertTrue(player.getDataString().endsWith("admin/uploads/questions/lamp_talk.mp3"));
        String paused = text(exam, R.id.tv_time_left);
        // The countdown doesn't move while the player is open, so five idle seconds leave the
        // remaining time unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(paused, text(exam, R.id.tv_time_left));
        // Handing back the player's result resumes the countdown, so the next five seconds change
        // the shown time.
        shadowOf(exam).receiveResult(player, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(paused.equals(text(exam, R.id.tv_time_left)));

        exam.findViewById(R.id.fab_next).performClick();
        exam.findViewById(R.id.fab_next).performClick();
        // Two more presses reach the passage question, whose passage starts out shown and hides at
        // the toggle's tap.
        View passage = page(exam, "Coal");
        assertEquals(View.VISIBLE, passage.findViewById(R.id.math_instruction).getVisibility());
        passage.findViewById(R.id.tv_show_hide_instruction).performClick();
        assertEquals(View.GONE, passage.findViewById(R.id.math_instruction).getVisibility());

        exam.findViewById(R.id.fab_next).performClick();
        View imageOnly = page(exam, "Safety lamp");
        // An image-only question has no question text view, only its single image in images_ll.
        assertNull(imageOnly.findViewById(R.id.tv_question));
        assertEquals(1, ((ViewGroup) imageOnly.findViewById(R.id.images_ll)).getChildCount());
    }

    @Test
    public void aMediaQuestionWithoutTextStillOffersItsPlayLink() throws Exception {
        signIn("9000000001");
        // Blanks the media question's text on the server before loading, to check that the play
        // link doesn't depend on the text.
        server.data.getJSONArray("tests").getJSONObject(2).getJSONArray("questions").getJSONObject(1).put("que", "");
        QuestionnaireActivity exam = startExam(open(intent("3", "2", true)), "4321");
        exam.findViewById(R.id.fab_next).performClick();
        assertEquals("Play audio file", ((TextView) page(exam, "Firedamp").findViewById(R.id.tv_audio_video_file)).getText().toString());
    }

    @Test
    public void aFailedFinalSaveOffersRetry() throws Exception {
        signIn("9000000001");
        QuestionnaireActivity exam = startExam(open(intent("1", "1", true)), "");
        click(exam, "Levelling");
        // The attempt is changed while the server's lock is held, the same lock `attempt` takes,
        // so the change doesn't race the server's own handling of the shared data.
        synchronized (server) {
            // An attempt already marked submitted makes the final save fail.
            attempt(exam.getRecordId()).put("submitted", true); // closed meanwhile from another device
        }
        exam.findViewById(R.id.fab_review).performClick();
        exam.findViewById(R.id.btn_submit_test).performClick();
        Dialog submitting = latestDialog();
        // The submit dialog's start button turns into Retry, and its status line shows the
        // retry_error string.
        await(() -> submitting.findViewById(R.id.btn_start_test).getVisibility() == View.VISIBLE);
        assertEquals("Retry", ((Button) submitting.findViewById(R.id.btn_start_test)).getText().toString());
        assertEquals(exam.getString(R.string.retry_error), ((TextView) submitting.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void aPreviewOfAnUnboughtTestOffersItsPackageAtItsEnd() throws Exception {
        // User 9000000002 hasn't bought package 1, so this non-free test opens as a one-question
        // preview with the review button hidden.
        signIn("9000000002");
        QuestionnaireActivity exam = startExam(open(intent("2", "1", false)), "");
        assertEquals("1/1", text(exam, R.id.tv_question_count));
        assertEquals(View.GONE, exam.findViewById(R.id.fab_review).getVisibility());
        // Next on the last preview question opens a dialog that offers three items and a
        // go-to-cart button.
        exam.findViewById(R.id.fab_next).performClick();
        RecyclerView offered = latestDialog().findViewById(R.id.recycler_view);
        assertNotNull(latestDialog().findViewById(R.id.btn_go_to_cart));
        assertEquals(3, offered.getAdapter().getItemCount());

        // the course is offered as the course screen offers it, and goes into the cart with the offer picked
        View course = CoursesFlowTest.row(offered, 1);
        Spinner offers = course.findViewById(R.id.sp_offers);
        // The second spinner entry is "12 Months - Rs799", and picking it then tapping the row
        // adds one cart item whose isOneDay is "2".
        assertEquals("12 Months - Rs799", offers.getAdapter().getItem(1));
        offers.setSelection(1);
        course.performClick();
        await(() -> server.data.optJSONObject("carts").optJSONArray("2").length() == 1);
        assertEquals("2", server.data.getJSONObject("carts").getJSONArray("2").getJSONObject(0).getString("isOneDay"));
    }

    @Test
    public void theAllCoursesOfferOpensAPaidCoursesTestWhole() throws Exception {
        signIn("9000000002");
        // A purchase of type "0" with an empty id and isOneDay "4" is the all-courses offer, which
        // must unlock all three questions and the review button.
        server.data.getJSONObject("purchases").put("2", new JSONArray().put(new JSONObject()
                .put("type", "0").put("id", "").put("isOneDay", "4").put("orderId", "1001").put("date", MainActivityTest.now())));
        QuestionnaireActivity exam = startExam(open(intent("2", "1", false)), "");
        assertEquals("1/3", text(exam, R.id.tv_question_count));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.fab_review).getVisibility());
    }

    @Test
    public void aTestSubmittedFromTheSyllabusMovesToRedoWithItsAttempt() throws Exception {
        signIn("9000000001");
        // The syllabus is opened through a controller, so that its later return to the foreground
        // can be driven below.
        checkConfig();
        ActivityController<ViewSyllabusActivity> controller = CoursesFlowTest.openSyllabus();
        ViewSyllabusActivity syllabus = controller.get();
        RecyclerView take = CoursesFlowTest.tab(syllabus, 0, "TAKE_TEST");
        // The take-test tab lists two tests before one is submitted.
        await(() -> take.getAdapter().getItemCount() == 2);
        CoursesFlowTest.row(take, 0).findViewById(R.id.tv_start_practise).performClick();
        QuestionnaireActivity exam = startExam(follow(syllabus, StartExamActivity.class), "");
        exam.findViewById(R.id.fab_review).performClick();
        exam.findViewById(R.id.btn_submit_test).performClick();
        follow(exam, TestSummaryActivity.class);

        // back on the syllabus
        controller.pause().stop().restart().start().resume();
        RecyclerView redo = CoursesFlowTest.tab(syllabus, 1, "REDO_TEST");
        await(() -> redo.getAdapter().getItemCount() == 1);
        View row = CoursesFlowTest.row(redo, 0);
        assertEquals("Surveying Test 1", CoursesFlowTest.text(row, R.id.textView8));
        // The attempts link opens a bottom sheet that lists the one attempt.
        row.findViewById(R.id.tv_view_attempts).performClick();
        RecyclerView sheet = syllabus.findViewById(R.id.bs_recycler_view);
        await(() -> sheet.isShown() && sheet.getAdapter().getItemCount() == 1);
        // lastSelectedPage is static and outlives this test, so it is set back to 0 for the tests
        // that run after it.
        ViewSyllabusActivity.lastSelectedPage = 0;
    }

    /** The intent SyllabusAdapter.startExam builds for a test row of a package's syllabus. */
    static Intent intent(String testId, String packageId, boolean free) {
        // UNIQUE_ID repeats the test id, and PURCHASED is always "0".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartExamActivity.class)
                .putExtra("ID", testId).putExtra("TEST_TYPE", "1").putExtra("PACKAGE_ID", packageId)
                .putExtra("UNIQUE_ID", testId).putExtra("PURCHASED", "0");
        // Only a free test gets the FREE_TEST extra, and these tests use its presence to decide
        // between a free start and a preview.
        return free ? intent.putExtra("FREE_TEST", "FREE_TEST") : intent;
    }

    StartExamActivity open(Intent intent) throws Exception {
        // setup() creates, starts and resumes the screen, and the wait holds until the test
        // details have filled exam_info_layout.
        checkConfig();
        StartExamActivity start = Robolectric.buildActivity(StartExamActivity.class, intent).setup().get();
        await(() -> ((ViewGroup) start.findViewById(R.id.exam_info_layout)).getChildCount() > 0);
        return start;
    }

    /** Accepts the terms (typing the OTP), starts, waits for the paper and presses its Start; the timer runs. */
    QuestionnaireActivity startExam(StartExamActivity start, String otp) throws Exception {
        // The wait is repeated because a screen built by `follow` hasn't loaded its details yet.
        await(() -> ((ViewGroup) start.findViewById(R.id.exam_info_layout)).getChildCount() > 0);
        ((CheckBox) start.findViewById(R.id.cb_terms)).setChecked(true);
        ((EditText) start.findViewById(R.id.et_otp)).setText(otp);
        start.findViewById(R.id.btn_start).performClick();
        QuestionnaireActivity exam = follow(start, QuestionnaireActivity.class);
        // The questionnaire opens with a dialog whose start button appears only once the paper has
        // loaded.
        await(() -> latestDialog() != null && latestDialog().findViewById(R.id.btn_start_test).getVisibility() == View.VISIBLE);
        latestDialog().findViewById(R.id.btn_start_test).performClick();
        // Two idle seconds let the timer start before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return exam;
    }

    /** Opens the activity of this class that `from` started, as the program joins it (earlier starts are passed over). */
    static <T extends Activity> T follow(Activity from, Class<T> to) throws Exception {
        // The loop pops started intents in order and skips any for other classes; it stops at the
        // first match, so intents started after it stay queued for a later call.
        final Intent[] next = new Intent[1];
        await(() -> {
            for (Intent i; next[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(to.getName())) next[0] = i;
            }
            return next[0] != null;
        });
        return Robolectric.buildActivity(to, next[0]).setup().get();
    }

    static void click(Activity activity, String text) {
        // The match is the first shown TextView, in depth-first order, whose whole text equals
        // `text`; `view` fails the test when there is none.
        view(activity, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)).performClick();
    }

    /** The pager's page that shows this text. */
    static View page(QuestionnaireActivity exam, String text) {
        ViewGroup pager = exam.findViewById(R.id.container);
        // Each child of the pager is a page it holds at the moment, so only pages near the current
        // one can be found.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (find(pager.getChildAt(i), v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text)) != null) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shows " + text);
    }

    static int count(View v, Predicate<View> match) {
        // Counts `v` itself and then its subtree, pre-order, so a matching root is counted too.
        int n = match.test(v) ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += count(((ViewGroup) v).getChildAt(i), match);
        return n;
    }

    static int cellColour(RecyclerView grid, int position) {
        TextView cell = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_question_no);
        // The cell's background has to be a GradientDrawable, and its fill is read as the colour
        // list's default colour.
        return ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor();
    }

    long time(QuestionnaireActivity exam) {
        // The stored time is a string of milliseconds; if it is missing, optString gives "" and
        // parseLong throws.
        return Long.parseLong(attempt(exam.getRecordId()).optString("time"));
    }

    static View view(Activity activity, Predicate<View> match) {
        View found = find(activity.getWindow().getDecorView(), match);
        assertNotNull(found);
        return found;
    }

    static View find(View v, Predicate<View> match) {
        // Depth-first and pre-order: a match at the root wins, and otherwise the first matching
        // descendant along child order is returned.
        if (match.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    JSONObject attempt(String recordId) {
        // The lock is the server object, so the scan doesn't interleave with the server's own
        // changes to the attempts list; null comes back when no attempt has the id.
        synchronized (server) {
            JSONArray all = server.data.optJSONArray("attempts");
            for (int i = 0; i < all.length(); i++) {
                if (all.optJSONObject(i).optString("id").equals(recordId)) return all.optJSONObject(i);
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String row(Activity activity, String name) {
        // Each summary row has a tv_name label and a tv_value; the value of the first row with
        // that exact label is returned, or null if no row has it.
        LinearLayout rows = activity.findViewById(R.id.ll_details);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString().equals(name)) {
                return ((TextView) rows.getChildAt(i).findViewById(R.id.tv_value)).getText().toString();
            }
        }
        return null;
    }
}
