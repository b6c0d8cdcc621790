/*
 * Shows one course's lectures on a two-page pager, keeping unfinished and finished downloads in
 * two lists that the pager adapter displays. Creation reads the course from the intent, binds
 * views and starts a background load whose result replaces both lists. Event-bus messages then
 * refresh the adapter, move finished lectures across, or report deletions. While a selection
 * action mode is open, finished lectures are held in a pending list and merged only when the mode
 * ends. The toolbar items shown depend on the current page and on whether its list is empty.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.common.fragment.FragmentAttachListener;
import cn.welsadex.course.common.widget.indicator.ScrollableIndicator;
import cn.welsadex.course.control.download.info.DownloadInfo;
import cn.welsadex.course.control.download.info.DownloadInfoCache;
import cn.welsadex.course.control.download.info.holder.DownloadEvent;
import cn.welsadex.course.control.download.core.event.DownloadFinishedEvent;
import cn.welsadex.course.control.download.course.database.CourseDownloadEntity;
import cn.welsadex.course.control.download.course.database.CourseDownloadManager;
import cn.welsadex.course.control.download.course.database.DownloadRecord;
import cn.welsadex.course.control.event.DescriptionHolder;
import cn.welsadex.course.control.event.DownloadHolder;
import cn.welsadex.course.control.event.TitleHolder;
import cn.welsadex.course.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class LectureDownloadActivity extends ActionBarActivity implements FragmentAttachListener {

    static final String TAG = LectureDownloadActivity.class.getSimpleName();
    private CourseDownloadEntity course;
    private Toolbar toolbar;
    ViewPager viewPager;
    LecturePagerAdapter adapter;
    private ScrollableIndicator indicator;
    private View emptyView;
    private TextView hintView;
    private View loadingView;
    private View contentContainer;
    /**
     * The loader replaces both lists whole. Finished downloads then move from the first list to
     * the second, which is kept ordered by lecture position.
     */
    List downloadingList = new ArrayList();
    List downloadedList = new ArrayList();

    /**
     * Non-null only while the selection bar is open. It decides whether a finished download is
     * applied at once or deferred.
     */
    ActionMode actionMode;

    private MenuItem deleteItem;
    private MenuItem clearItem;
    private MenuItem pauseItem;
    private MenuItem selectItem;

    /**
     * Finished lectures that arrived while the action mode was open, waiting for
     * flushPendingItems.
     */
    private List pendingList = new ArrayList();

    /**
     * The course travels as a parcelable extra under "course", which readCourseExtra reads back.
     */
    public static void launch(Context context, CourseDownloadEntity courseDownloadEntity) {
        Intent intent = new Intent();
        intent.putExtra("course", courseDownloadEntity);
        intent.setClass(context, LectureDownloadActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lecture_download_management);
        readCourseExtra();
        bindViews();
        setupToolbar();

        showLoading();
        startLoading();

        // The pager opens on page 1, so the menu follows the rules for pages other than 0.
        viewPager.setCurrentItem(1, false);
        // Events can arrive before the loader finishes. They then act on the initial empty lists,
        // which the loader's result replaces.
        EventBus.getDefault().register(this);
    }

    /**
     * The course id is the loader's only parameter, so course must have been read from the intent
     * before this runs.
     */
    private void startLoading() {
        // start loading thread
        new LoadLecturesTask(this).execute(course.getCourseId());
    }

    /**
     * Created with the activity and passed by every place that starts the action mode, so one bar
     * view and one count text are reused.
     */
    @SuppressLint("InflateParams")
    ActionCallback actionCallback = new ActionCallback(this);

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.lecture_pager);
        ensureAdapter();
        viewPager.setAdapter(adapter);
        indicator = (ScrollableIndicator) findViewById(R.id.lecture_pager_indicator);
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new PageChangeHandler(this));

        emptyView = findViewById(R.id.error_view);
        hintView = (TextView) findViewById(R.id.error_text);
        hintView.setText(R.string.manager_lecture_download_empty);
        loadingView = findViewById(R.id.lecture_download_loading);
        contentContainer = viewPager;
    }

    /**
     * Does nothing until onCreateOptionsMenu has found all four items. On page 0 all four show
     * only when the unfinished list has entries. On other pages delete and pause stay hidden,
     * while select and clear follow the finished list. For example, page 1 with three finished
     * lectures shows only select and clear.
     */
    final void updateMenuItems() {
        if (deleteItem == null || clearItem == null || pauseItem == null || selectItem == null) {
            return;
        }
        if (viewPager.getCurrentItem() == 0) {
            if (downloadingList == null || downloadingList.isEmpty()) {
                selectItem.setVisible(false);
                deleteItem.setVisible(false);
                clearItem.setVisible(false);
                pauseItem.setVisible(false);
            } else {
                selectItem.setVisible(true);
                deleteItem.setVisible(true);
                clearItem.setVisible(true);
                pauseItem.setVisible(true);
            }
        } else {
            deleteItem.setVisible(false);
            pauseItem.setVisible(false);
            if (downloadedList == null || downloadedList.isEmpty()) {
                selectItem.setVisible(false);
                clearItem.setVisible(false);
            } else {
                selectItem.setVisible(true);
                clearItem.setVisible(true);
            }
        }
    }

    /**
     * Creates the adapter once. It can be reached first from onFragmentAttached, when restored
     * fragments attach during super.onCreate, which happens before bindViews runs.
     */
    private void ensureAdapter() {
        if (adapter == null) {
            adapter = new LecturePagerAdapter(this, course, getSupportFragmentManager());
            adapter.setPageChangeListener(new ActionModeStarter(this));
            adapter.setSelectionListener(new SelectionHandler(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lecture_download_manager, menu);
        deleteItem = menu.findItem(R.id.lecture_download_delete);
        clearItem = menu.findItem(R.id.lecture_download_clear);
        pauseItem = menu.findItem(R.id.lecture_download_pause);
        selectItem = menu.findItem(R.id.lecture_download_select);

        updateMenuItems();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Arrives after lectures are deleted. When both lists are empty it posts the course id in a
     * TitleHolder. It then reloads the course from the database and posts the fresh record in a
     * DownloadHolder.
     */
    public void onEventMainThread(DescriptionHolder holder) {
        // for delete lecture event
        if (downloadedList == null || downloadingList == null) {
            return;
        }
        updateMenuItems();
        Logger.log(TAG, "delete lecture event downloading " + downloadingList.isEmpty() + " downloaded " +
                downloadedList.isEmpty());
        if (downloadingList.isEmpty() && downloadedList.isEmpty()) {
            EventBus.getDefault().post(new TitleHolder(course.getCourseId()));
        }
        course = (CourseDownloadEntity) CourseDownloadManager.getInstance(this).getCourseDao().load(course.getCourseId());
        EventBus.getDefault().post(new DownloadHolder(course));
    }

    public void onEventMainThread(DownloadEvent event) {
        if (adapter != null) {
            adapter.refreshAll();
        }
    }

    /**
     * Ignores lectures that are not in the database or that belong to another course. Otherwise
     * the record is moved at once. While the action mode is open it is deferred to pendingList
     * instead, so the shown lists do not change under a selection.
     */
    public void onEventMainThread(DownloadFinishedEvent event) {
        DownloadInfo info = event.info;
        String id = info.key;
        DownloadRecord record = CourseDownloadManager.getInstance(this).getLecture(id);
        if (record == null || record.getCourseId() == null || !record.getCourseId().equals(course.getCourseId()) || record == null) {
            return;
        }
        if (isActionModeActive()) {
            Logger.log(TAG, " 添加 下载完成的缓存" + record.getLectureOrderPosition());
            pendingList.add(record);
        } else {
            // List.remove uses DownloadRecord.equals to match the freshly loaded record against
            // the one already in the list.
            downloadingList.remove(record); // 可执行的刷新
            addToDownloaded(record);
            adapter.updateDownloading(downloadingList);
            adapter.updateFinished(downloadedList);
            updateMenuItems();
        }
    }

    private boolean isActionModeActive() {
        return actionMode != null;
    }

    /**
     * Inserts before the first record with a larger lecture position, keeping the list ordered; a
     * record with an equal position goes after the existing ones. For example, positions 1, 3, 5
     * plus a new 4 inserts at index 2, giving 1, 3, 4, 5. A record already contained (by equals)
     * is not added again.
     */
    private void addToDownloaded(DownloadRecord record) {
        if (!downloadedList.contains(record)) {
            for (int i = 0; i < downloadedList.size(); ++i) {
                DownloadRecord r = (DownloadRecord) downloadedList.get(i);
                if (r.getLectureOrderPosition() > record.getLectureOrderPosition()) {
                    downloadedList.add(i, record);
                    return;
                }
            }
            downloadedList.add(downloadedList.size(), record);
        }
    }

    /**
     * Matches by lecture id with TextUtils.equals, so two null ids also count as a match.
     */
    private boolean isDownloading(DownloadRecord record) {
        for (int i = 0; i < downloadingList.size(); ++i) {
            DownloadRecord r = (DownloadRecord) downloadingList.get(i);
            if (TextUtils.equals(record.getLectureId(), r.getLectureId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called when the action mode ends. A pending record goes to the finished list only if its
     * lecture id is still in the unfinished list. It is removed from the unfinished list in every
     * case. The pending list is emptied before the adapter receives both lists.
     */
    final void flushPendingItems() {
        if (!pendingList.isEmpty()) {
            for (int i = 0; i < pendingList.size(); ++i) {
                DownloadRecord record = (DownloadRecord) pendingList.get(i);
                if (isDownloading(record)) {
                    addToDownloaded(record);
                }
                downloadingList.remove(record);
            }
            updateMenuItems();
            pendingList.clear();
            adapter.updateDownloading(downloadingList);
            adapter.updateFinished(downloadedList);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(getResources().getDimension(R.dimen.toolbar_elevation));
        getSupportActionBar().setTitle(course.getCourseTitle());
        toolbar.setNavigationIcon(R.drawable.btn_toolbar_back);
        // A toolbar holds one menu click listener, so the MenuItemHandler set two lines below
        // replaces this one.
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        toolbar.setOnMenuItemClickListener(new MenuItemHandler(this));
    }

    final void showContent() {
        loadingView.setVisibility(View.INVISIBLE);
        contentContainer.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
    }

    /**
     * course stays null when the intent or the extra is missing, and the title and the loader both
     * read it.
     */
    private void readCourseExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            course = intent.getParcelableExtra("course");
        }
    }

    /**
     * Fragments may attach before onCreate has read the extra. So the course is read and the
     * adapter created here when needed, before the fragment is handed over.
     */
    @Override
    public void onFragmentAttached(Fragment fragment) {
        if (course == null) {
            readCourseExtra();
        }
        ensureAdapter();
        adapter.onFragmentAttached(fragment);
    }

    /**
     * Looks up the lecture's download state in the shared cache: an entry must exist with status
     * 200. The loader calls this from its background thread.
     */
    boolean isCompleted(DownloadRecord record) {
        DownloadInfo info = DownloadInfoCache.getInstance().getInfo(record.getLectureId());
        return info != null && info.status == 200;
    }

}
