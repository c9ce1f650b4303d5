package com.evvator.miningexams.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evvator.miningexams.QuestionnaireActivity;
import com.evvator.miningexams.fragments.MultipleChoiceQuestionView;
import com.evvator.miningexams.fragments.QuestionItemBuilder;
import com.evvator.miningexams.fragments.SimpleQuestionView;
import com.evvator.miningexams.fragments.SingleAnswerQuestionView;
import com.evvator.miningexams.model.Question;
import com.evvator.miningexams.utils.CustomViewPager;

import java.util.ArrayList;

/**
 * One exam page per question. A question that belongs to a passage is built by
 * QuestionItemBuilder (the passage card with its show/hide toggle around the question); any other
 * question directly by the view for its queType: 0/1 multiple choice, 2 fill-in, 3/4 single
 * answer. The activity is the pages' NavigationCallback, so playing media or a 50-50 request
 * pauses its timer.
 */
public class QuestionPagerAdapter extends PagerAdapter {

    private QuestionnaireActivity activity;
    private ArrayList<Question> questions;
    private CustomViewPager pager;

    public QuestionPagerAdapter(QuestionnaireActivity activity, ArrayList<Question> questions, CustomViewPager pager) {
        this.activity = activity;
        this.questions = questions;
        this.pager = pager;
    }

    /**
     * Pages already built keep the activity they were created with; only pages instantiated after
     * this call use the new one.
     */
    public void setActivity(QuestionnaireActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own view, as returned from instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Question question = questions.get(position);
        View page;
        if (hasPassage(question)) {
            // The passage check comes first, so a passage question takes this path whatever its
            // queType.
            page = new QuestionItemBuilder().createView(activity, null, container, question, activity, pager, position);
        } else if (question.getQueType().equals("0") || question.getQueType().equals("1")) {
            page = new MultipleChoiceQuestionView().createView(activity, null, container, question, activity, pager, position);
        } else if (question.getQueType().equals("2")) {
            // The fill-in view takes neither the pager nor the position.
            page = new SimpleQuestionView().createView(activity, null, container, question, activity);
        } else {
            // Every queType other than "0", "1" and "2" lands here, including values other than 3
            // and 4.
            page = new SingleAnswerQuestionView().createView(activity, null, container, question, activity, pager, position);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private boolean hasPassage(Question question) {
        // The text "null" counts as no passage, the same as null or empty.
        return question.getPassage() != null && !question.getPassage().equals("") && !question.getPassage().equals("null");
    }
}
