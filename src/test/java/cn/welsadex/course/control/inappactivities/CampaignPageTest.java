/*
 * Tests the in-app campaign page. A campaign message is first fetched from the test server through
 * MessageApi, then passed with a launch type as extras to InAppActivitiesActivity. The WebView's
 * client callbacks are called by hand to play out a finished or a failed load, and the views'
 * visibility is checked after each. The page address is also fetched over HTTP to prove the server
 * serves it, and the message list is polled to see a sign-in mark the message read. Type 1 makes
 * closing start the main screen, while type 0 is used where only loading and retry matter.
 */
package cn.welsadex.course.control.inappactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.welsadex.course.MainActivity;
import cn.welsadex.course.R;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.MessageApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.domain.entity.push.MessageActivityEntity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.StubServer;

/** The campaign page of a type 13 message: its URL from the server in the WebView; failure and retry. */
@RunWith(RobolectricTestRunner.class)
public class CampaignPageTest {

    private Application app;

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
        app = RuntimeEnvironment.getApplication();
    }

    /** The campaign message as the server lists it. */
    private MessageActivityEntity campaignFromServer() throws Exception {
        AtomicReference<List> got = new AtomicReference<>();
        // Asks for the first page of the user's messages, items 0 to 20; the result is a mixed
        // list of message kinds.
        MessageApi.getInstance().loadMessages("u-alice", "tok-alice", 0, 20, new ResultCallback() {
            public void onSuccess(Object result, Object tag) {
                got.set((List) result);
            }

            public void onFailure(Exception error, Object tag) {
            }
        }, null);
        // onFailure leaves got empty, so a failed load never satisfies this wait.
        TestEnvironment.idleUntil(() -> got.get() != null);
        for (Object m : got.get()) {
            // The first MessageActivityEntity in the list is taken as the campaign.
            if (m instanceof MessageActivityEntity) return (MessageActivityEntity) m;
        }
        throw new AssertionError("no campaign message");
    }

    private ActivityController<InAppActivitiesActivity> open(MessageActivityEntity entity, int type) {
        Intent intent = new Intent(app, InAppActivitiesActivity.class).putExtra("entity", entity).putExtra("type", type);
        return Robolectric.buildActivity(InAppActivitiesActivity.class, intent).setup();
    }

    @Test
    public void theCampaignPageShowsTheServerPageAndClosingItOpensTheMainScreen() throws Exception {
        MessageActivityEntity campaign = campaignFromServer();
        ActivityController<InAppActivitiesActivity> controller = open(campaign, 1);
        InAppActivitiesActivity page = controller.get();
        WebView web = (WebView) page.findViewById(R.id.wv_activity);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://course.coursesite.example/activity/m-2", url);
        assertTrue(fetch(url).contains("Spring learning week"));
        assertEquals("Spring learning week", page.getSupportActionBar().getTitle());

        // the WebView reports the page loaded
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.ll_loading).getVisibility());

        // signing in on the page marks the campaign message read for the user
        UserInfo user = new UserInfo();
        user.setId("u-alice");
        user.setToken("tok-alice");
        AccountManager.getInstance().saveUser(app, user);
        // The regex needs "read":true inside the same JSON object as the m-2 id, because [^{}]*
        // cannot cross a brace; another message's read flag therefore does not match. fetch yields
        // an empty string while the request fails, which keeps the wait going.
        TestEnvironment.idleUntil(() -> fetch("http://course.coursesite.example/api/message?userId=u-alice&token=tok-alice&start=0&end=20")
                .matches("(?s).*\"_id\":\"m-2\"[^{}]*\"read\":true.*"));

        // opened from a notification (type 1): closing leads to the main screen
        controller.pause().stop().destroy();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailedLoadShowsRetryWhichLoadsTheCampaignAddress() throws Exception {
        InAppActivitiesActivity page = open(campaignFromServer(), 0).get();
        WebView web = (WebView) page.findViewById(R.id.wv_activity);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The error comes before the finish, as in a real failed load, and the finish that follows
        // must leave the WebView hidden.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", shadowOf(web).getLastLoadedUrl());
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        View error = page.findViewById(R.id.tv_error_msg);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.INVISIBLE, web.getVisibility());

        // Clicking the error text retries: the loading view shows again and the same campaign
        // address is loaded.
        error.performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_loading).getVisibility());
        String retried = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://course.coursesite.example/activity/m-2", retried);
        assertTrue(fetch(retried).contains("Spring learning week"));
        client.onPageFinished(web, retried);
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    /**
     * Any failure, whether a bad URL, a refused connection or an error status, yields an empty
     * string rather than an exception, so the callers' contains and matches checks simply fail.
     */
    private static String fetch(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return "";
        }
    }
}
