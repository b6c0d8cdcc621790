/*
 * Deduction logic for the coupon check box, which PayActivity wires to couponCheckBox. Checking it
 * applies couponAmount against the remaining amount. Unchecking it gives the coupon's share back
 * and recomputes the balance share. Each branch keeps coursePrice equal to pendingAmount +
 * couponUsed + balanceUsed and then refreshes the remaining-amount text.
 */
package cn.welsadex.course.control.pay;

import android.widget.CompoundButton;
import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.utils.ToastUtil;

/**
 * 选择余额
 *
 */
class BalanceCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PayActivity activity;

    BalanceCheckListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With nothing left to pay, the box is unchecked again. That re-enters this method with
        // isChecked false, where couponUsed is only restored if it is non-zero.
        if(isChecked && activity.pendingAmount == 0){
            ToastUtil.showToastWithDuration(activity, activity.getString(R.string.pay_and_balance_check_notice1), Toast.LENGTH_SHORT);
            activity.couponCheckBox.setChecked(false);
        }else{
            if(isChecked){
                // The coupon alone covers the full price, so the balance share is dropped.
                // balanceUsed is zeroed before the balance box is unchecked, so
                // PointsCheckListener sees 0 and adds nothing back to pendingAmount.
                if(activity.couponAmount >= activity.coursePrice){
                    activity.couponUsed = activity.coursePrice;
                    activity.pendingAmount = 0;
                    activity.balanceUsed = 0;
                    activity.balanceCheckBox.setChecked(false);
                }else if(activity.couponAmount < activity.pendingAmount){
                    activity.couponUsed = activity.couponAmount;
                    activity.pendingAmount -= activity.couponAmount;
                }else{
                    activity.couponUsed = activity.pendingAmount;
                    activity.pendingAmount = 0;
                }
                if(activity.pendingAmount == 0){
                    //（1）支付额为0时，不需要支付宝也不需要银联支付
                    activity.alipayCheckBox.setChecked(false);
                    activity.unionpayCheckBox.setChecked(false);
                }
            }else{
                // Unchecking: with price 5000, balanceUsed 3000 and couponUsed 2000, pendingAmount
                // returns to 2000. The balance share is then recomputed against the full price
                // (3000 < 5000), which leaves pendingAmount at 5000 - 3000 = 2000.
                if(activity.couponUsed != 0)
                {
                    activity.pendingAmount += activity.couponUsed;
                    activity.couponUsed = 0;
                    if(activity.balanceCheckBox.isChecked()) {
                        if (activity.balanceAmount >= activity.coursePrice) {
                            activity.balanceUsed = activity.coursePrice;
                            activity.pendingAmount = 0;
                        }else{
                            activity.balanceUsed = activity.balanceAmount;
                            activity.pendingAmount = activity.coursePrice - activity.balanceUsed;
                        }
                    }
                }
            }
            activity.refreshAmountText();
        }
    }

}
