/*
 * Shows one lecture's video in a child VideoPlayer fragment and registers itself as that player's
 * listener. Setup happens in createContentView through initViews, and only when a lecture is
 * present. initViews loads a downloaded file if one exists on disk and otherwise loads by the
 * lecture's cover value. When the player hides its controls, the fragment shows a paused overlay
 * whose click targets all go to ResumePlayListener, which reads the package-private player and
 * controlOverlay fields. When playback completes, the fragment posts an event on EventBus.
 */
package cn.welsadex.course.control.my.lecture.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import cn.welsadex.course.R;
import cn.welsadex.course.control.event.PlaybackCompletedEvent;
import cn.welsadex.course.control.my.download.LectureDownloadHelper;
import cn.welsadex.course.control.my.lecture.BaseLectureFragment;
import cn.welsadex.course.control.player.PlayerListener;
import cn.welsadex.course.control.player.VideoPlayer;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.utils.ScreenUtil;

import java.io.File;

/**
 * This fragment displays video lecture.
 */
public class VideoLectureFragment extends BaseLectureFragment implements PlayerListener {

    /**
     * The lecture and preview flag go into the arguments bundle under "lecture" and "is_preview",
     * because arguments survive fragment recreation and constructor parameters do not.
     */
    public static VideoLectureFragment newInstance(Lecture lecture,
                                                   boolean isPreview) {
        VideoLectureFragment f = new VideoLectureFragment();
        Bundle args = new Bundle();
        args.putParcelable("lecture", lecture);
        args.putBoolean("is_preview", isPreview);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Package-private so ResumePlayListener can reload through it. It is assigned only in
     * initViews, so it stays null when no lecture was present.
     */
    VideoPlayer player;

    private ImageView coverImage;
    private TextView titleText;
    /**
     * Covers the player while paused. It starts hidden and is shown by onControlsHidden and hidden
     * again by ResumePlayListener.
     */
    View controlOverlay;

    private String localPath;
    private boolean useLocalFile = false;

    private View.OnClickListener clickListener = new ResumePlayListener(this);

    /**
     * Precondition: lecture is non-null and the inflated layout hosts the fragment_video_player
     * child fragment.
     */
    private void initViews(View view) {
        player = (VideoPlayer) getChildFragmentManager().findFragmentById(
                R.id.fragment_video_player);
        controlOverlay = view.findViewById(R.id.control_overlay);

        coverImage = (ImageView) view.findViewById(R.id.coverpage_btn);
        titleText = (TextView) view.findViewById(R.id.title);
        player.addListener(this);

        // The title is the comment count plus one, then a space, then the chapter id; a comment
        // count of 4 gives a title starting with "5 ".
        player.setTitle((lecture.getCommentCount() + 1) + " "
                + lecture.getChapterId());

        final String path = LectureDownloadHelper.getLecturePath(getActivity(),
                lecture.getLectureId());
        // A downloaded copy is used only when the helper returns a path and the file still exists,
        // so a deleted download falls back to the network branch.
        if (path != null && new File(path).exists()) {
            useLocalFile = true;
            localPath = "file://" + path;
        } else {
            useLocalFile = false;
            localPath = lecture.getUrl();
        }
        // 为视频设置路径
        if (useLocalFile) {
            player.loadLecture(lecture.getCover(), localPath,
                    lecture.getThumbnail());
        } else {
            player.loadLecture(lecture.getCover());
        }
        // 横屏
        if (ScreenUtil.isLandscape(getActivity())) {
            player.onShow();
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent,
                                     Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_lecture, parent, false);
        // Without a lecture, initViews is skipped, so the player is never wired and this fragment
        // receives no player callbacks.
        if (lecture != null) {
            initViews(view);
        }
        return view;
    }

    /**
     * Posting on the default EventBus lets subscribers react to the end of playback without
     * holding a reference to this fragment.
     */
    @Override
    public void onPlaybackCompleted() {
        EventBus.getDefault().post(new PlaybackCompletedEvent());
    }

    @Override
    public void onControlsShown() {
    }

    /**
     * Turns the hidden-controls state into a paused screen: overlay, cover image and title each
     * route their clicks to the same ResumePlayListener, so a tap on any of them resumes.
     */
    @Override
    public void onControlsHidden() {
        controlOverlay.setVisibility(View.VISIBLE);
        controlOverlay.requestFocus();
        controlOverlay.setOnClickListener(clickListener);

        coverImage.setBackgroundResource(R.drawable.load_failed);
        titleText.setText(R.string.video_lecture_paused);
        coverImage.requestFocus();
        coverImage.setOnClickListener(clickListener);
        titleText.setOnClickListener(clickListener);
    }

    @Override
    public void canHideControls() {
    }

    @Override
    public String getPageName() {
        return "VideoLectureFragment";
    }
}
