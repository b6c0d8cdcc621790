/*
 * Drives the about and user-agreement screens under Robolectric, with StubServer started once
 * before any test. The about test only reads the version label. The agreement test checks that the
 * WebView is pointed at the agreement URL and fetches that URL over HTTP to confirm the server
 * answers it. It then feeds the WebView client an error followed by a finish, and checks that the
 * retry and loading layouts swap visibility with the WebView.
 */
package cn.welsadex.course.control.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.TestEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/**
 * The about page and the user agreement page reached from the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    @BeforeClass
    public static void startServer() {
        // Must run before any test, because the agreement test opens a real HTTP connection to the
        // agreement URL.
        StubServer.ensureStarted();
    }

    @Test
    public void aboutShowsTheVersionName() {
        TestEnvironment.loadFrameworkDrawables();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.version_text)).getText().toString());
    }

    @Test
    public void agreementLoadsThePageAndRetriesAfterAnError() throws Exception {
        TestEnvironment.loadFrameworkDrawables();
        UserAgrementActivity page = Robolectric.buildActivity(UserAgrementActivity.class).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.webView);
        String url = page.getString(R.string.url_agreement);
        // The shadow records the URL of the last loadUrl call, so this shows the activity loaded
        // the agreement during setup.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // the page the WebView is given is served
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            assertEquals(true, new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("User agreement"));
        }

        // a failed load shows the retry view, also after the page "finishes"
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", url);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.VISIBLE, page.findViewById(R.id.include_retry_layout).getVisibility());
        assertEquals(View.INVISIBLE, webView.getVisibility());

        // Resetting the last loaded URL means the next assertion can only pass if the retry click
        // itself reloads the agreement URL.
        webView.loadUrl("about:blank");
        page.findViewById(R.id.include_retry_layout).performClick();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.include_loading_layout).getVisibility());
        // A finish with no error before it reveals the WebView and hides the loading layout.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.include_loading_layout).getVisibility());
    }
}
