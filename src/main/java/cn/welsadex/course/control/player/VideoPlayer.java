/*
 * Fragment that plays one lecture video in a FullScreenVideoView with overlay controls.
 * loadLecture either resolves a videoId to a URL through VideoApi or takes a local path.
 * setVideoUrl opens the source, and PreparedListener starts playback. The integer playState, which
 * holds one of the States values, is shared with the helper listeners in this package, which read
 * and write it directly. A PlayerHandler runs the delayed work: it hides the controls after
 * CONTROL_FADE_TIME and refreshes progress while they are visible. Resume positions are saved to
 * the media database and read back when the video is prepared.
 */
package cn.welsadex.course.control.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.fragment.FragmentAttachListener;
import cn.welsadex.course.common.widget.videoview.FullScreenVideoView;
import cn.welsadex.course.control.api.VideoApi;
import cn.welsadex.course.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.IVideoPlayer;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.vlc.MediaDatabase;
import org.videolan.vlc.util.Util;

public class VideoPlayer extends Fragment implements IVideoPlayer {

    private String title;

    private boolean autoPlay;

    /**
     * True between onCreateView and onDestroyView; it guards methods that touch views, which are
     * null before inflation.
     */
    private boolean viewCreated = false;

    private TextView durationView;

    private TextView titleView;

    private SeekBar seekBar;

    private View rootView;
    private View topControls;
    private View bottomControls;

    /**
     * Tracks whether the overlay is shown, so animations and listener callbacks run only on a real
     * change.
     */
    private boolean controlsVisible;

    private ImageButton playButton;
    /**
     * Package-visible so the helper listeners and tasks can drive playback. It is set to null in
     * onDestroy, which is why many methods check it for null.
     */
    FullScreenVideoView videoView;
    private String videoUrl;

    private TextView infoView;
    private TextView currentTimeView;

    ProgressBar progressBar;

    private SharedPreferences preferences;

    private VideoApi lectureLoader;

    /**
     * Raw list of PlayerListener, created lazily by addListener. It is null until the first
     * registration, so every loop over it checks for null first.
     */
    List listeners;

    /**
     * Read by shouldUpdateProgress; while it is true, the progress loop stops rescheduling itself.
     */
    private boolean seeking;

    /**
     * Id of the current lecture. It keys the media-database record used for resume positions, and
     * the play button reuses it when nothing is loaded yet.
     */
    String videoId;

    /**
     * Holds a States value and is written here and by PreparedListener. It starts at NULL, which
     * makes the play button load the lecture instead of toggling.
     */
    int playState = States.NULL;

    /**
     * Milliseconds the controls stay visible after showControlsTimed before HIDE_CONTRORLS fires.
     */
    static final int CONTROL_FADE_TIME = 5000;

    private boolean isPhone = false;

    /**
     * Obtained in onCreate; it stays null if that call throws.
     */
    private LibVLC libVlc = null;

    /**
     * Messages are dropped once the owner is gone, and onDestroy also clears all pending work.
     */
    final Handler handler = new PlayerHandler(this);

    private final View.OnClickListener playClickListener = new PlayButtonClickListener(this);

    /**
     * Shows the overlay and arms its auto-hide. The in-animations and onControlsShown run only
     * when the overlay changes from hidden to shown. A timeout of 0 leaves any pending hide
     * message as it is; if none is pending, the controls stay up until something else hides them.
     */
    private void showControls(int timeout) {
        if (getActivity() == null) {
            return;
        }
        // Refreshes progress at once; PlayerHandler then repeats this every 300 ms while
        // shouldUpdateProgress holds.
        handler.sendEmptyMessage(UPDATE_PROGRESS);
        if (!controlsVisible) {
            controlsVisible = true;
            if (listeners != null) {
                for (int i = 0; i < listeners.size(); ++i) {
                    ((PlayerListener) listeners.get(i)).onControlsShown();
                }
            }
            if (topControls.getVisibility() != View.VISIBLE) {
                topControls.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        R.anim.player_top_in));
                topControls.setVisibility(View.VISIBLE);
            }
            if (bottomControls.getVisibility() != View.VISIBLE) {
                bottomControls.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        R.anim.player_bottom_in));
                bottomControls.setVisibility(View.VISIBLE);
            }
        }
        Message msg = handler.obtainMessage(HIDE_CONTRORLS);
        if (timeout != 0) {
            // Removing the pending message first keeps only one hide queued, so each call restarts
            // the countdown instead of stacking timers. Example: showControlsTimed passes 5000, so
            // the controls hide 5 s after the latest call.
            handler.removeMessages(HIDE_CONTRORLS);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    /**
     * Hides the overlay with out-animations and stops the progress loop. It does nothing when the
     * overlay is already hidden or no view exists. Listeners are told through canHideControls
     * before the views change.
     */
    void hideControls(boolean cancelListener) {
        if (getActivity() == null || !viewCreated) {
            return;
        }
        if (!controlsVisible) {
            return;
        }
        handler.removeMessages(UPDATE_PROGRESS);
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); ++i) {
                ((PlayerListener) listeners.get(i)).canHideControls();
            }
        }
        if (bottomControls.getVisibility() == View.VISIBLE) {
            // INVISIBLE keeps the controls' layout space while they are hidden.
            bottomControls.setVisibility(View.INVISIBLE);
            bottomControls.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                    R.anim.player_bottom_out));
        }
        if (topControls.getVisibility() == View.VISIBLE) {
            topControls.setVisibility(View.INVISIBLE);
            topControls.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                    R.anim.player_top_out));
        }
        controlsVisible = false;
    }

    // Stores a slightly rewound position; close to the end the video restarts from the beginning.
    private void saveResumePosition() {
        if (videoView != null) {
            int currentTime = videoView.getCurrentPosition(), duration = videoView
                    .getDuration();
            // Example with a duration of 60000: a position of 57000 leaves 3000 < 5000, so 0 is
            // saved; a position of 30000 saves 25000; a position of 3000 becomes -2000, which
            // fails the check below, so nothing is written.
            if (duration - currentTime < STOP_CREDIT) {
                currentTime = 0;
            } else {
                currentTime -= RESUME_CREDIT;
            }
            SharedPreferences.Editor editor = preferences.edit();
            if (currentTime >= 0) {

                // Videos with a database record store the time there, where ResumeSeekTask reads
                // it. Other videos use the RESUME_RECORD preference.
                if (MediaDatabase.getInstance().mediaItemExists(videoId)) {
                    MediaDatabase.getInstance().updateMediaByVideoId(videoId,
                            MediaDatabase.mediaColumn.MEDIA_TIME, (long) currentTime);
                } else {
                    editor.putInt(RESUME_RECORD, currentTime);
                }
            }
            editor.commit();
        }
    }

    /**
     * Resumes a video that is already open and schedules PauseOnKeyguardTask 500 ms later, so
     * playback stops if the device is locked.
     */
    private void startPlayback() {
        playState = States.PLAYING_STATE;
        videoView.start();
        handler.postDelayed(new PauseOnKeyguardTask(this), 500);
    }

    /**
     * Called by PlayerHandler for message 4.
     */
    final void hideInfo() {
        if (infoView != null && getActivity() != null) {
            infoView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Condition for PlayerHandler to keep rescheduling UPDATE_PROGRESS. Once any part fails, the
     * loop ends until showControls starts it again.
     */
    final boolean shouldUpdateProgress() {
        return !seeking && controlsVisible && videoView != null
                && videoView.isPlaying();
    }

    /**
     * Failure path for loadLecture and LectureLoadCallback. It removes the spinner and calls
     * onControlsHidden on the listeners. playState is left as it is, so in state NULL the play
     * button will retry the load.
     */
    final void onLoadFailed() {
        hideLoading();
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); ++i) {
                if (listeners.get(i) != null) {
                    ((PlayerListener) listeners.get(i)).onControlsHidden();
                }
            }
        }
    }

    final void showControlsTimed() {
        if (viewCreated) {
            showControls(CONTROL_FADE_TIME);
        }
    }

    /**
     * The play button shows only when the video is neither playing nor buffering, so it never
     * overlaps the spinner.
     */
    final void updatePlayButton() {
        if (videoView != null && viewCreated) {
            if (isPlaying()) {
                playButton.setVisibility(View.GONE);
            } else if (progressBar.getVisibility() == View.VISIBLE) {
                playButton.setVisibility(View.GONE);
            } else {
                playButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies the position and duration into the seek bar and time labels, and draws the buffered
     * part as secondary progress. Returns the current position, or 0 when there is no activity or
     * video view.
     */
    final int updateProgress() {
        int bufferingTime = 0;
        if (getActivity() == null || videoView == null) {
            return bufferingTime;
        }
        int currentTime = videoView.getCurrentPosition();
        int totalTime = videoView.getDuration();
        seekBar.setMax(totalTime);
        seekBar.setProgress(currentTime);
        if (currentTime >= 0) {
            currentTimeView.setText(Util.millisToString(currentTime));

        }
        if (totalTime >= 0) {
            durationView.setText(Util.millisToString(totalTime));
        }
        // Adds 1 to the buffer percentage, scales it to milliseconds, then caps it at totalTime.
        // Example with 200000 ms: 49% gives 50 * 200000 / 100 = 100000, and 100% gives 202000,
        // which is capped to 200000.
        int percentage = (videoView.getBufferPercentage() + 1) * totalTime / 100;

        seekBar.setSecondaryProgress(percentage <= totalTime ? percentage
                : totalTime);
        return currentTime;
    }

    /**
     * Registers the source in the media database and hands it to the video view with fresh
     * prepared, info and error listeners. It does nothing without a view or a URL. Playback then
     * starts asynchronously in PreparedListener.
     */
    private void openVideo() {
        if (videoView == null || videoUrl == null) {
            return;
        }
        if (playState == States.PLAYING_STATE) {
            videoView.releasePlayer();
        }
        Media media = new Media(libVlc, videoId, videoUrl);
        // A new videoId creates a record. An existing one only gets its path updated, which keeps
        // its saved time for ResumeSeekTask.
        if (!MediaDatabase.getInstance().mediaItemExists(videoId)) {
            MediaDatabase.getInstance().addMedia(media);
        } else {
            MediaDatabase.getInstance().updateMediaByVideoId(videoId,
                    MediaDatabase.mediaColumn.MEDIA_PATH, videoUrl);
        }
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.requestFocus();
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnInfoListener(new BufferingInfoListener(this));
        videoView.setOnErrorListener(new PlaybackErrorListener(this));
    }

    private void releaseVideo() {
        if (videoView != null) {
            videoView.releasePlayer();
        }
    }

    /**
     * Shows the spinner and hides the play button while the lecture URL is fetched.
     */
    private void showLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            if (playButton.getVisibility() == View.VISIBLE) {
                playButton.setVisibility(View.GONE);
            }
        }
    }

    private void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            System.out.println("finish");
        }
    }

    /**
     * Among the States values, true only for PREPARED, PLAYING and PAUSE. NULL and LOADING mean
     * there is no source ready to start or pause.
     */
    private boolean isVideoReady() {
        return videoView != null && playState != -1
                && playState != States.NULL && playState != States.LOADING_STATE;
    }

    /**
     * Pauses when playing, or resumes when paused or when no spinner is showing. Either way it
     * saves the resume position and clears the spinner. When the video isn't ready, it only
     * refreshes the play button.
     */
    public void togglePlayPause() {
        if (isVideoReady()) {
            if ((videoView.isPlaying() && playState != States.PAUSE_STATE)
                    || (playState == States.LOADING_STATE)) {
                videoView.setKeepScreenOn(false);
                playState = States.PAUSE_STATE;
                videoView.pause();
                // Pausing hides the controls at once, while resuming restarts their 5 s timer.
                hideControls(true);
            } else if (progressBar.getVisibility() != View.VISIBLE
                    || playState == States.PAUSE_STATE) {
                videoView.setKeepScreenOn(true);
                playState = States.PLAYING_STATE;
                videoView.start();
                showControlsTimed();
            }
            saveResumePosition();
            progressBar.setVisibility(View.GONE);
        }
        updatePlayButton();
    }

    /**
     * Moves the position by credit milliseconds, clamped to 0..duration. Example: at 3000 ms,
     * seekBy(-10000) gives -7000, which is clamped to 0. The call is ignored while the duration is
     * 0 or less.
     */
    public void seekBy(int credit) {
        if (videoView.getDuration() <= 0) {
            return;
        }
        int currentTime = videoView.getCurrentPosition() + credit;
        if (currentTime < 0) {
            currentTime = 0;
        } else if (currentTime > videoView.getDuration()) {
            currentTime = videoView.getDuration();
        }
        videoView.seekTo(currentTime);
        showControlsTimed();
    }

    public void addListener(PlayerListener listener) {
        if (listeners == null) {
            listeners = new ArrayList();
        }
        // Null and duplicate listeners are ignored, so each listener is told once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Starts an asynchronous URL lookup; LectureLoadCallback later sets the URL and plays. Without
     * a video view it goes straight to onLoadFailed. The videoId is stored before the request so
     * that the callback and the resume records use it.
     */
    public void loadLecture(String videoId) {
        if (videoId == null || videoView == null) {
            onLoadFailed();
            return;
        }
        showLoading();
        this.videoId = videoId;
        lectureLoader.getVideoUrl(videoId, new LectureLoadCallback(this),
                "VideoPlayer");
    }

    /**
     * Plays a file already on the device under this videoId: no URL lookup, the path is the
     * source.
     */
    public void loadLecture(String videoId, String path, String thumbnail) {
        if (videoId == null || videoView == null) {
            onLoadFailed();
            return;
        }
        // videoId must be set before setVideoUrl, because openVideo keys the media-database record
        // by it.
        this.videoId = videoId;
        setVideoUrl(path);
        play();
    }

    public void setMetaData(String action, String actionType,
            String actionValue) {

    }

    public void setAutoPlay(boolean flag) {
        this.autoPlay = flag;
    }

    /**
     * Maps keys to actions and returns whether the key was consumed. Back finishes the activity,
     * right and left resume playback and seek, and enter or center toggles. Only the back key
     * checks for ACTION_DOWN; the others act on whatever action the event carries.
     */
    public boolean handleKeyEvent(int keycode, KeyEvent event) {

        boolean handled = true;
        if (event.getAction() == KeyEvent.ACTION_DOWN && KEY_BACK == keycode
                && getActivity() != null) {
            getActivity().finish();
        } else if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (isVideoReady()) {
                videoView.start();
                playState = States.PLAYING_STATE;
                updatePlayButton();
                // 10 * TIME_CREDIT = 10000 ms forward, and seekBy clamps the result at the
                // duration.
                seekBy(10 * TIME_CREDIT);
            }

        } else if (keycode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (isVideoReady()) {
                videoView.start();
                playState = States.PLAYING_STATE;
                updatePlayButton();
                seekBy(-10 * TIME_CREDIT);
            }
        } else if (keycode == KeyEvent.KEYCODE_ENTER
                || keycode == KeyEvent.KEYCODE_DPAD_CENTER) {
            togglePlayPause();
            updatePlayButton();
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Starts the current source. A ready video resumes directly; otherwise openVideo sets it up
     * and PreparedListener starts it once it is prepared. Either way the state becomes PLAYING,
     * and ProgressUpdateTask shows the controls after CLICK_DELAY. videoView is used here without
     * a null check, so callers need the view to exist.
     */
    public void play() {
        if (isVideoReady()) {
            startPlayback();
        } else {
            openVideo();
        }
        playState = States.PLAYING_STATE;
        videoView.setKeepScreenOn(true);
        hideLoading();
        handler.postDelayed(new ProgressUpdateTask(this),
                CLICK_DELAY);
    }

    /**
     * Integer values kept in playState: NULL when nothing is loaded, LOADING while a source is
     * being set, and PREPARED, then PLAYING or PAUSE, once the player is ready.
     */
    static final class States {
        public States() {
        }

        static final int LOADING_STATE = 1;

        static final int PREPARED_STATE = 2;

        static final int PLAYING_STATE = 3;

        static final int PAUSE_STATE = 4;

        static final int NULL = 0;

    }

    static final int KEY_BACK = 4;

    /**
     * One second in milliseconds, the base unit for the seek and resume offsets below.
     */
    static final int TIME_CREDIT = 1000;

    /**
     * Within 5000 ms of the end, saveResumePosition stores 0 so that the video restarts.
     */
    static final int STOP_CREDIT = TIME_CREDIT * 5;

    /**
     * Rewind applied to a saved position, also 5000 ms.
     */
    static final int RESUME_CREDIT = STOP_CREDIT;

    /**
     * Message codes handled by PlayerHandler.
     */
    static final int UPDATE_PROGRESS = 2;

    static final int HIDE_CONTRORLS = 1;

    static final int CLICK_DELAY = 1000;

    /**
     * Preference key for the resume time of videos without a database record. It is reset to 0 in
     * onCreateView.
     */
    static final String RESUME_RECORD = "VideoResumeTime";

    public void removeListener(PlayerListener listener) {
        if (listeners != null && listener != null
                && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Replaces the source: it sets LOADING, releases the old player and opens the new URL. With no
     * view yet, it only stores the URL, and a later play() opens it through openVideo.
     */
    public void setVideoUrl(String url) {
        videoUrl = url;
        if (videoUrl != null && videoView != null) {
            playState = States.LOADING_STATE;
            releaseVideo();
            openVideo();
        }

    }

    /**
     * Stored so that onCreateView can apply a title set before the view exists.
     */
    public void setTitle(String title) {

        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public boolean isPlaying() {
        return isVideoReady() && videoView.isPlaying();
    }

    /**
     * Pauses without touching the controls and clears autoPlay. progressBar is used before any
     * check, so the view must already be inflated.
     */
    public void pause() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        if (videoView != null) {
            autoPlay = false;
            playState = States.PAUSE_STATE;
            videoView.setKeepScreenOn(false);
            videoView.pause();
        }
    }

    public void onShow() {

    }

    public boolean canHideControls() {
        return true;
    }

    public void applyLayout() {
        if (isPhone) {
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Lets an activity that implements FragmentAttachListener get hold of this fragment on
        // attach.
        if (activity instanceof FragmentAttachListener) {
            ((FragmentAttachListener) activity).onFragmentAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window-wide keep-screen-on, separate from the per-view flag that play and pause switch.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        try {
            // LibVLC is used for the Media records built in openVideo. A failure is logged, and
            // libVlc stays null.
            libVlc = Util.getLibVlcInstance(getActivity());
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the player layout, binds the controls, and wires up the play button and the
        // completion listener. viewCreated is set last, so view-dependent methods do nothing until
        // all fields are bound.
        rootView = inflater.inflate(R.layout.fragment_player_item, container, false);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        topControls = rootView.findViewById(R.id.player_overlay_top_controls);
        bottomControls = rootView.findViewById(R.id.player_overlay_bottom_controls);
        currentTimeView = (TextView) rootView.findViewById(R.id.time);
        durationView = (TextView) rootView.findViewById(R.id.length);
        infoView = (TextView) rootView.findViewById(R.id.info);
        playButton = (ImageButton) rootView.findViewById(R.id.play_pause);
        titleView = (TextView) rootView.findViewById(R.id.player_title);
        seekBar = (SeekBar) rootView.findViewById(R.id.progress);
        videoView = (FullScreenVideoView) rootView.findViewById(R.id.player_video);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        // Portrait at creation counts as a phone layout; only applyLayout reads this.
        isPhone = !ScreenUtil.isLandscape(getActivity());
        lectureLoader = new VideoApi();
        playButton.setOnClickListener(playClickListener);
        // Resets the RESUME_RECORD preference to 0 each time the view is created.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(RESUME_RECORD, 0);
        editor.commit();
        if (title != null) {
            titleView.setText(title);
        }
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Removes every queued hide, progress and delayed task, then sets videoView to null so
        // that later callbacks which check it do nothing.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        videoView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the views as gone, so hideControls, showControlsTimed and updatePlayButton stop
        // touching them.
        viewCreated = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            // The position is saved before pausing, so the stored time matches where playback
            // stopped.
            saveResumePosition();
            pause();
            updatePlayButton();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back while paused only refreshes the button; playback does not resume on its own.
        if ((videoView == null) || playState != States.PAUSE_STATE) {
            return;
        }
        updatePlayButton();
    }

    @Override
    public void setSurfaceSize(int width, int height, int visibleWidth, int visibleHeight, int sarDen, int sarNum) {
    }
}
