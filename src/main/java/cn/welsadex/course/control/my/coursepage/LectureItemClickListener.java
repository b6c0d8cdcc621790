/*
 * Handles taps on a whole lecture row. Unsupported types only show a short toast. Otherwise the
 * lecture opens when the list is not editable.
 */
package cn.welsadex.course.control.my.coursepage;

import android.view.View;
import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.utils.ToastUtil;

class LectureItemClickListener implements View.OnClickListener {

    final LectureListAdapter adapter;

    final Lecture lecture;

    LectureItemClickListener(LectureListAdapter adapter, Lecture lecture) {
        this.adapter = adapter;
        this.lecture = lecture;
    }

    @Override
    public void onClick(View view) {
        if (!Lecture.isSupportedType(lecture.getDescription())) {
            ToastUtil.showToastWithDuration(adapter.context,
                    R.string.unsupported_type, Toast.LENGTH_SHORT);
        } else if (!adapter.editable || (adapter.editable && lecture.getPublished() != null && lecture.getPublished())) {
            adapter.openLecture(lecture);
        }
    }
}
