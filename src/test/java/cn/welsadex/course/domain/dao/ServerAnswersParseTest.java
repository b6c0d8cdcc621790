/*
 * Checks that the login, user and message parsers turn server JSON replies into entities. Each
 * request goes through StandInUsers.call, and the text reply is wrapped in a JSONObject before it
 * reaches a parser. The server is started once, before any test in the class runs. In the sign-in
 * test, the token from the login reply feeds the profile request, so that login has to succeed
 * first. The expected values fix how the parsers map absent fields and how the message list picks
 * an entity class by type.
 */
package cn.welsadex.course.domain.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.welsadex.course.StandInUsers;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.domain.dao.message.MessageParser;
import cn.welsadex.course.domain.dao.user.LoginResultParser;
import cn.welsadex.course.domain.dao.user.UserParser;
import cn.welsadex.course.domain.entity.account.LoginEntity;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.domain.entity.push.MessageActivityEntity;
import cn.welsadex.course.domain.entity.push.MessageBaseEntity;

import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/**
 * The account and message parsers read what the backend (the stand-in) answers at the app's URLs.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerAnswersParseTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /** Sign-in and sign-up answers, then the profile fetched with the token they give. */
    @Test
    public void signInResultAndProfile() throws Exception {
        // m=login signs in an existing account. The body is form-encoded, which is why the at sign
        // in the email is written %40.
        LoginEntity login = LoginResultParser.parseLoginResult(call("POST", ApiUrls.getUserUrl(),
                "p=email&email=alice%40example.com&m=login&pwd=alice123"));
        assertEquals("u-alice", login.getUserId());
        assertNotNull(login.getToken());
        assertFalse(login.isNewUser());
        // An existing account signing in gets no red envelopes, while the sign-up below expects
        // 500.
        assertEquals(0, login.getRedEnvelopeCount());

        // m=regis registers a new account, and the parser reports it through isNewUser and a count
        // of 500.
        LoginEntity signUp = LoginResultParser.parseLoginResult(call("POST", ApiUrls.getUserUrl(),
                "p=email&email=carol%40example.com&m=regis&pwd=carol123"));
        assertTrue(signUp.isNewUser());
        assertEquals(500, signUp.getRedEnvelopeCount());

        // The profile URL is the HTTPS user base plus /<userId>, with the token returned by the
        // login above as a query parameter.
        UserInfo alice = UserParser.parseUser(call("GET",
                ApiUrls.getUserUrlHttps() + "/u-alice?token=" + login.getToken(), null));
        assertEquals("u-alice", alice.getId());
        assertEquals("alice", alice.getName());
        assertEquals("Learning something new each month.", alice.getSign());
        assertEquals(1, alice.getGender());
        assertEquals(28, alice.getAge());
        assertEquals("13800000001", alice.getAccount());
        assertTrue(alice.isContactVerified());
        assertTrue(alice.hasPassword());

        // bob: no gender or age on the server, phone and email not verified
        UserInfo bob = UserParser.parseUser(call("GET", ApiUrls.getUserUrlHttps() + "/u-bob?token=tok-bob", null));
        // Absent gender and age come out as -1 rather than 0, and an absent signature comes out as
        // null.
        assertEquals(-1, bob.getGender());
        assertEquals(-1, bob.getAge());
        assertNull(bob.getSign());
        assertFalse(bob.isContactVerified());
    }

    /** The message list: type 13 becomes an activity message with its page, others stay plain. */
    @Test
    public void messageListKeepsTypes() throws Exception {
        // start=0&end=20 asks for a range of up to twenty entries, and the assertion expects
        // exactly two back for this user.
        List messages = MessageParser.parseMessageList(call("GET",
                ApiUrls.getApiBase() + "/message?userId=u-alice&token=tok-alice&start=0&end=20", null));
        assertEquals(2, messages.size());

        // newest first: the activity for everyone, then alice's lecture notice
        MessageActivityEntity activity = (MessageActivityEntity) messages.get(0);
        // parseMessageList returns a raw List, so each element is cast. If the parser built the
        // wrong class, the cast above fails with ClassCastException.
        assertEquals("m-2", activity.getMsgId());
        assertEquals(13, (int) activity.getMsgType());
        assertEquals("Spring learning week", activity.getTitle());
        assertEquals("Free lessons all week.", activity.getDigest());
        // Only the suffix of the activity page URL is checked, since its front part comes from the
        // base the server uses. Passing the URL as the message makes a failure show the actual
        // value.
        assertTrue(activity.getActivityData(), activity.getActivityData().endsWith("/activity/m-2"));

        MessageBaseEntity notice = (MessageBaseEntity) messages.get(1);
        // Confirms that a message of a type other than 13 did not become an activity entity.
        assertFalse(notice instanceof MessageActivityEntity);
        assertEquals("m-1", notice.getMsgId());
        // The value is a time in milliseconds since the epoch. The cast makes assertEquals use its
        // long overload.
        assertEquals(1421539200000L, (long) notice.getTime());
        assertEquals("c-java", notice.getCourseId());
        assertTrue(notice.getIconUrl(), notice.getIconUrl().endsWith("/img/message/m-1.png"));
    }

    /**
     * Wraps the text reply in a JSONObject, so a reply that is not JSON fails the test with a
     * JSONException. form is the request body, and the GET calls here pass null.
     */
    private static JSONObject call(String method, String url, String form) throws Exception {
        return new JSONObject(StandInUsers.call(method, url, form));
    }
}
