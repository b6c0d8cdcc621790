/*
 * Walks the app's first start with Robolectric: the splash hands over to the guide, the guide's
 * last page to the invitation gate, and a valid code to the main screen. The state left by that
 * run then sends a second splash straight to the TV main screen within the same test. A second
 * test checks how the guide pager fades and scales a page off centre, and the animation started
 * when a page is selected.
 */
package cn.welsadex.course.control.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.welsadex.course.MainActivity;
import cn.welsadex.course.MainActivityTV;
import cn.welsadex.course.R;
import cn.welsadex.course.SplashActivity;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.invitate.InviteActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** The first start: splash, the four guide pages, the invitation gate; later starts go straight in. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
    }

    private static Intent afterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by 1.5 s so that posts due within that time run; the
        // intent the splash started is returned for the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void theFirstStartLeadsThroughTheGuideAndTheGateAndLaterStartsGoStraightToTheMainScreen()
            throws Exception {
        Intent next = afterSplash();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viper);
        assertEquals(4, pager.getAdapter().getCount());
        // Index 3 is the fourth and last page, the one holding the done button.
        pager.setCurrentItem(3);
        // Idling lets the pager settle on the page before its button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.guide_page_four_do_guide_done).performClick();
        assertTrue(guide.isFinishing());
        next = shadowOf(guide).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), next.getComponent().getClassName());

        Activity gate = Robolectric.buildActivity(InviteActivity.class, next).setup().get();
        ((android.widget.EditText) gate.findViewById(R.id.inviteCodeInput)).setText("WELCOME2015");
        gate.findViewById(R.id.submitButton).performClick();
        // The code is checked over the network, so the gate finishes only later.
        TestEnvironment.idleUntil(gate::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());

        // the guide and the gate are not shown again
        assertEquals(MainActivityTV.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void turningToAPagePlaysItsAnimationAndTheNeighbourPageIsFadedWhileOffCentre() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viper);
        shadowOf(Looper.getMainLooper()).idle();
        // page two sits right of the centre: its title block is faded and enlarged
        View pageTwoTitle = guide.findViewById(R.id.guide_page_two_title).findViewById(R.id.guide_page_title);
        // minAlpha and scaleFactor are the guide's own values for a page off centre; the 0.01
        // tolerance allows for float rounding.
        assertEquals(guide.minAlpha, pageTwoTitle.getAlpha(), 0.01f);
        assertEquals(guide.scaleFactor, pageTwoTitle.getScaleX(), 0.01f);

        // Passing false jumps without a smooth scroll, so the page is selected at once.
        pager.setCurrentItem(1, false);
        // the sparkle's fade starts as the page is selected
        assertNotNull(guide.findViewById(R.id.guide_page_two_sparkle).getAnimation());
        shadowOf(Looper.getMainLooper()).idle();
        // Once the pager settles, page two is centred and its title is fully opaque.
        assertEquals(1f, pageTwoTitle.getAlpha(), 0.01f);
    }
}
