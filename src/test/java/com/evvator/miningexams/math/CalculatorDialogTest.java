/*
 * Drives the exam calculator dialog by clicking its keys by label, then reads the result and
 * expression views to check evaluation, how keys after = carry on, and the Error results. Every
 * press call continues from the dialog's current state, so the assertions within one test depend
 * on their order.
 */
package com.evvator.miningexams.math;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evvator.miningexams.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The exam's calculator, opened as QuestionnaireActivity opens it: new CalculatorDialog().show(activity). */
@RunWith(RobolectricTestRunner.class)
public class CalculatorDialogTest {
    /**
     * The dialog that show opened, taken from ShadowDialog just after it is shown.
     */
    Dialog dialog;

    @Before
    public void open() {
        new CalculatorDialog().show(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        dialog = ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks each label in turn inside the keypad and returns the result text after the last key.
     */
    String press(String... keys) {
        for (String key : keys) key(dialog.findViewById(R.id.ll_keys), key).performClick();
        return ((TextView) dialog.findViewById(R.id.tv_result)).getText().toString();
    }

    /**
     * A depth-first search for the first Button whose text equals the label; an unknown label
     * gives null, and press then throws NullPointerException.
     */
    static View key(View v, String label) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(label)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = key(((ViewGroup) v).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void evaluatesWhatIsTyped() {
        // √(81) is 9 and 2^3 is 8, so 9+8 gives 17; the open bracket is closed by ).
        assertEquals("17", press("√", "8", "1", ")", "+", "2", "xʸ", "3", "="));
        assertEquals("√(81)+2^3", ((TextView) dialog.findViewById(R.id.tv_expression)).getText().toString());
        // an operator goes on from the result, anything else starts afresh; open brackets close at the end
        assertEquals("34", press("×", "2", "="));
        // This starts afresh; sin⁻¹(0.5) answers in degrees, giving 30, and its open bracket is
        // closed at =.
        assertEquals("30", press("sin⁻¹", "0", ".", "5", "="));
        // a negative result is raised whole
        assertEquals("4", press("0", "−", "2", "=", "xʸ", "2", "="));
        // Division by zero shows Error, not a number.
        assertEquals("Error", press("1", "÷", "0", "="));
    }

    @Test
    public void factorialOfTheValueShownEachTime() {
        // n! acts at once on the value shown, with no =; 5! is 120.
        assertEquals("120", press("5", "n!"));
        assertEquals("6", press("3", "n!"));
        // A non-integer such as 2.5 has no factorial here, so it shows Error.
        assertEquals("Error", press("2", ".", "5", "n!"));
    }
}
