/*
 * Turns a long press on a row into the start of edit mode: the adapter enters edit mode, its
 * action-mode listener is told, and the pressed row becomes the first selection.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {

    final int position;
    final ViewHolder holder;
    final LectureDownloadAdapter adapter;

    ItemLongClickListener(LectureDownloadAdapter adapter, int position, ViewHolder holder) {

        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press while already in edit mode changes nothing but is still consumed.
        if(!this.adapter.isEditMode()) {

            this.adapter.enterEditMode();

            if(this.adapter.actionModeListener != null) {
                this.adapter.actionModeListener.onStartActionMode();
            }

            this.adapter.select(this.position);
            this.adapter.updateItemBackground(this.holder, this.position);
        }

        // Returning true consumes the long press, so Android does not also fire the row's click
        // listener for it.
        return true;
    }
}
