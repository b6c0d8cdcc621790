package cn.welsadex.course.domain.entity.account;

/**
 * Holds the credentials typed on a login screen and, once signed in, the server's answer (user id,
 * token, new-user flag, red envelope amount). The remember flag starts false and the login type
 * starts at 0 until a caller sets them.
 */
public class LoginEntity {
    
    private static final String TAG = LoginEntity.class.getSimpleName();
    
    private String mUserName;
    private String mPassword;
    private boolean mRemember = false;
    
    private int mLoginType = 0;
    
    private String mUserId;
    private String mToken;
    private boolean mIsNewUser = false;
    private int mRedEnvelope = 0;
    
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

    public void setId(String id) {
        mUserId = id;
    }
    
    public String getUserId() {
        return mUserId;
    }
    
    public void setToken(String token) {
        mToken = token;
    }
    
    public String getToken() {
        return mToken;
    }
    
    public void setNewUser(boolean isNewUser) {
        mIsNewUser = isNewUser;
    }
    
    public boolean isNewUser() {
        return mIsNewUser;
    }
    
    public void setRedEnvelope(int redEnvelope) {
        mRedEnvelope = redEnvelope;
    }
    
    /**
     * The red envelope given at sign-up, in cents; 0 when none.
     */
    public int getRedEnvelopeCount() {
        return mRedEnvelope;
    }
}
