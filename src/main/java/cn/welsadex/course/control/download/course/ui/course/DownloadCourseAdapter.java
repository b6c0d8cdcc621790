/*
 * Supplies the course grid's rows and carries out bulk actions on the course list and the download
 * queue. getView binds each CourseDownloadEntity to a recycled row, shows a badge when
 * downloadCounts has a positive count for its course, and attaches click listeners that use
 * SelectableAdapter's selection state. clearAll and deleteSelected pass course ids to
 * CourseDownloads and then shrink the list. startAll and pauseAll act on every DownloadInfo in
 * DownloadInfoCache.
 */
package cn.welsadex.course.control.download.course.ui.course;

import cn.welsadex.course.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.common.widget.adapter.SelectableAdapter;
import cn.welsadex.course.control.download.DownloadProvider;
import cn.welsadex.course.control.download.core.DownloadContract;
import cn.welsadex.course.control.download.course.CourseDownloads;
import cn.welsadex.course.control.download.course.database.CourseDownloadEntity;
import cn.welsadex.course.control.download.info.DownloadInfo;
import cn.welsadex.course.control.download.info.DownloadInfoCache;
import cn.welsadex.course.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadCourseAdapter extends SelectableAdapter {
    private static final String TAG = DownloadCourseAdapter.class.getSimpleName();

    Context context;
    /**
     * This is the caller's list, not a copy, so removals here change it for the activity too. It
     * is null until setCourses runs, and getCount and getItem then report the adapter as empty.
     */
    private List entities;
    /**
     * Maps a course id to its number of running downloads. setDownloadCounts replaces it with the
     * activity's own map.
     */
    private Map downloadCounts = new HashMap();

    public DownloadCourseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities == null ? null : entities.get(position);
    }

    @Override
    public long getItemId(int id) {
        // Row ids are just positions, so they change when entities are removed.
        return id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new row is inflated only when none is recycled. The ViewHolder kept in its tag avoids
        // repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_download_course, parent, false);
            vh = new ViewHolder(this);
            convertView.setTag(vh);

            vh.title = (TextView) convertView.findViewById(R.id.courseTitle);
            vh.icon = (ImageView) convertView.findViewById(R.id.imageView);
            vh.sizeText = (TextView) convertView.findViewById(R.id.lectures);
            vh.badge = convertView.findViewById(R.id.downloading_image);
            vh.container = convertView.findViewById(R.id.background);

        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Bind data.
        final CourseDownloadEntity entity =
                (CourseDownloadEntity) entities.get(position);

        vh.title.setText(entity.getCourseTitle());

        ImageLoader.getInstance()
                .displayByWidth(entity.getIconUrl(), vh.icon,
                        (int) context.getResources().getDimension(R.dimen.download_course_icon_width));

        vh.sizeText.setText(String.valueOf(entity.getTotalDownload()));

        // The badge shows only for a stored count above 0; a missing entry or 0 hides it with
        // GONE.
        if (downloadCounts.get(entity.getCourseId()) != null
                && ((Integer) downloadCounts.get(entity.getCourseId()) > 0)) {
            vh.badge.setVisibility(View.VISIBLE);
        } else {
            vh.badge.setVisibility(View.GONE);
        }

        // Click and long click.
        final View container = vh.container;
        // Listeners are rebuilt on every bind because a recycled row now shows a different
        // position and entity.
        convertView.setOnClickListener(new ItemClickListener(
                this, position, container, entity));

        convertView.setOnLongClickListener(new ItemLongClickListener(
                this, position, container));

        updateItemBackground(container, position);

        // Return.
        return convertView;
    }

    /**
     * The selected background applies only in edit mode, so leftover selection state looks normal
     * outside it.
     */
    void updateItemBackground(View v, int position) {
        if (isEditMode() && isSelected(position)
                ) {
            v.setBackgroundResource(R.drawable.bg_download_course_selected);
        } else {
            v.setBackgroundResource(R.drawable.bg_download_course_normal);
        }
    }

    /**
     * Removes the first matching id from the list and returns true, so each id can remove at most
     * one entity.
     */
    private boolean removeEntry(List entityIds, String entityId) {
        boolean b = false;

        for (int i = 0; i < entityIds.size(); i++) {
            String key = (String) entityIds.get(i);
            if (key.equals(entityId)) {
                entityIds.remove(i);
                return true;
            }
        }

        return b;
    }

    private void removeEntries(List entityIds) {
        if (entityIds != null) {
            // Example: with entities [A, B, C] and ids [A, B], A is removed at index 0. i then
            // steps back to 0 to check B, which now sits there, and C stays.
            for (int i = 0; i < entities.size(); i++) {
                CourseDownloadEntity course = (CourseDownloadEntity) entities.get(i);
                boolean remove = removeEntry(entityIds, course.getCourseId());
                if (remove) {
                    entities.remove(i);
                    i--;
                }
            }
        }
    }

    private String[] getEntityIds() {
        String[] entityIds = new String[entities.size()];
        for (int i = 0; i < entities.size(); i++) {
            CourseDownloadEntity entity =
                    (CourseDownloadEntity) entities.get(i);
            entityIds[i] = entity.getCourseId();
        }
        return entityIds;
    }

    public void setCourses(List entities) {
        this.entities = entities;
    }

    public void setDownloadCounts(Map downloadCounts) {
        this.downloadCounts = downloadCounts;
    }

    /**
     * Collects every course id and hands the full array to CourseDownloads.resumeDownloads before
     * emptying the list.
     */
    public void clearAll() {
        String[] entityIds = getEntityIds();
        CourseDownloads.resumeDownloads(context, entityIds);

        entities.clear();
    }

    /**
     * Covers every download in the cache, not just those of the shown courses. Paused ones are
     * resumed, error ones are restarted, and nulls and any other status are left alone.
     */
    public void startAll() {
        Map infos = DownloadInfoCache.getInstance().getAllInfos();
        List resumeIds = new ArrayList();
        List restartIds = new ArrayList();

        for (DownloadInfo info : (Collection<DownloadInfo>) infos.values()) {
            if (info == null) {
                continue;

            } else if (DownloadContract.isStatusPaused(info.status)) {
                resumeIds.add(Long.valueOf(info.id));

            } else if (DownloadContract.isStatusError(info.status)) {
                restartIds.add(Long.valueOf(info.id));

            }
        }

        DownloadProvider.getInstance(context).restart(ListUtils.toLongArray(restartIds));
        DownloadProvider.getInstance(context).resume(
                ListUtils.toLongArray(resumeIds)
        );
    }

    /**
     * Pauses every cached download whose status is running, again across all courses.
     */
    public void pauseAll() {
        Map infos = DownloadInfoCache.getInstance().getAllInfos();
        List ids = new ArrayList();

        for (DownloadInfo info : (Collection<DownloadInfo>) infos.values()) {
            if (info != null && DownloadContract.isStatusRunning(info.status)) {
                ids.add(Long.valueOf(info.id));
            }
        }
        DownloadProvider.getInstance(context).pause(ListUtils.toLongArray(ids));
    }

    /**
     * Ids are collected by position first, while the selected positions still match the list.
     * Removal then goes by id, and the selection is cleared because its positions no longer fit
     * the shortened list.
     */
    public void deleteSelected() {
        List<String> entityIds = new ArrayList();

        for (int i = 0; i < selectedItems.size(); i++) {
            int position = selectedItems.keyAt(i);

            CourseDownloadEntity entity =
                    (CourseDownloadEntity) entities.get(position);

            entityIds.add(entity.getCourseId());
        }

        CourseDownloads.resumeDownloads(context, ListUtils.toStringArray(entityIds));

        removeEntries(entityIds);

        clearSelection();
    }
}
