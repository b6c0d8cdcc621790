package cn.welsadex.course.control.my.detail;

import android.os.AsyncTask;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.my.download.LectureDownloadHelper;

class LoadAllTask extends AsyncTask<Void, Void, Void> {
    final CourseDetailFragment fragment;

    LoadAllTask(CourseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs on a worker thread and reads the user again here. downloadAll checked the user only
        // when the task was started.
        LectureDownloadHelper.syncDownloads(fragment.getActivity(), fragment.course, fragment.lectures, AccountManager.getInstance().getUser().getId());
        return null;
    }
}
