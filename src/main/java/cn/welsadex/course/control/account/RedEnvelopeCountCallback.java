/*
 * Caches the red envelope count fetched from the server and shows it in the fragment's coin view;
 * failures are ignored and the old value stays.
 */
package cn.welsadex.course.control.account;

import cn.welsadex.course.control.api.ResultCallback;

class RedEnvelopeCountCallback implements ResultCallback<Integer> {
    final PersonalCenterFragment fragment;

    RedEnvelopeCountCallback(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Integer count, Object tag) {
        // Skipped when the fragment is detached, so late results are dropped.
        if (fragment.getActivity() != null) {
            AccountStorage.getInstance().saveRedEnvelopeCount(fragment.getActivity(), count);
            fragment.showAmount(fragment.coinView, count);
        }
    }

    @Override
    public void onFailure(Exception volleyError, Object tag) {

    }
}
