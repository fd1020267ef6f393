/*
 * Runs MainActivity under Robolectric and checks the starting screen, the panel toggle, one round
 * of the item cache and the ad load. Animations run only when a test advances the main looper. The
 * cache reset runs on a Timer thread, which the test polls.
 */
package com.suhratcanriza.turkishritimbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;

import app.ui.AdLoadListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void launch() {
        // The app's logcat, printed when the README's start command runs this class
        ShadowLog.stream = System.out;
        // The log stream is set before building so that lines written during onCreate, such as the
        // ad load's, are printed too.
        this.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private boolean logged(String message) {
        return ShadowLog.getLogsForTag("d").stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void startShowsTheScreen() {
        assertTrue(this.activity.rootView.getBackground() instanceof TransitionDrawable);
        assertEquals(View.VISIBLE, this.activity.hideButton.getVisibility());
        assertEquals(View.VISIBLE, this.activity.expandableLayout.getVisibility());
        assertEquals(2, this.activity.expandableLayout.getChildCount());
        assertTrue(this.activity.findViewById(R.id.subscribeButton).isShown());
    }

    @Test
    public void hideButtonCollapsesThenExpandsThePanel() {
        this.activity.hideButton.performClick();
        // Moves the paused main looper's clock two seconds, so the fade finishes and its end
        // listener runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, this.activity.expandableLayout.getVisibility());
        assertEquals(180f, this.activity.hideButton.getRotation(), 0f);

        this.activity.hideButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, this.activity.expandableLayout.getVisibility());
        assertEquals(1f, this.activity.expandableLayout.getAlpha(), 0f);
        assertEquals(0f, this.activity.hideButton.getRotation(), 0f);
    }

    @Test
    public void itemTapsAreCachedUntilTheTimerResetsThem() throws InterruptedException {
        View itemOne = this.activity.findViewById(R.id.itemButtonOne);
        itemOne.performClick();
        itemOne.performClick();
        this.activity.findViewById(R.id.itemButtonTwo).performClick();
        // Two taps on one button and one on the other give two entries, so a repeated id is not
        // added again.
        assertEquals(2, this.activity.cache.entries.size());
        assertTrue(this.activity.cache.active);

        // TransitionResetTask runs on the timer's own thread
        for (int wait = 0; wait < 50 && this.activity.cache.active; wait++) {
            Thread.sleep(100);
        }
        // Runs whatever the main looper still holds before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(this.activity.cache.active);
        assertTrue(this.activity.cache.entries.isEmpty());
    }

    @Test
    public void interstitialLoadsAndAnEmptyAdUnitFails() {
        assertTrue(logged("Ad was loaded."));

        // Calls InterstitialAd.load directly. With an empty id the load shown reports failure at
        // once, and the listener is expected to log the error's message under tag d.
        InterstitialAd.load("", new AdLoadListener(this.activity));
        assertTrue(logged("Invalid ad unit id: it is empty."));
    }
}
