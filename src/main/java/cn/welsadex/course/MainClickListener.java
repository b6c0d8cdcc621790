/*
 * Click handler that calls switchPage on the held activity with -1 rather than an adapter
 * position.
 */
package cn.welsadex.course;

import android.view.View;

class MainClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchPage(-1);
    }
}
