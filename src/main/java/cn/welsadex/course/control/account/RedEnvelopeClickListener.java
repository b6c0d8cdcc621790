/*
 * Opens RedEnvelopeActivity from the personal center fragment; the fragment must be attached,
 * since getActivity supplies both the intent's context and the starter.
 */
package cn.welsadex.course.control.account;

import android.content.Intent;
import android.view.View;

import cn.welsadex.course.control.account.redenvelope.RedEnvelopeActivity;

class RedEnvelopeClickListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;

    RedEnvelopeClickListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), RedEnvelopeActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
