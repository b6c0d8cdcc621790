package cn.welsadex.course.control.account.thirdparty;

import android.text.TextUtils;

import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import java.util.HashMap;

public class ThirdPartyUserMapper {
	private static final String TAG = ThirdPartyUserMapper.class.getSimpleName();
	
	/**
	 * Returns null when either argument is null. Otherwise fields come from platformDb first, and
	 * the QQ or Weibo map then overrides or adds to them.
	 */
	public static UserInfo buildUserInfo(PlatformDb platformDb,HashMap<String, Object> qqUserInfo){
		UserInfo userInfo = null;
		
		if (platformDb!=null && qqUserInfo!=null) {
			userInfo = new UserInfo();
			userInfo.setNickname(platformDb.getUserName());
			userInfo.setAvatar(platformDb.getUserIcon());
			// Any gender other than "m", including null, maps to 0.
			userInfo.setGender("m".equals(platformDb.getUserGender())? 1 : 0);
						
			if(TextUtils.equals(platformDb.getPlatformNname(), QZone.NAME)){ //QQ
				userInfo.setCity(((String) qqUserInfo.get("city")));
				userInfo.setDescription((String) qqUserInfo.get("msg"));	//签名
				// For QZone this replaces the avatar already set from platformDb.
				userInfo.setAvatar((String) qqUserInfo.get("figureurl_qq_1"));
				userInfo.setPlatform("tencent");
							
			}else if(TextUtils.equals(platformDb.getPlatformNname(), SinaWeibo.NAME)){ //微博
				userInfo.setPlatform("weibo");
				userInfo.setCity((String) qqUserInfo.get("location"));
				userInfo.setDescription((String) qqUserInfo.get("description"));
			}
		}
		
		return userInfo;
	}
}
