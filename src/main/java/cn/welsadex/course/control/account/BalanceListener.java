/*
 * Receives the account balance, caches it in AccountStorage and shows it in the fragment's balance
 * view; failures are only printed.
 */
package cn.welsadex.course.control.account;

import cn.welsadex.course.control.event2.AccountIdCallback;

class BalanceListener implements AccountIdCallback {
    final PersonalCenterFragment fragment;

    BalanceListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccountId(int msg) {
        // getActivity is null once the fragment is detached, so late results are dropped.
        if (fragment.getActivity() != null) {
            AccountStorage.getInstance().saveBalance(fragment.getActivity(), msg);
            fragment.showAmount(fragment.balanceView, msg);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        t.printStackTrace();
    }

}
