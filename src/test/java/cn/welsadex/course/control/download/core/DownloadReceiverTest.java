/*
 * Sends broadcasts to the application and checks that the manifest-registered download receiver
 * reacts to them. The download list action opens DownloadCourseActivity, a lost Wi-Fi connection
 * starts nothing, and a new connection starts DownloadService.
 */
package cn.welsadex.course.control.download.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import cn.welsadex.course.control.download.course.ui.course.DownloadCourseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The download receiver as the manifest registers it: system broadcasts reach the downloads. */
@RunWith(RobolectricTestRunner.class)
public class DownloadReceiverTest {

    @Test
    public void notificationActionsOpenTheDownloadsAndANewConnectionWakesTheService() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears services started earlier, so the null check after the lost connection and the
        // final check see only what these broadcasts start.
        shadowOf(app).clearStartedServices();

        app.sendBroadcast(new Intent("android.intent.action.DOWNLOAD_LIST"));
        // Receivers run on the main looper, so the looper is idled after each broadcast before
        // anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DownloadCourseActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Intent lost = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        false, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(lost);
        shadowOf(Looper.getMainLooper()).idle();
        // A DISCONNECTED network info whose isAvailable is false must not wake the service.
        assertNull(shadowOf(app).getNextStartedService());

        Intent connected = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(connected);
        shadowOf(Looper.getMainLooper()).idle();
        // The same network type, now connected and available, does start DownloadService.
        assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
