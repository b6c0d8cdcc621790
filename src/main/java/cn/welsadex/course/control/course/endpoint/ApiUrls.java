package cn.welsadex.course.control.course.endpoint;

public class ApiUrls {
    
    /**
     * Public and mutable; changing it changes every URL built on getApiBase and getApiBaseHttps.
     */
    public static String apiSegment = "api";

    public static String getApiBase() {
        return AppConfig.getInstance().getHttpRoot() + "/" + apiSegment;
    }

    public static String getApiBaseHttps() {
        return AppConfig.getInstance().getHttpsRoot() + "/" + apiSegment;
    }

    public static String getCategoryUrl() {
        return getApiBase() + "/category";
    }

    public static String getCourseUrl() {
        return getApiBase() + "/course";
    }

    public static String getCourseUrlHttps() {
        return getApiBaseHttps() + "/course";
    }

    public static String getUserUrl() {
        return getApiBase() + "/user";
    }
    
    public static String getUserUrlHttps(){
    	return getApiBaseHttps() + "/user";
    }

    public static String getProviderUrl() {
        return getApiBase() + "/provider";
    }

    public static String getDiscussionUrl() {
        return getApiBase() + "/discussion";
    }

    public static String getApkVersionUrl() {
        return getApiBase() + "/version/apk";
    }

    public static String getHiddenCourseUrl() {
        // Holds two %s slots, filled by String.format with the user id and the course id in that
        // order.
        return getApiBaseHttps() + "/user/%s/course/%s/hidden";
    }

    public static String getDiscussionCommentUrl() {
        return getApiBase() + "/discussionComment";
    }

    public static String getFeedbackUrl() {
        return getApiBase() + "/feedback";
    }

    public static String getCaptchaUrl() {
        return getApiBase() + "/captcha";
    }

    public static String getProgressUrl() {
        return getApiBase() + "/progress";
    }

    public static String getVideoUrl() {
        return getApiBase() + "/video/url";
    }

    /**
     * Fixed address that does not depend on the AppConfig host.
     */
    public static String getWebsiteCourseUrl() {
        return "http://www.coursesite.example/course";
    }
    

}
