/*
 * Runs when the user confirms deleting one lecture: it removes the lecture's downloads, drops the
 * record from the adapter's list, refreshes the list and posts events carrying the adapter's owner
 * id.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import android.content.Context;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.common.widget.dialog.DialogActionListener;
import cn.welsadex.course.control.download.course.CourseDownloads;
import cn.welsadex.course.control.download.course.database.DownloadRecord;
import cn.welsadex.course.control.event.CountedNameHolder;
import cn.welsadex.course.control.event.DescriptionHolder;

class DeleteConfirmListener implements DialogActionListener {

    final Context context;
    final DownloadRecord item;
    final LectureDownloadAdapter adapter;

    DeleteConfirmListener(LectureDownloadAdapter adapter, Context context, DownloadRecord item) {
        this.adapter = adapter;
        this.context = context;
        this.item = item;
    }

    @Override
    public void onConfirm() {

        CourseDownloads.removeDownloads(this.context, item.getLectureId());
        adapter.items.remove(item);
        adapter.notifyDataSetChanged();

        EventBus.getDefault().post(new DescriptionHolder(adapter.ownerId));
        // The count event is posted only when isFinished finds status 192 for this lecture in the
        // info cache at this point, after the downloads were removed.
        if(adapter.isFinished(item.getLectureId()))
            EventBus.getDefault().post(new CountedNameHolder(adapter.ownerId));
    }
}
