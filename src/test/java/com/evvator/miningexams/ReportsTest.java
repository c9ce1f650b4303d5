/*
 * Robolectric tests for the analysis and summary report screens, built straight from intents
 * carrying an attempt id for signed-in user 1. For attempt 1 the analysis shows the test name,
 * correct count and pie score, and its button leads to the summary. Attempt 2 is refused by both
 * screens with the same dialog message.
 */
package com.evvator.miningexams;

import static com.evvator.miningexams.ExamFlowTest.follow;
import static com.evvator.miningexams.ExamFlowTest.row;
import static com.evvator.miningexams.ExamFlowTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.evvator.miningexams.pieview.PieView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The analysis report (as a finished competition or an attempt row opens it) and the summary report from it. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest extends AppTestSupport {

    /**
     * The extra key is a parameter because the analysis screen reads "ID" and the summary screen
     * reads "RECORD_ID".
     */
    static Intent report(Class<?> screen, String extra, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, id);
    }

    static String message() {
        // Returns an empty string rather than null when there is no dialog or no message view, so
        // await conditions can call equals on the result while polling.
        TextView message = latestDialog() == null ? null : latestDialog().findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void analysisReportShowsTheSavedAttemptsScoreAndOpensItsSummary() throws Exception {
        signIn("9000000001");
        checkConfig();
        TestAnalysisReportActivity analysis = Robolectric.buildActivity(TestAnalysisReportActivity.class,
                report(TestAnalysisReportActivity.class, "ID", "1")).setup().get();
        // The ExamFlowTest row helper returns the value beside a label, or null until the report
        // has loaded.
        await(() -> row(analysis, "Marks Secured") != null);
        assertEquals("Sirdar Test 2", text(analysis, R.id.tv_test_name));
        assertEquals("3", row(analysis, "Correct Answers"));
        assertEquals("100%", ((PieView) analysis.findViewById(R.id.pie_view)).getInnerText());

        analysis.findViewById(R.id.bt_summary_report).performClick();
        TestSummaryReportActivity summary = follow(analysis, TestSummaryReportActivity.class);
        await(() -> text(summary, R.id.tv_question_count).equals("3"));
        assertEquals("Correct", text(summary, R.id.tv_is_correct));
    }

    @Test
    public void reportsAreOnlyForTheUsersOwnSubmittedAttempts() throws Exception {
        signIn("9000000001");
        checkConfig();
        // Attempt 2 must be refused with a dialog message instead of showing a report.
        Robolectric.buildActivity(TestAnalysisReportActivity.class, report(TestAnalysisReportActivity.class, "ID", "2")).setup();
        await(() -> message().equals("No report for this test"));
        // Dismissing this dialog means the next check sees the summary screen's own dialog, not
        // this one again.
        latestDialog().dismiss();

        Robolectric.buildActivity(TestSummaryReportActivity.class, report(TestSummaryReportActivity.class, "RECORD_ID", "2")).setup();
        await(() -> message().equals("No report for this test"));
    }
}
