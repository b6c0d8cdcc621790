package cn.welsadex.course.control.history;

import android.view.View;
import android.widget.AdapterView;

import cn.welsadex.course.common.widget.gridview.GridItem;
import cn.welsadex.course.control.discover.introduce.CourseIntroduceActivityTV;
import cn.welsadex.course.domain.entity.course.Course;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final HistoryFragment fragment;

    ItemClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // GridItem maps the grid position to an index into historyList, so header and footer cells
        // don't shift it.
        GridItem item = fragment.gridView.getGridItem(position);
        // Only course cells open the introduction screen; other item types are ignored.
        if (item.type == GridItem.TYPE_ITEM) {
            Course course = (Course) fragment.historyList.get(item.index);
            CourseIntroduceActivityTV.launch(fragment.getActivity(), course.getTitle());
        }
    }

}
