/*
 * Checks that the launcher screen's cricket and football buttons each start ChannelsNameActivity
 * with their own "category" extra, and prints the visible view tree of that screen to standard
 * output.
 */
package com.quasaren.livetv.onlinestreaming.hdsportschannel.free19;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Also the README's start: prints what the launcher screen shows. */
    @Test
    public void eachButtonOpensItsCategory() throws Exception {
        // Flow.launcher builds whichever activity the manifest's launcher intent names.
        Activity launcher = Flow.launcher();
        print(launcher.getWindow().getDecorView(), "");

        Intent cricket = Flow.tap(launcher, R.id.cricketButton);
        assertEquals(ChannelsNameActivity.class.getName(), cricket.getComponent().getClassName());
        assertEquals("Cricket", cricket.getStringExtra("category"));
        // Each tap reads only the intent that it started, because getNextStartedActivity takes
        // intents off in order.
        assertEquals("Football", Flow.tap(launcher, R.id.footballButton).getStringExtra("category"));
    }

    /**
     * Walks depth first with two more spaces of indent per level. A view that is not VISIBLE is
     * skipped along with its whole subtree; buttons print with their quoted text because they are
     * TextViews.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        System.out.println(indent + view.getClass().getSimpleName()
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
