// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), an ad service that is not
// rebuilt here: it only lets the app's code run. See README.md.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * A full-screen ad. loadAd fills it a second later on the main looper, as a network would;
 * show puts up a plain full-screen "Ad" that the user closes with Back, and uses the ad up.
 */
public class InterstitialAd implements Ad {
    static final long FILL_DELAY_MS = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) listener.onAdLoaded(InterstitialAd.this);
            }
        }, FILL_DELAY_MS);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * The dialog reports its showing and dismissal on a later turn of the looper, so a listener
     * set right after this call gets both.
     */
    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        TextView ad = new TextView(context);
        AdView.showPlaceholder(ad);
        ad.setTextSize(48);
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(ad);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (listener != null) listener.onInterstitialDisplayed(InterstitialAd.this);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        dialog.show();
        return true;
    }

    /** A pending fill is dropped; the ad never becomes loaded. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
    }
}
