/*
 * When the animation it listens to ends, hides the activity's expandable layout and rotates
 * hideButton to 180 degrees; the start, cancel and repeat callbacks do nothing.
 */
package app.ui;

import android.animation.Animator;
import android.view.View;

import com.suhratcanriza.turkishritimbox.MainActivity;

public class ToggleArrowAnimatorListener implements Animator.AnimatorListener {

    public final MainActivity activity;

    public ToggleArrowAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // GONE removes the layout's space as well as its drawing, so the views below it move up.
        activity.expandableLayout.setVisibility(View.GONE);

        activity.hideButton.animate().rotation(180).start();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

}
