/*
 * Checks the category screen as the launcher's buttons open it. The tests cover the images each
 * category draws, the page URL each tile sends to WebViewActivity, and how a loaded interstitial
 * holds back tile one and the shaking image. Flow builds each screen from the intent the screen
 * before it sent, so the real "category" extra is used. Flow.fillAds advances the main looper one
 * second, which is the interstitial's fill delay, so a requested ad arrives. Flow.closeShownAd
 * dismisses the ad with Back. The banner test also builds WebViewActivity.
 */
package com.quasaren.livetv.onlinestreaming.hdsportschannel.free19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChannelsNameActivityTest {
    /**
     * The seven image views, in the same order as the CRICKET and FOOTBALL arrays; assertImages
     * pairs entry i of each, so reordering one array without the others breaks every match after
     * that point.
     */
    private static final int[] IMAGES = {R.id.headerImageView, R.id.headerTextImageView, R.id.headerRightImageView,
            R.id.channel1ImageView, R.id.channel2ImageView, R.id.channel3ImageView, R.id.channel4ImageView};
    /**
     * Drawables expected for "Cricket": header background, header text, header image, then tiles
     * one to four.
     */
    private static final int[] CRICKET = {R.drawable.cricket_header_bg, R.drawable.cricket_header_text,
            R.drawable.cricket_header_image, R.drawable.cricket_channel_one, R.drawable.cricket_channel_two,
            R.drawable.cricket_channel_three, R.drawable.cricket_channel_four};
    /**
     * Drawables for "Football", which are also what any other category shows.
     */
    private static final int[] FOOTBALL = {R.drawable.football_header_bg, R.drawable.football_header_text,
            R.drawable.football_header_image, R.drawable.football_channel_one, R.drawable.football_channel_two,
            R.drawable.football_channel_three, R.drawable.football_channel_four};

    @Test
    public void drawsTheImagesOfTheCategory() throws Exception {
        assertImages(Flow.category("Cricket"), CRICKET);
        assertImages(Flow.category("Football"), FOOTBALL);
        // Any other category keeps the layout's own images, the football ones.
        Intent tennis = new Intent(RuntimeEnvironment.getApplication(), ChannelsNameActivity.class).putExtra("category", "Tennis");
        assertImages(Robolectric.buildActivity(ChannelsNameActivity.class, tennis).setup().get(), FOOTBALL);
    }

    /**
     * With an ad loaded, tapping tile one shows the ad first, and the page starts only when the
     * dismissal arrives.
     */
    @Test
    public void tileOneOpensItsPageOnlyAfterTheLoadedAdIsClosed() throws Exception {
        ChannelsNameActivity channels = Flow.category("Cricket");
        Flow.fillAds();

        // Null because no activity starts while the ad is on screen.
        assertNull(Flow.tap(channels, R.id.channel1ImageView));
        Flow.closeShownAd();

        // The intent only appears here because closeShownAd idles the looper, which delivers the
        // dismissal.
        Intent page = shadowOf(channels).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.crichd.com/channels/sky-sports-cricket-live-streaming-hd-uk-5", page.getStringExtra("url"));
        // The dismissal requested the next ad.
        Flow.fillAds();
        // A new dialog shows for tile three, so the earlier ad was used up and another was
        // requested and filled.
        assertNull(Flow.tap(channels, R.id.channel3ImageView));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * No fillAds, so no ad is loaded and each tap starts WebViewActivity on its own turn of the
     * looper.
     */
    @Test
    public void tilesOpenAtOnceWithoutAnAd() throws Exception {
        ChannelsNameActivity channels = Flow.category("Football");

        assertEquals("https://www.crichd.com/channels/sky-sports-football-live-streaming", url(channels, R.id.channel1ImageView));
        assertEquals("http://cdn6.crichd.to/bein-sports-1-live-streaming", url(channels, R.id.channel3ImageView));
        assertEquals("https://www.crichd.com/soccer-live-streaming", url(channels, R.id.channel4ImageView));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Tile two opens its page at once even when an ad is ready.
     */
    @Test
    public void tileTwoNeverShowsTheAd() throws Exception {
        ChannelsNameActivity channels = Flow.category("Cricket");
        Flow.fillAds();

        assertEquals("https://www.crichd.com/channels/willow-cricket-live-streaming-hd-9", url(channels, R.id.channel2ImageView));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void shakingImageShowsTheLoadedAdAndOpensNothing() throws Exception {
        ChannelsNameActivity channels = Flow.category("Cricket");
        // The animation is already running after setup, before any tap.
        assertNotNull(channels.findViewById(R.id.adImageView).getAnimation());

        // Before any ad fills, a tap on the image neither starts an activity nor creates a dialog.
        assertNull(Flow.tap(channels, R.id.adImageView));
        assertNull(ShadowDialog.getLatestDialog());
        Flow.fillAds();
        assertNull(Flow.tap(channels, R.id.adImageView));
        Dialog ad = Flow.closeShownAd();

        // Closing that ad starts nothing, unlike tile one.
        assertNull(shadowOf(channels).getNextStartedActivity());
        Flow.fillAds();
        Flow.tap(channels, R.id.adImageView);
        // After another fill, a third tap shows a different dialog, which shows that the dismissal
        // requested a fresh ad.
        assertNotSame(ad, ShadowDialog.getLatestDialog());
    }

    @Test
    public void bannerIsInTheContainerOnBothScreens() throws Exception {
        ChannelsNameActivity channels = Flow.category("Cricket");
        assertBanner(channels);
        assertBanner(Robolectric.buildActivity(WebViewActivity.class, Flow.tap(channels, R.id.channel2ImageView)).setup().get());
    }

    /**
     * The first child of banner_container must be an AdView showing "Ad" whose height matches
     * AdSize.BANNER_HEIGHT_90. AdView.loadAd calls TextView.setHeight, which also sets the max
     * height read here.
     */
    static void assertBanner(Activity activity) {
        View banner = ((LinearLayout) activity.findViewById(R.id.banner_container)).getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertEquals("Ad", ((TextView) banner).getText().toString());
        // 90 dp in pixels; for example, at a density of 1.5 this is Math.round(135.0) = 135.
        assertEquals(Math.round(90 * activity.getResources().getDisplayMetrics().density), ((TextView) banner).getMaxHeight());
    }

    /**
     * Taps a tile, checks that the started activity is WebViewActivity, and returns its "url"
     * extra. If the tap started nothing, the call on the null intent ends the test with an error.
     */
    private static String url(Activity channels, int tileId) {
        Intent page = Flow.tap(channels, tileId);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("url");
    }

    /**
     * Compares the resource each image view's drawable was created from with the expected drawable
     * at the same index.
     */
    private static void assertImages(Activity channels, int[] drawables) {
        for (int i = 0; i < IMAGES.length; i++) {
            ImageView image = channels.findViewById(IMAGES[i]);
            assertEquals(drawables[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }
}
