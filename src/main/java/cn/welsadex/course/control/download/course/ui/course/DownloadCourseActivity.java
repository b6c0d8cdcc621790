/*
 * Shows the downloaded courses in a grid together with external storage usage, and keeps a
 * per-course badge of running downloads current from EventBus events. onCreate reads storage
 * sizes, builds the toolbar, grid and adapters, shows the loading view, and starts
 * CompletedCoursesTask and CourseListTask. EventBus delivers course removals, entity updates and
 * download state changes on the main thread between registration in onCreate and unregistration in
 * onDestroy. The listener classes and tasks in this package reach the package-visible fields
 * directly. Running counts live in downloadCounts, and the adapter receives that same map.
 */
package cn.welsadex.course.control.download.course.ui.course;

import cn.welsadex.course.R;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.common.widget.listview.grid.GridListAdapter;
import cn.welsadex.course.common.widget.listview.grid.GridListView;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListViewListener;
import cn.welsadex.course.control.download.course.database.CourseDownloadEntity;
import cn.welsadex.course.control.download.course.database.CourseDownloadManager;
import cn.welsadex.course.control.download.info.DownloadInfo;
import cn.welsadex.course.control.download.info.event.DownloadErrorEvent;
import cn.welsadex.course.control.download.info.event.DownloadPauseEvent;
import cn.welsadex.course.control.download.info.event.DownloadStartRunningEvent;
import cn.welsadex.course.control.download.info.event.DownloadSuccessEvent;
import cn.welsadex.course.control.event.CountedNameHolder;
import cn.welsadex.course.control.event.DownloadHolder;
import cn.welsadex.course.control.event.TitleHolder;
import cn.welsadex.course.utils.FormatUtil;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.StorageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadCourseActivity extends ActionBarActivity implements XListViewListener {
    private static final String TAG = DownloadCourseActivity.class.getSimpleName();

    /**
     * MIN_RATIO is the target handed to animateProgress at startup.
     */
    private static final Float MIN_RATIO = 0.1f;
    private static final Float MID_RATIO = 0.3f;

    /**
     * Data.
     */
    private long totalSize = 0;
    /**
     * Holds StorageUtil.getAvailableExternalSize(), the free space, while totalSize holds the
     * total. initViews formats both and derives the bar from them.
     */
    private long downloadedSize = 0;

    /**
     * UI元素.
     */
    private Toolbar toolbar;
    private GridListView gridListView;
    private View loadingView;
    private View contentView;
    private View emptyView;
    private TextView emptyText;
    private ProgressBar progressBar;
    private TextView sizeText;

    private MenuItem menuEdit;
    private MenuItem menuStartAll;
    private MenuItem menuPauseAll;
    private MenuItem menuClearAll;

    /**
     * adapter.
     */
    List courses;
    /**
     * Wraps adapter to lay its items out in the grid. Changes are pushed by calling this wrapper's
     * notifyDataSetChanged.
     */
    GridListAdapter gridAdapter;
    DownloadCourseAdapter adapter;

    /**
     * Set when an action mode starts, by MenuActionListener or StartActionModeListener.
     * DeleteSelectedConfirmListener finishes it if it is non-null.
     */
    ActionMode actionMode;
    @SuppressLint("InflateParams")
    ActionModeCallback actionModeCallback = new ActionModeCallback(this);

    /**
     * 状态.
     */
    private Map downloadCounts = new HashMap(); // 正在下载的课程
    /**
     * onTaskRunning and onTaskFinished return early while this is false; it starts false.
     */
    boolean active = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_course);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // total size
        totalSize = StorageUtil.getTotalExternalSize();
        // Sizes are read before initViews, which formats them into the label and the bar.
        downloadedSize = StorageUtil.getAvailableExternalSize();

        // init
        initActionBar();
        // initViews binds loadingView, contentView and emptyView, so it must run before
        // showLoading touches them.
        initViews();

        // default
        showLoading();
        animateProgress(MIN_RATIO);

        // load data
        new CompletedCoursesTask(this).execute();

        // Registered last. onDestroy unregisters, so the onEventMainThread handlers run only
        // between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_download_course, menu);

        menuEdit = menu.findItem(R.id.select_mode);
        menuStartAll = menu.findItem(R.id.continue_download);
        menuPauseAll = menu.findItem(R.id.paused_download);
        menuClearAll = menu.findItem(R.id.delete_all_download);
        // The menu items exist only from here on, so earlier updateMenuVisibility calls returned
        // early and the state is applied now.
        updateMenuVisibility();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(TitleHolder event) {
        // Nothing happens before the course list is loaded. event.text is used as the id of the
        // course to drop.
        if (courses != null) {
            // 1. remove from local cache
            removeCourse(event.text);

            // 2. notify adapter
            gridAdapter.notifyDataSetChanged();

            // 3. 如果为空, 显示空页面
            if (courses.isEmpty()) {
                showEmpty();
            }

            updateMenuVisibility();
        }
    }

    public void onEventMainThread(DownloadHolder holder) {
        if (holder != null && holder.download != null) {
            updateEntity(holder.download);
            // The adapter gets the same list again and the grid is redrawn with the replaced
            // entity.
            updateCourses(courses);
        }
    }

    public void onEventMainThread(DownloadSuccessEvent downloadSuccessEvent) {
        Logger.debug(TAG, "DownloadSuccessEvent " + downloadSuccessEvent.info.name);
        onTaskFinished(downloadSuccessEvent.info);
    }

    public void onEventMainThread(DownloadStartRunningEvent downloadStartRunningEvent) {
        Logger.debug(TAG, "DownloadStartRunningEvent " + downloadStartRunningEvent.info.name);
        onTaskRunning(downloadStartRunningEvent.info);
    }

    /**
     * A pause, like an error or a success, means the download is no longer running, so each
     * releases one from its course's count.
     */
    public void onEventMainThread(DownloadPauseEvent downloadPauseEvent) {
        Logger.debug(TAG, "DownloadPauseEvent " + downloadPauseEvent.info.name);
        onTaskFinished(downloadPauseEvent.info);
    }

    public void onEventMainThread(DownloadErrorEvent downloadErrorEvent) {
        Logger.debug(TAG, "DownloadErrorEvent " + downloadErrorEvent.info.name);
        onTaskFinished(downloadErrorEvent.info);
    }

    public void onEventMainThread(CountedNameHolder event) {
        Logger.debug(TAG, "DeleteRunningLectureEvent size" + event.count);
        // Releases event.count running downloads at once for the course named by event.name.
        releaseCount(event.name, event.count);
    }

    /**
     * Pull-to-refresh and load-more are disabled in initViews, so these callbacks are left empty.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Returns early until onCreateOptionsMenu has found all four items. After that, the items are
     * shown only when the course list is loaded and non-empty.
     */
    final void updateMenuVisibility() {
        if (menuEdit == null || menuStartAll == null
                || menuPauseAll == null || menuClearAll == null) {
            return;
        }

        boolean visible = (courses != null && !courses.isEmpty());
        menuEdit.setVisible(visible);
        menuStartAll.setVisible(visible);
        menuPauseAll.setVisible(visible);
        menuClearAll.setVisible(visible);
    }

    /**
     * Hands the list itself to the adapter, so later changes to it show up on the next notify.
     */
    void updateCourses(List courses) {
        adapter.setCourses(courses);
        gridAdapter.notifyDataSetChanged();
    }

    private void initViews() {
        // list view
        gridListView = (GridListView) findViewById(R.id.listView);
        gridListView.setInnerMargin(getResources().getDimension(R.dimen.course_divider_height));
        gridListView.setItemWidth(getResources().getDimension(R.dimen.download_course_item_width));
        gridListView.setPullLoadEnable(false);
        gridListView.setPullRefreshEnable(false);
        gridListView.setXListViewListener(this);

        // bind
        contentView = gridListView;
        loadingView = findViewById(R.id.loading_view);
        emptyView = findViewById(R.id.load_hint_view);
        emptyText = (TextView) findViewById(R.id.content_hint_text);
        emptyText.setText(R.string.no_download);

        adapter = new DownloadCourseAdapter(this);
        adapter.setActionModeListener(new StartActionModeListener(this));
        adapter.setOnSelectionChangedListener(new SelectionChangeListener(this));

        gridAdapter = new GridListAdapter(gridListView, adapter);
        gridListView.setAdapter(gridAdapter);

        // progress bar
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        sizeText = (TextView) findViewById(R.id.available_size);

        String size = String.format(getString(R.string.available_size),
                FormatUtil.formatFileSize(this, downloadedSize), FormatUtil.formatFileSize(this, totalSize));
        sizeText.setText(size);

        // Computes the used percentage. With 8 GB free of 32 GB, value is 25 and the bar shows 75.
        // Float division keeps the fraction, where long division would give 0.
        int value = (int) ((downloadedSize / (float) totalSize) * 100);
        progressBar.setProgress(100 - value);
        progressBar.setMax(100);
    }

    private void releaseCount(String courseId, int count) {
        // Redraws only when subtractCount reports that the course has just stopped having running
        // downloads.
        if (subtractCount(courseId, count)) {
            refreshAdapter();
        }
    }

    final void refreshAdapter() {
        if (adapter != null) {
            // The adapter is given the same map instance, so it already sees count changes; this
            // call and the notify make the badges redraw.
            adapter.setDownloadCounts(downloadCounts);
            gridAdapter.notifyDataSetChanged();
        }
    }

    private void removeCourse(String courseId) {
        if (courses != null) {
            // Removes only the first entity with the matching id, then stops.
            for (int i = 0; i < courses.size(); i++) {
                CourseDownloadEntity temp = (CourseDownloadEntity) courses.get(i);
                if (temp.getCourseId().equals(courseId)) {
                    courses.remove(i);
                    break;
                }
            }
        }
    }

    private void updateEntity(CourseDownloadEntity newEntity) {
        if (courses == null || newEntity == null) {
            return;
        }

        // Every entity with the same course id is replaced at its own index, so list order and
        // positions stay the same.
        for (int i = 0; i < courses.size(); i++) {
            CourseDownloadEntity temp = (CourseDownloadEntity) courses.get(i);
            if (temp.getCourseId().equals(newEntity.getCourseId())) {
                courses.remove(i);
                courses.add(i, newEntity);
            }
        }
    }

    private void animateProgress(Float to) {
        // Each call starts a new CourseListTask carrying the target ratio.
        new CourseListTask(this, to).execute();
    }

    private void onTaskRunning(DownloadInfo info) {
        if (!active) {
            return;
        }

        // The event carries a lecture. Its key is mapped to the owning course id, and lectures
        // with no course are ignored.
        String courseId = CourseDownloadManager.getInstance(this).getCourseIdForLecture(info.key);
        if (courseId != null && incrementCount(courseId)) {
            refreshAdapter();
        }
    }

    // Returns true when the course has just started its first running download.
    boolean incrementCount(String courseId) {
        // With no entry, getCountFor gives 0, so the first running lecture stores 1 and returns
        // true. A second stores 2 and returns false, since the badge is already shown.
        int result = getCountFor(courseId);
        downloadCounts.put(courseId, ++result);
        boolean refresh = false;
        if (result == 1) {
            refresh = true;
        }
        return refresh;
    }

    private void onTaskFinished(DownloadInfo info) {
        if (!active) {
            return;
        }

        String courseId = CourseDownloadManager.getInstance(this)
                .getCourseIdForLecture(info.key);
        if (courseId != null) {
            releaseCount(courseId, 1);
        }
    }

    private boolean subtractCount(String courseId, int count) {
        boolean refresh = false;
        if (courseId != null) {
            // Subtracting 1 from 2 stores 1 and returns false. Subtracting from 1, or from a
            // course with no entry (0 - 1 = -1), removes the entry and returns true so the badge
            // is refreshed.
            int result = getCountFor(courseId) - count;
            if (result <= 0) {
                downloadCounts.remove(courseId);
                refresh = true;
            } else {
                downloadCounts.put(courseId, result);
            }
        }
        return refresh;
    }

    /**
     * A course with no entry counts as 0.
     */
    private int getCountFor(String courseId) {
        Integer result = (Integer) downloadCounts.get(courseId);
        if (result != null) {
            return result;
        } else {
            return 0;
        }
    }

    private void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(getResources().getDimension(R.dimen.actionbar_shadow));

        toolbar.setNavigationIcon(R.drawable.ic_toolbar_back);
        toolbar.setOnMenuItemClickListener(new ToolbarNoopListener(this));
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        // A Toolbar keeps a single menu-item listener, so MenuActionListener, set afterwards,
        // replaces ToolbarNoopListener and handles the menu.
        toolbar.setOnMenuItemClickListener(new MenuActionListener(this));
    }

    /**
     * Each show method makes exactly one of the loading, content and empty views visible. The
     * other two become INVISIBLE and keep their layout space.
     */
    final void showList() {
        loadingView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
    }

    final void showEmpty() {
        loadingView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
    }
}
