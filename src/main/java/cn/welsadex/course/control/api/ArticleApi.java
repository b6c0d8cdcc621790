/*
 * Resolves lecture resources with blocking HTTP calls made through the shared RequestHelper.
 * fetchArticleUrl reads "url" from a lecture's articleUrl response. fetchVideo sends a video/url
 * query that carries the account's user id and token, and hands the JSON to VideoUrlParser. Both
 * methods catch every failure they meet, print it and return null, so callers must check for null.
 * fetchJson declares InterruptedException and ExecutionException, which marks a wait for the
 * result, so these calls block the thread that makes them.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.common.net.RequestHelper;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.domain.dao.video.VideoUrlParser;
import cn.welsadex.course.domain.entity.video.CourseSummary;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleApi extends BaseApi {

    /**
     * Lazily created shared instance. The second null check inside the lock stops two threads that
     * both saw null from each building an instance.
     */
    private static ArticleApi instance;
    public static ArticleApi getInstance() {
        if (instance == null) {
            synchronized (ArticleApi.class) {
                if (instance == null) {
                    instance = new ArticleApi();
                }
            }
        }
        return instance;
    }

    public String fetchArticleUrl(String lectureId) {
        // The path becomes <api base>/lecture/<lectureId>/articleUrl; for example, lecture 42
        // gives .../lecture/42/articleUrl.
        UriBuilder uriBuilder = Uri.builder(ApiUrls.getApiBase()).build();
        uriBuilder.appendPath("lecture");
        uriBuilder.appendPath(lectureId);
        uriBuilder.appendPath("articleUrl");

        RequestHelper helper = RequestHelper.getInstance();
        // url stays null unless both the fetch and the "url" read succeed. Each catch only prints
        // the trace, so null is the one failure signal.
        String url = null;
        try {
            JSONObject object = helper.fetchJson(uriBuilder.toString());
            url = object.getString("url");
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }

    public CourseSummary fetchVideo(String videoId) {
        // The request becomes <api base>/video/url?videoId=..&version=1&userId=..&token=.., with
        // the version fixed at 1.
        UriBuilder uriBuilder = Uri.builder(ApiUrls.getApiBase()).build();
        uriBuilder.appendPath("video");
        uriBuilder.appendPath("url");
        uriBuilder.appendRawQueryParameter("videoId", videoId);
        uriBuilder.appendRawQueryParameter("version", String.valueOf(1));
        // The user id and token are read from AccountManager at call time, not passed in by the
        // caller.
        uriBuilder.appendRawQueryParameter("userId", AccountManager.getInstance().getUserId());
        uriBuilder.appendRawQueryParameter("token", AccountManager.getInstance().getToken());
        RequestHelper helper = RequestHelper.getInstance();
        CourseSummary urls = null;
        try {
            JSONObject resultJson = helper.fetchJson(uriBuilder.toString());
            urls = VideoUrlParser.parseVideoUrls(resultJson);
            // The log runs only after parsing succeeds. A parse failure skips it, falls into the
            // catch-all Exception branch, and the method returns null.
            Logger.debug("DownloadApi", " result is " + resultJson.toString());
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urls;
    }
}
