/*
 * Shows one course category as a grid of courses with a cover-flow header of featured courses
 * above it. On view creation it builds the grid, cover flow and their adapters, shows the loading
 * view, and starts loading whatever data is still missing. It then rebinds any data it already
 * holds, so a recreated view reuses the courses and ads kept in fields. Those two package-visible
 * lists stay null until filled, and the load and restore checks rely on that. The public focus and
 * edge queries report where the grid selection sits so other code can decide how to move focus.
 */
package cn.welsadex.course.control.discover.courses;

import cn.welsadex.course.R;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.common.fragment.BaseFragment;
import cn.welsadex.course.common.widget.coverflow.FancyCoverFlow;
import cn.welsadex.course.common.widget.gridview.GridViewWithHeaderAndFooter;
import cn.welsadex.course.common.widget.indicator.DotIndicator;
import cn.welsadex.course.control.api.CourseApi2;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.discover.introduce.CourseIntroduceActivityTV;
import cn.welsadex.course.control.event.CourseEvent;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.Logger;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.List;

public class CourseGridFragment extends BaseFragment
{
  /**
   * Zoom values passed as the last argument of the course request; ensureDataLoaded passes
   * ZOOM_OUT.
   */
  static final Float ZOOM_IN = Float.valueOf(0.3F);
  static final Float ZOOM_MID = Float.valueOf(0.2F);
  static final Float ZOOM_OUT = Float.valueOf(0.1F);
  /**
   * Null means not loaded yet; an empty list means loaded with no featured courses, which keeps
   * the cover flow hidden.
   */
  List ads = null;
  private String categoryId;
  private ResultCallback adsCallback = new AdCallback(this);
  CourseGridAdapter courseAdapter;
  private ResultCallback courseCallback = new CourseListCallback2(this);
  List courses = null;
  /**
   * True between onCreateView and onDestroyView.
   */
  private boolean created = false;
  private View dataView;
  DotIndicator dotIndicator;
  View coverFlowContainer;
  CourseCoverFlowAdapter coverAdapter;
  FancyCoverFlow coverFlow;
  GridViewWithHeaderAndFooter grid;
  private View failedView;
  private CourseApi2 loader = new CourseApi2();
  private View loadingView;

  /**
   * The category id goes into the arguments bundle and is read back in onCreate; the second string
   * is handed to putFindTag with the same bundle.
   */
  public static CourseGridFragment newInstance(String paramString1, String paramString2)
  {
    CourseGridFragment localCourseGridFragment = new CourseGridFragment();
    Bundle localBundle = new Bundle();
    localBundle.putString("category_id", paramString1);
    localCourseGridFragment.putFindTag(localBundle, paramString2);
    localCourseGridFragment.setArguments(localBundle);
    return localCourseGridFragment;
  }

  private void loadCourses(Float paramFloat)
  {
    this.loader.getFreeCourses(this.categoryId, AppUtils.getClientInfo(getActivity()), 0, 10000, this.courseCallback, paramFloat);
  }

  private void setCourses(List paramList)
  {
    this.courseAdapter.setCourses(paramList);
    this.courseAdapter.notifyDataSetChanged();
  }

  /**
   * Static entry point so other classes in the package can push a course list into this fragment's
   * adapter while setCourses stays private.
   */
  static void updateCourses(CourseGridFragment paramCourseGridFragment, List paramList)
  {
    paramCourseGridFragment.setCourses(paramList);
  }

  private void loadAds()
  {
    CourseApi2.getInstance().getAdvs(null, null, this.categoryId, AppUtils.getClientInfo(getActivity()), this.adsCallback, null);
  }

  /**
   * Selection starts at the adapter's getInfiniteCount() position while the dot indicator is sized
   * by getRealCount(); cover positions are mapped back to ads indexes with getRealPosition.
   */
  final void showCovers()
  {
    this.coverFlowContainer.setVisibility(0);
    this.coverAdapter.setCourses(this.ads);
    this.coverAdapter.notifyDataSetChanged();
    this.dotIndicator.setDotCount(this.coverAdapter.getRealCount());
    this.coverFlow.setSelection(this.coverAdapter.getInfiniteCount());
  }

  /**
   * Switches to the data view only once courses have arrived; ads alone are not enough.
   */
  private void showDataIfReady()
  {
    if (this.courses != null)
      showDataView();
  }

  /**
   * Starts only the loads whose results are still missing, so a retry after a partial failure
   * re-requests just that part.
   */
  final void ensureDataLoaded()
  {
    if (this.courses == null)
      loadCourses(ZOOM_OUT);
    if (this.ads == null)
      loadAds();
  }

  /**
   * Rebinds data held from before the view was recreated, because the new adapters start empty.
   */
  private void restoreData()
  {
    if (this.courses != null)
      setCourses(this.courses);
    if ((this.ads != null) && (!this.ads.isEmpty()))
      showCovers();
  }

  /**
   * Each show method leaves exactly one of the loading, data and failed views visible, hiding the
   * others with INVISIBLE.
   */
  final void showDataView()
  {
    Logger.debug("CourseGridFragment", "show data view");
    this.loadingView.setVisibility(4);
    this.dataView.setVisibility(0);
    this.failedView.setVisibility(4);
  }

  final void showFailedView()
  {
    Logger.debug("CourseGridFragment", "show failed view");
    this.loadingView.setVisibility(4);
    this.dataView.setVisibility(4);
    this.failedView.setVisibility(0);
    // Focus moves to the retry button so a key press can trigger it right away.
    this.failedView.findViewById(R.id.load_failed_btn).requestFocus();
  }

  final void showLoadingView()
  {
    Logger.debug("CourseGridFragment", "show loading view");
    this.loadingView.setVisibility(0);
    this.dataView.setVisibility(4);
    this.failedView.setVisibility(4);
  }

  @Override
  public String getPageName()
  {
    return "CourseGridFragment";
  }

  /**
   * Enables key handling on the cover flow only for the duration of this call and disables it
   * again afterwards. Returns false when the cover flow has not been created.
   */
  public boolean onCoverFlowKey(int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool;
    if (this.coverFlow == null)
    {
      bool = false;
    }
    else
    {
      this.coverFlow.setIsOnkeyEnable(true);
      switch (paramInt)
      {
      // DPAD_CENTER or ENTER opens the selected course
      case 23:
      case 66:
      {
        // getRealPosition maps the cover-flow position back to an index in ads before the lookup.
        Course localCourse = (Course)this.ads.get(this.coverAdapter.getRealPosition(this.coverFlow.getSelectedItemPosition()));
        CourseIntroduceActivityTV.start(getActivity(), localCourse.getTitle());
        bool = true;
        break;
      }
      default:
        bool = this.coverFlow.onKeyDown(paramInt, paramKeyEvent);
        break;
      }
      this.coverFlow.setIsOnkeyEnable(false);
    }
    return bool;
  }

  /**
   * True when the focused grid has a header and its selection is on position 0, the header row
   * holding the cover flow.
   */
  public boolean onControlsShown()
  {
    return (this.grid != null) && (this.grid.isFocused()) && (this.grid.getHeaderViewCount() > 0) && (this.grid.getSelectedItemPosition() == 0);
  }

  public boolean requestGridFocus()
  {
    boolean bool = false;
    if (this.grid != null)
    {
      this.grid.requestFocus();
      bool = true;
    }
    return bool;
  }

  /**
   * Example with 4 columns: positions 3 and 7 give (1 + 3) % 4 == 0 and (1 + 7) % 4 == 0, so they
   * are right-edge cells; isLeftEdge matches 0, 4 and 8.
   */
  public boolean isRightEdge()
  {
    return (this.grid != null) && (this.grid.isFocused()) && ((1 + this.grid.getSelectedItemPosition()) % this.grid.getNumColumns() == 0);
  }

  public boolean isLeftEdge()
  {
    return (this.grid != null) && (this.grid.isFocused()) && (this.grid.getSelectedItemPosition() % this.grid.getNumColumns() == 0);
  }

  /**
   * getCount is the grid's own count here, not the course adapter's.
   */
  public boolean isLastItemFocused()
  {
    return (this.grid != null) && (this.grid.isFocused()) && (this.grid.getSelectedItemPosition() == -1 + this.grid.getCount());
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.categoryId = getArguments().getString("category_id");
    // Registered for the fragment's whole life rather than just while a view exists, so onEvent
    // can update courses even without a view; onDestroy unregisters.
    EventBus.getDefault().register(this);
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.created = true;
    View localView = paramLayoutInflater.inflate(R.layout.fragment_course_grid_tv, paramViewGroup, false);
    this.grid = ((GridViewWithHeaderAndFooter)localView.findViewById(R.id.gridview));
    // The grid starts unfocusable, and FocusRunnable restores focusability 800 ms later, keeping
    // focus off the grid while the screen is first built.
    this.grid.setFocusable(false);
    this.grid.setFocusableInTouchMode(false);
    this.grid.postDelayed(new FocusRunnable(this), 800L);
    this.courseAdapter = new CourseGridAdapter(getActivity(), this.grid);
    // Inflated with the grid as parent for layout params but not attached; addHeaderView attaches
    // it below.
    this.coverFlowContainer = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_cover_flow_tv, this.grid, false);
    this.coverFlow = ((FancyCoverFlow)this.coverFlowContainer.findViewById(R.id.coverFlow));
    this.dotIndicator = ((DotIndicator)this.coverFlowContainer.findViewById(R.id.dotIndicator));
    this.coverFlow.setIsOnkeyEnable(false);
    this.coverFlow.setSpacing((int)getActivity().getResources().getDimension(R.dimen.coverflow_spacing));
    this.coverAdapter = new CourseCoverFlowAdapter(this.coverFlow, this.grid);
    this.coverFlow.setAdapter(this.coverAdapter);
    this.coverFlow.setOnItemClickListener(new CoverItemClickListener(this));
    this.coverFlow.setOnItemSelectedListener(new CoverItemSelectedListener(this));
    // Adds the header when ads is not loaded yet or is non-empty; it stays GONE until showCovers
    // makes it visible.
    if ((this.ads == null) || (!this.ads.isEmpty()))
    {
      this.grid.addHeaderView(this.coverFlowContainer);
      this.coverFlowContainer.setVisibility(8);
    }
    this.grid.setAdapter(this.courseAdapter);
    this.grid.setOnItemClickListener(new GridItemClickListener(this));
    this.grid.setOnFocusChangeListener(new GridFocusChangeListener(this));
    this.grid.setOnItemSelectedListener(new GridItemSelectedListener(this));
    this.failedView = localView.findViewById(R.id.load_failed_view);
    this.loadingView = localView.findViewById(R.id.loading_view);
    // The grid itself is the data view, so showing or hiding data toggles the grid together with
    // its header.
    this.dataView = this.grid;
    // Order matters: the loading view shows first, then loads start for missing data, held data is
    // rebound, and the data view replaces the loading view if courses are already present.
    showLoadingView();
    ensureDataLoaded();
    restoreData();
    showDataIfReady();
    this.failedView.findViewById(R.id.load_failed_btn).setOnClickListener(new EmptyRetryClickListener(this));
    Logger.debug("CourseGridFragment", " onCreate view");
    return localView;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onDestroyView()
  {
    this.created = false;
    super.onDestroyView();
    // Evicts each ad cover from the image memory cache when the view goes away, keyed by
    // getLanguage().
    if (this.ads != null)
      for (int i = 0; i < this.ads.size(); i++)
        MemoryCacheUtils.removeFromCache(((Course)this.ads.get(i)).getLanguage(), ImageLoader.getInstance().getMemoryCache());
  }

  /**
   * Marks the first course whose title equals the event course's title as free and stops; the
   * adapter is not notified, so the change shows on the next bind.
   */
  public void onEvent(CourseEvent paramCourseEvent)
  {
    if (this.courses != null)
    {
      for (int i = 0; i < this.courses.size(); i++)
      {
        if (((Course)this.courses.get(i)).getTitle().equals(paramCourseEvent.getCourse().getTitle()))
        {
          ((Course)this.courses.get(i)).setFree(Boolean.valueOf(true));
          return;
        }
      }
    }
  }
}
