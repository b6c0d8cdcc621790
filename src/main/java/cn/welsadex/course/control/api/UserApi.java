/*
 * Client for the user account endpoints. Each method assembles a URL from ApiUrls, either with
 * appended path segments or with a format string filled with the user id, plus a map of
 * parameters. It then sends the request through VolleyHelper or an inherited BaseApi helper. Most
 * requests pair a listener suited to the reply format with an ErrorDispatcher, so results and
 * errors both reach the caller's ResultCallback together with the caller's tag. Registration and
 * login share postForm. Methods taking a Context, and several update methods, return early on null
 * inputs; the callback is then never called.
 */
package cn.welsadex.course.control.api;

import android.content.Context;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserApi extends BaseApi {
    private static UserApi instance;

    /**
     * Lazily creates the one shared instance; the null check inside the lock keeps two threads
     * that both passed the outer check from creating two.
     */
    public static UserApi getInstance() {
        if (instance == null) {
            synchronized (UserApi.class) {
                if (instance == null) {
                    instance = new UserApi();
                }
            }
        }
        return instance;
    }

    /**
     * Maps a sex code to its form value: 1 gives "1", 0 gives "0", and any other code, such as 2
     * or -1, gives null. updateProfile reads that null as leaving gender out of the request.
     */
    private String genderToString(int g) {
        String gender = null;
        if (g == 1) {
            gender = "1";
        } else if (g == 0){
            gender = "0";
        }
        return gender;
    }

    /**
     * These three getters return format strings with a %s slot for the user id, which callers fill
     * with String.format; for example, user id "42" turns getBalanceUrl into the user URL followed
     * by "/42/balance".
     */
    public static String getRedEnvelopeUrl() {
        return ApiUrls.getUserUrl() + "/%s/redEnvelope";
    }

    public static String getRedEnvelopeListUrl() {
        return ApiUrls.getUserUrl() + "/%s/redEnvelopeList";
    }

    public static String getBalanceUrl() {
        return ApiUrls.getUserUrl() + "/%s/balance";
    }

    /**
     * Registers by email and password with a form post to the HTTPS user URL, using "p"=email and
     * "m"=regis. The channel code goes under the literal key "channel". A null context returns
     * without sending anything or calling the callback.
     */
    public void registerByEmail(Context context, String password, String email, String code, ResultCallback callback, Object tag) {
        //create postform, then use postform to request
        if (context != null) {
            final Map<String, String> permit = new HashMap<>();
            permit.put("p", "email");
            permit.put("email", email);
            permit.put("m", "regis");
            permit.put("pwd", password);
            permit.put("channel", code);
            permit.put("packageName", context.getPackageName());
            permit.put("versionCode", String.valueOf(AppUtils.getVersionCode(context)));
            // sign receives the map as filled so far and its result is added last, so any field
            // meant to count toward the signature must be put before this line.
            permit.put("sign", sign(permit, EncodedConfig.getInstance().getSignKey()));
            postForm(ApiUrls.getUserUrlHttps(), permit, callback, tag);
        }
    }

    /**
     * Third-party registration: the provider name goes under "p", the provider id under "pId", and
     * the nickName argument is sent as "pToken". Unlike the email form, this map gets no "sign"
     * entry. A null context returns without a request.
     */
    public void registerByThirdParty(Context context, String account, String id, String nickName, String code, ResultCallback callback, Object tag) {
        if (context != null) {
            final Map<String, String> permit = new HashMap<>();
            permit.put("p", account);
            permit.put("pId", id);
            permit.put("pToken", nickName);
            permit.put("channel", code);
            permit.put("packageName", context.getPackageName());
            permit.put("versionCode", String.valueOf(AppUtils.getVersionCode(context)));
            postForm(ApiUrls.getUserUrlHttps(), permit, callback, tag);
        }
    }

    /**
     * Updates the age with a PUT to the user's own HTTPS URL, sending the age as a decimal string
     * (30 becomes "30") together with the token. The method returns without a request or a
     * callback when userId or token is null. RawStringCallback handles the reply.
     */
    public void updateAge(String userId, String token, int age, ResultCallback callback, Object tag) {
        if (userId == null || token == null) return;
        final String url = ApiUrls.getUserUrlHttps() + "/" + userId;

        Map<String, String> entityMap = new HashMap<>();
        entityMap.put("age", String.valueOf(age));
        entityMap.put("token", token);

        VolleyHelper.put(url, entityMap, new RawStringCallback(this, callback, tag),
                new ErrorDispatcher(callback, tag), tag);
    }

    /**
     * Loads one page of the user's red envelope list. The user id fills the %s slot, and buildUrl
     * combines that URL with the token and the start/end pair from BaseApi's paging helpers for a
     * JSON GET. Note that callback comes before page and pageSize in this signature.
     */
    public void loadRedEnvelopeList(String userId, String token, ResultCallback callback, int page, int pageSize, Object tag) {
        final String url = String.format(getRedEnvelopeListUrl(), userId);
        final Map<String, String> permit = new HashMap<>();
        permit.put("token", token);
        permit.put("start", Integer.toString(startOf(page, pageSize)));
        permit.put("end", Integer.toString(endOf(page, pageSize)));

        final ListCallback listener = new ListCallback(this, callback, tag);
        final ErrorDispatcher errorListener = new ErrorDispatcher(callback, tag);
        final String requestUrl = buildUrl(url, permit);
        VolleyHelper.getJson(requestUrl, null, listener, errorListener, tag);
    }

    /**
     * Asks the captcha endpoint for a "register" code for this phone and also sends the user id.
     * sendPhoneCode sends the same request without the id, while sendVerifyCode and sendResetCode
     * differ only in their cType.
     */
    public void sendRegisterCode(String ownerId, String phone, ResultCallback callback, Object tag) {
        final UriBuilder builder = Uri.parse(ApiUrls.getCaptchaUrl()).build();

        final Map<String, String> entityMap = new HashMap<>();
        entityMap.put("phone", phone);
        entityMap.put("userId", ownerId);
        entityMap.put("cType", "register");
        postPlainText(builder.toString(), entityMap, callback, tag);
    }

    /**
     * Uploads the avatar by passing the file under the name "avatar" and the token as a plain
     * field to VolleyHelper.upload, addressed to userId/avatar. JsonObjectCallback handles the
     * reply.
     */
    public void uploadAvatar(String userId, String token, File imgFile, ResultCallback callback, Object tag) {
        final UriBuilder builder = Uri.parse(ApiUrls.getUserUrl()).build();
        builder.appendPath(userId);
        builder.appendPath("avatar");

        Map<String, String> basicMap = new HashMap<>();
        basicMap.put("token", token);

        Map<String, File> fileMap = new HashMap<>();
        fileMap.put("avatar", imgFile);

        final JsonObjectCallback listener = new JsonObjectCallback(this, callback, tag);
        final ErrorDispatcher errorListener = new ErrorDispatcher(callback, tag);
        VolleyHelper.upload(builder.toString(), fileMap, basicMap, listener, errorListener, tag);
    }

    /**
     * Updates the job with a PUT to the user's HTTPS URL and returns without a request when userId
     * or token is null. A null job leaves the "job" field out, so only the token is sent.
     * RawBodyCallback handles the reply.
     */
    public void updateJob(String userId, String token, String job, ResultCallback callback, Object tag) {
        if (null == userId || null == token) {
            return;
        }
        String url = ApiUrls.getUserUrlHttps() + "/" + userId;
        Map<String, String> entityMap = new HashMap<>();
        if (token != null) {
            entityMap.put("token", token);
        }
        if (job != null) {
            entityMap.put("job", job);
        }

        final RawBodyCallback listener = new RawBodyCallback(this, callback, tag);
        final ErrorDispatcher errorListener = new ErrorDispatcher(callback, tag);
        VolleyHelper.put(url, entityMap, listener, errorListener, tag);
    }

    /**
     * Binds a phone number with a PUT to userId/phone carrying the token, phone and captcha, using
     * the inherited put helper rather than VolleyHelper directly.
     */
    public void bindPhone(String userId, String token, String phone, String captcha, ResultCallback callback, Object tag) {
        final UriBuilder builder = Uri.parse(ApiUrls.getUserUrlHttps()).build();
        builder.appendPath(userId);
        builder.appendPath("phone");

        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("phone", phone);
        map.put("captcha", captcha);
        put(builder.toString(), map, callback, new ErrorDispatcher(callback, tag), tag);
    }

    /**
     * Sends only the fields that are set. Each null string argument is left out of the map,
     * nickName goes under "username", and gender is added only when genderToString maps sex, that
     * is for 0 or 1. For example, nickName "abc" with sex 2 and every other field null sends just
     * token and username=abc. UserInfoHandler passes the raw reply string on.
     */
    public void updateProfile(
            String userId,
            String token,
            String avatarUrl,
            String intro,
            String job,
            String nickName,
            int sex,
            ResultCallback callback,
            Object tag) {

        if (userId == null || token == null) {
            return;
        }

        final String url = ApiUrls.getUserUrlHttps() + "/" + userId;
        final Map<String, String> entityMap = new HashMap<>();

        if (token != null) {
            entityMap.put("token", token);
        }
        if (avatarUrl != null) {
            entityMap.put("avatarUrl", avatarUrl);
        }
        if (intro != null) {
            entityMap.put("intro", intro);
        }
        if (job != null) {
            entityMap.put("job", job);
        }
        if (nickName != null) {
            entityMap.put("username", nickName);
        }
        String gender = genderToString(sex);
        if (gender != null) {
            entityMap.put("gender", gender);
        }

        final UserInfoHandler listener = new UserInfoHandler(this, callback, tag);
        final ErrorDispatcher errorListener = new ErrorDispatcher(callback, tag);
        VolleyHelper.put(url, entityMap, listener, errorListener, tag);
    }

    /**
     * 注册时，使用手机号注册
     */
    public void registerByPhone(Context context, String password, String phone, String captcha, String code, ResultCallback callback, Object tag) {
        // Phone registration differs from the email form: it adds the captcha, stores the channel
        // code under channelKey instead of the literal "channel", and sends no "sign" entry. A
        // null context sends nothing.
        if (context != null) {
            final Map<String, String> permit = new HashMap<>();
            permit.put("p", "phone");
            permit.put("phone", phone);
            permit.put("m", "regis");
            permit.put("pwd", password);
            permit.put("captcha", captcha);
            permit.put(channelKey, code);
            permit.put("packageName", context.getPackageName());
            permit.put("versionCode", String.valueOf(AppUtils.getVersionCode(context)));
            postForm(ApiUrls.getUserUrlHttps(), permit, callback, tag);
        }
    }

    /**
     * Sends the same "register" captcha request as sendRegisterCode, but without a user id.
     */
    public void sendPhoneCode(String phone, ResultCallback callback, Object tag) {
        final UriBuilder builder = Uri.parse(ApiUrls.getCaptchaUrl()).build();
        final Map<String, String> entityMap = new HashMap<>();
        entityMap.put("phone", phone);
        entityMap.put("cType", "register");
        postPlainText(builder.toString(), entityMap, callback, tag);
    }

    /**
     * PUTs to userId/gender. The value comes from genderToString, which yields "1" or "0" for
     * those codes and null for any other code.
     */
    public void updateGender(String userId, String token, int sex, ResultCallback callback, Object tag) {
        final String gender = genderToString(sex);
        final UriBuilder builder = Uri.parse(ApiUrls.getUserUrlHttps()).build();
        builder.appendPath(userId);
        builder.appendPath("gender");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("gender", gender);
        put(builder.toString(), map, callback, new ErrorDispatcher(callback, tag), tag);
    }

    /**
     * Follows the same pattern as loadRedEnvelopeList (format slot, token, start and end passed
     * through buildUrl) but targets the balance path, with TypedListCallback handling the reply.
     * Here too, callback comes before page and pageSize.
     */
    public void loadBalance(String userId, String token, ResultCallback callback, int page, int pageSize, Object tag) {
        final String url = String.format(getBalanceUrl(), userId);
        final Map<String, String> permit = new HashMap<String, String>();
        permit.put("token", token);
        permit.put("start", Integer.toString(startOf(page, pageSize)));
        permit.put("end", Integer.toString(endOf(page, pageSize)));
        final TypedListCallback listener = new TypedListCallback(this, callback, tag);
        final ErrorDispatcher errorListener = new ErrorDispatcher(callback, tag);
        final String requestUrl = buildUrl(url, permit);
        VolleyHelper.getJson(requestUrl, null, listener, errorListener, tag);
    }

    /**
     * Fetches the profile with a JSON GET on the user's HTTPS URL, with the token in the query.
     * EntityWithIdsCallback also receives userId and token; it is the only listener in this class
     * built with them.
     */
    public void getUserInfo(String userId, String token, ResultCallback callback, Object tag) {
        final UriBuilder builder = Uri.parse(ApiUrls.getUserUrlHttps()).build();
        builder.appendPath(userId);
        builder.appendRawQueryParameter("token", token);
        final EntityWithIdsCallback listener = new EntityWithIdsCallback(this, callback, userId, token, tag);
        final ErrorDispatcher errorListener = new ErrorDispatcher(callback, tag);
        VolleyHelper.getJson(builder.toString(), null, listener, errorListener, tag);
    }

    /**
     * PUTs the new username to the user's HTTPS URL; a null token or a null username is left out
     * of the body. RawPlainCallback handles the reply.
     */
    public void updateUsername(String userId, String token, String username, ResultCallback callback, Object tag) {
        String url = ApiUrls.getUserUrlHttps() + "/" + userId;
        Map<String, String> entityMap = new HashMap<>();
        if (token != null) {
            entityMap.put("token", token);
        }
        if (username != null) {
            entityMap.put("username", username);
        }

        final RawPlainCallback listener = new RawPlainCallback(this, callback, tag);
        final ErrorDispatcher errorListener = new ErrorDispatcher(callback, tag);
        VolleyHelper.put(url, entityMap, listener, errorListener, tag);
    }

    /**
     * Requests a captcha of type "verify" for the phone.
     */
    public void sendVerifyCode(String phone, ResultCallback callback, Object tag) {
        final UriBuilder builder = Uri.parse(ApiUrls.getCaptchaUrl()).build();
        final Map<String, String> entityMap = new HashMap<>();
        entityMap.put("phone", phone);
        entityMap.put("cType", "verify");
        postPlainText(builder.toString(), entityMap, callback, tag);
    }

    /**
     * Issues a JSON GET on userId/tags with the token in the query, with no request body, and
     * hands the reply to TagSetCallback.
     */
    public void updateTags(String userId, String token, ResultCallback callback, Object tag) {
        final UriBuilder builder = Uri.parse(ApiUrls.getUserUrl()).build();
        builder.appendPath(userId);
        builder.appendPath("tags");
        builder.appendRawQueryParameter("token", token);
        final TagSetCallback listener = new TagSetCallback(this, callback, tag);
        final ErrorDispatcher errorListener = new ErrorDispatcher(callback, tag);
        VolleyHelper.getJson(builder.toString(), null, listener, errorListener, tag);
    }

    /**
     * Returns without a request when any of userId, token or email is null; otherwise PUTs the
     * token and email to userId/email.
     */
    public void updateEmail(String userId, String token, String email, ResultCallback callback, Object tag) {
        if (userId == null || token == null || email == null) return;
        final UriBuilder builder = Uri.parse(ApiUrls.getUserUrlHttps()).build();
        builder.appendPath(userId);
        builder.appendPath("email");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("email", email);
        put(builder.toString(), map, callback, new ErrorDispatcher(callback, tag), tag);
    }

    /**
     * Requests a captcha of type "reset" for the phone, used before resetPasswordByPhone.
     */
    public void sendResetCode(String phone, ResultCallback callback, Object tag) {
        final UriBuilder builder = Uri.parse(ApiUrls.getCaptchaUrl()).build();
        final Map<String, String> entityMap = new HashMap<>();
        entityMap.put("phone", phone);
        entityMap.put("cType", "reset");
        postPlainText(builder.toString(), entityMap, callback, tag);
    }

    /**
     * Builds its Volley request by hand as a PostRequest and queues it itself, instead of going
     * through VolleyHelper; the token travels as a form parameter to userId/token and
     * SafeJsonCallback handles the reply.
     */
    public void postTokenRequest(String userId, String token, ResultCallback callback, Object tag) {
        final UriBuilder builder = Uri.parse(ApiUrls.getUserUrl()).build();
        builder.appendPath(userId);
        builder.appendPath("token");
        final SafeJsonCallback listener = new SafeJsonCallback(this, callback, tag);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // method 1: POST
        StringRequest request = new PostRequest(this, 1, builder.toString(), listener,
                new ErrorDispatcher(callback, tag), params);
        // 2500 ms initial timeout, zero retries and a backoff multiplier of 1.0, so a request that
        // times out fails after about 2.5 seconds and goes straight to ErrorDispatcher without
        // being resent.
        request.setRetryPolicy(new DefaultRetryPolicy(2500, 0, 1.0F));
        // The tag is set only when one is given; it is the key for cancelling this request by tag
        // on the queue.
        if (tag != null) {
            request.setTag(tag);
        }
        // Adding the request to the application's queue is what sends it; until then nothing goes
        // out.
        MainApplication.getComponent().add(request);
    }

    /**
     * The account name is used twice: as the value of "p" and as the key for the user string. For
     * example, account "phone" with user "u1" gives p=phone, phone=u1, m=login and pwd.
     */
    public void loginByAccount(String account, String user, String password, ResultCallback callback, Object tag) {
        final Map<String, String> permit = new HashMap<>();
        permit.put("p", account);
        permit.put(account, user);
        permit.put("m", "login");
        permit.put("pwd", password);
        postForm(ApiUrls.getUserUrlHttps(), permit, callback, tag);
    }

    /**
     * Shared by the registration and login methods: it posts the map through VolleyHelper.post,
     * ParsedObjectCallback parses the reply, and ErrorDispatcher carries failures, both with the
     * caller's tag.
     */
    protected void postForm(String requestUrl, Map param, ResultCallback callback, Object tag) {
        final ParsedObjectCallback listener = new ParsedObjectCallback(this, callback, tag);
        final ErrorDispatcher errorListener = new ErrorDispatcher(callback, tag);
        VolleyHelper.post(requestUrl, param, listener, errorListener, tag);
    }

    /**
     * POSTs only the email to email/resetpwd. Error handling comes from the inherited
     * postWithDefaultError, so no ErrorDispatcher is built here.
     */
    public void resetPasswordByEmail(String email, ResultCallback callback, Object tag) {
        final UriBuilder builder = Uri.parse(ApiUrls.getUserUrlHttps()).build();
        builder.appendPath("email");
        builder.appendPath("resetpwd");

        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        postWithDefaultError(builder.toString(), map, callback, tag);
    }

    /**
     * PUTs only the captcha to userId/phoneV, with no token. LoginHandler parses the reply as
     * login data.
     */
    public void verifyPhone(String userId, String captcha, ResultCallback callback, Object tag) {
        final UriBuilder builder = Uri.parse(ApiUrls.getUserUrlHttps()).build();
        builder.appendPath(userId);
        builder.appendPath("phoneV");

        Map<String, String> map = new HashMap<>();
        map.put("captcha", captcha);

        final LoginHandler listener = new LoginHandler(this, callback, tag);
        final ErrorDispatcher errorListener = new ErrorDispatcher(callback, tag);

        VolleyHelper.put(builder.toString(), map, listener, errorListener, tag);
    }

    /**
     * PUTs the old and new passwords to userId/pwd without a token. Errors are handled by the
     * inherited putWithDefaultError.
     */
    public void changePassword(String userId, String oldPwd, String newPwd, ResultCallback callback, Object tag) {
        final UriBuilder builder = Uri.parse(ApiUrls.getUserUrlHttps()).build();
        builder.appendPath(userId);
        builder.appendPath("pwd");

        Map<String, String> map = new HashMap<>();
        map.put("oldpwd", oldPwd);
        map.put("newpwd", newPwd);
        putWithDefaultError(builder.toString(), map, callback, tag);
    }

    /**
     * Uses one JSON GET with the token added through buildUrl. BalanceHandler reads
     * "total_balance" from the reply as an integer.
     */
    public void loadRedEnvelope(String userId, String token, ResultCallback callback, Object tag) {
        final String url = String.format(getRedEnvelopeUrl(), userId);
        final Map<String, String> permit = new HashMap<>();
        permit.put("token", token);

        final BalanceHandler listener = new BalanceHandler(this, callback, tag);
        final ErrorDispatcher errorListener = new ErrorDispatcher(callback, tag);
        final String requestUrl = buildUrl(url, permit);
        VolleyHelper.getJson(requestUrl, null, listener, errorListener, tag);
    }

    /**
     * Uses the same userId/pwd path as changePassword, but sends the token and the new password
     * instead of the old password.
     */
    public void resetPassword(String userId, String token, String newPwd, ResultCallback callback, Object tag) {
        final UriBuilder builder = Uri.parse(ApiUrls.getUserUrlHttps()).build();
        builder.appendPath(userId);
        builder.appendPath("pwd");

        Map<String, String> map = new HashMap<>();
        map.put("newpwd", newPwd);
        map.put("token", token);
        putWithDefaultError(builder.toString(), map, callback, tag);
    }

    /**
     * Uses no user id: the path is phone/newpwd and the body carries the phone, the captcha from
     * sendResetCode and the new password.
     */
    public void resetPasswordByPhone(String phone, String captcha, String newPwd, ResultCallback callback, Object tag) {
        final UriBuilder builder = Uri.parse(ApiUrls.getUserUrlHttps()).build();
        builder.appendPath("phone");
        builder.appendPath("newpwd");

        Map<String, String> map = new HashMap<>();
        map.put("newpwd", newPwd);
        map.put("captcha", captcha);
        map.put("phone", phone);
        putWithDefaultError(builder.toString(), map, callback, tag);
    }

    /**
     * Errors go through CallbackErrorListener, while most methods here use ErrorDispatcher.
     */
    public void enrollCourse(String userId, String token, String courserId, ResultCallback callback, Object tag) {
        // Builds the URL by string concatenation to userId/course. The courserId argument is
        // posted under the key "courseId" with the token, and CourseDetailCallback handles the
        // reply.
        final String url = ApiUrls.getUserUrl() + "/" + userId + "/course";

        Map<String, String> param = new HashMap<>();
        param.put("courseId", courserId);
        param.put("token", token);

        final CourseDetailCallback listener = new CourseDetailCallback(this, callback, tag);
        final CallbackErrorListener errorListener = new CallbackErrorListener(this, callback, tag);
        VolleyHelper.post(url, param, listener, errorListener, tag);
    }
}
