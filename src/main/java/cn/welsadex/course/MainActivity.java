/*
 * Hosts the phone app's main screen: a navigation drawer switches between three fragments (my
 * courses, discover and the personal center), and the action bar menu changes with the page shown.
 * `switchPage` is the single path for page changes. It hides every known fragment, then adds or
 * shows the target in one transaction, and updates the title, the drawer highlight and menu
 * visibility. `EventBus` events from elsewhere refresh the avatar, nickname and badge, force a
 * return to discover on logout, or raise dialogs. `onCreate` must run first, because it creates
 * the drawer, the adapter and the fragment manager that `switchPage` and the event handlers use.
 */
package cn.welsadex.course;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.SearchView;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import cn.welsadex.course.common.adapter.SelectableItem;
import cn.welsadex.course.common.adapter.SelectableAdapter;
import cn.welsadex.course.common.base.BaseActivity;
import cn.welsadex.course.common.fragment.BaseFragment;
import cn.welsadex.course.common.fragment.FragmentAttachListener;
import cn.welsadex.course.common.widget.badge.BadgeView;
import cn.welsadex.course.common.widget.dialog.DialogHelper;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.api.UserApi;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.LoginActivity;
import cn.welsadex.course.control.account.PersonalCenterFragment;
import cn.welsadex.course.control.crash.CrashReporter;
import cn.welsadex.course.control.discover.DiscoverCourseFragment;
import cn.welsadex.course.control.my.learning.MyCourseFragment;
import cn.welsadex.course.control.event.ExitAppEvent;
import cn.welsadex.course.control.event.DetailHolder;
import cn.welsadex.course.control.event.PayloadHolder;
import cn.welsadex.course.control.event.ShowDiscoverEvent;
import cn.welsadex.course.control.event.UserUpdateEvent;
import cn.welsadex.course.control.event.UserUpdateType;
import cn.welsadex.course.control.event.TokenExpiredEvent;
import cn.welsadex.course.control.event.IndexValueHolder;
import cn.welsadex.course.control.event.LabelHolder;
import cn.welsadex.course.control.event.message.MessageSizeChangeEvent;
import cn.welsadex.course.control.download.course.ui.course.DownloadCourseActivity;
import cn.welsadex.course.control.push.PushCounter;
import cn.welsadex.course.control.search.SearchOnlineCourseResultActivity;
import cn.welsadex.course.control.settings.SettingsActivity;
import cn.welsadex.course.control.update.UpdateChecker;
import cn.welsadex.course.domain.DaoManager;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.FormatUtil;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.NetworkUtil;
import cn.welsadex.course.utils.ui.DeviceUtil;
import cn.welsadex.course.utils.ui.KeyboardUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements FragmentAttachListener {

    private static final String TAG = "MainActivity";

    // 页面: -1 个人中心, 0 我的课程, 1 发现, -2 未设置
    int currentPage = -2;
    /**
     * Holds the page shown before the current one, so Back from the personal page can return to
     * it. It starts at -2 and is changed only through `setCurrentPage`.
     */
    private int previousPage = -2;

    /**
     * Shifts the pages only when the target differs. Example: going 0 → -1 gives `previousPage` 0,
     * and a second call with -1 leaves it at 0 rather than overwriting it with -1.
     */
    private void setCurrentPage(int currentPage) {
        if (currentPage != this.currentPage) {
            this.previousPage = this.currentPage;
            this.currentPage = currentPage;
        }
    }

    /**
     * Does nothing when the context is null.
     */
    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * These three fields are created lazily in `switchPage`, or set from fragments passed to
     * `onFragmentAttached`. A non-null field means the fragment is already in the container and is
     * shown rather than added again.
     */
    DiscoverCourseFragment discoverFragment;
    MyCourseFragment myFragment;
    private PersonalCenterFragment homeFragment;

    private FragmentManager fragmentManager;

    private DrawerLayout drawerLayout;
    private View drawerContent;
    private ViewGroup userPanel;
    private ImageView avatar;
    private TextView nickName;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * List position 0 is my courses and position 1 is discover. `switchPage` highlights rows by
     * these same indexes, so `initDrawerItems` must keep this order.
     */
    private List<SelectableItem> drawerItems;

    private SelectableAdapter drawerAdapter;

    private BadgeView badgeView;

    private SearchView searchView;
    private MenuItem searchItem;
    private MenuItem downloadItem;
    private MenuItem settingsItem;

    private DialogHelper dialog;

    private void setFadeAnimation(FragmentTransaction transaction) {
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Ties the search widget to the searchable configuration of
     * `SearchOnlineCourseResultActivity`, so submitted queries launch that screen. The inner text
     * field is looked up by id and recoloured only if it is found.
     */
    private void setupSearchView(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(item);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        ComponentName componentName = new ComponentName(this, SearchOnlineCourseResultActivity.class);
        SearchableInfo searchableInfo = searchManager.getSearchableInfo(componentName);
        searchView.setSearchableInfo(searchableInfo);

        int editTextId = R.id.search_src_text;
        EditText editText = (EditText) searchView.findViewById(editTextId);
        if (editText != null) {
            editText.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void setUserPanelSelected(boolean selected) {
        if (selected) {
            userPanel.setSelected(true);
        } else {
            userPanel.setSelected(false);
        }
    }

    /**
     * Needs `avatar` to be set already, because the badge is anchored to it. It ends by calling
     * `updateBadge`, so the badge's first visibility matches the login and push-count state.
     */
    private void setupBadgeView() {
        badgeView = new BadgeView(this, avatar);
        badgeView.setBadgePosition(2);
        badgeView.setBackgroundResource(R.drawable.main_redpoint);
        int w = (int) this.getResources().getDimension(
                R.dimen.badge_view_width);
        int h = (int) this.getResources().getDimension(
                R.dimen.badge_view_height);
        badgeView.setWidth(w);
        badgeView.setHeight(h);

        updateBadge();
    }

    /**
     * All fragment changes for one switch go into a single transaction, committed at the end. For
     * -1 without a login, nothing is added or shown: the transaction commits empty, the current
     * page stays as it was, and the login screen opens instead. An id outside 0, 1 and -1 likewise
     * commits an empty transaction. Every call also closes the drawer and refreshes the menu
     * items.
     */
    void switchPage(int pageId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        boolean isLoggedIn = false;
        switch (pageId) {
            case 0:
                hideAllFragments(transaction);
                setCurrentPage(0);
                // The first visit adds the fragment to the container; later visits only show it,
                // so its view and state survive page switches.
                if (myFragment == null) {
                    myFragment = new MyCourseFragment();
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    transaction.add(R.id.content, myFragment);
                } else {
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    transaction.show(myFragment);
                }
                // Highlights the drawer row with the same index as the page.
                drawerAdapter.setSelectedPosition(0);
                getSupportActionBar().setTitle(getPageTitle(pageId));
                break;
            case 1:
                hideAllFragments(transaction);
                setCurrentPage(1);
                if (discoverFragment == null) {
                    discoverFragment = new DiscoverCourseFragment();
                    setFadeAnimation(transaction);
                    transaction.add(R.id.content, discoverFragment);
                } else {
                    setFadeAnimation(transaction);
                    transaction.show(discoverFragment);
                }
                drawerAdapter.setSelectedPosition(1);
                getSupportActionBar().setTitle(getPageTitle(pageId));
                break;
            case -1:
                isLoggedIn = AccountManager.getInstance().isLoggedIn();
                if (isLoggedIn) {
                    hideAllFragments(transaction);
                    setCurrentPage(-1);
                    if (homeFragment == null) {
                        homeFragment = new PersonalCenterFragment();
                        setFadeAnimation(transaction);
                        transaction.add(R.id.content, homeFragment);
                    } else {
                        setFadeAnimation(transaction);
                        transaction.show(homeFragment);
                    }
                    // The personal page has no drawer row, so the list selection is cleared; the
                    // user panel is highlighted instead at the end of the method.
                    drawerAdapter.clearSelection();
                    getSupportActionBar().setTitle(getPageTitle(pageId));
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    drawerLayout.closeDrawer(Gravity.START);
                    // The login screen is started through a posted runnable 150 ms later, after
                    // the drawer has been told to close.
                    drawerLayout.postDelayed(new ActivityLaunchRunnable(this,
                            intent), 150);
                }
                break;
        }
        transaction.commit();
        drawerLayout.closeDrawer(Gravity.START);

        updateMenuVisibility();

        // The user panel is marked selected only when the requested page is -1 and a user is
        // logged in. Any other switch, or a failed switch to -1, unselects it.
        isLoggedIn = pageId == -1 &&
                AccountManager.getInstance().isLoggedIn();
        setUserPanelSelected(isLoggedIn);
    }

    /**
     * Fragments that were never created are skipped, so this is safe to call before any page has
     * been shown.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (myFragment != null) {
            transaction.hide(myFragment);
        }

        if (discoverFragment != null) {
            transaction.hide(discoverFragment);
        }

        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
    }

    /**
     * An id other than -1, 0 or 1 yields the empty string.
     */
    private String getPageTitle(int pageId) {
        String title = "";
        switch (pageId) {
            case -1:
                title = getString(R.string.page_title_personal);
                break;
            case 1:
                title = getString(R.string.page_title_discovery);
                break;
            case 0:
                title = getString(R.string.page_title_my);
                break;
        }
        return title;
    }

    private void initDrawerItems() {
        drawerItems = new ArrayList<SelectableItem>(2);
        drawerItems.add(new SelectableItem(R.drawable.ic_my_s,
                R.drawable.ic_my, getString(R.string.page_title_my)));
        drawerItems.add(new SelectableItem(R.drawable.ic_discovery_s,
                R.drawable.ic_discovery, getString(R.string.page_title_discovery)));
    }

    private int getCurrentPage() {
        return this.currentPage;
    }

    /**
     * The red dot shows only for a logged-in user whose push count, stored per user id, is above
     * zero. Otherwise it is hidden.
     */
    private void updateBadge() {
        boolean isLogined = AccountManager.getInstance().isLoggedIn();
        if (isLogined == false) {
            Logger.d(TAG, " 用户没有登录, 隐藏红点");
            badgeView.hide();
        } else {
            AccountManager am = AccountManager.getInstance();
            if (PushCounter.getCount(this, am.getUserId()) > 0) {
                Logger.d(TAG, "显示 badgeView");
                badgeView.show();
            } else {
                badgeView.hide();
            }
        }
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * Keeps the page fields pointing at the fragments actually attached, so `switchPage` shows
     * these instances instead of creating another. Children of the discover page, recognised by
     * their find tags, are passed on to the discover fragment, but only if it is already known.
     */
    @Override
    public void onFragmentAttached(Fragment fragment) {
        if (fragment instanceof MyCourseFragment) {
            myFragment = (MyCourseFragment) fragment;
        } else if (fragment instanceof DiscoverCourseFragment) {
            discoverFragment = (DiscoverCourseFragment) fragment;
        } else if (fragment instanceof PersonalCenterFragment) {
            homeFragment = (PersonalCenterFragment) fragment;
        }

        if (fragment instanceof BaseFragment) {
            BaseFragment bf = (BaseFragment) fragment;
            String tag = bf.getFindTag();
            if (tag != null &&
                    (tag.equals("discover_adfragment") ||
                            tag.equals("discover_coruseList_fragment"))) {
                if (discoverFragment != null) {
                    discoverFragment.onFragmentAttached(fragment);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The drawer toggle needs the new configuration to keep its action bar icon in step.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * The order matters here. Drawer items are built before the adapter that displays them. The
     * badge is set up after `avatar` is found. `switchPage` runs only once the drawer layout, the
     * adapter and the fragment manager exist.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        EventBus.getDefault().register(this);

        initDrawerItems();
        CrashReporter.init(this);
        UpdateChecker.getInstance().checkUpdate(MainActivity.this);

        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.toast_no_connectivity,
                    Toast.LENGTH_SHORT).show();
        }

        fragmentManager = getSupportFragmentManager();

        drawerLayout = (DrawerLayout) findViewById(R.id.activity_main);
        drawerContent = findViewById(R.id.left_drawer);
        userPanel = (ViewGroup) findViewById(R.id.user_panel);
        avatar = (ImageView) findViewById(R.id.avatar);
        setupBadgeView();
        // This title is a placeholder; the `switchPage` call below sets the title of the page
        // actually chosen.
        getSupportActionBar().setTitle(getString(R.string.page_title_my));

        nickName = (TextView) findViewById(R.id.nick_name);
        drawerList = (ListView) findViewById(R.id.list_view_drawer);
        drawerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        UserInfo user = AccountManager.getInstance().getUser();
        if (user != null) {
            nickName.setText(user.getName());
            ImageLoader imageLoader = ImageLoader
                    .getInstance();
            imageLoader.displayImage(AccountManager.getInstance().getUser().getAvatarUrl(), avatar);
        }
        userPanel.setOnClickListener(avatarClickListener);

        drawerAdapter = new SelectableAdapter(this);
        drawerAdapter.setItems(drawerItems);
        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(drawerItemClickListener);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        drawerToggle = new MainDrawerToggle(this, this, drawerLayout,
                R.string.title_open_drawer, R.string.title_close_drawer);
        drawerLayout.setDrawerListener(drawerToggle);

        // The app opens on my courses only when a user is logged in and the local course table has
        // at least one row; otherwise it opens on discover.
        boolean isLoggedIn = AccountManager.getInstance().isLoggedIn();
        if (isLoggedIn
                && DaoManager.getInstance(this).getDaoSession().getCourseDao().count() > 0L) {
            switchPage(0);
        } else {
            switchPage(1);
        }

        // The stored token is sent for checking when logged in and online, and the reply goes to
        // `requestCallback`.
        if (AccountManager.getInstance().isLoggedIn() &&
                NetworkUtil.isNetworkAvailable(this)) {
            UserApi api = UserApi.getInstance();
            api.postTokenRequest(AccountManager.getInstance().getUserId(),
                    AccountManager.getInstance().getToken(), requestCallback, null);
        }

        // Gesture detection is wired only if this layout view exists; otherwise `gestureDetector`
        // stays null.
        View v = (View) findViewById(R.id.activity_main_layout);
        if (v != null) {
            gestureDetector = new GestureDetectorCompat(this, gestureListener);
            gestureDetector.setOnDoubleTapListener(doubleTapListener);
            v.setOnTouchListener(new MainTouchListener(this));
        }
    }

    /**
     * Keeps references to the three menu items for `updateMenuVisibility`. Until this runs they
     * are null, and `updateMenuVisibility` leaves them alone.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        searchItem = menu.findItem(R.id.action_search);
        settingsItem = menu.findItem(R.id.action_setup_main);
        downloadItem = menu.findItem(R.id.action_download);
        setupSearchView(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the register call in `onCreate`.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(MessageSizeChangeEvent event) {
        Logger.d(TAG,
                "MessageSizeChangeEvent");
        // Events can arrive before `setupBadgeView` has run, so the badge is touched only once it
        // exists.
        if (badgeView != null) {
            updateBadge();
        }
    }

    public void onEvent(ExitAppEvent event) {
        finish();
    }

    /**
     * On the user-offline notice, the personal fragment is removed and its field cleared, so a
     * later login builds a fresh one. The screen then moves to discover, the drawer header is
     * reset to the login prompt, and the badge is hidden because the user is no longer logged in.
     */
    public void onEvent(PayloadHolder event) {
        Logger.d(TAG, "收到用户下线的通知");

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (homeFragment != null) {
            transaction.remove(homeFragment);
            homeFragment = null;
        }
        transaction.commit();
        switchPage(1);
        avatar.setImageResource(R.drawable.common_userlogin);
        nickName.setText(getString(R.string.login));
        updateBadge();

        updateMenuVisibility();
    }

    public void onEvent(ShowDiscoverEvent event) {
        switchPage(1);
    }

    /**
     * Updates only the parts named by the update type. `ALLUpdate` refreshes both the avatar and
     * the nickname, and any other type changes nothing.
     */
    public void onEvent(UserUpdateEvent event) {
        if (event == null) {
            return;
        }
        UserInfo userInfo = event.getData();
        UserUpdateType type = event.getUpdateType();
        if (type == UserUpdateType.AvatarUpdate) {
            ImageLoader imageLoader = ImageLoader
                    .getInstance();
            imageLoader.displayImage(userInfo.getAvatarUrl(), avatar);
        } else if (type == UserUpdateType.NickNameUpdate) {
            if (this.nickName != null) {
                nickName.setText(userInfo.getName());
            }
        } else if (type == UserUpdateType.ALLUpdate) {
            ImageLoader imageLoader = ImageLoader
                    .getInstance();
            imageLoader.displayImage(userInfo.getAvatarUrl(), avatar);

            if (this.nickName != null) {
                nickName.setText(userInfo.getName());
            }
        }
    }

    /**
     * The payload's name and avatar replace the drawer header, and the badge is re-evaluated for
     * the current user.
     */
    public void onEventMainThread(DetailHolder event) {
        UserInfo userInfo = event.getPayload();
        nickName.setText(userInfo.getName());
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(userInfo.getAvatarUrl(), avatar);

        updateBadge();
    }

    public void onEventMainThread(IndexValueHolder event) {
        if (event == null) {
            return;
        }

        // A positive value opens a coupon dialog showing the amount formatted by
        // `FormatUtil.formatPrice`. Zero or a negative value shows nothing.
        if (event.value > 0) {
            Logger.i(TAG, " 注册成功后自动发送红包");
            String content = String.format(getString(R.string.coupon_new),
                    FormatUtil.formatPrice(event.value));

            DialogHelper dialog = new DialogHelper(this,
                    getString(R.string.coupon_new_title), content);
            dialog.setPositiveText(getString(R.string.coupon_new_ok));
            dialog.setPositiveCallback(new RedEnvelopeListener(this));
            dialog.show();
        }
    }

    /**
     * The text is stored and also put into the search view, if it exists yet.
     */
    public void onEventMainThread(LabelHolder event) {
        if (event == null) {
            return;
        }

        this.searchQuery = event.text;
        if (searchView != null) {
            searchView.setQuery(searchQuery, false);
        }
    }

    public void onEventMainThread(TokenExpiredEvent event) {
        Logger
                .d(TAG, " token out of date event ");
        showTokenExpiredDialog();
    }

    /**
     * Back and Menu key-downs are always consumed here, so the default Back handling never runs.
     * Back closes an open drawer first. From the personal page it returns to `previousPage`.
     * Elsewhere it needs two presses within `exitInterval`: a press at t=10000 ms shows the toast,
     * and a second press at 11500 ms (1500 < 2000) finishes the activity. A second press at 12500
     * ms would instead show the toast again and restart the window.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && KeyEvent.KEYCODE_BACK == keyCode) {
            if (drawerLayout.isDrawerOpen(drawerContent)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                if (getCurrentPage() == -1) {
                    switchPage(previousPage);
                } else {
                    // 双击退出
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastBackTime < exitInterval) {
                        finish();
                    } else {
                        Toast.makeText(MainActivity.this, getString(R.string.touch_again_qult),
                                Toast.LENGTH_LONG).show();
                        lastBackTime = currentTime;
                    }
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN
                && KeyEvent.KEYCODE_MENU == keyCode) {
            if (!drawerLayout.isDrawerOpen(drawerContent)) {
                drawerLayout.openDrawer(Gravity.START);
            } else {
                drawerLayout.closeDrawer(Gravity.START);
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The drawer toggle consumes the home/up button; when it does, nothing else runs and true
        // is returned.
        if (drawerToggle.onOptionsItemSelected(item)) {

        } else {
            switch (item.getItemId()) {
                case R.id.action_setup_main:
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, SettingsActivity.class);
                    MainActivity.this.startActivity(intent);
                    break;
                case R.id.action_download:
                    Intent intent2 = new Intent();
                    intent2.setClass(MainActivity.this, DownloadCourseActivity.class);
                    MainActivity.this.startActivity(intent2);
                    break;
                default:
                    handled = super.onOptionsItemSelected(item);
            }
        }
        return handled;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Syncing after `onCreate` has finished lets the toggle icon match a drawer state restored
        // from `savedInstanceState`.
        this.drawerToggle.syncState();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        updateMenuVisibility();
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Search shows only on discover (1), settings only on the personal page (-1), and download
     * only on my courses (0) for a logged-in user.
     */
    private void updateMenuVisibility() {
        if (searchItem != null) {
            searchItem.setVisible(getCurrentPage() == 1);
        }

        if (settingsItem != null) {
            settingsItem.setVisible(getCurrentPage() == -1);
        }

        if (downloadItem != null) {
            boolean logined = AccountManager.getInstance().isLoggedIn();
            downloadItem.setVisible(getCurrentPage() == 0 && logined);
        }
    }

    /**
     * Restores the text saved in `onStop` (or set by a `LabelHolder` event) into a collapsed,
     * unfocused search view.
     */
    @Override
    protected void onStart() {
        if (searchView != null) {
            searchView.setIconified(true);
            searchView.setQuery(searchQuery, false);
            searchView.clearFocus();
        }
        super.onStart();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onStop() {
        // Saves the typed text before collapsing, so `onStart` can put it back.
        if (searchView != null) {
            searchQuery = searchView.getQuery().toString();
            searchView.setIconified(true);
            searchView.clearFocus();
        }
        KeyboardUtils.hideKeyboard(this);
        super.onStop();
    }

    /**
     * Field initializers run before `onCreate`, so these listeners are ready when `onCreate`
     * attaches them.
     */
    private View.OnClickListener avatarClickListener = new MainClickListener(this);

    private AdapterView.OnItemClickListener drawerItemClickListener = new MainItemClickListener(this);

    /**
     * Shows nothing when `DeviceUtil` reports that a dialog cannot be shown. A single dialog
     * instance is reused across calls. Its callbacks are set again on every call, so login, logout
     * and cancel each get a fresh listener.
     */
    final void showTokenExpiredDialog() {
        if (DeviceUtil.canShowDialog(MainActivity.this) == false) {
            Logger.d(TAG, " can't show dialog");
            return;
        }

        if (dialog == null) {
            dialog = new DialogHelper(MainActivity.this,
                    R.string.login_expired_title, R.string.login_expired_content);
        } else {
            if (dialog.isShowing()) {
                dialog.setTitle(getString(R.string.login_expired_title));
                dialog.setMessage(getString(R.string.login_expired_content));
            }
        }

        dialog.setPositiveCallback(new LoginNavigateListener(this));
        dialog.setNegativeCallback(new LogoutListener(this));
        dialog.setOnCancelListener(new AccountCancelListener(this));
        dialog.show();
    }

    private ResultCallback requestCallback = new MainUserVerifyCallback(this);

    /**
     * 搜索关键字
     */
    private String searchQuery;

    /**
     * This is the two-press exit window, in milliseconds, used by `onKeyDown`; `lastBackTime`
     * holds the time of the last unanswered Back press.
     */
    private long exitInterval = 2000;
    private long lastBackTime = 0;

    GestureDetectorCompat gestureDetector;
    private GestureDetector.OnGestureListener gestureListener = new MainGestureListener(this);
    private GestureDetector.OnDoubleTapListener doubleTapListener = new MainDoubleTapListener(this);

}
