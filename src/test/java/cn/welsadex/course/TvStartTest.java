/*
 * Checks the TV start path: SplashActivity must hand over to MainActivityTV only after its delay,
 * and MainActivityTV's tabs and back key must behave as expected. The splash test steps
 * Robolectric's virtual clock with idleFor on the paused main looper. The double-back test depends
 * on real elapsed time, because the exit window is measured on the wall clock.
 */
package cn.welsadex.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import cn.welsadex.course.control.guide.GuidePrefs;
import cn.welsadex.course.control.invitate.AppState;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TvStartTest {

    @Before
    public void setUp() {
        TestEnvironment.loadFrameworkDrawables();
    }

    @Test
    public void splashHandsOverToTheTvHomeAfterItsDelay() {
        // a returning user: the first-run guide and the invitation gate are behind them
        GuidePrefs.clearGuideFlag(RuntimeEnvironment.getApplication());
        // With the guide flag cleared and the invited flag set, the splash is expected to go
        // straight to the TV home.
        AppState.getInstance().setInvited(RuntimeEnvironment.getApplication(), true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1400 ms of virtual time is still short of the splash delay, so no activity may have been
        // started yet; peek leaves the queue as it is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // 100 ms more makes 1500 ms in all, which passes the delay; unlike peek,
        // getNextStartedActivity removes the Intent it returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityTV.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tabsTurnThePagesAndBackTwiceExits() throws InterruptedException {
        MainActivityTV tv = Robolectric.buildActivity(MainActivityTV.class).setup().get();
        ViewPager pager = (ViewPager) tv.findViewById(R.id.view_pager);
        // Page order shown by the taps: home is page 0, discover 1, my 2.
        assertEquals(0, pager.getCurrentItem());
        tv.findViewById(R.id.tab_my).performClick();
        assertEquals(2, pager.getCurrentItem());
        tv.findViewById(R.id.tab_discover).performClick();
        assertEquals(1, pager.getCurrentItem());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown is called directly, skipping dispatchKeyEvent and focus handling; the first
        // press only shows the warning toast.
        tv.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(tv.getString(R.string.touch_again_qult), ShadowToast.getTextOfLatestToast());
        assertFalse(tv.isFinishing());

        // the window is measured on the wall clock: a second press after 2 s only warns again
        Thread.sleep(2100);
        // More than 2 s after the first press, this press counts as a new first press and only
        // restarts the window.
        tv.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(tv.isFinishing());

        // Comes right after the previous press, inside the window, so the activity finishes.
        tv.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(tv.isFinishing());
    }

    @Test
    public void backOnTheHomeTabWithNothingFocusedWarnsInsteadOfCrashing() {
        MainActivityTV tv = Robolectric.buildActivity(MainActivityTV.class).setup().get();
        // Right after setup no view holds focus, which is the case this test covers.
        assertNull(tv.getCurrentFocus());

        // Goes through dispatchKeyEvent, the route a real key takes, and expects the back event to
        // be consumed.
        assertTrue(tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(tv.getString(R.string.touch_again_qult), ShadowToast.getTextOfLatestToast());
        assertFalse(tv.isFinishing());
    }
}
