/*
 * Shares a course to five social platforms through ShareSDK. Each method does nothing unless both
 * context and course are non-null. Otherwise it initialises the SDK, formats a share string
 * resource with the course subtitle, fills ShareParams for its platform, calls share, then logs an
 * analytics event. The link is always the website course URL plus "/" and the course title, and
 * the image URL is built from the course's getLanguage value.
 */
package cn.welsadex.course.control.share;

import android.content.Context;

import cn.welsadex.course.R;
import cn.welsadex.course.common.analytics.AnalyticsHelper;
import cn.welsadex.course.common.image.ImageUrlUtils;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.domain.entity.course.Course;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Share on social network
 */
public class ShareHelper {
    public static void shareWechatMoments(Context context, Course course) {
        if (course != null && context != null) {
            ShareSDK.initSDK(context);
            Platform.ShareParams shareParams = new Platform.ShareParams();
            String shareMsg = String.format(
                    context.getResources().getString(R.string.share_msg_default),
                    course.getSubtitle());
            // SHARE_WEBPAGE sends a link: the title and text are both the formatted message, and
            // the URL is the course page.
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareParams.setTitle(shareMsg);
            shareParams.setText(shareMsg);
            shareParams.setImageUrl(course.getLanguage());
            // If getWebsiteCourseUrl returns a base like .../course and getTitle returns 42, the
            // link becomes .../course/42.
            shareParams.setUrl(ApiUrls.getWebsiteCourseUrl() + "/" + course.getTitle());
            Platform wechatMoments = ShareSDK.getPlatform(context, WechatMoments.NAME);
            wechatMoments.share(shareParams);
            // Logged once the share call returns; the code records no success or failure of the
            // share.
            AnalyticsHelper.onEvent(context, "event_share_wechat_moment");
        }
    }

    /**
     * Same parameters as shareWechatMoments; only the platform and the analytics event differ.
     */
    public static void shareWechat(Context context, Course course) {
        if (course != null && context != null) {
            ShareSDK.initSDK(context);
            Platform.ShareParams shareParams = new Platform.ShareParams();
            String shareMsg = String.format(
                    context.getResources().getString(R.string.share_msg_default),
                    course.getSubtitle());
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareParams.setTitle(shareMsg);
            shareParams.setText(shareMsg);
            shareParams.setImageUrl(course.getLanguage());
            shareParams.setUrl(ApiUrls.getWebsiteCourseUrl() + "/" + course.getTitle());
            Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
            wechat.share(shareParams);
            AnalyticsHelper.onEvent(context, "event_share_wechat_friends");
        }
    }

    public static void shareQZone(Context context, Course course) {
        if (context != null && course != null) {
            ShareSDK.initSDK(context);
            Platform.ShareParams shareParams = new Platform.ShareParams();
            String shareMsg = String.format(
                    context.getResources().getString(R.string.share_msg_default),
                    course.getSubtitle());
            // QZone gets the link both appended to the title and text after a space and as
            // titleUrl, plus a site name from resources and a fixed site URL.
            shareParams.setTitle(shareMsg
                    + " "
                    + ApiUrls.getWebsiteCourseUrl()
                    + "/"
                    + course.getTitle());
            shareParams.setTitleUrl(ApiUrls.getWebsiteCourseUrl() + "/" + course.getTitle());
            shareParams.setText(shareMsg
                    + " "
                    + ApiUrls.getWebsiteCourseUrl()
                    + "/"
                    + course.getTitle());
            shareParams.setImageUrl(course.getLanguage());
            shareParams.setSite(context.getString(R.string.site_name));
            shareParams.setSiteUrl("http://www.course-site.example");

            // Unlike the other methods, the platform is fetched without passing the context.
            Platform qzone = ShareSDK.getPlatform(QZone.NAME);
            qzone.share(shareParams);
            AnalyticsHelper.onEvent(context, "event_share_qzone");
        }
    }

    public static void shareQq(Context context, Course course) {
        if (context != null && course != null) {
            ShareSDK.initSDK(context);
            Platform.ShareParams shareParams = new Platform.ShareParams();
            String shareMsg = String.format(
                    context.getResources().getString(R.string.share_msg_default),
                    course.getSubtitle());
            // QQ uses SHARE_IMAGE with the course image, while the title links to the course page
            // through titleUrl.
            shareParams.setShareType(Platform.SHARE_IMAGE);
            shareParams.setTitle(shareMsg);
            shareParams.setTitleUrl(ApiUrls.getWebsiteCourseUrl() + "/" + course.getTitle());
            shareParams.setText(shareMsg);
            shareParams.setImageUrl(course.getLanguage());

            Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
            qq.share(shareParams);
            AnalyticsHelper.onEvent(context, "event_share_qq");
        }
    }

    public static void shareWeibo(Context context, Course course) {
        if (context != null && course != null) {
            ShareSDK.initSDK(context);
            Platform.ShareParams shareParams = new Platform.ShareParams();
            String shareMsg = String.format(
                    context.getResources().getString(R.string.share_weibo_msg_default),
                    course.getSubtitle());
            // Weibo gets its own message resource, and the link appears only inside the text; no
            // title or URL field is set.
            shareParams.setShareType(Platform.SHARE_IMAGE);
            shareParams.setText(shareMsg
                    + " "
                    + ApiUrls.getWebsiteCourseUrl()
                    + "/"
                    + course.getTitle());
            // The image URL goes through ImageUrlUtils.appendSize with 314 by 176; no other method
            // here sizes the image.
            shareParams.setImageUrl(
                    ImageUrlUtils.appendSize(course.getLanguage(), 314, 176));

            Platform weibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);
            weibo.share(shareParams);
            AnalyticsHelper.onEvent(context, "event_share_sina_weibo");
        }
    }
}
