/*
 * Drawer toggle that rebuilds the options menu whenever the drawer fully opens or closes. It also
 * hides the soft keyboard on opening.
 */
package cn.welsadex.course;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

import cn.welsadex.course.utils.VersionUtil;
import cn.welsadex.course.utils.ui.KeyboardUtils;

class MainDrawerToggle extends ActionBarDrawerToggle {

    final MainActivity activity;

    /**
     * The second activity goes to the toolbar toggle superclass, while mainActivity is the one
     * kept for menu and keyboard calls.
     */
    MainDrawerToggle(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = mainActivity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        // Uses the platform invalidateOptionsMenu on Honeycomb and later, and the support library
        // equivalent on older versions.
        if (VersionUtil.isHoneycombOrLater()) {
            activity.invalidateOptionsMenu();
        } else {
            activity.supportInvalidateOptionsMenu();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        if (VersionUtil.isHoneycombOrLater()) {
            activity.invalidateOptionsMenu();
        } else {
            activity.supportInvalidateOptionsMenu();
        }
        // Only opening hides the keyboard; closing leaves it as it is.
        KeyboardUtils.hideKeyboard(activity);
    }
}
