/*
 * Handles toolbar menu clicks on the age screen and returns false for every item, so no click is
 * consumed here.
 */
package cn.welsadex.course.control.account.userinfo;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    final ModifyAgeActivity activity;

    ToolbarMenuListener(ModifyAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        item.getItemId();
        return false;
    }
}
