/*
 * Shows an uploaded library file inside a WebView. The file's address is built from the API base
 * URL and the FILE_NAME extra, and the screen title comes from the NAME extra. onCreate wires the
 * views and both clients, starts the load, then calls hideViews. The WebView stays hidden until
 * the WebViewClient's onPageFinished calls showWebView, while the WebChromeClient drives the
 * horizontal progress bar.
 */
package com.evvator.miningexams;

import android.graphics.Color;
import android.graphics.PorterDuff;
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
import com.evvator.miningexams.loadingview.AVLoadingIndicatorView;
import com.evvator.miningexams.utils.AppUtils;

public class PDFReaderActivity extends AppCompatActivity {

	WebView webView;
	AVLoadingIndicatorView loadingIndicator;
	ProgressBar horizontalProgressBar;
	ProgressBar progressBar;
	String fileUrl = "";

	/**
	 * Puts the screen in its loading state. It runs right after loadUrl, which returns before the
	 * page loads, so the page is still pending when the WebView is hidden.
	 */
	public void hideViews() {
		webView.setVisibility(View.GONE);
		loadingIndicator.setVisibility(View.GONE);
		loadingIndicator.show();
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Undoes hideViews once a page has finished; it is called only from onPageFinished.
	 */
	public void showWebView() {
		webView.setVisibility(View.VISIBLE);
		loadingIndicator.hide();
		loadingIndicator.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.setSecureWindow(PDFReaderActivity.this);
		setContentView(R.layout.activity_pdfreader);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		horizontalProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
		// SRC_IN keeps the drawable's shape but paints it in the filter colour.
		horizontalProgressBar.getProgressDrawable().setColorFilter(Color.BLUE,
				PorterDuff.Mode.SRC_IN);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setTypeface(AppUtils.getTypeface(this,
				"fonts/Quicksand-Bold.ttf"));
		tv_title.setText(getIntent().getStringExtra("NAME"));
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.load_indicator);
		webView = (WebView) findViewById(R.id.web);
		webView.getSettings().setJavaScriptEnabled(true);
		fileUrl = ApiConfig.getBaseUrl()
				+ "admin/uploads/libraries/"
				+ getIntent().getStringExtra("FILE_NAME");

		AppUtils.noOp(fileUrl);

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				horizontalProgressBar.setProgress(newProgress);
				// Activity progress runs from 0 to 10000, so the WebView's 0 to 100 value is
				// scaled by 100; for example, 45 becomes 4500.
				setProgress(newProgress * 100);
				// Only a full 100 hides the bar, and nothing in this class shows it again.
				if (newProgress == 100) {
					horizontalProgressBar.setVisibility(View.GONE);
				}
			}
		});

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				// Hide an element of the embedded document viewer
				webView.loadUrl("javascript:(function() { document.getElementsByClassName('ndfHFb-c4YZDc-GSQQnc-LgbsSe ndfHFb-c4YZDc-to915-LgbsSe VIpgJd-TzA9Ye-eEGnhe ndfHFb-c4YZDc-LgbsSe')[0].style.display='none'; })()");

				// onPageFinished also fires for pages reached through links, so each of them
				// reveals the WebView as well.
				showWebView();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads the URL itself and returns true, so the WebView does not load it again.
				view.loadUrl(url);
				return true;
			}
		});
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		// PDF and DOC files go through the Google Docs viewer, TXT files load directly
		if (getIntent().getStringExtra("FILE_NAME").contains(".pdf")
				|| getIntent().getStringExtra("FILE_NAME").contains(".doc")) {
			// contains matches anywhere in the name, so "notes.docx" also goes through the viewer.
			// A name with none of the three extensions loads nothing, and the WebView stays
			// hidden.
			webView.loadUrl("https://docs.google.com/viewer?embedded=true&url="
					+ fileUrl);
		} else if (getIntent().getStringExtra("FILE_NAME").contains(".txt")) {
			webView.loadUrl(fileUrl);
		}
		hideViews();

	}
}
