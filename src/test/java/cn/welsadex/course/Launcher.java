package cn.welsadex.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import cn.welsadex.course.control.guide.GuidePrefs;
import cn.welsadex.course.control.invitate.AppState;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.StubServer;

/**
 * Starts the program in its host (README: mvn -q test -Dtest=Launcher): the stand-in backend comes
 * up, the launcher activity runs, the splash hands over after its 1.5 s, and each screen reached
 * is saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
        // the TV is on Wi-Fi
        TestEnvironment.useWifi();
        Context app = RuntimeEnvironment.getApplication();
        // a returning user: the first-run guide and the invitation gate are behind them
        GuidePrefs.clearGuideFlag(app);
        AppState.getInstance().setInvited(app, true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        save(screen, "1-splash");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(screen).getNextStartedActivity();
        screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        settle();
        save(screen, "2-home");

        screen.findViewById(R.id.tab_discover).performClick();
        settle();
        save(screen, "3-history");
        screen.findViewById(R.id.tab_my).performClick();
        settle();
        save(screen, "4-more");
        screen.findViewById(R.id.tab_home).performClick();
        settle();

        // the first course of the grid: its row follows the cover-flow header row
        GridView grid = (GridView) screen.findViewById(R.id.gridview);
        int first = grid.getNumColumns();
        grid.performItemClick(grid.getChildAt(first), first, grid.getItemIdAtPosition(first));
        Activity course = open(shadowOf(screen).getNextStartedActivity());
        save(course, "5-course");

        ListView lectures = (ListView) course.findViewById(R.id.lecture_list);
        lectures.performItemClick(lectures.getChildAt(0), 0, lectures.getItemIdAtPosition(0));
        Activity player = open(shadowOf(course).getNextStartedActivity());
        save(player, "6-lecture");
    }

    static Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
        return activity;
    }

    /** Lets the network answers and the main thread's work arrive. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + out.getPath());
    }
}
