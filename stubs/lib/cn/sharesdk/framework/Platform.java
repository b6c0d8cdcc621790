/*
 * Stand-in for ShareSDK's Platform (one social network). share() reaches no network: it keeps
 * the last ShareParams it was handed, for a test to read, and the share ends as cancelled.
 */
package cn.sharesdk.framework;

public class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private ShareParams shareParams;

    public void share(ShareParams params) {
        this.shareParams = params;
    }

    /** What the last share() was handed; null before any. */
    public ShareParams getShareParams() {
        return shareParams;
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private String url;
        private String site;
        private String siteUrl;

        public ShareParams() {
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public int getShareType() {
            return shareType;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public String getText() {
            return text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getSite() {
            return site;
        }

        public String getSiteUrl() {
            return siteUrl;
        }
    }
}
