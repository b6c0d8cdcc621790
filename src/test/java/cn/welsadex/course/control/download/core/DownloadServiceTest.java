/*
 * Tests the download core against a real HTTP server on the loopback address. Rows are inserted
 * into the download provider with the columns the app's own enqueue writes, and the
 * DownloadService started after sign-in fetches them. Status and byte counts are read back from
 * each row's URI. The last two tests skip the service and call DownloadStore.pause and
 * WaitingQueue directly.
 */
package cn.welsadex.course.control.download.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import cn.welsadex.course.StandInUsers;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.download.queue.IdQueue;
import cn.welsadex.course.control.download.queue.WaitingQueue;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.StoragePathUtil;

import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * A lecture download: signed in, the row is inserted through the download provider, the service
 * started as the application starts it, and the file comes from a local HTTP server.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /**
     * Started in setUp on a port the system chooses and stopped in tearDown.
     */
    private HttpServer server;
    private String baseUrl;
    private final byte[] body = new byte[200 * 1024];
    private Application app;
    private ServiceController<DownloadService> service;

    @Before
    public void setUp() throws Exception {
        // Fills body with (byte)(i * 31): byte 1 is 31 and byte 9 is 279, which wraps to 23.
        // Misplaced bytes therefore change the content that is compared later.
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i * 31);
        }
        // Port 0 lets the system pick a free port, which is read back into baseUrl; a backlog of 0
        // uses the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Only /video/42.mp4 exists. Any other path, such as /video/404.mp4 or /video/43.mp4,
            // gets 404 with length -1, meaning no body.
            if (exchange.getRequestURI().getPath().equals("/video/42.mp4")) {
                exchange.getResponseHeaders().set("Content-Type", "video/mp4");
                // Sends the exact length, which the success test later expects in both
                // current_bytes and total_bytes.
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();

        app = RuntimeEnvironment.getApplication();
        // The device: external storage mounted with free space, on Wi-Fi.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        TestEnvironment.useWifi();
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        // EventBus.getDefault is shared across the run, so a leftover registration of the
        // application is removed before the next test.
        if (EventBus.getDefault().isRegistered(app)) {
            EventBus.getDefault().unregister(app);
        }
        // stop(0) closes the server at once, without waiting for exchanges to finish.
        server.stop(0);
    }

    @Test
    public void signedInDownloadRunsToSuccess() throws Exception {
        signInAndStartService();
        // u1 matches the user that signInAndStartService signs in, so the file lands in that
        // user's video directory.
        String dir = StoragePathUtil.getVideoPath(app, "u1");

        Uri row = enqueue(baseUrl + "/video/42.mp4", dir, "42");
        // Polls until the row reaches status 200, using 20000 as the wait bound.
        TestEnvironment.idleMainUntil(() -> status(row) == 200, 20000);

        assertEquals(200, status(row));
        File file = new File(cn.welsadex.course.control.download.DownloadProvider.getInstance(app)
                .getFilePath(app, ContentUris.parseId(row)));
        // The provider's file path is the hint's directory plus the lecture id with .0; both sides
        // are made canonical before comparing.
        assertEquals(new File(dir, "42.0").getCanonicalPath(), file.getCanonicalPath());
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        // Both counters equal 204800 when the whole body arrived.
        assertEquals(String.valueOf(body.length), column(row, "current_bytes"));
        assertEquals(String.valueOf(body.length), column(row, "total_bytes"));
    }

    @Test
    public void missingFileEndsInHttpErrorStatus() throws Exception {
        signInAndStartService();
        String dir = StoragePathUtil.getVideoPath(app, "u1");

        Uri row = enqueue(baseUrl + "/video/404.mp4", dir, "404");
        // 404 counts as completed, so the wait ends on the error status and not only on success.
        TestEnvironment.idleMainUntil(() -> DownloadContract.isStatusCompleted(status(row)), 20000);

        assertEquals(404, status(row));
        // No file is left behind for a failed download.
        assertFalse(new File(dir, "404.0").exists());
    }

    @Test
    public void pausingPausesOnlyTheRunningDownload() {
        // There is no sign-in and no service here, so the rows are only stored and nothing sends a
        // request to the server.
        String dir = StoragePathUtil.getVideoPath(app, "u1");
        Uri done = enqueue(baseUrl + "/video/42.mp4", dir, "42");
        Uri running = enqueue(baseUrl + "/video/43.mp4", dir, "43");
        ContentValues finished = new ContentValues();
        finished.put("status", 200);
        // Marks the first row as finished by hand, so pause is given one finished id and one
        // unfinished id.
        app.getContentResolver().update(done, finished, null, null);

        // Pause receives both ids; the finished row keeps 200 while the other row moves to 193.
        new DownloadStore(app.getContentResolver()).pause(ContentUris.parseId(done), ContentUris.parseId(running));

        assertEquals(200, status(done));
        assertEquals(193, status(running));
    }

    @Test
    public void waitingQueueLetsTheSmallestStartedIdGoFirst() {
        IdQueue queue = new WaitingQueue();
        // An empty queue lets any id start.
        assertTrue(queue.canStart(7));
        queue.add(7);
        // Once 7 is queued, 3 may not start until 3 itself is added.
        assertFalse(queue.canStart(3));
        queue.add(3);
        // With 3 and 7 both queued, the smallest id, 3, goes first and 7 waits.
        assertTrue(queue.canStart(3));
        assertFalse(queue.canStart(7));
        queue.cancelTask(3);
        // Cancelling 3 leaves 7 as the smallest id, so 7 may start.
        assertTrue(queue.canStart(7));
    }

    /** Signs in as the account code does; the application then asks for the download service. */
    private void signInAndStartService() {
        UserInfo user = new UserInfo();
        user.setId("u1");
        user.setToken("token-u1");
        StandInUsers.signIn(user);
        // Sign-in must have started DownloadService; the service is then built from that intent
        // with flags 0 and start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
    }

    /**
     * Inserts the row that DownloadProvider.enqueueDownloadWithBody builds through DownloadStore.insert,
     * plus the address of the file.
     */
    private Uri enqueue(String url, String dir, String lectureId) {
        // The .0 suffix matches the file name the provider is expected to write, such as 42.0 for
        // lecture 42.
        String fileName = lectureId + ".0";
        ContentValues values = new ContentValues();
        values.put("uri", url);
        values.put("video_id", "v42");
        // hint is a file URI for the directory with the file name appended, and the success test
        // expects the file at that path.
        values.put("hint", Uri.withAppendedPath(Uri.fromFile(new File(dir)), fileName).toString());
        values.put("title", "Lecture " + lectureId);
        values.put("lecture_ID", lectureId);
        values.put("user_id", "u1");
        values.put("download_type", 2);
        values.put("visibility", 0);
        values.put("no_integrity", 1);
        // Returns the new row's URI, whose last segment is the id that ContentUris.parseId reads.
        return app.getContentResolver().insert(DownloadContract.BASE_URI, values);
    }

    private int status(Uri row) {
        String value = column(row, "status");
        // Returns -1 when the row is gone or its status is null.
        return value == null ? -1 : Integer.parseInt(value);
    }

    private String column(Uri row, String name) {
        Cursor cursor = app.getContentResolver().query(row, new String[] {name}, null, null, null);
        try {
            // Reads only the first row, since the URI names a single download.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
