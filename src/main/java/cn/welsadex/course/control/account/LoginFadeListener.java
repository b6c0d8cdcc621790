/*
 * Animator listener that sets a view's final visibility when a fade ends: GONE when hideOnEnd is
 * true, VISIBLE otherwise, so the view keeps its end state once the animation stops.
 */
package cn.welsadex.course.control.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LoginFadeListener extends AnimatorListenerAdapter {
    final LoginActivity activity;
    final View view;
    final boolean hideOnEnd;

    LoginFadeListener(LoginActivity activity, View view, boolean hideOnEnd) {
        this.activity = activity;
        this.view = view;
        this.hideOnEnd = hideOnEnd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(hideOnEnd ? View.GONE : View.VISIBLE);
    }
}
