/*
 * Handles the floating button. A logged-out user is sent to the login screen. Otherwise it opens
 * the edit dialog for a new discussion, passing 0 for a course, or 1 plus the lecture's comment
 * count for a lecture.
 */
package cn.welsadex.course.control.my.discuss;

import android.content.Intent;
import android.view.View;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.LoginActivity;

class FabClickListener implements View.OnClickListener {
    final DiscussFragment fragment;

    FabClickListener(DiscussFragment discussfragment) {
        this.fragment = discussfragment;
    }

    @Override
    public void onClick(View view) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.getActivity().startActivity(intent);
            return;
        }
        if (fragment.sourceType == SourceType.TypeCourse) {
            EditDiscussDialog.create(fragment.getActivity(), fragment.getSourceId(), 0);
            return;
        }
        if (fragment.sourceType == SourceType.TypeLecture) {
            // lecture must be non-null here, and getCommentCount is unboxed with intValue.
            EditDiscussDialog.create(fragment.getActivity(), fragment.getSourceId(), 1, fragment.lecture.getCommentCount().intValue());
        }
    }
}
