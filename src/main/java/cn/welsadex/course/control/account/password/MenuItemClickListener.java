/*
 * Listens for toolbar menu clicks on the set-password screen but handles none of them.
 */
package cn.welsadex.course.control.account.password;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    final SetPasswordActivity activity;

    MenuItemClickListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        item.getItemId();
        // Returning false tells the toolbar that the click was not consumed.
        return false;
    }
}
