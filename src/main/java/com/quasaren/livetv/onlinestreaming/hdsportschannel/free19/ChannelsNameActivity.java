/*
 * Shows a screen of four sport channel tiles chosen by the "category" extra of the launching
 * intent, and opens each tile's stream page in WebViewActivity. onCreate loads a banner ad and an
 * interstitial ad, sets the header and tile images for "Cricket" or "Football", and attaches one
 * click handler per tile. The interstitialAd field is shared by every handler and is swapped out
 * by requestInterstitialAd. Tiles 1, 3 and 4 show a ready interstitial first and navigate only
 * after it is dismissed; tile 2 navigates at once. onDestroy releases both ad objects.
 */
package com.quasaren.livetv.onlinestreaming.hdsportschannel.free19;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class ChannelsNameActivity extends AppCompatActivity {


    /**
     * Set once in onCreate from the intent extra and read again inside each click and dismissal
     * callback, so every tap uses the category the screen was opened with.
     */
    public String categoryName = "";
    ImageView channel1ImageView;
    ImageView channel2ImageView;
    ImageView channel3ImageView;
    ImageView channel4ImageView;
    ImageView headerImageView;
    ImageView headerTextImageView;
    ImageView headerRightImageView;
    /**
     * Holds only the latest instance built by requestInterstitialAd; handlers always read the
     * field at tap time, so they see the replacement rather than an ad that was already shown.
     */
    private InterstitialAd interstitialAd;
    AdView adView;

    /**
     * Each call destroys and replaces the previous instance. A new ad is loaded after every
     * dismissal and on every tap that finds no ad ready.
     */
    private void requestInterstitialAd() {
        // Releases the old instance before the field is overwritten, since nothing else keeps a
        // reference to it afterwards.
        if (interstitialAd != null) interstitialAd.destroy();
        // The ad unit id comes from string resources, so changing the placement needs no code
        // change.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.interstitial_ad_id));
        interstitialAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_channel_name);

        Window window = getWindow();
        // Lets the layout draw past the screen limits, under the system bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Makes the navigation bar translucent so the content behind it shows through.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        requestInterstitialAd();

        // Banner sized with the fixed 90-high constant; its container comes from the layout
        // inflated above.
        adView = new AdView(this, getResources().getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_90);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // The shaking tile is an ad-only button: a tap never navigates, it only shows the
        // interstitial or asks for a new one.
        final ImageView adImageView = findViewById(R.id.adImageView);
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        adImageView.startAnimation(myAnim);
        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When no ad is ready, the tap does nothing visible and only starts loading a
                // fresh instance for the next tap.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    // Of all the callbacks only dismissal does work, queueing the next ad; the
                    // rest are empty.
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            requestInterstitialAd();
                        }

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
                    });
                } else
                    requestInterstitialAd();
            }
        });

        channel1ImageView = findViewById(R.id.channel1ImageView);
        channel2ImageView = findViewById(R.id.channel2ImageView);
        channel3ImageView = findViewById(R.id.channel3ImageView);
        channel4ImageView = findViewById(R.id.channel4ImageView);

        headerImageView = findViewById(R.id.headerImageView);
        headerTextImageView = findViewById(R.id.headerTextImageView);
        headerRightImageView = findViewById(R.id.headerRightImageView);

        // The launching intent must supply "category", because equals is called on the result
        // directly.
        categoryName = getIntent().getStringExtra("category");

        // Header and tiles get images only for exact matches: "Cricket" gives the cricket set and
        // "Football" the football set. Any other value keeps the layout's own images, while the
        // click handlers below still fall into their non-Cricket branches and open the football
        // pages.
        if (categoryName.equals("Cricket")) {
            headerImageView.setImageResource(R.drawable.cricket_header_bg);
            headerTextImageView.setImageResource(R.drawable.cricket_header_text);
            headerRightImageView.setImageResource(R.drawable.cricket_header_image);

            channel1ImageView.setImageResource(R.drawable.cricket_channel_one);
            channel2ImageView.setImageResource(R.drawable.cricket_channel_two);
            channel3ImageView.setImageResource(R.drawable.cricket_channel_three);
            channel4ImageView.setImageResource(R.drawable.cricket_channel_four);
        } else if (categoryName.equals("Football")) {
            headerImageView.setImageResource(R.drawable.football_header_bg);
            headerTextImageView.setImageResource(R.drawable.football_header_text);
            headerRightImageView.setImageResource(R.drawable.football_header_image);

            channel1ImageView.setImageResource(R.drawable.football_channel_one);
            channel2ImageView.setImageResource(R.drawable.football_channel_two);
            channel3ImageView.setImageResource(R.drawable.football_channel_three);
            channel4ImageView.setImageResource(R.drawable.football_channel_four);
        }

        // Ad-gated navigation. With a loaded ad, the web page opens only when the user closes the
        // ad, and a replacement is requested at that moment. With no ad, a new one is requested
        // and the page opens at once, so a tap always ends in WebViewActivity either way.
        channel1ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            requestInterstitialAd();
                            // The destination is chosen when the ad is dismissed, not when the
                            // tile was tapped; both read the same unchanged field, so the result
                            // is the same.
                            if (categoryName.equals("Cricket")) {
                                startActivity(new Intent(getApplicationContext(), WebViewActivity.class)
                                        .putExtra("url", "https://www.crichd.com/channels/sky-sports-cricket-live-streaming-hd-uk-5"));
                            } else {
                                startActivity(new Intent(getApplicationContext(), WebViewActivity.class)
                                        .putExtra("url", "https://www.crichd.com/channels/sky-sports-football-live-streaming"));
                            }
                        }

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
                    });
                } else {
                    // Requesting here means the next tap on any gated tile may find an ad ready,
                    // while this tap is not held up waiting for one.
                    requestInterstitialAd();

                    if (categoryName.equals("Cricket")) {
                        startActivity(new Intent(getApplicationContext(), WebViewActivity.class)
                                .putExtra("url", "https://www.crichd.com/channels/sky-sports-cricket-live-streaming-hd-uk-5"));
                    } else {
                        startActivity(new Intent(getApplicationContext(), WebViewActivity.class)
                                .putExtra("url", "https://www.crichd.com/channels/sky-sports-football-live-streaming"));
                    }
                }

            }
        });
        // Unlike the other tiles, this one never shows an interstitial and never triggers a
        // reload, so it leaves the shared ad untouched.
        channel2ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryName.equals("Cricket")) {
                    startActivity(new Intent(getApplicationContext(), WebViewActivity.class)
                            .putExtra("url", "https://www.crichd.com/channels/willow-cricket-live-streaming-hd-9"));
                } else {
                    startActivity(new Intent(getApplicationContext(), WebViewActivity.class)
                            .putExtra("url", "https://www.crichd.com/channels/sky-sports-premier-league-live-streaming"));
                }
            }
        });
        // Same flow as the first tile: show a ready ad and navigate on dismissal, otherwise reload
        // and navigate immediately; only the two destination pages differ.
        channel3ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            requestInterstitialAd();
                            // For example, with categoryName "Cricket" this opens the first page
                            // below; "Football" or any other value opens the second.
                            if (categoryName.equals("Cricket")) {
                                startActivity(new Intent(getApplicationContext(), WebViewActivity.class)
                                        .putExtra("url", "https://www.crichd.com/channels/sony-ten-1-live-streaming-4"));
                            } else {
                                startActivity(new Intent(getApplicationContext(), WebViewActivity.class)
                                        .putExtra("url", "http://cdn6.crichd.to/bein-sports-1-live-streaming"));
                            }
                        }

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
                    });
                } else {
                    requestInterstitialAd();

                    if (categoryName.equals("Cricket")) {
                        startActivity(new Intent(getApplicationContext(), WebViewActivity.class)
                                .putExtra("url", "https://www.crichd.com/channels/sony-ten-1-live-streaming-4"));
                    } else {
                        startActivity(new Intent(getApplicationContext(), WebViewActivity.class)
                                .putExtra("url", "http://cdn6.crichd.to/bein-sports-1-live-streaming"));
                    }
                }
            }
        });
        // Same flow as the first and third tiles, with this tile's own cricket and football pages.
        channel4ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            requestInterstitialAd();
                            // The cricket and non-cricket pages here match those in the no-ad
                            // branch below, so whether an ad was shown never changes the page
                            // opened.
                            if (categoryName.equals("Cricket")) {
                                startActivity(new Intent(getApplicationContext(), WebViewActivity.class)
                                        .putExtra("url", "https://cricket.crichd.com/web4"));
                            } else {
                                startActivity(new Intent(getApplicationContext(), WebViewActivity.class)
                                        .putExtra("url", "https://www.crichd.com/soccer-live-streaming"));
                            }
                        }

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
                    });
                } else {
                    requestInterstitialAd();

                    if (categoryName.equals("Cricket")) {
                        startActivity(new Intent(getApplicationContext(), WebViewActivity.class)
                                .putExtra("url", "https://cricket.crichd.com/web4"));
                    } else {
                        startActivity(new Intent(getApplicationContext(), WebViewActivity.class)
                                .putExtra("url", "https://www.crichd.com/soccer-live-streaming"));
                    }
                }
            }
        });

    }

    /**
     * Called when the activity goes away, so neither ad object outlives the screen.
     */
    @Override
    protected void onDestroy() {
        adView.destroy();
        // Destroys whichever instance requestInterstitialAd created last; earlier ones were
        // already destroyed when they were replaced.
        interstitialAd.destroy();
        super.onDestroy();
    }

}
