package com.quasaren.livetv.onlinestreaming.hdsportschannel.free19;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Walks the app as a user does: from the manifest's launcher entry, through the category buttons
 * and the channel tiles, starting each screen with the intent the one before it sent.
 */
final class Flow {
    private Flow() {
    }

    static Activity launcher() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main)
                .setup().get();
    }

    static Intent tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static ChannelsNameActivity category(String word) throws Exception {
        Activity launcher = launcher();
        int button = word.equals("Cricket") ? R.id.cricketButton : R.id.footballButton;
        return Robolectric.buildActivity(ChannelsNameActivity.class, tap(launcher, button)).setup().get();
    }

    /** The stream page as a tile opens it before any ad has arrived. */
    static ActivityController<WebViewActivity> stream(String category, int tileId) throws Exception {
        return Robolectric.buildActivity(WebViewActivity.class, tap(category(category), tileId)).setup();
    }

    /** Closes the interstitial on screen with Back, as the user does, and returns it. */
    static Dialog closeShownAd() {
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.onBackPressed();
        idle();
        return ad;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets every requested interstitial arrive. */
    static void fillAds() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
