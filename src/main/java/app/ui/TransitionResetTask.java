/*
 * Timer task that, on the timer thread, empties the activity's cache entries and marks the cache
 * inactive, then reverses the root view's background transition over 400 ms on the UI thread.
 */
package app.ui;

import android.graphics.drawable.TransitionDrawable;

import com.suhratcanriza.turkishritimbox.MainActivity;

import java.util.TimerTask;

public class TransitionResetTask extends TimerTask {

    public final MainActivity activity;

    public TransitionResetTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.cache.entries.clear();
        this.activity.cache.active = false;

        this.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ((TransitionDrawable) TransitionResetTask.this.activity.rootView.getBackground()).reverseTransition(400);
            }
        });
    }
}
