package com.evvator.miningexams.fragments;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evvator.miningexams.QuestionnaireActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.callbacks.NavigationCallback;
import com.evvator.miningexams.model.Question;
import com.evvator.miningexams.model.Transaction;
import com.evvator.miningexams.utils.AppUtils;

/**
 * Renders a fill-in question (queType 2): the question media and one field for the typed answer.
 * The typed text is kept in every option's date slot with status "1" (status "0" once the field
 * is empty again), where QuestionnaireActivity sends it as blankAns and compares it with the
 * option name when scoring.
 */
public class SimpleQuestionView {

    public View createView(final Activity activity, View v, ViewGroup container, final Question question, NavigationCallback listener) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        View view = inflater.inflate(R.layout.simple_question_layout, container, false);
        LinearLayout questionLayout = (LinearLayout) view.findViewById(R.id.question_ll);
        (new QuestionMediaBinder()).bind(activity, question, questionLayout, listener);

        EditText answerField = (EditText) view.findViewById(R.id.et_answer);
        answerField.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf"));
        // A saved answer comes back from the paper in the first option's date slot.
        if (question.getOptions().size() > 0 && question.getOptions().get(0).getStatus().equals("1")) {
            answerField.setText(question.getOptions().get(0).getDate());
        }
        // Attached after restoring, so restoring does not mark the question as answered.
        answerField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a field holding only spaces counts as empty and sets status "0".
                String answer = s.toString().trim();
                // Set on every edit, even when the field is emptied. The option status is what
                // tells an empty answer.
                question.setAnswerStatus("1");
                // Written to every option, so scoring can compare the typed text with whichever
                // option holds the correct name.
                for (Transaction option : question.getOptions()) {
                    option.setDate(answer);
                    option.setStatus(answer.equals("") ? "0" : "1");
                }
                // With the timer on, the score is recomputed after each keystroke.
                if (((QuestionnaireActivity) activity).isTimerEnabled()) {
                    ((QuestionnaireActivity) activity).computeScore();
                }
            }
        });
        return view;
    }
}
