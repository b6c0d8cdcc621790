/*
 * A tap on PayActivity's progress view calls loadData, which repeats only the queries that have
 * not yet succeeded.
 */
package cn.welsadex.course.control.pay;

import android.view.View;

/**
 * 点击可以重新加载数据
 * 
 */
class DetailsToggleListener implements View.OnClickListener {
    final PayActivity activity;

    DetailsToggleListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
