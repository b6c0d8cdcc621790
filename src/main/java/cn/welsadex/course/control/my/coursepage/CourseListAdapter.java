/*
 * Binds a list of courses to list rows and lets the user remove a course on the server. getView
 * inflates a row once, caches its views in a CourseViewHolder tag, then fills the text, a
 * percentage taken from the rating, a progress bar and a cover sized to the screen. The row's
 * download button opens a popup through DownloadClickListener, whose delete item leads, after a
 * confirmation, to deleteCourse. deleteCourse shows a shared progress dialog and calls the course
 * service with a RemoveCourseCallback, which later dismisses that dialog. The items list and
 * context are read directly by those helper classes, which look up and remove entries by row
 * position.
 */
package cn.welsadex.course.control.my.coursepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.common.widget.cover.CoverUtils;
import cn.welsadex.course.common.widget.progressBar.MessageDialog;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.CourseDetailService;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.ScreenUtil;

import java.util.List;

public class CourseListAdapter extends BaseAdapter {

    protected Context context;

    protected CourseDetailService courseApi;

    /**
     * Created lazily on the first showProgress and then reused, so dismissProgress is a no-op
     * until a delete has been started.
     */
    protected MessageDialog progressDialog;

    /**
     * Raw list whose entries are cast to Course everywhere; null counts as empty in getCount, and
     * RemoveCourseCallback removes entries from it, so the list must be mutable.
     */
    protected List items;

    public CourseListAdapter(Context context) {
        this.context = context;
        courseApi = new CourseDetailService();
    }

    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new MessageDialog(context, null, cn.welsadex.course.R.string.waiting, true, false, null);
        }
        progressDialog.show();
    }

    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Truncates a 0..1 fraction to a whole percent, e.g. 0.456 becomes 45, not 46.
     */
    protected int toPercent(float complete) {
        return (int) (100 * complete);
    }

    /**
     * Nothing happens when no user is logged in. The course title is sent as the identifier, and
     * the callback keeps the position, so the list must not be reordered before the reply arrives.
     */
    protected void deleteCourse(int position) {
        UserInfo user = AccountManager.getInstance().getUser();
        if (user != null) {
            showProgress();
            courseApi.hideCourse(user.getId(), user.getToken(), ((Course) items.get(position)).getTitle(),
                    new RemoveCourseCallback(this, position), null);
        }
    }

    /**
     * Only swaps the reference; the caller must trigger a redraw.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so ids shift when a course is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseViewHolder holder;
        // A null convertView means no row to reuse: inflate once and cache each child view in the
        // holder tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_mine_course, parent, false);
            holder = new CourseViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.course_name);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.lecturer_name);
            holder.percentView = (TextView) convertView.findViewById(R.id.perspective);
            holder.coverView = (ImageView) convertView.findViewById(R.id.course_imge);
            holder.progressView = (ProgressBar) convertView.findViewById(R.id.download_progress);
            holder.downloadButton = convertView.findViewById(R.id.downloadButton);
            holder.moreButton = convertView.findViewById(R.id.more);
            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder) convertView.getTag();
        }

        Course course = (Course) items.get(position);
        // The title view shows the subtitle, and the subtitle view shows the location.
        holder.titleView.setText(course.getSubtitle());

        // A null rating shows 0%; a rating of 0.75 gives 75, shown as "75%" and as 75 of a bar
        // whose maximum is 100.
        int percent = course.getRating() != null ? toPercent(course.getRating()) : 0;

        holder.percentView.setText(percent + "%");
        holder.progressView.setMax(100);
        holder.progressView.setProgress(percent);
        holder.subtitleView.setText(((Course) items.get(position)).getLocation());

        // Highly rated courses drop the bar (GONE takes no space) but keep the percent text. Both
        // branches are set because rows are recycled.
        if (course.isHighlyRated()) {
            holder.progressView.setVisibility(View.GONE);
        } else {
            holder.progressView.setVisibility(View.VISIBLE);
        }

        // The cover is requested at the full screen width, with the height derived from that width
        // by CoverUtils.
        int coverWidth = ScreenUtil.getScreenWidth(context);
        int coverHeight = CoverUtils.getCoverHeight(coverWidth);
        ImageLoader.getInstance().displayBySize(course.getLanguage(), holder.coverView, coverWidth, coverHeight);

        // Listeners are replaced on every bind so a recycled row carries its current position, not
        // the one it was created for.
        holder.downloadButton.setOnClickListener(new DownloadClickListener(this, position));
        holder.moreButton.setOnClickListener(new MoreClickListener(this, position));
        return convertView;
    }

}
