/*
 * Shows one course's detail page: a list with two header rows (name, up to two coloured marks,
 * summary, date) above the lecture groups, plus a progress bar and a bar for resuming the last
 * lecture studied. newInstance packs the course and a position into arguments, which onCreate
 * reads before onCreateView builds the view. loadLectures requests the groups through LectureApi,
 * and CourseDataCallback stores them in lectures and calls showLectures. loadingView, listView and
 * failedView are switched so that one shows at a time. The fragment is registered on the default
 * EventBus from onCreate to onDestroy, and the download methods act on lectures for the signed-in
 * user.
 */
package cn.welsadex.course.control.my.detail;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.MainApplication;
import cn.welsadex.course.R;
import cn.welsadex.course.common.fragment.FragmentAttachListener;
import cn.welsadex.course.common.widget.fragment.BaseFragment;
import cn.welsadex.course.common.widget.listview.pinnedheader.PinnedHeaderListView;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.LectureApi;
import cn.welsadex.course.control.event.CourseRefreshEvent;
import cn.welsadex.course.control.event.LectureHolder;
import cn.welsadex.course.control.event.LectureRef;
import cn.welsadex.course.control.event.ScoreTitleHolder;
import cn.welsadex.course.control.my.coursepage.LectureListAdapter;
import cn.welsadex.course.control.my.download.DownloadTask;
import cn.welsadex.course.control.my.download.LectureDownloadHelper;
import cn.welsadex.course.domain.DaoManager;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.course.MarkEntity;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.domain.entity.lecture.LectureGroup;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.DateUtil;
import cn.welsadex.course.utils.ui.ViewMarginUtil;

import java.util.List;

public class CourseDetailFragment extends BaseFragment implements AbsListView.OnScrollListener {

    private static final String TAG = CourseDetailFragment.class.getSimpleName();

	private PinnedHeaderListView listView;

	private View loadingView;

	private View failedView;

    private View footer;
    
    private View resumeBar;
    
    private ProgressBar progressBar;
    
    private TextView lastLectureView;

	private LectureListAdapter adapter;

    private SharedPreferences preferences;

    /**
     * Set from the arguments in onCreate; LoadAllTask reads it on a background thread.
     */
    Course course;
    
    /**
     * The position argument, forwarded to the scroll listener in onScroll.
     */
    private int position;

    /**
     * Lecture groups, each entry cast to LectureGroup; null until CourseDataCallback stores a
     * result, and loadLectures and the download methods test for that null.
     */
    List lectures;
    
    private TextView nameView;
    
    private TextView firstMarkView;
    
    private TextView secondMarkView;
    
    private TextView summaryView;
    
    private TextView dateView;

    /**
     * The keys "course" and "position" are the ones onCreate reads back, and the course must be
     * Parcelable to go into the bundle.
     */
    public static CourseDetailFragment newInstance(Course course, int position) {
        CourseDetailFragment fragment = new CourseDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("course", course);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

	public CourseDetailFragment() {

	}


	/**
	 * Clears both text and background so an unused mark slot shows nothing.
	 */
	private void clearTextView(TextView mark) {
		mark.setText(null);
		mark.setBackgroundColor(Color.TRANSPARENT);
	}
	
	/**
	 * Finds the lecture with the same lectureId in each group, copies only its rating, then
	 * redraws. The break leaves just the inner loop, so every group is still scanned. Returns
	 * early before the list is loaded or before the adapter exists.
	 */
	private void updateLecture(Lecture lecture) {
		if (lectures == null || adapter == null) {
			return;
		}
		for (int i = 0; i < lectures.size(); i++) {
			for (int j = 0; j < ((LectureGroup) lectures.get(i)).getLectures().size(); j++) {
				Lecture temp = (Lecture) ((LectureGroup) lectures.get(i)).getLectures()
						.get(j);
				if (temp.getLectureId().equals(lecture.getLectureId())) {
					temp.setRating(lecture.getRating());
					break;
				}
			}
		}
		adapter.notifyDataSetChanged();
		
	}

	private void showLastStudied() {
		// The preferences map a course title to the id of its last lecture, and that id is looked
		// up in the lecture table. If it is found, the bar shows the hint, commentCount plus one
		// and the chapter id, e.g. a count of 2 shows 3. Nothing here hides the bar again, and it
		// runs from onCreateView and onResume, so returning to the page picks up a newer entry.
		preferences = getActivity().getSharedPreferences(
				"preference_course_history",
				Context.MODE_PRIVATE);
		String lastCourseId = preferences.getString(course.getTitle(), null);
		if (lastCourseId != null) {
			Lecture lastLecture = DaoManager
					.getInstance(MainApplication.getInstance()).getSession().getLectureDao()
					.load(lastCourseId);
			if (lastLecture != null) {
				resumeBar.setVisibility(View.VISIBLE);
				lastLectureView.setText(getString(R.string.study_last_hit)
						+ (lastLecture.getCommentCount() + 1) + " " + lastLecture.getChapterId());
				resumeBar.setOnClickListener(new LectureClickListener(this, lastLecture));
			}
		}
	}

	/**
	 * Fills at most two mark slots from the course's marks: a missing or null entry clears its
	 * slot, entries after the second are ignored, and each name is padded with one space on each
	 * side.
	 */
	private void showMarks() {
		  List<MarkEntity> entities = course.getMarks();
	        if (entities == null || entities.size() == 0) {
	            clearTextView(firstMarkView);
	            clearTextView(secondMarkView);
	        } else {
	        	if(entities.get(0)==null){
	        		clearTextView(firstMarkView);
	        	}else{
	                firstMarkView.setText(" " + entities.get(0).getName() + " ");
	                // The colour int is used as ARGB, e.g. 0xFF3366CC; one with no alpha bits is
	                // drawn opaque.
	                firstMarkView.setBackgroundColor(markColor(entities.get(0).getColor()));
	        	}
	            
	            if (entities.size() <= 1) {
	                clearTextView(secondMarkView);
	            }else {
	            	if(entities.get(1)==null){
	                	clearTextView(secondMarkView);
	            	}else{
		                secondMarkView.setText(" " + entities.get(1).getName() + " ");
		                secondMarkView.setBackgroundColor(markColor(entities.get(1).getColor()));
	            	}
	            }
	        }
	}

	
    /**
     * The unsigned shift isolates the top byte even for negative ints: 0x00336699 >>> 24 is 0 and
     * becomes 0xFF336699, while 0x80336699 >>> 24 is 0x80 and passes through unchanged.
     */
    private static int markColor(int color) {
        // A colour with no alpha bits is drawn opaque.
        return (color >>> 24) == 0 ? color | 0xFF000000 : color;
    }

    final void loadLectures() {
    	// Requests only when nothing is loaded yet and a user is signed in; otherwise nothing
    	// happens and the current view stays as it is. TAG goes along as the request tag.
    	if(lectures==null){
    		UserInfo user = AccountManager.getInstance().getUser();
    		if(user!=null){
                LectureApi.getInstance().loadLectureSections(user.getId(), user.getToken(), course.getTitle(), new CourseDataCallback(this), TAG);
    		}
    	}
    }
    
    final void showLectures() {
    	// Builds a new adapter on each call; while lectures is still null it does nothing, which
    	// lets onCreateView call it right after loadLectures.
    	if (lectures != null) {
    		adapter = new LectureListAdapter(getActivity(), course, lectures, false);
    		 listView.setAdapter(adapter);
    		showListView();
    	}
    }
    
    private void showListView() {
    	 loadingView.setVisibility(View.INVISIBLE);
         listView.setVisibility(View.VISIBLE);
         failedView.setVisibility(View.INVISIBLE);
    }

    final void showFailedView() {
    	Logger.log(TAG, "show failed view");
        loadingView.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.INVISIBLE);
        failedView.setVisibility(View.VISIBLE);
    }

    final void showLoadingView() {
    	Logger.log(TAG, "show loading view");
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.INVISIBLE);
        failedView.setVisibility(View.INVISIBLE);
    }

    // Keeps the list under the shared header at the given scroll offset.
    @Override
    public void adjustScroll(int topPosition, int pinnedHeaderHeight) {
    	// Headers take positions 0 and 1, so this places the second header topPosition pixels from
    	// the top. It is skipped when topPosition is 0 and the list is already past its first row,
    	// e.g. firstVisiblePosition 3, leaving that scroll alone.
    	if (listView != null && (topPosition != 0 || listView.getFirstVisiblePosition() < 1)) {
            listView.setSelectionFromTop(1, topPosition);
        }
    }

    @Override
    public void onScroll(View view, int position) {
    }

    public void downloadAll() {
        // Each download action returns early without a signed-in user and logs a warning when
        // lectures are not loaded; downloadAll hands its work to LoadAllTask off the main thread.
        if(AccountManager.getInstance().getUser()==null){
          return;
        }
        if (lectures != null) {
            new LoadAllTask(this).execute();
        } else {
            Logger.warn(TAG, " call download all but course data is null");
        }
    }

    public void resumeAll() {
        if(AccountManager.getInstance().getUser()==null){
          return;
        }
        if (lectures != null) {
            LectureDownloadHelper.refreshDownloads(getActivity(), lectures, AccountManager.getInstance().getUser().getId());
        } else {
            Logger.warn(TAG, " call resume all but course data is null");
        }
    }

    public void pauseAll() {
        if(AccountManager.getInstance().getUser()==null){
          return;
        }
        if (lectures != null) {
            LectureDownloadHelper.removeCompletedDownloads(getActivity(), lectures, AccountManager.getInstance().getUser().getId());
        } else {
            Logger.warn(TAG, " call pause all but course data is null");
        }
    }

    public void deleteAll() {
        if(AccountManager.getInstance().getUser()==null){
          return;
        }

        if (lectures != null) {
            LectureDownloadHelper.deleteDownloads(getActivity(), lectures);
        } else {
            Logger.warn(TAG, " call delete All but course data is null");
        }
    }

    public DownloadTask getDownloadTask() {
          if(AccountManager.getInstance().getUser()==null){
            return null;
          }
        return LectureDownloadHelper.getDownloadStatus(getActivity(), lectures, AccountManager.getInstance().getUser().getId());
    }

    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity that implements FragmentAttachListener is told about each attach.
        if (activity instanceof FragmentAttachListener) {
            ((FragmentAttachListener) activity).onFragmentAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        course = (Course) getArguments().getParcelable("course");
        position = getArguments().getInt("position");
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_course_page, container, false);
        listView = (PinnedHeaderListView) contentView.findViewById(R.id.lectures);
        loadingView = contentView.findViewById(R.id.loading);
        failedView = contentView.findViewById(R.id.data_failed);
        
        // Each header is inflated against the list to get its layout params but is not attached;
        // the two headers take list positions 0 and 1, ahead of the lecture rows.
        View header = inflater.inflate(R.layout.header_course_detail, listView, false);
        listView.addHeaderView(header);
        nameView = (TextView) header.findViewById(R.id.course_name);
        firstMarkView = (TextView) header.findViewById(R.id.mark_1);
        secondMarkView = (TextView) header.findViewById(R.id.mark_2);
        
        nameView.setText(course.getSubtitle());
        showMarks();
        
        View header2 = inflater.inflate(R.layout.header_course_detail2, listView, false);
        summaryView = (TextView) header2.findViewById(R.id.summary);
        dateView = (TextView) header2.findViewById(R.id.open_course_date);
        listView.addHeaderView(header2);
        listView.setOnScrollListener(this);
        
        summaryView.setText(String.format(getString(R.string.course_summary),course.getSummary()));
        // A formatting failure is printed and leaves the date blank instead of stopping view
        // creation.
        try{
            dateView.setText(DateUtil.formatDotDate(course.getDurationMillis()));
        }catch(Exception ex){
        	ex.printStackTrace();
        }

        footer = contentView.findViewById(R.id.footer);
        resumeBar = contentView.findViewById(R.id.resume_bar);
        progressBar = (ProgressBar) contentView.findViewById(R.id.course_progress);
        lastLectureView = (TextView) contentView.findViewById(R.id.last_study_lecture);
        // The rating is multiplied by 100 and truncated, e.g. 0.42 gives 42; a null rating counts
        // as 0.
        float prg = course.getRating() == null ? 0 : course.getRating();
        progressBar.setProgress((int)(prg * 100));
        showLastStudied();

        
        failedView.setOnClickListener(new RetryClickListener(this));
        
        // loadLectures may start a request, and showLectures displays the list at once only if
        // lectures is already held; the CourseRefreshEvent is posted either way.
        loadLectures();
        showLectures();
        EventBus.getDefault().post(new CourseRefreshEvent());
        
        ViewMarginUtil.setMargins(footer, (int) 0, (int) getResources().getDimension(R.dimen.padding_640), 0, (int) 0);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The refresh event is posted before the fragment unregisters.
        EventBus.getDefault().post(new CourseRefreshEvent());
        EventBus.getDefault().unregister(this);
        Logger.log(TAG, " onDestroy 了");
    }
    
    /**
     * Plain onEvent handlers run on the posting thread in EventBus; both event kinds carry a
     * lecture whose rating updateLecture merges in.
     */
    public void onEvent(LectureHolder holder){
    	updateLecture(holder.getLecture());
    }
    
    public void onEvent(LectureRef holder){
    	updateLecture(holder.getLecture());
    }


    /**
     * Runs on the main thread; the score is scaled by 100 like the course rating.
     */
    public void onEventMainThread(ScoreTitleHolder holder) {
        progressBar.setProgress((int)(holder.getScore() * 100));

    }

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the resume bar each time the fragment resumes.
		showLastStudied();
	}

	@Override
	public void onScroll(AbsListView arg0, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Forwards the fragment's position argument, not firstVisibleItem.
		if (scrollListener != null) {
            scrollListener.onScroll(arg0, position);
        }
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		
	}
}
