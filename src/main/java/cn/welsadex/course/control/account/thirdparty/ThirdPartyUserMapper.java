/*
 * Converts third-party sign-in profiles into the app's UserInfo. One overload reads the ShareSDK
 * platform record plus the profile map and fills platform-specific fields. The other maps a WeChat
 * profile. Each returns null when an input is null.
 */
package cn.welsadex.course.control.account.thirdparty;

import android.text.TextUtils;

import cn.welsadex.course.control.account.wxsdk.domain.WXUserInfoEntity;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import java.util.HashMap;

public class ThirdPartyUserMapper {
	private static final String TAG = ThirdPartyUserMapper.class.getSimpleName();
	
	public static UserInfo buildUserInfo(PlatformDb platformDb,HashMap<String, Object> qqUserInfo){
		UserInfo userInfo = null;
		
		if (platformDb!=null && qqUserInfo!=null) {
			userInfo = new UserInfo();
			userInfo.setName(platformDb.getUserName());
			userInfo.setAvatarUrl(platformDb.getUserIcon());
			// Gender is 1 only for the string "m". Anything else, including null, gives 0.
			userInfo.setGender("m".equals(platformDb.getUserGender())? 1 : 0);
						
			// For QZone, the map's avatar replaces the one from platformDb, and region and sign
			// come from the "city" and "msg" keys. A platform other than QZone or SinaWeibo keeps
			// only name, avatar and gender, and no platform is set.
			if(TextUtils.equals(platformDb.getPlatformNname(), QZone.NAME)){ //QQ
				userInfo.setRegion(((String) qqUserInfo.get("city")));
				userInfo.setSign((String) qqUserInfo.get("msg"));	//签名
				userInfo.setAvatarUrl((String) qqUserInfo.get("figureurl_qq_1"));
				userInfo.setPlatform("tencent");
							
			}else if(TextUtils.equals(platformDb.getPlatformNname(), SinaWeibo.NAME)){ //微博
				userInfo.setPlatform("weibo");
				userInfo.setRegion((String) qqUserInfo.get("location"));
				userInfo.setSign((String) qqUserInfo.get("description"));
			}
		}
		
		return userInfo;
	}

	/**
	 * The WeChat profile (sex 1 is male) as the app's user; null for a null profile.
	 */
	public static UserInfo buildUserInfo(WXUserInfoEntity wxUserInfo){
		UserInfo userInfo = null;
		if (wxUserInfo != null) {
			userInfo = new UserInfo();
			userInfo.setName(wxUserInfo.getNickName());
			userInfo.setAvatarUrl(wxUserInfo.getHeadImgUrl());
			userInfo.setGender(wxUserInfo.getSex() == 1 ? 1 : 0);
			userInfo.setRegion(wxUserInfo.getCity());
			userInfo.setPlatform("weixin");
		}
		return userInfo;
	}
}
