/*
 * Shows a course's detail screen for TV, with cover, title, description, rating, counts and a
 * lecture list. fetchCourse starts two separate requests, one for the course with the user's
 * status and one for its sections, each with its own callback built from this activity. The
 * course, section list and state flags are package-private, so those callbacks and the focus,
 * click and selection listeners in this package can reach them. bindCourse fills the views, and
 * the show methods switch between loading, data and error views and move focus for remote
 * navigation.
 */
package cn.welsadex.course.control.discover.introduce;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.base.BaseActivity2;
import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.common.widget.cover.CoverUtils;
import cn.welsadex.course.control.api.CourseDetailService;
import cn.welsadex.course.control.api.LectureApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.my.coursepage.LectureListAdapter2;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.TimeUtil;

import java.util.List;

public class CourseIntroduceActivityTV extends BaseActivity2 {

    static final Float DEFAULT_ALPHA = 0.1f;

    private View errorView;

    private View loadingView;

    private View dataView;

    Course course;

    private String courseId;

    private ImageView coverImage;

    private TextView titleText;

    TextView descriptionText;

    private ListView listView;

    List relatedCourses;

    LectureListAdapter2 adapter;

    private RatingBar ratingBar;

    private TextView studentCountText;

    private TextView lessonCountText;

    private TextView durationText;

    boolean isLoaded = false;

    boolean listLoaded = false;

    boolean isDescExpanded = false;


    private ResultCallback dataCallback = new ActivityCourseCallback(this);

    @Override
    protected String getPageName() {
        return "CourseIntroduceActivityTV";
    }


    /**
     * The two requests are independent, so either result can arrive first.
     */
    void fetchCourse(Float alpha) {
        CourseDetailService.getInstance().loadCourseUserStatus(courseId,
                AppUtils.getUserId(this), dataCallback, alpha);
        LectureApi.getInstance().refreshSections(courseId,
                new ActivityListCallback(this), "CourseIntroduceActivityTV");
    }

    public static void start(Context context, String courseId) {
        if (context != null && courseId != null) {
            Intent intent = new Intent(context, CourseIntroduceActivityTV.class);
            if (!(context instanceof Activity)
                    || context instanceof Service) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("course_id", courseId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.course_list_item_col_3_tv);

        // Must run before fetchCourse so courseId is set.
        readIntent();

        errorView = findViewById(R.id.failed);
        loadingView = findViewById(R.id.loading);

        dataView = findViewById(R.id.course_data);

        coverImage = (ImageView) findViewById(R.id.course_cover_image);
        titleText = (TextView) findViewById(R.id.course_title_text);
        descriptionText = (TextView) findViewById(R.id.course_description);
        // The description reacts to focus so it can be navigated with the remote.
        descriptionText.setOnFocusChangeListener(new TvFocusChangeListener(this));
        listView = (ListView) findViewById(R.id.lecture_list);
        ratingBar = (RatingBar) findViewById(R.id.course_rating);
        studentCountText = (TextView) findViewById(R.id.course_learning_count);
        lessonCountText = (TextView) findViewById(R.id.course_lecture_count);
        durationText = (TextView) findViewById(R.id.course_duration);

        // The retry area inside the error view reloads the course.
        errorView.findViewById(R.id.retry_layout).setOnClickListener(new TvRetryClickListener(this));

        listView.setOnItemClickListener(new TvItemClickListener(this));
        listView.setOnItemSelectedListener(new TvItemSelectedListener(this));
        listView.setOnFocusChangeListener(new TvListFocusListener(this));

        fetchCourse(DEFAULT_ALPHA);
    }

    private void readIntent() {
        courseId = getIntent().getStringExtra("course_id");
    }

    /**
     * Needs course set and getCreatedAt non-null, since neither is checked. relatedCourses is
     * passed to the adapter as it stands when this runs.
     */
    final void bindCourse() {

        // getDimension returns pixels as a float, truncated here.
        int coverWidth = (int) getResources().getDimension(R.dimen.tv_cover_width);
        int coverHeight = CoverUtils.getCoverHeight(coverWidth);

        ImageLoader.getInstance().displayBySize(
                course.getLanguage(),
                coverImage,
                coverWidth,
                coverHeight);

        titleText.setText(course.getSubtitle());
        descriptionText.setText("    " + course.getAuthor());
        descriptionText.setMovementMethod(ScrollingMovementMethod.getInstance());
        adapter = new LectureListAdapter2(this, course, relatedCourses, listView);
        listView.setAdapter(adapter);

        ratingBar.setRating(course.getPrice());
        // getString already formats the count, so the outer String.format has no arguments to add.
        studentCountText.setText(String.format(
                getString(R.string.time_learner_count, course.getLessonCount())));
        lessonCountText.setText(String.format(
                getString(R.string.lecture_text), course.getLocation()));
        // The localized duration text is appended after the formatted label.
        durationText.setText(String.format(
                getString(R.string.lecture_duration), course.getStudentCount()) + TimeUtil.formatDurationLocalized(this, course.getCreatedAt().longValue()));

        // Focus goes to the lecture list so the remote can move through it at once.
        listView.requestFocus();

    }

    final void showLoadingView() {
        Logger.debug("CourseIntroduceActivityTV", "show loading view");
        loadingView.setVisibility(View.VISIBLE);
        dataView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    final void showDataView() {
        Logger.debug("CourseIntroduceActivityTV", "show data view");
        dataView.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        dataView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    final void showFailedView() {
        Logger.debug("CourseIntroduceActivityTV", "show failed view");
        loadingView.setVisibility(View.GONE);
        dataView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);

        // Focus moves to retry so a single remote press reloads.
        errorView.findViewById(R.id.retry_layout).requestFocus();
    }

    /**
     * No TV-specific key handling; every key goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }
}
