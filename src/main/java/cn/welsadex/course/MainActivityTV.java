/*
 * Drives the TV main screen: three focusable tabs over a three-page `ViewPager`, with tab
 * listeners and a page listener keeping the tabs and pages in step. Attached fragments are
 * recorded per page. `dispatchKeyEvent` offers each key to the visible page's fragment before the
 * default dispatch, so D-pad moves can be taken over by page content. Back must be pressed twice
 * within two seconds to exit.
 */
package cn.welsadex.course;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.welsadex.course.common.base.BaseActivity2;
import cn.welsadex.course.common.widget.TabItem;
import cn.welsadex.course.control.crash.CrashReporter;
import cn.welsadex.course.control.home.HomePageFragment;
import cn.welsadex.course.control.history.HistoryFragment;
import cn.welsadex.course.control.more.MoreFragment;
import cn.welsadex.course.control.discover.courses.CourseGridFragment;
import cn.welsadex.course.utils.Logger;

public class MainActivityTV extends BaseActivity2 {

    ViewPager pager;
    TabItem tabHome, tabDiscover, tabMy;
    private TvPagerAdapter pagerAdapter;

    private long lastBackTime = 0;

    private static final String TAG = "MainActivityTV";

    @Override
    protected String getPageName() {
        return "MainActivityTV";
    }

    /**
     * Records each attached page fragment in its slot: `HistoryFragment` goes to
     * `discoverFragment` and `MoreFragment` to `lastFragment`. A `CourseGridFragment` is handed to
     * the home fragment as a child, but only once the home fragment has been recorded.
     */
    @Override
    public void onFragmentAttached(Fragment f) {
        if (f != null) {
            if (f instanceof HomePageFragment) {
                homeFragment = (HomePageFragment) f;
            } else if (f instanceof HistoryFragment) {
                discoverFragment = (HistoryFragment) f;
            } else if (f instanceof MoreFragment) {
                lastFragment = (MoreFragment) f;
            } else if (f instanceof CourseGridFragment) {
                if (homeFragment != null) {
                    homeFragment.onChildAttached(f);
                }
            }
        }
    }

    /**
     * Page 0 gives the home fragment every key first, whatever the action. If it declines while
     * the home tab has focus, DPAD_DOWN asks `onControlsShown`, and a true result consumes the
     * key. Page 1 passes key-downs to the history fragment, and a false result falls through. On
     * page 2, DPAD_DOWN key-downs are swallowed once the more fragment is attached. Everything not
     * consumed goes to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = true;

        // Without a pager, the position stays -1, no page branch matches, and every key goes
        // straight to the default dispatch.
        int position = -1;
        if (pager != null) {
            position = pager.getCurrentItem();
        }

        Logger.d(TAG,
                " dispatchKeyEvent ");
        int keyCode = event.getKeyCode();
        if (position == 0) {
            if (homeFragment != null) {
                if (homeFragment.handleKeyDown(event.getKeyCode(), event)) {
                    Logger.d(TAG,
                            " handled mHomePageFragment.onKeyDown");
                    return handled;
                }
                if (tabHome != null) {
                    if (getCurrentFocus() != null
                            && getCurrentFocus().getId() == tabHome.getId()) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN
                                && KeyEvent.KEYCODE_DPAD_DOWN == keyCode) {
                            boolean r = homeFragment.onControlsShown();
                            if (r == true) {
                                Logger.d(TAG,
                                        " handle move to gridView ");
                                return handled;
                            }
                        }
                    }
                }
            }
        } else if (position == 1) {
            if (discoverFragment != null) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    handled = discoverFragment.handleKeyDown(keyCode, event);
                    if (handled) {
                        return handled;
                    }
                }

            }
        } else if (position == 2) {
            if (lastFragment != null) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (KeyEvent.KEYCODE_DPAD_DOWN == keyCode) {
                        return handled;
                    }
                }
            }
        }
        handled = super.dispatchKeyEvent(event);
        return handled;
    }

    /**
     * These stay null until `onFragmentAttached` sees the matching fragment; every use in
     * `dispatchKeyEvent` checks for null.
     */
    HomePageFragment homeFragment = null;
    HistoryFragment discoverFragment = null;
    MoreFragment lastFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tv);

        CrashReporter.init(this);

        tabHome = (TabItem) findViewById(R.id.tab_home);
        tabDiscover = (TabItem) findViewById(R.id.tab_discover);
        tabMy = (TabItem) findViewById(R.id.tab_my);
        pager = (ViewPager) findViewById(R.id.view_pager);

        pagerAdapter = new TvPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // A limit of 2 with three pages keeps all of them alive from any position, so the recorded
        // fragments stay attached while the user changes tabs.
        pager.setOffscreenPageLimit(2);
        tabHome.setOnFocusChangeListener(new TvFirstTabFocusListener(this));
        tabHome.setOnClickListener(new TvFirstTabClickListener(this));
        tabDiscover
                .setOnFocusChangeListener(new TvSecondTabFocusListener(this));
        tabDiscover.setOnClickListener(new TvSecondTabClickListener(this));

        tabMy.setOnFocusChangeListener(new TvThirdTabFocusListener(this));
        tabMy.setOnClickListener(new TvThirdTabClickListener(this));

        // The home tab starts selected, matching the pager's first page.
        tabHome.select();
        pager.setOnPageChangeListener(new TvPageChangeListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Back key-downs are always consumed. A second press less than 2000 ms after the last
        // toast finishes the activity; otherwise the toast shows again and the window restarts
        // from this press.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && KeyEvent.KEYCODE_BACK == keyCode) {
            // 双击退出
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackTime < 2000l) {
                finish();
            } else {
                Toast.makeText(this, getString(R.string.touch_again_qult),
                        Toast.LENGTH_LONG).show();
                lastBackTime = currentTime;
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

}
