/*
 * Runs LectureDownloadHelper.syncDownloads off the main thread for the fragment's course and
 * lecture groups. The application context is taken in the constructor, so the fragment must be
 * attached at that point. The signed-in user is checked again in the background, and without one
 * the task ends quietly.
 */
package cn.welsadex.course.control.my.detail;

import android.content.Context;
import android.os.AsyncTask;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.my.download.LectureDownloadHelper;
import cn.welsadex.course.domain.entity.account.UserInfo;

class LoadAllTask extends AsyncTask<Void, Void, Void> {
    final CourseDetailFragment fragment;
    private final Context context;

    LoadAllTask(CourseDetailFragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getActivity().getApplicationContext();
    }

    @Override
    protected Void doInBackground(Void... params) {
        UserInfo user = AccountManager.getInstance().getUser();
        if (user == null) {
            return null;
        }
        // The course and lectures are read from the fragment when the task runs, not when it was
        // created.
        LectureDownloadHelper.syncDownloads(context, fragment.course, fragment.lectures, user.getId());
        return null;
    }
}
