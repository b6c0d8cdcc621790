/*
 * Fragment that inflates the fragment_more layout and reports its page name as "MoreFragment"
 * through getPageName; it holds no state or other logic.
 */
package cn.welsadex.course.control.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.welsadex.course.R;
import cn.welsadex.course.common.fragment.BaseFragment;

public class MoreFragment extends BaseFragment {

  @Override
  public String getPageName() {
    return "MoreFragment";
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_more, container, false);
  }
}
