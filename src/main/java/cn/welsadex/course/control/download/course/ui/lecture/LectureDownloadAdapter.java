/*
 * Binds a list of DownloadRecord rows to views showing each lecture's title, progress, size, speed
 * or status text and an action button, reading live state by lecture id from DownloadIdCache while
 * binding and from DownloadInfoCache in the bulk and status checks. Row taps go through small
 * listener objects that call back into this adapter, which either acts on one task or toggles
 * selection depending on edit mode. Deletes remove downloads through CourseDownloads, update items
 * and post DescriptionHolder events, plus CountedNameHolder events that single deletes post only
 * conditionally. Bulk start and stop sort tasks by status and send their download ids to
 * DownloadProvider.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.common.files.FileUtils;
import cn.welsadex.course.common.widget.dialog.DialogHelper;
import cn.welsadex.course.common.widget.adapter.SelectableAdapter;
import cn.welsadex.course.control.download.DownloadIdCache;
import cn.welsadex.course.control.download.DownloadProvider;
import cn.welsadex.course.control.download.core.DownloadContract;
import cn.welsadex.course.control.download.course.CourseDownloads;
import cn.welsadex.course.control.download.course.database.DownloadRecord;
import cn.welsadex.course.control.download.course.ui.DownloadMessages;
import cn.welsadex.course.control.download.info.DownloadInfo;
import cn.welsadex.course.control.download.info.DownloadInfoCache;
import cn.welsadex.course.control.download.progress.DownloadProgress;
import cn.welsadex.course.control.event.CountedNameHolder;
import cn.welsadex.course.control.event.DescriptionHolder;
import cn.welsadex.course.control.my.lecture.LectureStudyActivity;
import cn.welsadex.course.control.my.download.LectureDownloadHelper;
import cn.welsadex.course.utils.FormatUtil;
import cn.welsadex.course.utils.ListUtils;
import cn.welsadex.course.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for one owner's lecture download tasks. Rows are DownloadRecord items, and each
 * row's live state is looked up by lecture id when it is bound.
 */
public class LectureDownloadAdapter extends SelectableAdapter {

    private static final String TAG = LectureDownloadAdapter.class.getSimpleName();

    /**
     * Used to inflate rows, read strings and reach DownloadProvider; the select-box listener also
     * passes it to the delete dialog.
     */
    Context context;
    /**
     * Holds DownloadRecord objects. It stays null until setItems is called, and getCount
     * treats null as an empty list.
     */
    List items;

    /**
     * Identifies this list's owner in every DescriptionHolder and CountedNameHolder event posted
     * from this adapter.
     */
    String ownerId;

    public LectureDownloadAdapter(Context context, String ownerId) {
        this.context = context;
        this.ownerId = ownerId;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The given list is stored as is, so removals made here also change the caller's list;
     * setItems itself does not notify the view.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A fresh row is inflated and its child views cached in a ViewHolder stored as the view's
        // tag; a recycled row reuses that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_download_manager_item, parent, false);
            holder = new ViewHolder(this);
            convertView.setTag(holder);

            holder.actionButton = (Button) convertView.findViewById(R.id.download_action);
            holder.selectBox = convertView.findViewById(R.id.download_select);
            holder.sizeText = (TextView) convertView.findViewById(R.id.file_size);
            holder.titleText = (TextView) convertView.findViewById(R.id.download_file_name);
            holder.speedText = (TextView) convertView.findViewById(R.id.download_status);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.download_state);
            holder.background = convertView.findViewById(R.id.download_item_selector);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DownloadRecord task = (DownloadRecord) items.get(position);
        String lectureId = ((DownloadRecord) items.get(position)).getLectureId();

        // When the cache has no info for this lecture, the row's text and listeners are cleared and a
        // log line is written.
        DownloadInfo downloadInfo = DownloadIdCache.getInstance().getDownloadInfo(lectureId);

        if (downloadInfo != null) {
            // Titles are numbered from one: order position 0 and name Intro give 1.Intro.
            holder.titleText.setText(String.valueOf(task.getLectureOrderPosition()+1) + "." + downloadInfo.name);

            int max = holder.progressBar.getMax();
            // The ratio from DownloadProgress is scaled to the bar's max and truncated by the
            // cast; a ratio of 0.25 on a max of 100 gives 25.
            int persent = (int) (DownloadProgress.ratio(downloadInfo.currentBytes, downloadInfo.totalBytes) * max);
            holder.progressBar.setProgress(persent);
            holder.actionButton.setText(DownloadMessages.getTaskErrorMessage(context, downloadInfo));

            // New listeners are built on every bind, so they carry this position, holder, record
            // and info rather than those of a row the view showed before.
            holder.actionButton.setOnClickListener(new ActionClickListener(this, position, holder, task, downloadInfo));

            holder.selectBox.setOnClickListener(new DeleteClickListener(this, position, holder, task));

            long totalBytes = downloadInfo.totalBytes;

            // Only status 192 shows the speed, as a formatted size followed by /s; every other
            // status shows the DownloadMessages text for that status.
            if (downloadInfo.status == 192) {
                holder.speedText.setText(FormatUtil.formatFileSize(context, downloadInfo.speed) + "/s");
            } else {
                holder.speedText.setText(DownloadMessages.getErrorMessage(context, downloadInfo.status));
            }

            // Status 200 gets the finished button style, hides the progress bar and shows only the
            // total size; any other status keeps the progress bar visible.
            if (downloadInfo.status == 200) {
                holder.actionButton.setBackgroundResource(R.drawable.bg_finished_lecture_list);
                holder.actionButton.setTextColor(Color.WHITE);
                holder.progressBar.setVisibility(View.GONE);
                holder.sizeText.setText(FormatUtil.formatFileSize(context, downloadInfo.totalBytes));
                holder.sizeText.setVisibility(View.VISIBLE);
            } else {
                holder.actionButton.setBackgroundResource(R.drawable.bg_unfinished_lecture_list);
                holder.actionButton.setTextColor(Color.BLACK);
                holder.progressBar.setVisibility(View.VISIBLE);
                // A negative total hides the size text; otherwise it shows current over total
                // through formatProgress.
                if (totalBytes < 0) {
                    holder.sizeText.setVisibility(View.GONE);
                } else {
                    holder.sizeText.setVisibility(View.VISIBLE);
                    holder.sizeText.setText(formatProgress(context, downloadInfo.currentBytes, totalBytes));
                }
            }

            convertView.setOnClickListener(new ItemClickListener(this, position, holder));
            convertView.setOnLongClickListener(new ItemLongClickListener(this, position, holder));
            // Repaints the selection state, since a recycled view may still show another row's
            // highlight.
            updateItemBackground(holder, position);
        } else {
            // Clearing text and listeners stops a recycled view from showing or acting on a row it
            // no longer belongs to.
            holder.titleText.setText("");
            holder.sizeText.setText("");
            holder.speedText.setText("");
            holder.actionButton.setText("");
            holder.actionButton.setOnClickListener(null);
            holder.selectBox.setOnClickListener(null);
            convertView.setOnClickListener(null);
            convertView.setOnLongClickListener(null);
            Log.i(TAG, " download info is null");
        }
        return convertView;
    }

    private String formatProgress(Context context, long currentBytes, long totalBytes) {

        // Negative byte counts are clamped to 0 before formatting, so a current of -1 with a total
        // of 2048 prints as the formatted 0 over the formatted 2048.
        long _totalBytes = totalBytes < 0 ? 0 : totalBytes;
        long _currentBytes = currentBytes < 0 ? 0 : currentBytes;
        return FormatUtil.formatFileSize(context, _currentBytes) + "/" +
                FormatUtil.formatFileSize(context, _totalBytes);
    }

    public void deleteSelected() {
        List identifiers = new ArrayList<>();
        // Keys of selectedItems are positions in items; each selected position contributes its
        // row's lecture id.
        for (int i = 0; i < this.selectedItems.size(); i++) {
            int index = this.selectedItems.keyAt(i);
            DownloadRecord item = (DownloadRecord) items.get(index);
            identifiers.add(item.getLectureId());
        }

        // ids is captured before removeMissingItems, which consumes matched entries from
        // identifiers, so countFinished still sees every selected id.
        final String[] ids = ListUtils.toStringArray(identifiers);
        CourseDownloads.removeDownloads(context, ListUtils.toStringArray(identifiers));
        clearSelection();
        removeMissingItems(identifiers);

        EventBus.getDefault().post(new DescriptionHolder(this.ownerId));

        EventBus.getDefault().post(new CountedNameHolder(this.ownerId, countFinished(ids)));
    }

    public void deleteAll() {
        // Ids are read before the list is cleared, because getItemIds walks items.
        String[] ids = getItemIds();
        CourseDownloads.removeDownloads(context, ids);
        this.items.clear();
        notifyDataSetChanged();

        EventBus.getDefault().post(new DescriptionHolder(this.ownerId));
        EventBus.getDefault().post(new CountedNameHolder(this.ownerId, items.size() ));
    }


    /**
     * Start or pause a task
     *
     * @param task task
     * @param downloadInfo download state of the task
     */
    void handleItemAction(DownloadRecord task, DownloadInfo downloadInfo) {

        // Checks run in order: finished downloads first, then 196, then pause/restart/resume. A
        // status that matches an earlier check never reaches a later one.
        int status = downloadInfo.status;
        // Download finished
        if (DownloadContract.isStatusSuccess(status)) {
            // A successful download opens the local copy or, when that copy is missing, removes
            // the task.
            openOrRemoveLecture(context, task);
        } else if (status == 196) {
            // Status 196 asks for confirmation through DownloadMessages.confirmDelete with the
            // task's total size and download id instead of pausing or restarting.
            DownloadMessages.confirmDelete(context, downloadInfo.totalBytes, downloadInfo.id);
        } else {
            // Pause or start task
            if (status == 189 || status == 190 || status == 192) {
                DownloadProvider.getInstance(context).pause(new long[]{downloadInfo.id});
            } else if (DownloadContract.isStatusError(status) || DownloadContract.isCancelledStatus(status)) {
                // Tasks that need to be restarted
                DownloadProvider.getInstance(context).restart(downloadInfo.id);
            } else if (DownloadContract.isStatusPaused(status)) {

                DownloadProvider.getInstance(context).resume(downloadInfo.id);
            } else {
                // Any status that none of the checks above matched is restarted, the same as
                // errors and cancellations.
                DownloadProvider.getInstance(context).restart(downloadInfo.id);
            }
        }
    }

    void showDeleteConfirm(final Context context, final DownloadRecord task) {

        DialogHelper helper = new DialogHelper(context, context.getString(R.string.delete_lecture), context
                .getString(R.string.delete_lecture_confirm));

        // Nothing is deleted until the positive button runs DeleteConfirmListener.onConfirm.
        helper.setPositiveCallback(new DeleteConfirmListener(this, context, task));

        helper.show();
    }

    /**
     * Opens the lecture if a local copy is available, otherwise removes the task
     */
    private void openOrRemoveLecture(Context context, DownloadRecord task) {
        String path = LectureDownloadHelper.getLecturePath(context, task.getLectureId());
        // A null path and a missing file are handled the same way: the record is removed, the list
        // refreshed and a toast reports the missing local file.
        if (path != null && FileUtils.fileExists(path)) {
            LectureStudyActivity.startById(context, task.getLectureId());
        } else {
            CourseDownloads.removeDownloads(context, task.getLectureId());
            items.remove(task);
            notifyDataSetChanged();
            EventBus.getDefault().post(new DescriptionHolder(ownerId));
            // The count event depends on the info cache still reporting status 192 for the lecture
            // after removeDownloads has run.
            if (isFinished(task.getLectureId())) {
                EventBus.getDefault().post(new CountedNameHolder(ownerId));
            }
            ToastUtil.showToast(context, R.string.local_file_not_exist);
        }
    }

    /**
     * Remove the tasks whose lecture ids are in the given list
     * @param removedItems lecture ids to remove
     */
    private void removeMissingItems(List removedItems) {

        if (removedItems != null) {
            for (int i = 0; i < items.size(); i++) {
                String lecture = ((DownloadRecord) items.get(i)).getLectureId();
                // Each match consumes that id from removedItems, so two rows sharing a lecture id
                // are both removed only if the id is listed twice.
                boolean removeSuccess = removeFromList(removedItems, lecture);
                if (removeSuccess) {
                    items.remove(i);
                    // Stepping back after a removal keeps the row that shifted into slot i from
                    // being skipped: with rows A and B both listed, A goes at i 0, i becomes -1,
                    // and B is then checked at 0.
                    i--;
                }
            }
        }
    }

    /**
     * @return Whether the lecture's download has status 192
     */
    boolean isFinished(String lectureId) {

        // Reads DownloadInfoCache, not the DownloadIdCache used by getView; a lecture with no
        // cached info counts as false.
        DownloadInfo info = DownloadInfoCache.getInstance().getInfo(lectureId);
        if (info != null) {
            return info.status == 192;
        }
        return false;
    }

    /**
     * remove one lecture id from list
     *
     * @return whether the lecture id was found and removed
     */
    private boolean removeFromList(List identifiers, String lecture) {
        for (int i = 0; i < identifiers.size(); i++) {
            // Only the first equal entry is removed, and the cast expects every element to be a
            // String.
            if (((String) identifiers.get(i)).equals(lecture)) {
                identifiers.remove(i);
                return true;
            }
        }
        return false;
    }

    private int countFinished(String[] ids) {

        int finished = 0;
        // A null array counts as zero.
        if (ids != null) {
            int size = ids.length;
            for (int i = 0; i < size; i++) {
                if (isFinished(ids[i])) {
                    finished++;
                }
            }
        }

        return finished;
    }

    /**
     * Start download all files
     */
    public void switchAllTasks() {
        String[] lectureIds = getItemIds();

        List toStart = new ArrayList();
        List toResume = new ArrayList();
        for (int i = 0; i < lectureIds.length; i++) {
            DownloadInfo info = DownloadInfoCache.getInstance().getInfo(lectureIds[i]);
            // Tasks with no cached info are skipped.
            if (info != null) {
                // Paused is checked before error, so a status matching both is resumed; statuses
                // that are neither are left alone.
                if (DownloadContract.isStatusPaused(info.status)) {
                    toResume.add(info.id);
                } else if (DownloadContract.isStatusError(info.status)) {
                    toStart.add(info.id);
                }
            }
        }

        // The toast shows only when nothing qualified; otherwise restart and resume are both
        // called, one of them possibly with an empty array.
        if (toStart.isEmpty() && toResume.isEmpty()) {
            ToastUtil.showToast(context, R.string.download_already_start);
        } else {
            long[] array = ListUtils.toLongArray(toStart);
            DownloadProvider.getInstance(context).restart(array);
            array = ListUtils.toLongArray(toResume);
            DownloadProvider.getInstance(context).resume(array);
        }
    }

    /**
     * Stop download all files
     */
    public void stopAllTasks() {

        String[] lectureIds = getItemIds();
        List downloadingTasks = new ArrayList();
        for (int i = 0; i < lectureIds.length; i++) {
            DownloadInfo info = DownloadInfoCache.getInstance().getInfo(lectureIds[i]);
            // Only statuses that DownloadContract treats as running are collected for pausing.
            if (info != null && info != null && DownloadContract.isStatusRunning(info.status)) {
                downloadingTasks.add(info.id);
            }
        }

        if (downloadingTasks.isEmpty()) {
            ToastUtil.showToast(context, R.string.download_not_start);
        } else {
            long[] ids = ListUtils.toLongArray(downloadingTasks);
            DownloadProvider.getInstance(context).pause(ids);
        }
    }

    /**
     * Reset background by selection status
     */
    void updateItemBackground(ViewHolder holder, int position) {
        // The highlight needs edit mode as well as selection, so leaving edit mode paints every
        // row white even if selections remain.
        if (isEditMode() && isSelected(position)) holder.background.setBackgroundResource(R.drawable
                .bg_delete_lecture_item);
        else holder.background.setBackgroundColor(Color.WHITE);
    }

    private String[] getItemIds() {
        // Unlike getCount, this needs items to be set; the array keeps list order.
        String[] lectureIds = new String[items.size()];

        for (int i = 0; i < items.size(); i++)
            lectureIds[i] = ((DownloadRecord) items.get(i)).getLectureId();
        return lectureIds;
    }
}
