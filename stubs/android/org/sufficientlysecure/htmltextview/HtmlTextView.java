// Stand-in for HtmlTextView (org.sufficientlysecure:html-textview, not served by the registries
// used here): a TextView that shows an HTML fragment as styled text with working links. Only the
// member StartExamActivity calls: setHtml.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("deprecation")
    public void setHtml(String html) {
        // Plain Html.fromHtml, without the library's own tag handler.
        if (Build.VERSION.SDK_INT >= 24) {
            setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            setText(Html.fromHtml(html));
        }
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
