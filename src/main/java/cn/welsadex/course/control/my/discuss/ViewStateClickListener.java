/*
 * Lets a click on the list footer retry loading comments, but only while the footer's view state
 * is 2; in any other state the click is ignored.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;

class ViewStateClickListener implements View.OnClickListener {
    final DiscussDetailDialog owner;

    ViewStateClickListener(DiscussDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.footerView.getViewState() == 2) {
            owner.footerView.showLoading();
            owner.loadComments(DiscussDetailDialog.STATE_INIT);
        }
    }
}
