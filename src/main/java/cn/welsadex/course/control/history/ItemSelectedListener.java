/*
 * Redraws every grid item through the fragment's adapter whenever the selected grid item changes
 * or the selection is cleared, so each item view is rebound against the current selection. Both
 * cases are logged under the fragment's page name. The adapter was built with the grid view
 * itself.
 */
package cn.welsadex.course.control.history;

import android.view.View;
import android.widget.AdapterView;

import cn.welsadex.course.utils.Logger;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final HistoryFragment fragment;

    ItemSelectedListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Logger.debug(fragment.getPageName(), " on grid view Item selected " + position);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Logger.debug(fragment.getPageName(), " grid view  onNothing selected ");
        fragment.adapter.notifyDataSetChanged();
    }
}
