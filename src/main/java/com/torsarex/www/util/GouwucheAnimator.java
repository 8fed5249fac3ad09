/*
 * Cross-fades two views: switchAnima makes the incoming view visible at alpha 0, then fades it in
 * while the outgoing view fades out over the given duration. When the fade ends, the outgoing view
 * is hidden and its alpha is restored. The animing flag is true from the start of a swap until its
 * end callback, and callers read it through isAlphaAniming; initAlphaAnimator resets it to false.
 */
package com.torsarex.www.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Swaps two views of the cart's bottom bar by fading one out and the other in.
 */
public class GouwucheAnimator {
    private boolean animing;

    public void initAlphaAnimator() {
        animing = false;
    }

    /** True while a swap runs. */
    public boolean isAlphaAniming() {
        return animing;
    }

    public void switchAnima(View hide, View show, int duration) {
        animing = true;
        show.setAlpha(0f);
        show.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(hide, "alpha", 1f, 0f), ObjectAnimator.ofFloat(show, "alpha", 0f, 1f));
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hide.setVisibility(View.GONE);
                // Alpha goes back to 1 after the view is hidden, so it shows opaque if it is later
                // made visible by other code.
                hide.setAlpha(1f);
                animing = false;
            }
        });
        set.start();
    }
}
