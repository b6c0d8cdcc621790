/*
 * Object registered with the WebView as inAppActivityListener; it only stores the activity.
 */
package cn.welsadex.course.control.inappactivities;

public class JsBridge {
  final InAppActivitiesActivity activity;

  public JsBridge(InAppActivitiesActivity activity) {
    this.activity = activity;
  }
}
