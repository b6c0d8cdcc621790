/*
 * Handles the server's reply when VerifyPhoneActivity submits a code in mode 2, where the activity
 * holds this object in resendCallback. A LoginEntity reply signs the user in from its id and
 * token, asks UserInfoRefresher to reload the profile, posts a ClassTagHolder and closes the
 * screen. A null reply or an API error ends in a toast, and the screen stays open so the code can
 * be retyped.
 */
package cn.welsadex.course.control.account.phone;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.UserInfoRefresher;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.event.ClassTagHolder;
import cn.welsadex.course.domain.entity.account.LoginEntity;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.ToastUtil;
import cn.welsadex.course.utils.ui.KeyboardUtils;

class BindPhoneCallback implements ResultCallback {
    
    private final VerifyPhoneActivity mActivity;
    
    BindPhoneCallback(VerifyPhoneActivity verifyPhoneActivity) {
        this.mActivity = verifyPhoneActivity;
    }
    
    /**
     * The new UserInfo carries only the id and token, so any other profile data depends on the
     * refresh started below.
     */
    public void onBindSuccess(LoginEntity response, Object data) {
        mActivity.hideProgress();
        if (response == null) {
            // A null reply is handled like a server error, so the user gets the same toast choice
            // as for a failed request.
            onFailure(new Exception(" response is null "), data);
        } else {
            UserInfo userInfo = new UserInfo();
            userInfo.setId(response.getUserId());
            userInfo.setToken(response.getToken());
            AccountManager.getInstance()
                    .saveUser(mActivity.context, userInfo);
            UserInfoRefresher.getInstance()
                    .refresh(mActivity.context);
            EventBus.getDefault().post(new ClassTagHolder());
            mActivity.finish();
            KeyboardUtils.hideKeyboardForView(mActivity.context,
                    mActivity.codeInput);
        }
        
    }
    
    @Override
    public void onFailure(Exception throwable, Object data) {
        mActivity.hideProgress();
        throwable.printStackTrace();
        int errorCode = BaseApi.errorCode(throwable);
        // Code 27 shows msg_verify_code_expire; every other code shows verify_code_error.
        if (errorCode == 27) {
            ToastUtil.showToast(mActivity, mActivity.getString(R.string.msg_verify_code_expire));
        } else {
            ToastUtil.showToast(mActivity, mActivity.getString(R.string.verify_code_error));
        }
    }
    
    @Override
    public void onSuccess(Object response, Object data) {
        // The cast assumes the API delivers a LoginEntity for this request; any other type throws
        // ClassCastException before onBindSuccess runs.
        onBindSuccess((LoginEntity) response, data);
    }
    
}
