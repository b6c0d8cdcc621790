/*
 * Deduction logic for the balance check box, which PayActivity wires to balanceCheckBox. It
 * mirrors BalanceCheckListener with the roles of balance and coupon swapped. Checking applies
 * balanceAmount against the remaining amount, and unchecking returns the balance's share and
 * recomputes the coupon share. Each branch keeps coursePrice equal to pendingAmount + couponUsed +
 * balanceUsed and then refreshes the remaining-amount text.
 */
package cn.welsadex.course.control.pay;

import android.widget.CompoundButton;
import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.utils.ToastUtil;

/**
 * 选择点券
 * 
 */
class PointsCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PayActivity activity;

    PointsCheckListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A check with nothing left to pay is reverted. The re-entry with isChecked false restores
        // nothing while balanceUsed is 0.
        if(isChecked && activity.pendingAmount == 0){
            ToastUtil.showToastWithDuration(activity, activity.getString(R.string.pay_and_balance_check_notice1), Toast.LENGTH_SHORT);
            activity.balanceCheckBox.setChecked(false);
        }else{
            if(isChecked){
                // The balance covers the whole price, so the coupon share is dropped. couponUsed
                // is zeroed before the coupon box is unchecked, so BalanceCheckListener adds
                // nothing back.
                if(activity.balanceAmount >= activity.coursePrice){
                    activity.balanceUsed = activity.coursePrice;
                    activity.pendingAmount = 0;
                    activity.couponUsed = 0;
                    activity.couponCheckBox.setChecked(false);
                }else if(activity.balanceAmount < activity.pendingAmount){
                    activity.balanceUsed = activity.balanceAmount;
                    activity.pendingAmount -= activity.balanceUsed;
                }else{
                    activity.balanceUsed = activity.pendingAmount;
                    activity.pendingAmount = 0;
                }
                // With nothing left to pay, both external methods are unchecked. Their own
                // listeners see isChecked false and do nothing.
                if(activity.pendingAmount == 0){
                    //（1）支付额为0时，不需要支付宝也不需要银联支付
                    activity.alipayCheckBox.setChecked(false);
                    activity.unionpayCheckBox.setChecked(false);
                }
            }else{
                // Unchecking: with price 5000, coupon 4000 and balanceUsed 1000, pendingAmount
                // returns to 1000. The coupon is then recomputed against the full price, so
                // couponUsed is 4000 and pendingAmount is 5000 - 4000 = 1000.
                if(activity.balanceUsed != 0)
                {
                    activity.pendingAmount += activity.balanceUsed;
                    activity.balanceUsed = 0;
                    if(activity.couponCheckBox.isChecked()) {
                        if (activity.couponAmount >= activity.coursePrice) {
                            activity.couponUsed = activity.coursePrice;
                            activity.pendingAmount = 0;
                        }else{
                            activity.couponUsed = activity.couponAmount;
                            activity.pendingAmount = activity.coursePrice - activity.couponUsed;
                        }
                    }
                }
            }
            activity.refreshAmountText();
        }
    }
}
