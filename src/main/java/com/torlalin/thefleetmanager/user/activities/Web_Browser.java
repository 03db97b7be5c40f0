/*
 * Shows a web page whose URL and title come from the launching intent's "page_url" and "page_name"
 * extras. onCreate stores the intent and calls init, which reads the extras, finds the views and
 * enables JavaScript and wide-viewport layout. setUrl then sets the title, attaches a
 * WebChromeClient that feeds load progress into the bar, and starts the load. The back icon
 * finishes the activity.
 */
package com.torlalin.thefleetmanager.user.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torlalin.thefleetmanager.R;

public class Web_Browser extends AppCompatActivity {

    private static final String TAG = Web_Browser.class.getSimpleName();
    private WebView webView;
    private ImageView back_fromWebBrowser;
    private TextView webBrowserTitle;
    private static String PAGEURL = "page_url", PAGENAME = "page_name";
    /**
     * Static, so each onCreate overwrites them; getStringExtra gives null when the launcher
     * omitted an extra.
     */
    private static String page_url, page_name;
    private static Intent get_intent;
    private ProgressBar mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_web_browser);
        get_intent = getIntent();
        init();
        setUrl(page_url);
        back_fromWebBrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Progress callbacks are posted to the main thread, where setUrl itself runs. So the reset to
     * 0 after loadUrl happens before the first update arrives.
     */
    private void setUrl(String url) {
        webBrowserTitle.setText(page_name);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                setValue(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            public void setValue(int progress) {
                mProgress.setProgress(progress);

                // At 100 the bar is hidden. Nothing in this class makes it visible again, so later
                // navigations in the same WebView show no bar.
                if (progress == 100) {
                    mProgress.setVisibility(View.GONE);
                }
            }
        });

        webView.loadUrl(url);
        mProgress.setProgress(0);
    }

    private void init() {
        page_url = get_intent.getStringExtra(PAGEURL);
        page_name = get_intent.getStringExtra(PAGENAME);
        mProgress = (ProgressBar) findViewById(R.id.progress_bar);
        // A max of 100 matches WebChromeClient's 0 to 100 progress range, so values pass straight
        // through.
        mProgress.setMax(100);
        webView = (WebView) findViewById(R.id.web_view);
        webBrowserTitle = (TextView) findViewById(R.id.web_browser_title);
        back_fromWebBrowser = (ImageView) findViewById(R.id.back_from_web_browser);
        webView.getSettings().setJavaScriptEnabled(true);
        // With both settings on, the page is laid out at the width its viewport asks for and then
        // zoomed out to fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
    }
}
