package com.evvator.miningexams.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.evvator.miningexams.R;

/**
 * Page client of a screen showing a WebView: links open inside the same WebView, and the screen's
 * page spinner (progressBarItem) shows while a page loads and hides when it has finished.
 */
public class ActivityWebViewClient extends WebViewClient {

    private Activity activity;

    public ActivityWebViewClient(Activity activity) {
        this.activity = activity;
    }

    private void setLoading(boolean loading) {
        // Looked up on every call; the Activity's layout must contain progressBarItem.
        ProgressBar pageProgress = (ProgressBar) activity.findViewById(R.id.progressBarItem);
        pageProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading here and returning true keeps the navigation in this WebView instead of handing
        // the link to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        setLoading(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        setLoading(false);
    }
}
