/*
 * Adapts a list of Lecture objects to ListView rows and starts playback of a chosen lecture.
 * getView builds or reuses item_lecture rows through ViewHolder tags and marks the row at the
 * list's selected position while the list has focus. playLectureAt casts the entry to Lecture. For
 * a supported type, recordHistory saves the course and a timestamped LearnRecord before
 * LectureOpenHelper opens the lecture; any other type only shows a toast.
 */
package cn.welsadex.course.control.my.coursepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.control.event.CourseEntry;
import cn.welsadex.course.control.my.lecture.LectureOpenHelper;
import cn.welsadex.course.domain.DaoManager;
import cn.welsadex.course.domain.dao.HistoryDao;
import cn.welsadex.course.domain.dao.course.CourseDao;
import cn.welsadex.course.domain.entity.LearnRecord;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtil;

import java.util.List;

public class LectureListAdapter2 extends BaseAdapter {

	private Context context;

	/**
	 * Raw list whose entries are cast to Lecture by getView and playLectureAt; getCount calls size
	 * on it, so it must be non-null once the list asks for rows.
	 */
	private List lectures;

	private Course course;

	/**
	 * Read for its selected item position and its focus each time a row is drawn.
	 */
	private ListView listView;

	public LectureListAdapter2(Context context, Course course, List lectureGroups, ListView listView) {
		this.lectures = lectureGroups;
		this.context = context;
		this.course = course;
		this.listView = listView;
	}

	private void playLecture(Lecture lecture) {
		// Only a description accepted by Lecture.isSupportedType records history and opens the
		// lecture, and the history write finishes before the lecture opens.
		if (Lecture.isSupportedType(lecture.getDescription())) {
			recordHistory();
			LectureOpenHelper.open(context, lecture, true);
		} else {
			ToastUtil.showToastWithDuration(context, R.string.lecture_unsupported_type, 1);
		}

	}

	// Saves the course and its learning record, then announces the change.
	private void recordHistory() {

		CourseDao courseDao = DaoManager.getInstance(context).getSession().getCourseDao();
		// Both tables are keyed by course title: loading by title decides between insert and
		// update, so playing the same course again overwrites its rows instead of adding new ones.
		Course temp = courseDao.load(course.getTitle());
		if (temp == null) {
			courseDao.insert(course);
		} else {
			courseDao.update(course);
		}
		// The record carries the current time in milliseconds, so each play replaces the stored
		// time for this course.
		LearnRecord record = new LearnRecord(course.getTitle(), System.currentTimeMillis());
		HistoryDao historyDao = DaoManager.getInstance(context).getSession().getHistoryDao();
		LearnRecord historyTemp = historyDao.load(course.getTitle());
		if (historyTemp == null) {
			historyDao.insert(record);
		} else {
			historyDao.update(record);
		}

		Logger.log("LectureListAdapterTV", " 历史记录改变" + course.getSubtitle());
		// Subscribers get both the course and the new record, and only after both writes are done.
		EventBus.getDefault().post(new CourseEntry(course, record));
	}

	public int getSelectedPosition() {
		return listView.getSelectedItemPosition();
	}

	public void playLectureAt(int position) {

		if (lectures != null) {
			// The entry is cast to Lecture without a type check; a null entry is skipped, and a
			// null list makes the call do nothing.
			Lecture lecture = (Lecture) lectures.get(position);
			if (lecture != null) {
				playLecture(lecture);
			}
		}
	}

	@Override
	public int getCount() {
		return lectures.size();
	}

	@Override
	public Object getItem(int i) {
		return lectures.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0.
		return 0;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// With no view to reuse, a row is inflated and its child views are cached in a ViewHolder
		// tag; a reused view gives back its holder, so findViewById runs only once per row view.
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);

			View targetView = inflater.inflate(R.layout.item_lecture, parent, false);

			holder.indexView = (TextView) targetView.findViewById(R.id.lecture_index);

			holder.nameView = (TextView) targetView.findViewById(R.id.lecture_name);

			holder.selectedMarker = targetView.findViewById(R.id.cursor);

			targetView.setTag(holder);
			convertView = targetView;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Lecture lecture = (Lecture) lectures.get(i);
		if (lecture.getCommentCount() != null) {
			// The index shown is commentCount plus one, e.g. 0 shows "1"; when the count is null
			// the index text is not set.
			holder.indexView.setText(Integer.toString(lecture.getCommentCount() + 1));
		}
		// Reset first because a reused row may still show the marker from the row it held before;
		// the marker reappears only for the selected position while the list is focused.
		holder.selectedMarker.setVisibility(View.INVISIBLE);
		// 显示选中
		if (getSelectedPosition() == i) {
			if (listView.isFocused()) {
				holder.selectedMarker.setVisibility(View.VISIBLE);
			}
		}
		// The name text comes from getChapterId.
		holder.nameView.setText(lecture.getChapterId());
		return convertView;
	}


}
