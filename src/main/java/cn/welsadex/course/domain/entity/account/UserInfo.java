/*
 * Holds a signed-in user's profile and account state: contact details with their verification
 * flags, id and token, display fields, age and gender. Plain setters and getters fill it.
 * isContactVerified and getAccount derive answers from the email and phone fields. equals,
 * hashCode and toString each cover the same fifteen fields, so two instances are equal only when
 * every one of those fields matches.
 */
package cn.welsadex.course.domain.entity.account;

public class UserInfo {
    
    private String mPlatform;
    private String mEmail;
    private String mPhone;
    private String mId;
    private String mToken;
    private String mAvatarUrl;
    private String mName;
    /**
     * Starts at -1 rather than 0 until setGender is called; equals and hashCode compare the raw
     * int, so an unset gender counts like any other value.
     */
    private int mGender = -1;
    private String mJob;
    private String mSign;
    private String mRegion;
    private boolean mHasPassword = false;
    /**
     * Both verification flags start false; isContactVerified reads them only for the contacts that
     * are non-null.
     */
    private boolean mIsEmailVerified = false;
    private boolean mIsPhoneVerified = false;
    /**
     * Starts at -1 until setAge runs, the same starting value as mGender.
     */
    private int mAge = -1;

    public int getAge() {
        return mAge;
    }

    public void setAge(int age) {
        mAge = age;
    }

    public void setPlatform(String platform) {
        this.mPlatform = platform;
    }
    
    public void setPhoneVerified(boolean isPhoneVerified) {
        mIsPhoneVerified = isPhoneVerified;
    }
    
    public void setGender(int gender) {
        this.mGender = gender;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }
    
    public void setEmailVerified(boolean isVerified) {
        mIsEmailVerified = isVerified;
    }
    
    public boolean isPhoneVerified() {
        return mIsPhoneVerified;
    }
    
    public void setPhone(String phone) {
        this.mPhone = phone;
    }
    
    public void setHasPassword(boolean hasPassword) {
        mHasPassword = hasPassword;
    }
    
    public boolean isEmailVerified() {
        return mIsEmailVerified;
    }

    public String getPlatform() {
        return mPlatform;
    }
    
    public void setName(String mName) {
        this.mName = mName;
    }
    
    public void setId(String id) {
        mId = id;
    }
    public boolean hasPassword() {
        return mHasPassword;
    }
    
    public void setToken(String mToken) {
        this.mToken = mToken;
    }
    
    /**
     * True when every contact that is present is verified, and a null email or null phone counts
     * as passing. Example: an unverified email with a null phone gives false, and both null gives
     * true. Only nullness is checked, so an empty string counts as a present contact.
     */
    public boolean isContactVerified() {
        return (mEmail == null || isEmailVerified())
                && (mPhone == null || isPhoneVerified());
    }
    
    public String getEmail() {
        return mEmail;
    }
    
    public void setAvatarUrl(String mAvatarUrl) {
        this.mAvatarUrl = mAvatarUrl;
    }
    
    public String getPhone() {
        return mPhone;
    }
    
    public void setJob(String mJob) {
        this.mJob = mJob;
    }
    
    public String getName() {
        return mName;
    }
    
    public void setSign(String mSign) {
        this.mSign = mSign;
    }
    
    public int getGender() {
        return mGender;
    }

    public void setRegion(String region) {
        mRegion = region;
    }
    
    public String getId() {
        return mId;
    }
    
    public String getToken() {
        return mToken;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public String getJob() {
        return mJob;
    }
    
    public String getSign() {
        return mSign;
    }

    public String getRegion() {
        return mRegion;
    }

    /**
     * A non-null phone wins. Otherwise the email is returned, which may itself be null, so callers
     * get null when neither contact is set.
     */
    public String getAccount() {
        return (mPhone == null) ? mEmail : mPhone;
    }
    
    @Override
    public boolean equals(Object obj) {
        // The same reference returns true before any field is read.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Uses getClass rather than instanceof, so a subclass instance never equals a UserInfo and
        // the relation stays symmetric.
        if (getClass() != obj.getClass())
            return false;
        UserInfo other = (UserInfo) obj;
        if (mAge != other.mAge)
            return false;
        // Every object field follows this pattern: both null matches, exactly one null fails,
        // otherwise String.equals decides.
        if (mAvatarUrl == null) {
            if (other.mAvatarUrl != null)
                return false;
        } else if (!mAvatarUrl.equals(other.mAvatarUrl))
            return false;
        if (mEmail == null) {
            if (other.mEmail != null)
                return false;
        } else if (!mEmail.equals(other.mEmail))
            return false;
        if (mGender != other.mGender)
            return false;
        if (mHasPassword != other.mHasPassword)
            return false;
        if (mId == null) {
            if (other.mId != null)
                return false;
        } else if (!mId.equals(other.mId))
            return false;
        if (mIsEmailVerified != other.mIsEmailVerified)
            return false;
        if (mIsPhoneVerified != other.mIsPhoneVerified)
            return false;
        if (mJob == null) {
            if (other.mJob != null)
                return false;
        } else if (!mJob.equals(other.mJob))
            return false;
        if (mName == null) {
            if (other.mName != null)
                return false;
        } else if (!mName.equals(other.mName))
            return false;
        if (mPhone == null) {
            if (other.mPhone != null)
                return false;
        } else if (!mPhone.equals(other.mPhone))
            return false;
        if (mPlatform == null) {
            if (other.mPlatform != null)
                return false;
        } else if (!mPlatform.equals(other.mPlatform))
            return false;
        if (mRegion == null) {
            if (other.mRegion != null)
                return false;
        } else if (!mRegion.equals(other.mRegion))
            return false;
        if (mSign == null) {
            if (other.mSign != null)
                return false;
        } else if (!mSign.equals(other.mSign))
            return false;
        if (mToken == null) {
            if (other.mToken != null)
                return false;
        } else if (!mToken.equals(other.mToken))
            return false;
        return true;
    }
    
    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier fold over exactly the fields equals compares, so equal
        // objects always hash alike. Adding a field to one method but not the other breaks HashMap
        // and HashSet lookups.
        final int prime = 31;
        int result = 1;
        // Ints are folded in unchanged, so an unset age adds -1 at this step.
        result = prime * result + mAge;
        result = prime * result
                + ((mAvatarUrl == null) ? 0 : mAvatarUrl.hashCode());
        result = prime * result + ((mEmail == null) ? 0 : mEmail.hashCode());
        result = prime * result + mGender;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = prime * result + (mHasPassword ? 1231 : 1237);
        result = prime * result + ((mId == null) ? 0 : mId.hashCode());
        result = prime * result + (mIsEmailVerified ? 1231 : 1237);
        result = prime * result + (mIsPhoneVerified ? 1231 : 1237);
        result = prime * result + ((mJob == null) ? 0 : mJob.hashCode());
        result = prime * result + ((mName == null) ? 0 : mName.hashCode());
        result = prime * result + ((mPhone == null) ? 0 : mPhone.hashCode());
        result = prime * result
                + ((mPlatform == null) ? 0 : mPlatform.hashCode());
        result = prime * result + ((mRegion == null) ? 0 : mRegion.hashCode());
        result = prime * result + ((mSign == null) ? 0 : mSign.hashCode());
        result = prime * result + ((mToken == null) ? 0 : mToken.hashCode());
        return result;
    }
    
    @Override
    public String toString() {
        // Prints all fifteen fields in declaration order, with null shown as the text null.
        StringBuilder builder = new StringBuilder();
        // The label reads UserInfoEntity rather than the class name, so searches through logged
        // output need that string.
        builder.append("UserInfoEntity [mPlatform=");
        builder.append(mPlatform);
        builder.append(", mEmail=");
        builder.append(mEmail);
        builder.append(", mPhone=");
        builder.append(mPhone);
        builder.append(", mId=");
        builder.append(mId);
        builder.append(", mToken=");
        builder.append(mToken);
        builder.append(", mAvatarUrl=");
        builder.append(mAvatarUrl);
        builder.append(", mName=");
        builder.append(mName);
        builder.append(", mGender=");
        builder.append(mGender);
        builder.append(", mJob=");
        builder.append(mJob);
        builder.append(", mSign=");
        builder.append(mSign);
        builder.append(", mRegion=");
        builder.append(mRegion);
        builder.append(", mHasPassword=");
        builder.append(mHasPassword);
        builder.append(", mIsEmailVerified=");
        builder.append(mIsEmailVerified);
        builder.append(", mIsPhoneVerified=");
        builder.append(mIsPhoneVerified);
        builder.append(", mAge=");
        builder.append(mAge);
        builder.append("]");
        return builder.toString();
    }
}
