/*
 * Opens the personal info screen. The intent is built from the host activity but started through
 * the fragment's own startActivity.
 */
package cn.welsadex.course.control.account;

import android.content.Intent;
import android.view.View;

class PersonalInfoClickListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;

    PersonalInfoClickListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), PersonalInfoActivity.class);
        fragment.startActivity(intent);
    }
}
