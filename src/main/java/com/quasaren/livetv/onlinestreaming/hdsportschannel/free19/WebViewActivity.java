/*
 * Shows the web page passed in the launching intent's "url" extra inside an AdvancedWebView, with
 * a banner ad and an interstitial ad around it. onCreate sets up the view and the ads, then loads
 * that URL, and a WebChromeClient moves full-screen video into customViewContainer. Each time a
 * page starts, onPageStarted sorts its URL and sets previousFlag and backURL, and it may replace
 * the page with another one. onBackPressed reads those two fields: from a stream page it returns
 * to backURL, and otherwise it leaves the activity, first showing the interstitial if it has
 * loaded.
 */
package com.quasaren.livetv.onlinestreaming.hdsportschannel.free19;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import im.delight.android.webview.AdvancedWebView;

public class WebViewActivity extends AppCompatActivity implements AdvancedWebView.Listener {

    /**
     * Set in onCreate. The lifecycle and result callbacks below all forward to it.
     */
    AdvancedWebView mWebView;
    /**
     * Holds the player view from onShowCustomView. It is visible only while that view is shown,
     * and the web view is hidden during that time.
     */
    FrameLayout customViewContainer;
    /**
     * True while the last page started was a listing page (its URL has neither "watch" nor "cdn"),
     * or after Back has just returned from a stream page. False on a stream page. onBackPressed
     * navigates inside the web view only while this is false.
     */
    boolean previousFlag = true;
    /**
     * Loaded once in onCreate. A listener is attached only after show() in onBackPressed, so
     * loading errors go unhandled.
     */
    private InterstitialAd interstitialAd;
    AdView adView;
    /**
     * The last listing-page URL seen by onPageStarted. It stays empty until one is seen, and in
     * that case Back loads the launch URL instead.
     */
    String backURL = "";

    /**
     * Called only from onCreate, so the interstitial is loaded at most once per activity and is
     * not reloaded after it has been shown.
     */
    private void requestInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.interstitial_ad_id));
        interstitialAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        requestInterstitialAd();

        // The 90 dp banner is added to banner_container before it starts loading.
        adView = new AdView(this, getResources().getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_90);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        mWebView = findViewById(R.id.webview);
        customViewContainer = findViewById(R.id.customViewContainer);

        // These are set before the first loadUrl, so the first request already uses desktop mode
        // and cookies, including third-party cookies.
        mWebView.setDesktopMode(true);
        mWebView.setThirdPartyCookiesEnabled(true);
        mWebView.setCookiesEnabled(true);

        // Pop-up windows start disabled. onPageStarted turns this on for stream pages and off for
        // listing pages.
        mWebView.getSettings().setSupportMultipleWindows(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Lets http resources load inside https pages. The setting exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Lets page media start playing without a tap.
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Registers this activity for the page callbacks below. onPageStarted is the only one with
        // a body, and it drives previousFlag and backURL.
        mWebView.setListener(this, this);

        // onPageStarted and onBackPressed read this same extra again, so the launch URL stays the
        // reference point for the whole session.
        mWebView.loadUrl(getIntent().getStringExtra("url"));

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                AdvancedWebView webView = new AdvancedWebView(WebViewActivity.this);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(webView);
                return false;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                mWebView.setVisibility(View.GONE);
                customViewContainer.setVisibility(View.VISIBLE);
                customViewContainer.addView(view);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                mWebView.setVisibility(View.VISIBLE);
                customViewContainer.setVisibility(View.GONE);
                // Emptying the container means the next full-screen view is its only child.
                customViewContainer.removeAllViews();
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // The web view resumes after the activity has resumed, and in onPause it pauses before the
        // activity does.
        mWebView.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the web view and both ads before the activity itself is torn down.
        mWebView.onDestroy();
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes results on to the web view library as well, for activities it started.
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        Log.e("urlTest", url);
        // Every branch under this check sets previousFlag to false, so onBackPressed treats the
        // current page as a stream page.
        if (url.contains("%")) {
            mWebView.getSettings().setSupportMultipleWindows(true);
            if (getIntent().getStringExtra("url").equals("https://www.crichd.com/channels/sky-sports-cricket-live-streaming-hd-uk-5")) {
                if (Math.round(Math.random()) == 0) {
                    mWebView.getSettings().setSupportMultipleWindows(true);
                    previousFlag = false;
                    mWebView.loadUrl("http://watch.crichd.xyz/sky-sports-cricket-live-streaming-hd-3");
                } else {
                    mWebView.getSettings().setSupportMultipleWindows(true);
                    previousFlag = false;
                    mWebView.loadUrl("http://cdn6.crichd.to/sky-sports-cricket-live-streaming-free-uk-4");
                }
            } else if (getIntent().getStringExtra("url").equals("https://www.crichd.com/channels/sky-sports-football-live-streaming")) {
                if (Math.round(Math.random()) == 0) {
                    mWebView.getSettings().setSupportMultipleWindows(true);
                    previousFlag = false;
                    mWebView.loadUrl("http://watch.crichd.xyz/sky-sports-football-live-streaming-uk-1");
                } else {
                    mWebView.getSettings().setSupportMultipleWindows(true);
                    previousFlag = false;
                    mWebView.loadUrl("http://cdn6.crichd.to/sky-sports-football-live-streaming-hd-uk-1");
                }
            } else if (getIntent().getStringExtra("url").equals("https://www.crichd.com/channels/willow-cricket-live-streaming-hd-9")) {
                if (Math.round(Math.random()) == 0) {
                    mWebView.getSettings().setSupportMultipleWindows(true);
                    previousFlag = false;
                    mWebView.loadUrl("http://watch.crichd.xyz/willow-cricket-live-streaming-hd-7");
                } else {
                    mWebView.getSettings().setSupportMultipleWindows(true);
                    previousFlag = false;
                    mWebView.loadUrl("http://cdn6.crichd.to/willow-cricket-live-streaming-hd-6");
                }
            } else if (getIntent().getStringExtra("url").equals("https://www.crichd.com/channels/sky-sports-premier-league-live-streaming")) {
                if (Math.round(Math.random()) == 0) {
                    mWebView.getSettings().setSupportMultipleWindows(true);
                    previousFlag = false;
                    mWebView.loadUrl("http://watch.crichd.xyz/watch-sky-sports-premier-league-live-streaming-free-2");
                } else {
                    mWebView.getSettings().setSupportMultipleWindows(true);
                    previousFlag = false;
                    mWebView.loadUrl("http://cdn6.crichd.to/sky-sports-premier-league-live-stream");
                }
            } else if (getIntent().getStringExtra("url").equals("https://www.crichd.com/channels/sony-ten-1-live-streaming-4")) {
                if (Math.round(Math.random()) == 0) {
                    mWebView.getSettings().setSupportMultipleWindows(true);
                    previousFlag = false;
                    mWebView.loadUrl("http://watch.crichd.xyz/ten-1-live-streaming-india-2");
                } else {
                    mWebView.getSettings().setSupportMultipleWindows(true);
                    previousFlag = false;
                    mWebView.loadUrl("http://cdn6.crichd.to/sony-ten-1-live-streaming-hd-3");
                }
            } else if (getIntent().getStringExtra("url").equals("http://cdn6.crichd.to/bein-sports-1-live-streaming")) {
                mWebView.getSettings().setSupportMultipleWindows(true);
                previousFlag = false;
                mWebView.loadUrl("http://cdn6.crichd.to/bein-sports-1-live-streaming");
            } else if (getIntent().getStringExtra("url").equals("http://cdn6.crichd.to/bein-sports-1-live-streaming")) {
                mWebView.getSettings().setSupportMultipleWindows(true);
                previousFlag = false;
                mWebView.loadUrl("http://cdn6.crichd.to/bein-sports-1-live-streaming");
            } else if (getIntent().getStringExtra("url").equals("https://cricket.crichd.com/web4")) {
                // Reloading the launch URL with pop-ups off starts again from the listing page.
                // That reload has no "%", so it falls through to the listing case below unless its
                // URL contains "watch" or "cdn".
                Toast.makeText(this, "Error due to Ad. Please Try Again", Toast.LENGTH_SHORT).show();
                mWebView.getSettings().setSupportMultipleWindows(false);
                previousFlag = false;
                mWebView.loadUrl(getIntent().getStringExtra("url"));
            } else if (getIntent().getStringExtra("url").equals("https://www.crichd.com/soccer-live-streaming")) {
                Toast.makeText(this, "Error due to Ad. Please Try Again", Toast.LENGTH_SHORT).show();
                mWebView.getSettings().setSupportMultipleWindows(false);
                previousFlag = false;
                mWebView.loadUrl(getIntent().getStringExtra("url"));
            } else {
                Toast.makeText(this, "Error due to Ad. Please Try Again", Toast.LENGTH_SHORT).show();
                mWebView.getSettings().setSupportMultipleWindows(false);
                previousFlag = false;
                mWebView.loadUrl(getIntent().getStringExtra("url"));
            }
        } else if (!url.contains("watch") && !url.contains("cdn")) {
            mWebView.getSettings().setSupportMultipleWindows(false);
            previousFlag = true;
            backURL = url;
        } else {
            // Any other URL, such as one containing "cdn", is a stream page. It may open windows,
            // and Back returns from it to backURL.
            mWebView.getSettings().setSupportMultipleWindows(true);
            previousFlag = false;
        }
    }

    /**
     * The remaining listener callbacks are empty: load finishes, errors, downloads and external
     * links change no state here.
     */
    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Defers to the superclass only. No layout or web view state is adjusted here.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // On the launch page itself, Back leaves the activity. The listener is attached right
        // after show(), and the activity finishes only when the ad is dismissed. If the ad has not
        // loaded, Back leaves at once.
        if (getIntent().getStringExtra("url").equals(mWebView.getUrl())) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();

                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // WebViewActivity.super reaches the activity's inherited onBackPressed
                        // from inside the anonymous listener. A plain super there would refer to
                        // the listener's own superclass.
                        WebViewActivity.super.onBackPressed();
                    }
                });
            } else {
                super.onBackPressed();
            }
        } else {
            // From a stream page, Back loads backURL (the launch URL when no listing page was seen)
            // instead of stepping through history. It sets previousFlag again, so the next Back leaves.
            if (mWebView.canGoBack() && !previousFlag) {
                previousFlag = true;
                mWebView.getSettings().setSupportMultipleWindows(false);
                mWebView.loadUrl(backURL.isEmpty() ? getIntent().getStringExtra("url") : backURL);
            } else {
                // Reached on a listing page, or when the web view has no history. It takes the
                // same ad-then-leave path as the launch-page case above.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();

                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            WebViewActivity.super.onBackPressed();
                        }
                    });
                } else {
                    super.onBackPressed();
                }
            }
        }
    }
}
