/*
 * Shows a course's lectures in a pinned-header list, with one section per LectureGroup and one row
 * per Lecture. In normal mode a row shows download state from DownloadIdCache, and taps start,
 * pause, resume or restart downloads through DownloadProvider. In editable mode the download views
 * are hidden and a play button appears for published lectures. Small listener classes call back
 * into handleItemClick, openLecture and markFirstDownloadDone. A private SharedPreferences flag
 * holds back the first download until a one-time notice is answered.
 */
package cn.welsadex.course.control.my.coursepage;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.dialog.DialogBuilder;
import cn.welsadex.course.common.widget.listview.pinnedheader.PinnedHeaderAdapter;
import cn.welsadex.course.common.widget.progressBar.RoundProgressBar;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.download.DownloadIdCache;
import cn.welsadex.course.control.download.core.DownloadContract;
import cn.welsadex.course.control.download.course.CourseDownloads;
import cn.welsadex.course.control.download.course.ui.DownloadMessages;
import cn.welsadex.course.control.download.info.DownloadInfo;
import cn.welsadex.course.control.download.progress.DownloadProgress;
import cn.welsadex.course.control.download.DownloadProvider;
import cn.welsadex.course.control.my.download.LectureDownloadHelper;
import cn.welsadex.course.control.my.lecture.LectureOpenHelper;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.domain.entity.lecture.LectureGroup;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.TimeUtil;
import cn.welsadex.course.utils.ToastUtil;

import java.util.List;

public class LectureListAdapter extends PinnedHeaderAdapter {
    private static final String TAG = LectureListAdapter.class.getSimpleName();
    Context context;
    /**
     * Raw list of LectureGroup; the section methods call size() on it directly, so it must not be
     * null.
     */
    private List lectureGroups;
    /**
     * Set only by the four-argument constructor. It stays null with the three-argument one, yet it
     * is still passed to CourseDownloads.downloadLecture.
     */
    private Course course;
    /**
     * Chooses between the download layout (false) and the play-button layout (true) for every row,
     * and changes what a click does.
     */
    final boolean editable;

    public LectureListAdapter(Context context, List lectureGroups, boolean editable) {
        this.lectureGroups = lectureGroups;
        this.context = context;
        this.editable = editable;
    }

    public LectureListAdapter(Context context, Course course, List lectureGroups, boolean editable) {
        this.lectureGroups = lectureGroups;
        this.context = context;
        this.editable = editable;
        this.course = course;
    }

    /**
     * Shows either the download icon or the round progress bar, never both. Unsupported types hide
     * both, a missing user id or missing download info shows the default icon, status 200 shows
     * the finished icon, and any other status shows the bar.
     */
    private void updateDownloadState(LectureViewHolder holder, Lecture lecture) {
        if (!Lecture.isSupportedType(lecture.getDescription())) {
            holder.downloadIcon.setVisibility(View.INVISIBLE);
            holder.progressBar.setVisibility(View.INVISIBLE);
            return;
        }
        //对于用户未登录的情况下，不存在已经下载的情况
        if (AccountManager.getInstance().getUserId() == null) {
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.downloadIcon.setImageResource(R.drawable.ic_download_default);
            return;
        }

        DownloadInfo downloadInfo = DownloadIdCache.getInstance().getDownloadInfo(lecture.getLectureId());
        if (downloadInfo == null) {
            //没有下载
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.downloadIcon.setImageResource(R.drawable.ic_download_default);

        } else if (downloadInfo.status == 200) {
            //下载完成
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.downloadIcon.setImageResource(R.drawable.ic_download_finish);

        } else {
            //开始/暂停/第一次/初始下载 就是没有下载完成
            holder.downloadIcon.setVisibility(View.INVISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            //设置进度条进度
            holder.progressBar.setProgress(DownloadProgress.ratio(downloadInfo.currentBytes, downloadInfo.totalBytes));
            if (LectureDownloadHelper.isActiveState(downloadInfo.status)) {
                holder.progressBar.setPause(true);
            } else {
                holder.progressBar.setPause(false);
            }
        }
    }

    /**
     * Gives the name and index one of two colors; the played color marks a row as openable.
     */
    private void setPlayedColor(View view, LectureViewHolder holder) {
        holder.nameView.setTextColor(context.getResources().getColor(R.color.c__61626b));
        holder.indexView.setTextColor(context.getResources().getColor(R.color.c__61626b));
    }

    private void setUnplayedColor(View view, LectureViewHolder holder) {
        holder.nameView.setTextColor(context.getResources().getColor(R.color.c__787878));
        holder.indexView.setTextColor(context.getResources().getColor(R.color.c__787878));
    }

    @Override
    public View getItemView(final int groupPosition, final int childPosition, View view, ViewGroup viewGroup) {
        final LectureViewHolder holder;
        if (view == null) {
            holder = new LectureViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) viewGroup.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(R.layout.listitem_lecture, viewGroup, false);

            holder.indexView = (TextView) view.findViewById(R.id.index);
            holder.typeIcon = (ImageView) view.findViewById(R.id.type_icon);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.durationView = (TextView) view.findViewById(R.id.duration);
            holder.stateIcon = (ImageView) view.findViewById(R.id.state_icon);
            holder.statusView = (TextView) view.findViewById(R.id.status);
            holder.progressBar = (RoundProgressBar) view.findViewById(R.id.progressBar);
            holder.playButton = (Button) view.findViewById(R.id.btn_play);
            holder.divider = (View) view.findViewById(R.id.divider);
            holder.clickArea = view.findViewById(R.id.left_area);
            holder.downloadIcon = (ImageView) view.findViewById(R.id.iv_download_icon);
            view.setTag(holder);

        } else {
            holder = (LectureViewHolder) view.getTag();
        }
        // The group index picks the LectureGroup and the child index picks the lecture inside it.
        Lecture lecture = (Lecture) ((LectureGroup) lectureGroups.get(groupPosition)).getLectures().get(childPosition);

        if (!editable) {
            updateDownloadState(holder, lecture);
        } else {
            resetDownloadViews(holder, lecture);
        }
        // The click area routes to handleItemClick, while the rest of the row uses
        // LectureItemClickListener below.
        holder.clickArea.setOnClickListener(new LectureActionListener(this, lecture, holder, childPosition));

        // Shows the comment count plus one, e.g. 4 shows "5"; a null count leaves the view as it
        // was.
        if (lecture.getCommentCount() != null) {
            holder.indexView.setText(Integer.toString(lecture.getCommentCount() + 1));
        }

        holder.nameView.setText(lecture.getChapterId());

        // A null or 0 rating shows the start label, a value between 0 and 1 (e.g. 0.3) shows
        // continue, and exactly 1 shows complete. Other values leave the background unchanged.
        if (lecture.getRating() != null && lecture.getRating() != 0) {
            if (lecture.getRating() > 0 && lecture.getRating() < 1)
                holder.stateIcon.setBackgroundResource(R.drawable.lab_state_continue);
            else if (lecture.getRating() == 1)
                holder.stateIcon.setBackgroundResource(R.drawable.lab_state_complete);
        } else {
            holder.stateIcon.setBackgroundResource(R.drawable.lab_state_start);
        }

        holder.playButton.setOnClickListener(new PlayClickListener(this, lecture));

        // In editable mode a lecture needs both a true published flag and a supported type to get
        // the played color; otherwise only the type matters.
        if (editable) {
            if (lecture.getPublished() != null && lecture.getPublished() && Lecture.isSupportedType(lecture.getDescription()))
                setPlayedColor(view, holder);
            else
                setUnplayedColor(view, holder);
        } else {
            if (Lecture.isSupportedType(lecture.getDescription()))
                setPlayedColor(view, holder);
            else
                setUnplayedColor(view, holder);
        }

        // The description is the lecture type and must be non-null here. Only "video" shows a
        // duration, formatted from getCreateTime.
        if (lecture.getDescription().equals("video")) {
            holder.typeIcon.setBackgroundResource(R.drawable.lab_ic_video);
            holder.durationView.setVisibility(View.VISIBLE);
            holder.durationView.setText(TimeUtil.formatDuration(lecture.getCreateTime()));
        } else if (lecture.getDescription().equals("article")) {
            holder.typeIcon.setBackgroundResource(R.drawable.lab_ic_article);
            holder.durationView.setVisibility(View.GONE);
        } else {
            holder.durationView.setVisibility(View.GONE);
            holder.typeIcon.setBackgroundResource(R.drawable.lab_ic_file);
        }

        // Long clicks are consumed by LectureLongClickListener, so a long press never also fires
        // this click.
        view.setOnClickListener(new LectureItemClickListener(this, lecture));
        view.setOnLongClickListener(new LectureLongClickListener(this, lecture));

        /**
         * 最后一个item，需要去掉最后一条分割线
         */
        if (childPosition == ((LectureGroup) lectureGroups.get(groupPosition)).getLectures().size() - 1)
            holder.divider.setVisibility(View.INVISIBLE);
        else
            holder.divider.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * First, in editable mode a visible and enabled play button opens the lecture. Next, the
     * first-download notice is shown instead of acting. Only after that does a tap act on the
     * download state.
     */
    void handleItemClick(Lecture lecture, LectureViewHolder holder, int position) {
        if (editable && holder.playButton.getVisibility() == View.VISIBLE && holder.playButton.isEnabled()) {
            //编辑界面需要判断是否播放
            openLecture(lecture);
            return;
        }
        //首次下载时先显示提示框
        if (isFirstDownload()) {
            new DialogBuilder(context).setPositiveTextRes(R.string.setting_download)
                    .setNegativeTextRes(R.string.label_i_know)
                    .setTitleRes(R.string.pre_download)
                    .setCallback(new DownloadDialogListener(this))
                    .createAndShow();
            return;
        }
        // The action depends on which view updateDownloadState made visible. The icon goes to
        // handleDownloadClick and the bar to handleProgressClick; if both are hidden (unsupported
        // type, or editable mode) the tap is only logged.
        String lectureId = lecture.getLectureId();
        DownloadInfo downloadInfo = DownloadIdCache.getInstance().getDownloadInfo(lectureId);
        /**
         * 下载的图标和播放的按钮不一样，不是同一个事件
         */
        if (holder.downloadIcon.getVisibility() == View.VISIBLE) {
            //点击下载图标
            handleDownloadClick(holder, lecture, downloadInfo, position);
        } else if (holder.progressBar.getVisibility() == View.VISIBLE) {
            //点击状态
            Logger.info(TAG, "点击 了进度条");
            handleProgressClick(lecture, downloadInfo);
        } else {
            Logger.d(TAG, "view vivisible error");
        }
    }

    final void openLecture(Lecture lecture) {
        LectureOpenHelper.open(context, lecture, editable);
    }

    /**
     * Writes false under the key that isFirstDownload reads with a default of true. apply() saves
     * asynchronously, but the in-memory value changes at once.
     */
    final void markFirstDownloadDone() {
        SharedPreferences preferences = context.getSharedPreferences("LectureListAdapter", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("KEY_IS_FIRST_DOWNLOAD", false);
        editor.apply();
    }

    private boolean isFirstDownload() {
        SharedPreferences preferences = context.getSharedPreferences("LectureListAdapter", Context.MODE_PRIVATE);
        return preferences.getBoolean("KEY_IS_FIRST_DOWNLOAD", true);
    }

    /**
     * The header title is built from the types_of_course array at groupPosition, so that array
     * needs at least as many entries as there are groups. The count shows getLectureCount, not the
     * number of rows.
     */
    @Override
    public View getHeaderView(int groupPosition, View view, ViewGroup viewGroup) {
        HeaderViewHolder holder;
        if (view == null) {
            holder = new HeaderViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) viewGroup.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(R.layout.listitem_lecture_header, viewGroup, false);
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.countView = (TextView) view.findViewById(R.id.count);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }

        String title = String.format(context.getResources().getString(R.string.course_detail_group_title),
                context.getResources().getStringArray(R.array.types_of_course)[groupPosition]);
        holder.titleView.setText(title);
        holder.countView.setText("" + ((LectureGroup) lectureGroups.get(groupPosition)).getLectureCount());

        return view;
    }

    /**
     * No item objects or ids are exposed; lectures are looked up by group and child index only.
     */
    @Override
    public Object getItem(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public int getSectionCount() {
        return lectureGroups.size();
    }

    @Override
    public long getItemId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getCountForSection(int groupPosition) {
        return ((LectureGroup) lectureGroups.get(groupPosition)).getLectures().size();
    }

    /**
     * Used in editable mode: the play button shows only for published lectures and is enabled only
     * for supported types, and handleItemClick opens a lecture only when both hold.
     */
    public void resetDownloadViews(LectureViewHolder holder, Lecture lecture) {
        holder.downloadIcon.setVisibility(View.INVISIBLE);
        holder.progressBar.setVisibility(View.INVISIBLE);
        if (lecture.getPublished() != null && lecture.getPublished()) {
            holder.playButton.setVisibility(View.VISIBLE);
        } else {
            holder.playButton.setVisibility(View.INVISIBLE);
        }
        if (Lecture.isSupportedType(lecture.getDescription())) {
            holder.playButton.setEnabled(true);
        } else {
            holder.playButton.setEnabled(false);
        }
    }

    /**
     * No download info and a logged-in user starts a download for supported types; a logged-out
     * user gets a long toast. Status 200 offers the retry dialog, and any other status is only
     * logged.
     */
    private void handleDownloadClick(LectureViewHolder holder, Lecture lecture, DownloadInfo downloadInfo, int position) {
        if (downloadInfo == null) {
            //第一次启动下载
            if (AccountManager.getInstance().getUser() != null) {
                if (Lecture.isSupportedType(lecture.getDescription())) {
                    CourseDownloads.downloadLecture(context, course, lecture);
                }
            } else {
                //用户还没有登陆过
                ToastUtil.showToastWithDuration(context, "请先登陆才能下载", Toast.LENGTH_LONG);
            }
        } else if (downloadInfo.status == 200) {
            //已下载完成
            DownloadMessages.showRetryDialog(context, lecture.getLectureId());
        } else {
            Logger.d(TAG,
                    " can't click downloadBasicInfo.mStatus" + downloadInfo.status);
        }
    }

    /**
     * Switches a download by status: 192 pauses, 196 asks to confirm deletion, a paused download
     * resumes, an errored one restarts, and anything else is paused.
     */
    private void handleProgressClick(Lecture lecture, DownloadInfo localInfo) {
        //下载暂停/开始的切换
        if (localInfo == null) {
            //没有下载信息时不做处理
        } else if (localInfo.status == 192) {
            //如果正在运行，就是运行，就是停止
            Logger.info(TAG, "正在运行中时,暂停");
            // pause takes an array of ids; a single download is wrapped in a one-element array.
            DownloadProvider.getInstance(context).pause(new long[]{localInfo.id});
        } else {
            if (localInfo.status == 196) {
                DownloadMessages.confirmDelete(context, lecture.getDuration(), localInfo.id);

            } else if (DownloadContract.isStatusPaused(localInfo.status)) {
                //已经暂停，继续
                Logger.info(TAG, "已经暂停, 继续吧");
                DownloadProvider.getInstance(context).resume(localInfo.id);

            } else if (DownloadContract.isStatusError(localInfo.status)) {
                //有错误，重新开始
                Logger.info(TAG, "有错误, 重新开始吧");
                DownloadProvider.getInstance(context).restart(localInfo.id);

            } else {
                //其他情况，先暂停
                Logger.info(TAG, "其他状态是" + localInfo.status);
                DownloadProvider.getInstance(context).pause(new long[]{localInfo.id});
            }
        }
    }
}
