/*
 * Shows a course's evaluation pages and asks the server whether the current user has already
 * commented, to decide whether to offer an evaluate button. onCreate reads the course, builds the
 * pager and starts the check with the loading view up. EvaluateRequestCallback then swaps to one
 * of two views and sets the button. Evaluations submitted here go through
 * ActivityEvaluateListener, while those from a list page arrive as an EvaluateEvent on the bus; in
 * both cases the button is hidden.
 */
package cn.welsadex.course.control.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.indicator.ScrollableIndicator;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.CommentApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.event.EvaluateEvent;
import cn.welsadex.course.domain.entity.course.Course;
import de.greenrobot.event.EventBus;

public class EvaluateActivity extends ActionBarActivity {
    static final String TAG = EvaluateActivity.class.getSimpleName();
    Course course;
    Button evaluateButton;
    /**
     * Passed to dialogs opened from evaluateButton, so that a successful submit updates the pager
     * and hides the button.
     */
    EvaluateListener evaluateListener = new ActivityEvaluateListener(this);
    private View evaluateView;
    private View loadingView;
    private View failedView;
    private ViewPager viewPager;
    private ScrollableIndicator indicator;
    EvaluatePagerAdapter pagerAdapter;
    /**
     * Receives the result of checkEvaluated, which passes no extra.
     */
    private ResultCallback requestCallback = new EvaluateRequestCallback(this);

    final void checkEvaluated() {
        CommentApi.getInstance().checkCommented(
                AccountManager.getInstance().getUserId(), this.course.getTitle(), this.requestCallback, null);
    }

    private void initViews() {
        this.evaluateView = findViewById(R.id.container_failure);
        this.loadingView = findViewById(R.id.container_loading);
        this.failedView = findViewById(R.id.container_evaluate);
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        this.indicator = (ScrollableIndicator) findViewById(R.id.colorline_indicator);
        this.evaluateButton = (Button) findViewById(R.id.button_evaluate);
        // The adapter receives the course, so readCourseFromIntent must have run before this.
        this.pagerAdapter = new EvaluatePagerAdapter(this, getSupportFragmentManager(), this.course);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.indicator.setViewPager(this.viewPager);
        this.indicator.setVisibility(View.GONE);

        // Tapping evaluateView, which showEvaluateButton reveals after a failed check, runs the
        // check again.
        this.evaluateView.setOnClickListener(new OnLoginClickListener(this));
        this.evaluateButton.setOnClickListener(new OnEvaluateClickListener(this));
    }

    private void readCourseFromIntent() {
        Intent intent = getIntent();
        // The course arrives as a Parcelable under "COURSE_ID"; with no intent the field stays
        // null.
        if (intent != null) this.course = intent.getParcelableExtra("COURSE_ID");
    }

    /**
     * Used when the check fails; each of the three show methods makes exactly one of the three
     * views visible.
     */
    final void showEvaluateButton() {
        this.loadingView.setVisibility(View.INVISIBLE);
        this.evaluateView.setVisibility(View.VISIBLE);
        this.failedView.setVisibility(View.INVISIBLE);
    }

    /**
     * Used after a successful check; the callback sets the button's own visibility separately.
     */
    final void showEvaluatedView() {
        this.loadingView.setVisibility(View.INVISIBLE);
        this.failedView.setVisibility(View.VISIBLE);
        this.evaluateView.setVisibility(View.INVISIBLE);
    }

    final void showLoading() {
        this.loadingView.setVisibility(View.VISIBLE);
        this.evaluateView.setVisibility(View.INVISIBLE);
        this.failedView.setVisibility(View.INVISIBLE);
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(getResources().getDrawable(R.drawable.ic_ab_back));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);

        readCourseFromIntent();
        setupActionBar();
        initViews();
        // The loading view stays up until the asynchronous check reports back.
        showLoading();
        checkEvaluated();

        // Registering for EvaluateEvent lets evaluations added from a list page hide the button
        // too; onDestroy unregisters so nothing is delivered to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread, so changing the button's visibility here is allowed.
     */
    public void onEventMainThread(EvaluateEvent event) {
        this.evaluateButton.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSuccess;

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up finishes this activity rather than starting a parent.
                finish();
                isSuccess = true;
                break;

            default:
                isSuccess = super.onOptionsItemSelected(item);
                break;
        }

        return isSuccess;
    }
}
