package cn.welsadex.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;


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
 * up, and a new installation starts from the launcher activity: the splash, the guide, the
 * invitation gate and the phone home it opens; then the next start from the splash to the TV
 * home, a course and a lecture. Each screen reached is saved under target/screens/.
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
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        // a new installation: the splash hands over to the first-run guide
        Activity screen = open(launch);
        save(screen, "1-splash");
        Activity guide = open(afterSplash(screen));
        ViewPager pages = (ViewPager) guide.findViewById(R.id.viper);
        for (int page = 1; page < pages.getAdapter().getCount(); page++) {
            pages.setCurrentItem(page);
            settle();
        }
        save(guide, "2-guide");
        guide.findViewById(R.id.guide_page_four_do_guide_done).performClick();

        // the invitation gate lets the installation in on a code the backend accepts
        Activity gate = open(shadowOf(guide).getNextStartedActivity());
        ((EditText) gate.findViewById(R.id.inviteCodeInput)).setText("WELCOME2015");
        save(gate, "3-invite");
        gate.findViewById(R.id.submitButton).performClick();
        settle();
        save(open(shadowOf(gate).getNextStartedActivity()), "4-phone-home");

        // the next start goes straight to the TV home
        screen = open(launch);
        save(screen, "5-splash");
        screen = open(afterSplash(screen));
        save(screen, "6-home");
        screen.findViewById(R.id.tab_discover).performClick();
        settle();
        save(screen, "7-history");
        screen.findViewById(R.id.tab_my).performClick();
        settle();
        save(screen, "8-more");
        screen.findViewById(R.id.tab_home).performClick();
        settle();

        // the first course of the grid: its row follows the cover-flow header row
        GridView grid = (GridView) screen.findViewById(R.id.gridview);
        int first = grid.getNumColumns();
        grid.performItemClick(grid.getChildAt(first), first, grid.getItemIdAtPosition(first));
        Activity course = open(shadowOf(screen).getNextStartedActivity());
        save(course, "9-course");

        ListView lectures = (ListView) course.findViewById(R.id.lecture_list);
        lectures.performItemClick(lectures.getChildAt(0), 0, lectures.getItemIdAtPosition(0));
        Activity player = open(shadowOf(course).getNextStartedActivity());
        save(player, "10-lecture");
    }

    /** The screen that the splash opens after its 1.5 s. */
    static Intent afterSplash(Activity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return shadowOf(splash).getNextStartedActivity();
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
