/*
 * Opens the popup menu for one course row's download button, carrying the adapter and row position
 * that the menu and confirmation listeners read later.
 */
package cn.welsadex.course.control.my.coursepage;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import cn.welsadex.course.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

class DownloadClickListener implements View.OnClickListener {

    final CourseListAdapter adapter;

    final int position;

    DownloadClickListener(CourseListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(adapter.context, view);
        //Inflating the Popup using xml file
        popupMenu.inflate(R.menu.menu_popup);

        //force to show icon
        try {
            // Reflection finds the PopupMenu's private "mPopup" helper and calls its public
            // setForceShowIcon(true) so menu icons are drawn. If the field or method is not found,
            // or the call fails, the exception is printed and the menu still opens without icons.
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    // Class.forName on the helper's own class name returns that runtime class, and
                    // getMethod only finds public methods.
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //registering popup with OnMenuItemClickListener
        popupMenu.setOnMenuItemClickListener(new PopupMenuItemListener(this));
        popupMenu.show();
    }
}
