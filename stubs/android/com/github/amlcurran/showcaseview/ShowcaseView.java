// Stand-in for ShowcaseView (com.github.amlcurran:showcaseview, not served by any registry): an
// overlay that dims the screen and shows a title and a text about a target view, in the half of
// the screen away from it. Only the members QuestionnaireActivity calls: setShowcase,
// setContentTitle, setContentText, hide (the app never creates one; its tutorial is left unwired).
package com.github.amlcurran.showcaseview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.targets.ViewTarget;

public class ShowcaseView extends LinearLayout {

    private final TextView titleView;
    private final TextView textView;

    public ShowcaseView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#CC000000"));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        addView(titleView);
        addView(textView);
    }

    public void setShowcase(ViewTarget target, boolean animate) {
        int[] own = new int[2];
        getLocationInWindow(own);
        setGravity(target.getPoint().y - own[1] > getHeight() / 2 ? Gravity.TOP : Gravity.BOTTOM);
    }

    public void setContentTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setContentText(CharSequence text) {
        textView.setText(text);
    }

    public void hide() {
        setVisibility(GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
