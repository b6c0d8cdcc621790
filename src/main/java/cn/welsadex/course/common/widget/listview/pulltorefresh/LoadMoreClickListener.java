package cn.welsadex.course.common.widget.listview.pulltorefresh;

import android.view.View;

/**
 * A tap on XListView's footer loads the next page; after a failed load it is the retry.
 */
class LoadMoreClickListener implements View.OnClickListener {
    final XListView listView;

    LoadMoreClickListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.startLoadMore();
    }
}
