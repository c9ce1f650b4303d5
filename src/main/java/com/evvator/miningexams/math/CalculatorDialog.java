/*
 * The dialog builds its views at each show, creating every key from KEYS. It keeps two parallel
 * token lists: the symbols the user sees and the text the evaluator parses. onKey edits both lists
 * together. = and n! evaluate the parsed list, and showResult then replaces both lists with the
 * single result so the next key can continue from it. show does not clear the lists, so a second
 * show on the same instance resumes the old expression.
 */
package com.evvator.miningexams.math;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvator.miningexams.R;
import com.evvator.miningexams.utils.AppUtils;
import com.fathzer.soft.javaluator.Function;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The exam's scientific calculator. Keys build an expression that ExtendedMathFunctions
 * evaluates (angles in degrees, like its asind/acosd/atand); n! gives the exact factorial of the
 * current value through the dialog's LargeFactorial.
 */
public class CalculatorDialog {

    /**
     * LargeFactorial holds 1000 digits; 449! has 998, 450! would need 1001.
     */
    private static final int MAX_FACTORIAL = 449;

    /**
     * These labels are matched in onKey before the default branch. Their keys carry null for both
     * added texts, so the default branch would otherwise add null tokens.
     */
    private static final String CLEAR = "C";
    private static final String DELETE = "⌫";
    private static final String EQUALS = "=";
    private static final String FACTORIAL = "n!";

    /**
     * Key rows: label on the key, text it adds to the shown expression, text it adds to the
     * evaluated expression.
     */
    private static final String[][][] KEYS = {
            {{"sin", "sin(", "sin("}, {"cos", "cos(", "cos("}, {"tan", "tan(", "tan("}, {"ln", "ln(", "ln("}, {"log", "log(", "log("}},
            {{"sin⁻¹", "sin⁻¹(", "asind("}, {"cos⁻¹", "cos⁻¹(", "acosd("}, {"tan⁻¹", "tan⁻¹(", "atand("}, {"√", "√(", "sqrt("}, {"∛", "∛(", "cbrt("}},
            {{"(", "(", "("}, {")", ")", ")"}, {"xʸ", "^", "^"}, {"π", "π", "pi"}, {FACTORIAL, null, null}},
            {{"7", "7", "7"}, {"8", "8", "8"}, {"9", "9", "9"}, {"÷", "÷", "/"}, {CLEAR, null, null}},
            {{"4", "4", "4"}, {"5", "5", "5"}, {"6", "6", "6"}, {"×", "×", "*"}, {DELETE, null, null}},
            {{"1", "1", "1"}, {"2", "2", "2"}, {"3", "3", "3"}, {"−", "−", "-"}, {"e", "e", "e"}},
            {{"0", "0", "0"}, {".", ".", "."}, {"mod", " mod ", "%"}, {"+", "+", "+"}, {EQUALS, null, null}}
    };

    /**
     * sin, cos and tan take degrees here: the argument is converted to radians first, so sin(30)
     * becomes Math.sin(pi/6) = 0.5. Every other function goes to the inherited evaluate.
     */
    private final ExtendedMathFunctions evaluator = new ExtendedMathFunctions() {
        @Override
        protected Double evaluate(Function function, Iterator<Double> arguments, Object evaluationContext) {
            if (function == SINE) {
                return Math.sin(Math.toRadians(arguments.next()));
            } else if (function == COSINE) {
                return Math.cos(Math.toRadians(arguments.next()));
            } else if (function == TANGENT) {
                return Math.tan(Math.toRadians(arguments.next()));
            }
            return super.evaluate(function, arguments, evaluationContext);
        }
    };

    private final LargeFactorial largeFactorial = new LargeFactorial();
    /**
     * Entry i of shownTokens and expressionTokens comes from the same key press. Every change
     * adds, removes or clears both lists, so they keep the same length and DELETE can drop one
     * entry from each.
     */
    private final ArrayList<String> shownTokens = new ArrayList<>();
    private final ArrayList<String> expressionTokens = new ArrayList<>();
    /**
     * True while the display holds a result: an operator then goes on from it, anything else
     * starts a new expression.
     */
    private boolean showingResult = false;
    private TextView expressionView;
    private TextView resultView;

    public void show(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.calculator_dialog_layout);
        dialog.setCancelable(true);

        Typeface regular = AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf");
        Typeface medium = AppUtils.getTypeface(activity, "fonts/Quicksand-Medium.ttf");
        ((TextView) dialog.findViewById(R.id.tv_calculator_title)).setTypeface(medium);
        expressionView = (TextView) dialog.findViewById(R.id.tv_expression);
        expressionView.setTypeface(regular);
        resultView = (TextView) dialog.findViewById(R.id.tv_result);
        resultView.setTypeface(medium);
        resultView.setMovementMethod(new ScrollingMovementMethod());
        ImageView close = (ImageView) dialog.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout keys = (LinearLayout) dialog.findViewById(R.id.ll_keys);
        for (String[][] row : KEYS) {
            LinearLayout rowLayout = new LinearLayout(activity);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (final String[] key : row) {
                Button button = new Button(activity);
                button.setText(key[0]);
                button.setAllCaps(false);
                button.setTypeface(medium);
                // Both minimum widths are cleared so the equal weights alone decide key width,
                // letting five keys share one row.
                button.setMinWidth(0);
                button.setMinimumWidth(0);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
                // Zero width with weight 1 splits the row evenly between its keys.
                rowLayout.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            keys.addView(rowLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        dialog.show();
        // The window's width is set to fill the screen, while its height follows the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void onKey(String[] key) {
        switch (key[0]) {
            case CLEAR:
                shownTokens.clear();
                expressionTokens.clear();
                showingResult = false;
                resultView.setText("");
                break;
            case DELETE:
                // After a result, DELETE also clears the result line. It then removes the last
                // token, which is the whole result held as one token, so the expression empties.
                if (showingResult) {
                    showingResult = false;
                    resultView.setText("");
                }
                if (!expressionTokens.isEmpty()) {
                    shownTokens.remove(shownTokens.size() - 1);
                    expressionTokens.remove(expressionTokens.size() - 1);
                }
                break;
            case EQUALS:
                // The expression line keeps what was calculated; the result line shows the value.
                calculate();
                return;
            case FACTORIAL:
                factorial();
                return;
            default:
                // After a result, an operator keeps the value as its first operand: 12 then +
                // gives "12+". A digit, function or bracket starts a new expression instead. The
                // operator test reads key[2], so − and mod count through "-" and "%".
                if (showingResult && !isOperator(key[2])) {
                    shownTokens.clear();
                    expressionTokens.clear();
                }
                showingResult = false;
                shownTokens.add(key[1]);
                expressionTokens.add(key[2]);
                break;
        }
        // = and n! return before this line, because showResult sets the expression line itself,
        // and on an error the line stays as typed.
        expressionView.setText(TextUtils.join("", shownTokens));
    }

    private boolean isOperator(String token) {
        return token.equals("+") || token.equals("-") || token.equals("*") || token.equals("/")
                || token.equals("^") || token.equals("%");
    }

    /**
     * The expression with every bracket still open closed at its end.
     */
    private String completeExpression() {
        String expression = TextUtils.join("", expressionTokens);
        // open counts unmatched '(' in the evaluated text. "2*(3+(4" gives 2, so "2*(3+(4))" is
        // evaluated. If closing brackets outnumber opening ones, open goes negative and nothing is
        // appended.
        int open = 0;
        for (char c : expression.toCharArray()) {
            if (c == '(') {
                open++;
            } else if (c == ')') {
                open--;
            }
        }
        StringBuilder complete = new StringBuilder(expression);
        for (int i = 0; i < open; i++) {
            complete.append(')');
        }
        return complete.toString();
    }

    /**
     * Evaluates the expression; its value, or "Error", goes to the result line. The value stays
     * as the start of the next expression.
     */
    private Double evaluateExpression() {
        // An empty expression gives null without touching the result line, so = on an empty
        // display does nothing.
        if (expressionTokens.isEmpty()) {
            return null;
        }
        try {
            Double value = evaluator.evaluate(completeExpression());
            // Non-finite values are reported as Error instead of being shown or kept for the next
            // expression.
            if (value.isNaN() || value.isInfinite()) {
                resultView.setText("Error");
                return null;
            }
            return value;
        } catch (IllegalArgumentException e) {
            resultView.setText("Error");
            return null;
        }
    }

    private void calculate() {
        Double value = evaluateExpression();
        if (value != null) {
            showResult(format(value), TextUtils.join("", shownTokens));
        }
    }

    /**
     * Exact factorial of the current value, which must be a whole number from 0 to 449.
     */
    private void factorial() {
        Double value = evaluateExpression();
        if (value == null) {
            return;
        }
        // Fractions, negatives and values over 449 give Error. 5.5 fails the rint test, while 5.0
        // passes and yields "120".
        if (value < 0 || value > MAX_FACTORIAL || value != Math.rint(value)) {
            resultView.setText("Error");
            return;
        }
        int n = value.intValue();
        // The loop below reads the array from index getLength() - 1 down to 0, so the highest
        // digit sits at the top. For 5! it writes 1, 2, 0, giving "120".
        int[] digits = largeFactorial.factorial(n);
        StringBuilder result = new StringBuilder();
        for (int i = largeFactorial.getLength() - 1; i >= 0; i--) {
            result.append(digits[i]);
        }
        showResult(result.toString(), format(value) + "!");
    }

    private void showResult(String result, String shownExpression) {
        expressionView.setText(shownExpression);
        resultView.setText(result);
        shownTokens.clear();
        expressionTokens.clear();
        shownTokens.add(result);
        // A negative result is bracketed in the evaluated list so a following operator acts on the
        // whole value. -3 followed by ^2 evaluates "(-3)^2".
        expressionTokens.add(result.startsWith("-") ? "(" + result + ")" : result);
        showingResult = true;
    }

    /**
     * Whole values without a decimal part; others to 12 significant digits.
     */
    private String format(double value) {
        // Below 1e15 the long cast is exact, so 12.0 gives "12". Other values are rounded to 12
        // digits: 0.1 + 0.2 gives "0.3". toPlainString avoids exponent form, so 1e20 prints as all
        // of its digits.
        if (value == Math.rint(value) && Math.abs(value) < 1e15) {
            return String.valueOf((long) value);
        }
        return new BigDecimal(value).round(new MathContext(12)).stripTrailingZeros().toPlainString();
    }
}
