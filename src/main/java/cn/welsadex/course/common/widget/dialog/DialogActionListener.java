/*
 * A single no-argument callback that DialogHelper runs for its yes or no button.
 */
package cn.welsadex.course.common.widget.dialog;

/**
 * 对话框的回调函数
 */
public interface DialogActionListener {

    void onConfirm();
}
