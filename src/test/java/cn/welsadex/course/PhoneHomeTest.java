package cn.welsadex.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.LoginActivity;
import cn.welsadex.course.control.discover.DiscoverCourseFragment;
import cn.welsadex.course.control.push.PushCounter;
import cn.welsadex.course.control.settings.SettingsActivity;
import cn.welsadex.course.domain.DaoManager;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.domain.entity.course.Course;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/**
 * The phone home screen: the drawer's pages, the user panel, the menu, the token check of a
 * signed-in user and the double Back that leaves.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class PhoneHomeTest {

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
    }

    @Test
    public void signedOutItOpensOnDiscoverAndThePanelAsksForSignIn() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Launcher.settle();
        assertEquals(home.getString(R.string.page_title_discovery), home.getSupportActionBar().getTitle());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof DiscoverCourseFragment);
        Menu menu = shadowOf(home).getOptionsMenu();
        assertTrue(menu.findItem(R.id.action_search).isVisible());
        assertFalse(menu.findItem(R.id.action_download).isVisible());
        Launcher.save(home, "phone-home-discover");

        // the drawer: my courses, then the user panel, which opens the sign-in screen
        ((android.support.v4.widget.DrawerLayout) home.findViewById(R.id.activity_main)).openDrawer(android.view.Gravity.START);
        Launcher.settle();
        Launcher.save(home, "phone-home-drawer");
        ListView drawer = (ListView) home.findViewById(R.id.list_view_drawer);
        drawer.performItemClick(drawer.getChildAt(0), 0, 0);
        Launcher.settle();
        assertEquals(home.getString(R.string.page_title_my), home.getSupportActionBar().getTitle());
        home.findViewById(R.id.user_panel).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(home.getString(R.string.page_title_my), home.getSupportActionBar().getTitle());

        // Back twice leaves
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void signedInItOpensOnMyCoursesAndThePanelOpensThePersonalPage() throws Exception {
        StandInUsers.signIn(StandInUsers.register("hana"));
        Course course = new Course();
        course.setTitle("c-java");
        course.setSubtitle("Java from scratch");
        DaoManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getCourseDao().insertOrReplace(course);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Launcher.settle();
        assertEquals(home.getString(R.string.page_title_my), home.getSupportActionBar().getTitle());
        assertEquals("hana", ((TextView) home.findViewById(R.id.nick_name)).getText().toString());
        // the token is good: no sign-in dialog
        assertNull(tokenDialog(home));
        assertTrue(shadowOf(home).getOptionsMenu().findItem(R.id.action_download).isVisible());

        home.findViewById(R.id.user_panel).performClick();
        Launcher.settle();
        assertEquals(home.getString(R.string.page_title_personal), home.getSupportActionBar().getTitle());
        Menu menu = shadowOf(home).getOptionsMenu();
        assertTrue(menu.findItem(R.id.action_setup_main).isVisible());
        shadowOf(home).clickMenuItem(R.id.action_setup_main);
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Back from the personal page returns to the page before it
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.page_title_my), home.getSupportActionBar().getTitle());
        assertFalse(home.isFinishing());
    }

    @Test
    public void anExpiredTokenAsksToSignInAgain() throws Exception {
        UserInfo user = StandInUsers.register("ivan");
        user.setToken("expired-" + user.getToken());
        StandInUsers.signIn(user);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Launcher.settle();
        AlertDialog dialog = tokenDialog(home);
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        saveDialog(dialog, "phone-home-token-expired");

        // "sign in again": the sign-in screen, and the old sign-in is gone
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launcher.settle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals(home.getString(R.string.login), ((TextView) home.findViewById(R.id.nick_name)).getText().toString());
        assertEquals(home.getString(R.string.page_title_discovery), home.getSupportActionBar().getTitle());
    }

    @Test
    public void aRedEnvelopeGrantedAtRegistrationIsOffered() throws Exception {
        StandInUsers.signIn(StandInUsers.register("kate"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Launcher.settle();
        // what a registration that granted 5.00 posts
        de.greenrobot.event.EventBus.getDefault().post(new cn.welsadex.course.control.event.IndexValueHolder(500));
        Launcher.settle();
        AlertDialog coupon = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.coupon_new_title), String.valueOf(shadowOf(coupon).getTitle()));
        assertTrue(String.valueOf(shadowOf(coupon).getMessage()).contains("5.00"));
        coupon.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launcher.settle();
        assertEquals(cn.welsadex.course.control.account.redenvelope.RedEnvelopeActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The dialog's window as a picture under target/screens/. */
    static void saveDialog(Dialog dialog, String name) throws Exception {
        android.view.View root = dialog.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The shown "signed out" dialog (an update offer may be shown too), or null. */
    static AlertDialog tokenDialog(MainActivity home) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && home.getString(R.string.login_expired_title)
                    .equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void unreadMessagesPutABadgeOnTheAvatar() throws Exception {
        UserInfo user = StandInUsers.signIn(StandInUsers.register("june"));
        PushCounter.increase(RuntimeEnvironment.getApplication(), user.getId());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Launcher.settle();
        View avatar = home.findViewById(R.id.avatar);
        View badge = ((android.view.ViewGroup) avatar.getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());

        AccountManager.getInstance().logout(home);
        Launcher.settle();
        assertEquals(View.GONE, badge.getVisibility());
    }
}
