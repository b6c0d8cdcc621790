/*
 * Screen that shows one lecture in R.id.lecture_container. If the intent carries a lecture, it is
 * shown at once; otherwise it is fetched by "lecture_id" through LectureApi while a loading view
 * is shown, with a retry view on failure. It listens on EventBus for playback completion and
 * auto-next events and can advance to the next lecture of the same resource. Key presses go to the
 * attached VideoPlayer fragment when there is one.
 */
package cn.welsadex.course.control.my.lecture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.common.base.BaseActivity2;
import cn.welsadex.course.common.analytics.AnalyticsHelper;
import cn.welsadex.course.control.api.LectureApi;
import cn.welsadex.course.control.event.AutoNextLectureEvent;
import cn.welsadex.course.control.event.PlaybackCompletedEvent;
import cn.welsadex.course.control.player.VideoPlayer;
import cn.welsadex.course.control.settings.AppSettings;
import cn.welsadex.course.domain.DaoManager;
import cn.welsadex.course.domain.entity.lecture.Lecture;

public class LectureStudyActivity extends BaseActivity2 {
    /**
     * This field is package-visible so that LectureLoadCallback can store a fetched lecture here
     * before calling showContent.
     */
    Lecture lecture;
    private boolean isPreview = false;
    private String lectureId;
    private Fragment currentFragment;

    private View loadingView;
    private View retryView;

    /**
     * This entry point leaves out "is_preview", so the lecture opens as a non-preview and its
     * history is recorded.
     */
    public static void start(Context context, Lecture lecture) {
        Intent intent = new Intent(context, LectureStudyActivity.class);
        intent.putExtra("lecture", lecture);
        context.startActivity(intent);
    }

    public static void startWithPreview(Context context, Lecture lecture, boolean isPreview) {
        Intent intent = new Intent(context, LectureStudyActivity.class);
        intent.putExtra("lecture", lecture);
        intent.putExtra("is_preview", isPreview);
        context.startActivity(intent);
    }

    public static void startById(Context context, String lectureId) {
        Intent intent = new Intent(context, LectureStudyActivity.class);
        // The lecture extra is whatever the DAO returns for this id. If it is null, onCreate falls
        // back to fetching by "lecture_id".
        intent.putExtra("lecture", DaoManager.getInstance(context).getSession().getLectureDao().loadLectureById(lectureId));
        intent.putExtra("lecture_id", lectureId);
        context.startActivity(intent);
    }

    private void showLecture(Lecture lecture) {
        // Non-video lectures get no fragment, so the container keeps its previous content.
        Fragment fragment = LectureFragmentFactory.create(lecture, isPreview);
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.lecture_container, fragment);
        // A lecture fetched while the activity is stopped is still shown when it comes back.
        transaction.commitAllowingStateLoss();
    }

    private void readIntent() {
        Intent intent = getIntent();
        isPreview = intent.getBooleanExtra("is_preview", false);
        lecture = intent.getParcelableExtra("lecture");
        lectureId = intent.getStringExtra("lecture_id");
    }

    private void updateLecture(Lecture lecture) {
        if (lecture != null) {
            this.lecture = lecture;
            showLecture(lecture);
        }
    }

    final void loadLecture() {
        LectureApi.getInstance().fetchLecture(lectureId, new LectureLoadCallback(this), "LectureStudyActivity");
    }

    final void showContent() {
        showLecture(lecture);
    }

    final void showLoading() {
        retryView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }

    final void showRetry() {
        loadingView.setVisibility(View.INVISIBLE);
        retryView.setVisibility(View.VISIBLE);
    }

    final void hideAll() {
        loadingView.setVisibility(View.INVISIBLE);
        retryView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected String getPageName() {
        return "LectureStudyActivity";
    }

    @Override
    public void onFragmentAttached(Fragment fragment) {
        if (fragment instanceof VideoPlayer) {
            currentFragment = fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_study);

       // Registering here pairs with unregistering in onDestroy.
       EventBus.getDefault().register(this);
        readIntent();

        // These views must be looked up before the branch below, because showLoading and hideAll
        // set their visibility.
        loadingView = findViewById(R.id.loading_view);
        retryView = findViewById(R.id.retry_view);
        retryView.setOnClickListener(new StudyClickListener(this));

        if (lecture != null) {
            hideAll();
            showContent();
        } else {
            showLoading();
            loadLecture();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A finished video goes on to the next lecture only while the auto-play setting is on.
     */
    public void onEvent(PlaybackCompletedEvent event) {
        if (AppSettings.isAutoPlayNextLecture(this)) {
            EventBus.getDefault().post(new AutoNextLectureEvent());
        }
    }

    public void onEvent(AutoNextLectureEvent event) {
        AnalyticsHelper.onEvent(this, "event_auto_next_lecture");
        // The next lecture is looked up by this lecture's resource and its getCommentCount() value
        // plus one. For example, a count of 3 asks the DAO for entry 4. If nothing is found, the
        // activity finishes.
        final Lecture nextLecture = DaoManager.getInstance(this).getSession().getLectureDao().loadLecture
                (lecture.getResource(), lecture.getCommentCount() + 1);
        if (nextLecture != null) {
            updateLecture(nextLecture);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When a VideoPlayer is attached, its handleKeyEvent result is returned as is, and the
        // default key handling is skipped.
        if (currentFragment instanceof VideoPlayer) {
            return ((VideoPlayer) currentFragment).handleKeyEvent(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onResume(this);
    }
}
