/*
 * Relays payment progress from all three payment services to PayActivity: loading dialog on start,
 * processing message during verification, and a dismissed dialog on pay, status or error, followed
 * by success handling or an error toast.
 */
package cn.welsadex.course.control.pay;

import cn.welsadex.payment.PayListener;

class PaymentResultListener implements PayListener {
    final PayActivity activity;

    PaymentResultListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoadingDialog();
    }

    @Override
    public void onError(int type, int errorCode, String errorMsg) {
        activity.hideLoadingDialog();
        // Error code 100041 swaps the page for the error view. Every other code is shown in a
        // toast.
        if (errorCode == 100041) {
            activity.showErrorView();
        } else {
            activity.showToast(errorCode);
        }
    }

    @Override
    public void onPay() {
        activity.hideLoadingDialog();
    }

    @Override
    public void onVerify() {
        activity.showProcessingDialog();
    }

    @Override
    public void onStatus(int result) {
        activity.hideLoadingDialog();
        // 300002: payment succeeded
        if (result == 300002) {
            activity.onPaySuccess();
        } else {
            activity.showToast(result);
        }
    }
}
