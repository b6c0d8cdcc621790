/*
 * Handles the registration reply when VerifyPhoneActivity submits a code in mode 1. A LoginEntity
 * reply saves the phone number as the last user name and the id and token in AccountStorage. It
 * also stores a UserInfo through AccountManager and starts a profile refresh. It then shows a long
 * login toast and posts a ClassTagHolder before closing the screen. A red-envelope count above
 * zero is posted as an IndexValueHolder. Errors show an expired-code or wrong-code toast and keep
 * the screen open.
 */
package cn.welsadex.course.control.account.phone;

import android.widget.Toast;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.AccountStorage;
import cn.welsadex.course.control.account.UserInfoRefresher;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.event.ClassTagHolder;
import cn.welsadex.course.control.event.IndexValueHolder;
import cn.welsadex.course.domain.entity.account.LoginEntity;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtil;
import cn.welsadex.course.utils.ui.KeyboardUtils;

class VerifyPhoneCallback implements ResultCallback {
    
    private final VerifyPhoneActivity mActivity;
    
    VerifyPhoneCallback(VerifyPhoneActivity verifyPhoneActivity) {
        this.mActivity = verifyPhoneActivity;
    }
    
    public void onVerifySuccess(LoginEntity response, Object data) {
        Logger.info(VerifyPhoneActivity.TAG, " 手机号验证成功");
        // A null reply does nothing at all here. The progress dialog stays shown and the screen
        // stays open.
        if (response != null) {
            AccountStorage.getInstance()
                    .saveLastUserName(mActivity.context, mActivity.phoneNumber);
            // Id and token go to AccountStorage and again, via UserInfo, to AccountManager, so
            // both stores hold the new login.
            AccountStorage.getInstance().saveIdAndToken(mActivity.context, response.getUserId(),
                    response.getToken());
            UserInfo userInfo = new UserInfo();
            userInfo.setId(response.getUserId());
            userInfo.setToken(response.getToken());
            AccountManager.getInstance().saveUser(mActivity.context, userInfo);
            UserInfoRefresher.getInstance()
                    .refresh(mActivity.context);
            Toast.makeText(mActivity.context,
                    mActivity.context.getString(R.string.login_tip), Toast.LENGTH_LONG).show();
            mActivity.hideProgress();
            EventBus.getDefault().post(new ClassTagHolder());
            mActivity.finish();
            
            KeyboardUtils.hideKeyboardForView(mActivity.context,
                    mActivity.codeInput);
            // Example: a count of 3 posts IndexValueHolder(3), while 0 or a negative count posts
            // nothing. This happens after finish and only affects event subscribers.
            if (response.getRedEnvelopeCount() > 0) {
                EventBus.getDefault().post(new IndexValueHolder(response.getRedEnvelopeCount()));
            }
        }
        
    }
    
    @Override
    public void onFailure(Exception ex, Object data) {
        Logger.info(VerifyPhoneActivity.TAG, " 手机号验证失败");
        mActivity.hideProgress();
        int errorCode = BaseApi.errorCode(ex);
        // Code 27 shows msg_verify_code_expire, and any other code shows verify_code_error.
        if (errorCode == 27) {
            ToastUtil.showToast(mActivity, mActivity.getString(R.string.msg_verify_code_expire));
        } else {
            ToastUtil.showToast(mActivity, mActivity.getString(R.string.verify_code_error));
        }
    }
    
    @Override
    public void onSuccess(Object response, Object data) {
        // The cast assumes a LoginEntity reply for registerByPhone; any other type throws
        // ClassCastException.
        onVerifySuccess((LoginEntity) response, data);
    }
}
