/*
 * Runs when the logout dialog is confirmed: it logs out through AccountManager, deletes all stored
 * courses and history from the local database, then opens LoginActivity. Progress is shown before
 * and hidden after this work, which all runs on the calling thread. The fragment must still be
 * attached, since getActivity supplies the context.
 */
package cn.welsadex.course.control.account;

import android.content.Intent;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.common.widget.dialog.DialogActionListener;
import cn.welsadex.course.domain.DaoManager;

class LogoutConfirmListener implements DialogActionListener {

    final LogoutDialogClickListener dialogListener;

    LogoutConfirmListener(LogoutDialogClickListener dialogActionListener) {
        this.dialogListener = dialogActionListener;
    }

    @Override
    public void onConfirm() {
        dialogListener.fragment.showProgress();
        AccountManager.getInstance().logout(dialogListener.fragment.getActivity());
        DaoManager.getInstance(MainApplication.getInstance()).getSession().getCourseDao().deleteAll();
        DaoManager.getInstance(MainApplication.getInstance()).getSession().getHistoryDao().deleteAll();
        dialogListener.fragment.hideProgress();
        Intent intent = new Intent();
        intent.setClass(dialogListener.fragment.getActivity(), LoginActivity.class);
        dialogListener.fragment.getActivity().startActivity(intent);
    }
}
