/*
 * When the animation it is attached to ends, starts a new animation that turns the activity's
 * hideButton back to zero rotation; other animator callbacks keep the adapter's empty defaults.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.suhratcanriza.turkishritimbox.MainActivity;

public class ResetRotationListener extends AnimatorListenerAdapter {

    public final MainActivity activity;

    public ResetRotationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.hideButton.animate().rotation(0).start();
    }
}
