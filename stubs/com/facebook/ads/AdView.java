// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), an ad service that is not
// rebuilt here: it only lets the app's code run. See README.md.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A banner. Once loaded it is a plain placeholder of the size's height with the word "Ad".
 */
public class AdView extends TextView {
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void loadAd() {
        showPlaceholder(this);
        setHeight(Math.round(adSize.heightDp * getResources().getDisplayMetrics().density));
    }

    /** The placeholder holds nothing to release. */
    public void destroy() {
    }

    /** The plain "Ad" that both the banner and the interstitial show. */
    static void showPlaceholder(TextView view) {
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(0xFFFFC107);
    }
}
