/*
 * Displays one web page in a WebView with a top progress bar and a toolbar title taken from the
 * intent. The page is either the WEB_URL extra or the API base URL joined with the sourcelink
 * extra. An Authorization header built from fixed credentials and an X-API-KEY header from stored
 * preferences are sent only when the target shares the API base URL's host and scheme. Any other
 * target gets an empty header map.
 */
package com.evvator.miningexams;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvator.miningexams.api.ApiConfig;
import com.evvator.miningexams.utils.ActivityWebViewClient;
import com.evvator.miningexams.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends AppCompatActivity {
    ProgressBar progressBar, itemProgressBar;
    WebView webView;
    TextView titleView;
    String url;
    Typeface typeface;
    Map<String, String> headers;

    public void setupToolbar() {


        TextView toolbarTitle = (TextView) findViewById(R.id.tv_title);
        toolbarTitle.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Bold.ttf"));


        toolbarTitle.setText(getIntent().getStringExtra("title"));


        ImageView backView = (ImageView) findViewById(R.id.iv_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    /**
     * Loads every navigation itself so that headersFor can attach headers to it. Returning true
     * stops the WebView from also loading the URL on its own.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url, headersFor(url));
            return true; // then it is not handled by default action
        }
    }

    /**
     * Only host and scheme are compared, both ignoring case; port and path are not. For example, a
     * target on the base host with http against an https base gets an empty map. A null target
     * also gets an empty map. A match returns the shared headers field itself, which stays null
     * until onCreate fills it.
     */
    private Map<String, String> headersFor(String target) {
        if (target != null) {
            Uri base = Uri.parse(ApiConfig.getBaseUrl());
            Uri uri = Uri.parse(target);
            if (base.getHost() != null && base.getHost().equalsIgnoreCase(uri.getHost())
                    && base.getScheme() != null && base.getScheme().equalsIgnoreCase(uri.getScheme())) {
                return headers;
            }
        }
        return new HashMap<String, String>();
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        typeface = AppUtils.getTypeface(getApplicationContext(), "fonts/Quicksand-Bold.ttf");


        // WEB_URL wins when present. Otherwise, if sourcelink is missing, Java string
        // concatenation appends the text "null" to the base URL.
        url = getIntent().hasExtra("WEB_URL") ? getIntent().getStringExtra("WEB_URL") : ApiConfig.getBaseUrl() + getIntent().getStringExtra("sourcelink");

        AppUtils.noOp("url is " + url);

        titleView = (TextView) findViewById(R.id.tv_title);
        // This shows the URL only until setupToolbar, at the end of onCreate, replaces the same
        // view's text with the "title" extra.
        titleView.setText(url);
        titleView.setTypeface(typeface);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        itemProgressBar = (ProgressBar) findViewById(R.id.progressBarItem);

        String login = "USERNAME";
        String password = "PASSWORD";

        // NO_WRAP keeps Base64 from adding a line break, which would corrupt the header value.
        String base64EncodedCredentials = android.util.Base64.encodeToString((login + ":" + password).getBytes(), android.util.Base64.NO_WRAP);


        headers = new HashMap<String, String>();
        headers.put("Authorization", "Basic " + base64EncodedCredentials);
        headers.put("X-API-KEY", AppUtils.getPermanentString(this, "API_KEY"));

        webView = (WebView) findViewById(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);

                // Activity.setProgress uses a 0–10000 scale, so the WebView's 0–100 progress is
                // multiplied by 100; for example, 45 becomes 4500.
                setProgress(progress * 100);

                // The bar is hidden at 100, and no shown code makes it visible again for later
                // pages.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);     //Make the bar disappear after URL is loaded
                }

            }
        });
        webView.setWebViewClient(new MyWebViewClient());


        // headers must already be filled at this point, so this call has to stay after the map is
        // built.
        webView.loadUrl(url, headersFor(url));

        webView.getSettings().setUseWideViewPort(true);
        // With a wide viewport, a scale of 1 starts the page zoomed out as far as possible.
        webView.setInitialScale(1);

        // This replaces MyWebViewClient, so navigation callbacks after this point go to
        // ActivityWebViewClient instead.
        webView.setWebViewClient(new ActivityWebViewClient(this));

        setupToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
