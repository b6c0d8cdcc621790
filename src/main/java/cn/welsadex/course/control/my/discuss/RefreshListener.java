/*
 * Refreshes the dialog title whenever a completion is reported, by calling owner.updateTitle.
 */
package cn.welsadex.course.control.my.discuss;

class RefreshListener implements CompletionCallback {
    final DiscussDetailDialog owner;

    RefreshListener(DiscussDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
        owner.updateTitle();
    }
}
