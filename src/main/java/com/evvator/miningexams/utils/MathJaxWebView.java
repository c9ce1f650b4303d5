package com.evvator.miningexams.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that shows text carrying math markup (the delimiters AppUtils.containsMathMarkup looks
 * for: \( \), \[ \], $$ $$ and MathML) typeset by MathJax, with any surrounding HTML as it is.
 */
public class MathJaxWebView extends WebView {

    /**
     * MathJax 2 with its combined TeX/MathML/AsciiMath configuration: inline \( \), display $$ $$
     * and \[ \], and &lt;math&gt; elements.
     */
    private static final String MATHJAX_SCRIPT =
            "https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.9/MathJax.js?config=TeX-MML-AM_CHTML";

    public MathJaxWebView(Context context) {
        super(context);
        init();
    }

    public MathJaxWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // MathJax cannot run without this, and the math would then show as raw delimiters.
        getSettings().setJavaScriptEnabled(true);
        // Transparent so the parent's background shows behind the text.
        setBackgroundColor(Color.TRANSPARENT);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * Replaces the shown content with the given text; MathJax typesets its math once the page
     * has loaded.
     */
    public void setText(String text) {
        // The config block comes before the MathJax script, which reads it as it starts. Automatic
        // line breaks keep long formulas inside the width.
        String html = "<!DOCTYPE html><html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<script type=\"text/x-mathjax-config\">"
                + "MathJax.Hub.Config({messageStyle: \"none\", showMathMenu: false,"
                + " CommonHTML: {linebreaks: {automatic: true}}});"
                + "</script>"
                + "<script type=\"text/javascript\" async src=\"" + MATHJAX_SCRIPT + "\"></script>"
                + "<style>body{margin:0;padding:4px;color:#333333;font-size:15px;word-wrap:break-word;}</style>"
                + "</head><body>" + text + "</body></html>";
        // The script is given as an absolute https URL, so it loads without a base URL;
        // typesetting needs network access.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
