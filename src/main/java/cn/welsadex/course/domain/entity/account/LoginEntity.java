package cn.welsadex.course.domain.entity.account;

/**
 * Holds the credentials typed on a login screen. The remember flag starts false and the login type
 * starts at 0 until a caller sets them.
 */
public class LoginEntity {
    
    private static final String TAG = LoginEntity.class.getSimpleName();
    
    private String mUserName;
    private String mPassword;
    private boolean mRemember = false;
    
    private int mLoginType = 0;
    
    public int getLoginType() {
        return mLoginType;
    }
    
    public void setLoginType(int loginType) {
        mLoginType = loginType;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }
    
    public void setRemember(boolean rememberMe) {
        this.mRemember = rememberMe;
    }
    
    public void setPassword(String password) {
        this.mPassword = password;
    }
    
    public boolean isRemember() {
        return mRemember;
    }
    
    public String getUserName() {
        return mUserName;
    }
    
    public String getPassword() {
        return mPassword;
    }
}
