/*
 * Checks WebViewActivity as a channel tile opens it. The tests cover its web view's settings and
 * lifecycle calls, what happens when the ad URL loads, Back with and without a loaded
 * interstitial, and the chrome client's full-screen video and popup windows. Flow.stream builds
 * the page before any ad has arrived. startedPages makes each later loadUrl reach the page's
 * onPageStarted, and the redirect and Back tests depend on that.
 */
package com.quasaren.livetv.onlinestreaming.hdsportschannel.free19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import im.delight.android.webview.AdvancedWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheChannelPageInADesktopWebViewThatFollowsTheLifecycle() throws Exception {
        ActivityController<WebViewActivity> controller = Flow.stream("Cricket", R.id.channel2ImageView);
        WebView web = controller.get().findViewById(R.id.webview);
        WebSettings settings = web.getSettings();

        // The launch page is the "url" extra that cricket tile two sends.
        assertEquals("https://www.crichd.com/channels/willow-cricket-live-streaming-hd-9", web.getUrl());
        // "X11" is part of AdvancedWebView's desktop user agent, so finding it shows that desktop
        // mode is on.
        assertTrue(settings.getUserAgentString().contains("X11"));
        assertTrue(settings.getJavaScriptEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, settings.getMixedContentMode());
        assertFalse(settings.getMediaPlaybackRequiresUserGesture());
        assertTrue(CookieManager.getInstance().acceptCookie());

        ShadowWebView shadow = shadowOf(web);
        controller.pause();
        assertTrue(shadow.wasOnPauseCalled());
        controller.resume();
        assertTrue(shadow.wasOnResumeCalled());
        // Destroy is reached through pause and stop, the order the activity lifecycle requires.
        controller.pause().stop().destroy();
        assertTrue(shadow.wasDestroyCalled());
    }

    @Test
    public void adRedirectGoesToAMirrorOfTheLaunchPage() throws Exception {
        // startedPages must come before loadUrl, or the ad URL never reaches onPageStarted and
        // nothing redirects.
        WebView web = startedPages(Flow.stream("Cricket", R.id.channel1ImageView).get());
        web.loadUrl("https://ads.example/%3Fclick");
        Flow.idle();
        // Either mirror passes; the test does not fix which one of the two is chosen.
        assertTrue(Arrays.asList("http://watch.crichd.xyz/sky-sports-cricket-live-streaming-hd-3",
                "http://cdn6.crichd.to/sky-sports-cricket-live-streaming-free-uk-4").contains(web.getUrl()));

        web = startedPages(Flow.stream("Football", R.id.channel3ImageView).get());
        web.loadUrl("https://ads.example/%3Fclick");
        Flow.idle();
        // Football tile three has one mirror, and it equals its own launch URL from
        // ChannelsNameActivityTest.
        assertEquals("http://cdn6.crichd.to/bein-sports-1-live-streaming", web.getUrl());
    }

    @Test
    public void adRedirectWithoutMirrorReloadsTheLaunchPage() throws Exception {
        // Cricket tile four has no mirror, so the web view goes back to the launch page and a
        // toast tells the user.
        WebView web = startedPages(Flow.stream("Cricket", R.id.channel4ImageView).get());
        web.loadUrl("https://ads.example/%3Fclick");
        Flow.idle();
        assertEquals("https://cricket.crichd.com/web4", web.getUrl());
        assertEquals("Error due to Ad. Please Try Again", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With an ad loaded, the first Back shows the ad, and the activity only finishes once that ad
     * is dismissed.
     */
    @Test
    public void backLeavesFromTheLaunchPageAfterTheLoadedAd() throws Exception {
        WebViewActivity page = Flow.stream("Cricket", R.id.channel2ImageView).get();
        Flow.fillAds();
        page.onBackPressed();
        assertFalse(page.isFinishing());
        Flow.closeShownAd();
        assertTrue(page.isFinishing());
    }

    /**
     * The shadow returns null from getUrl, so Back here must still finish the activity.
     */
    @Test
    @Config(shadows = UncommittedWebView.class)
    public void backBeforeTheFirstPageCommitsLeaves() throws Exception {
        WebViewActivity page = Flow.stream("Cricket", R.id.channel2ImageView).get();
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** As on a device before the first page commits, the web view has no URL yet. */
    @Implements(WebView.class)
    public static class UncommittedWebView extends ShadowWebView {
        /**
         * Only getUrl is replaced; every other WebView call keeps ShadowWebView's behavior.
         */
        @Implementation
        protected String getUrl() {
            return null;
        }
    }

    @Test
    public void backFromAStreamReturnsToTheListingPageThenLeaves() throws Exception {
        WebViewActivity page = Flow.stream("Football", R.id.channel4ImageView).get();
        WebView web = startedPages(page);
        // A listing page and then a stream load in turn; setCanGoBack(true) gives the activity
        // history to go back into.
        web.loadUrl("https://www.crichd.com/football-schedule");
        web.loadUrl("http://watch.crichd.xyz/some-stream");
        Flow.idle();
        shadowOf(web).setCanGoBack(true);

        page.onBackPressed();
        Flow.idle();
        // The first Back went back to the listing page instead of finishing.
        assertEquals("https://www.crichd.com/football-schedule", web.getUrl());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        // The second Back, from the listing page, finishes the activity.
        assertTrue(page.isFinishing());
    }

    @Test
    public void fullScreenVideoReplacesTheWebViewAndPopupsGetAWebView() throws Exception {
        WebViewActivity page = Flow.stream("Cricket", R.id.channel2ImageView).get();
        WebView web = page.findViewById(R.id.webview);
        FrameLayout container = page.findViewById(R.id.customViewContainer);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();

        View video = new View(page);
        // A plain view is passed with no callback, as a page's full-screen video would be.
        chrome.onShowCustomView(video, null);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, container.getVisibility());
        // The video is added to customViewContainer while the web view is hidden.
        assertSame(container, video.getParent());
        chrome.onHideCustomView();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, container.getVisibility());

        // onCreateWindow receives a WebViewTransport inside a Message; the activity must put a new
        // web view into it, and that web view has to be an AdvancedWebView.
        WebView.WebViewTransport transport = web.new WebViewTransport();
        chrome.onCreateWindow(web, false, true, Message.obtain(null, 0, transport));
        assertTrue(transport.getWebView() instanceof AdvancedWebView);
    }

    /** From now on each loadUrl reaches the page's onPageStarted, as on a device. */
    private static WebView startedPages(WebViewActivity page) {
        WebView web = page.findViewById(R.id.webview);
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        return web;
    }
}
