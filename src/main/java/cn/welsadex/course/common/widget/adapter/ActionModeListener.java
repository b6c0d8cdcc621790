package cn.welsadex.course.common.widget.adapter;

/**
 * Asked by a SelectableAdapter's rows to start the screen's action mode, when a long press puts
 * the adapter in edit mode.
 */
public interface ActionModeListener {
    void onStartActionMode();
}
