/*
 * Opens the balance screen when the bound view in the personal center is tapped. The explicit
 * intent is built from the fragment's host activity and started there.
 */
package cn.welsadex.course.control.account;

import android.content.Intent;
import android.view.View;

import cn.welsadex.course.control.account.balance.BalanceActivity;

class BalanceClickListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;

    BalanceClickListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), BalanceActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
