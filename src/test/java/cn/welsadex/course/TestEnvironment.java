package cn.welsadex.course;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ProgressBar;

import cn.welsadex.course.control.download.DownloadIdCache;
import cn.welsadex.course.control.download.config.DownloadConfig;
import cn.welsadex.course.control.download.core.DownloadInfo;
import cn.welsadex.course.control.download.core.DownloadNotifier;
import cn.welsadex.course.control.download.core.DownloadStore;
import cn.welsadex.course.control.download.course.database.CourseDownloadManager;
import cn.welsadex.course.control.download.info.DownloadInfoCache;
import cn.welsadex.course.domain.DaoManager;
import cn.welsadex.course.utils.StoragePathUtil;
import cn.welsadex.net.RequestManager;

import com.android.volley.RequestQueue;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric keeps static state between tests of one sandbox: each new application start first
 * forgets what the previous one kept, as a new process would (the default EventBus: see
 * ShadowEventBusBuilder), and no answer to its requests reaches the new start.
 */
public class TestEnvironment implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // each test has its own data folders, so the course database is opened again and the
        // storage path is found again
        ReflectionHelpers.setStaticField(DaoManager.class, "instance", null);
        ReflectionHelpers.setStaticField(StoragePathUtil.class, "basePath", null);
        // the download parts kept from an earlier start hold its context, its bus and its queue
        ReflectionHelpers.setStaticField(cn.welsadex.course.control.download.DownloadProvider.class, "sInstance", null);
        ReflectionHelpers.setStaticField(CourseDownloadManager.class, "instance", null);
        ReflectionHelpers.setStaticField(DownloadStore.class, "instance", null);
        ReflectionHelpers.setStaticField(DownloadNotifier.class, "instance", null);
        ReflectionHelpers.setStaticField(DownloadIdCache.class, "sInstance", null);
        ReflectionHelpers.setStaticField(DownloadInfoCache.class, "sInstance", null);
        DownloadConfig.getQueue().clear();
        DownloadInfo.clearActiveIds();
        // answers to an earlier start's requests are not delivered to this one
        RequestManager payments = ReflectionHelpers.getStaticField(RequestManager.class, "instance");
        cancelAll(MainApplication.getComponent());
        cancelAll(payments == null ? null : payments.getRequestQueue());
    }

    private static void cancelAll(RequestQueue queue) {
        if (queue != null) {
            queue.cancelAll(request -> true);
        }
    }

    /**
     * Support 23.2.1 wraps an AppCompat screen's resources in a Resources built with the system
     * class loader, which under Robolectric loads the framework's progress drawables as foreign
     * classes. One ProgressBar built on the application context first puts the right classes in
     * the framework's drawable constructor cache. Tests that show a screen with a spinner call it.
     */
    public static void loadFrameworkDrawables() {
        new ProgressBar(RuntimeEnvironment.getApplication());
    }

    /** The device is on Wi-Fi (Robolectric's default network is mobile data). */
    public static void useWifi() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Lets the main looper run until done holds (network answers arrive there), 10 s at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        idleMainUntil(done, 10000);
        if (!done.getAsBoolean()) {
            fail("not reached in 10 s (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
    }

    /**
     * Lets the main looper run until done holds or timeoutMs have passed, without checking which:
     * for waits the test checks otherwise. done is not asked again once it holds.
     */
    public static void idleMainUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs);
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
