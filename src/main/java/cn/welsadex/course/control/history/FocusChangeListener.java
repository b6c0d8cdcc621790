/*
 * Whenever the history grid gains or loses focus, this redraws every grid item through the
 * fragment's adapter and logs the new focus state under the fragment's page name.
 */
package cn.welsadex.course.control.history;

import android.view.View;

import cn.welsadex.course.utils.Logger;

class FocusChangeListener implements View.OnFocusChangeListener {
    final HistoryFragment fragment;

    FocusChangeListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.debug(fragment.getPageName(), "on grid view focus changed hasFocus: " + hasFocus);
        fragment.adapter.notifyDataSetChanged();
    }
}
