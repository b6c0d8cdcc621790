/*
 * Decides what the purchase button does by checking, in order, network, login, enrollment, free
 * course and zero score, and otherwise opens payment; the first matching case wins.
 */
package cn.welsadex.course.control.discover.introduce;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.LoginActivity;
import cn.welsadex.course.control.my.CourseStudyActivity;
import cn.welsadex.course.control.pay.PayActivity;
import cn.welsadex.course.utils.NetworkUtil;
import cn.welsadex.course.utils.ToastUtil;

class CoursePurchaseClickListener implements View.OnClickListener {

  final CourseIntroduceActivity activity;

  CoursePurchaseClickListener(CourseIntroduceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Without a network only a toast is shown and nothing else runs.
    if (!NetworkUtil.isNetworkAvailable(activity.context)) {
      ToastUtil.showToastWithDuration(activity.context, activity.context.getString(R.string.network_problem), Toast.LENGTH_SHORT);
    } else if (!AccountManager.getInstance().isLoggedIn()) {
      // When not logged in, the user is sent to LoginActivity before any course state is checked.
      Intent intent = new Intent(activity, LoginActivity.class);
      activity.startActivity(intent);
    } else if (activity.course.getEnrolled()) {
      activity.playCourse();
    } else if (activity.course.getFree()) {
      CourseStudyActivity.start(activity.context, activity.course);
    } else if (activity.course.getScore().floatValue() == 0.0F) {
      activity.joinCourse();
    } else {
      PayActivity.launch(activity.context, activity.course);
    }
  }
}
