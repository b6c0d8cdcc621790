package cn.welsadex.course.common.widget.listview;

import android.widget.ListView;

public class ListViewUtil {

    /**
     * Jumps the list to the position (0 is its top), stopping any fling first so it does not carry
     * the list on past it.
     */
    public static void scrollToPosition(ListView listView, int position) {
        listView.smoothScrollBy(0, 0);
        listView.setSelection(position);
    }
}
