/*
 * Sets the final visibility of the login activity's form view when an animation ends, so the form
 * is not hidden before the animation finishes.
 */
package cn.welsadex.course.control.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FadeAnimatorListener extends AnimatorListenerAdapter {
    final LoginActivity activity;
    final boolean visible;

    FadeAnimatorListener(LoginActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so a hidden form also gives up its layout space.
        activity.formView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
