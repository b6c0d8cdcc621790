package cn.welsadex.course.control.my.learning;

import android.content.Intent;
import android.view.View;

import cn.welsadex.course.control.account.LoginActivity;

/**
 * Tap handler for the sign-in prompt shown while no user is signed in.
 */
class LearningNotLoginClickListener implements View.OnClickListener {
    final LearningFragment fragment;

    LearningNotLoginClickListener(LearningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        fragment.startActivity(intent);
    }
}
