package cn.welsadex.course.control.my.lecture;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.common.fragment.BaseFragment;
import cn.welsadex.course.common.fragment.FragmentAttachListener;
import cn.welsadex.course.control.event.LectureRef;
import cn.welsadex.course.domain.entity.lecture.Lecture;

public abstract class BaseLectureFragment extends BaseFragment {
    protected boolean isPreview = false;

    protected ImageView backgroundImage;
    public Lecture lecture;

    protected View view;

    protected SharedPreferences historyPrefs;

    /**
     * A rating of exactly 1.0f counts as completed. Any other value, such as 0.99f, shows the
     * playing background. Either way the rating is copied into the shown lecture.
     */
    private void updateCompletionIcon(float rating) {
        if (rating == 1.0f) {
            backgroundImage.setBackgroundResource(R.drawable.ic_video_completed_bg);
        } else {
            backgroundImage.setBackgroundResource(R.drawable.ic_lecture_playing_bg);
        }
        lecture.setRating(rating);
    }

    /**
     * Returns null by default, so onCreateView yields no view unless a subclass overrides this.
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        return null;
    }

    protected void loadArguments() {
        // Arguments must have been set before onCreate, because a null bundle would fail on
        // getBoolean.
        Bundle arguments = this.getArguments();
        isPreview = arguments.getBoolean("is_preview", false);
        lecture = arguments.getParcelable("lecture");
    }

    /**
     * One entry is kept per resource, mapping it to the lecture id. Opening another lecture of the
     * same resource overwrites that entry, so the latest lecture wins.
     */
    protected void saveHistory() {
        if (lecture != null) {
            historyPrefs = getActivity().getSharedPreferences("preference_course_history", 0);
            SharedPreferences.Editor editor = historyPrefs.edit();
            editor.putString(lecture.getResource(), lecture.getLectureId());
            editor.commit();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentAttachListener) {
            ((FragmentAttachListener) activity).onFragmentAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read first because both the isPreview check and saveHistory depend on
        // them.
        loadArguments();
        if (!isPreview) {
            saveHistory();
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = createContentView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEvent(LectureRef lectureRef) {
        updateCompletionIcon(lectureRef.getLecture().getRating());
    }
}
