/*
 * Shows the user's red-envelope balance and a paged list of red envelopes. onCreate binds the
 * views and calls loadData, which sends the balance and list requests unless their loaded flags
 * are already set. BalanceCallback and RedEnvelopeListCallback write back into the package-private
 * fields (balanceText, listView, adapter, items and the two flags) and switch among the loading,
 * content and error views. Reaching the list end pages further through onLoadMore, and tapping the
 * error view retries through RetryClickListener.
 */
package cn.welsadex.course.control.account.redenvelope;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cn.welsadex.course.MainActivity;
import cn.welsadex.course.R;
import cn.welsadex.course.common.base.BaseActivity;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListViewListener;
import cn.welsadex.course.control.api.UserApi;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.utils.Logger;

import java.util.List;

public class RedEnvelopeActivity extends BaseActivity implements XListViewListener {

    /**
     * Tells RedEnvelopeListCallback how the request started: a refresh failure shows the full
     * error view and a refresh success switches to content, while load-more results only touch the
     * list.
     */
    static final Integer MODE_REFRESH = 0x00;
    private static final Integer MODE_LOAD_MORE = 0x01;

    XListView listView;

    private View loadingView;
    private View errorView;
    private View contentView;
    TextView balanceText;

    RedEnvelopeAdapter adapter;
    /**
     * Grows across pages, because RedEnvelopeListCallback appends each page here and hands the
     * whole list to the adapter.
     */
    List items;

    /**
     * Puts the type in the "type" extra. A context that is not an Activity needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity, and a null context does nothing.
     */
    public static void start(Context context, int type) {
        if (context != null) {
            final Intent intent = new Intent(context, RedEnvelopeActivity.class);

            if (!(context instanceof Activity)) {

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }

    /**
     * Set by the callbacks. loadData skips any request whose flag is already true, so a retry
     * repeats only what failed.
     */
    boolean balanceLoaded = false;
    boolean listLoaded = false;

    private int sourceType = 0;

    /**
     * Shows the loading view, then requests whatever is not loaded. If the list is already loaded,
     * content appears at once even while a balance request is still pending; otherwise the list
     * callback switches the view.
     */
    void loadData(Integer mode) {
        showLoading();
        if (!balanceLoaded) {
            requestBalance();
        }
        if (!listLoaded) {
            requestList(mode);
        } else {
            showContent();
        }
    }

    private void requestList(Integer mode) {
        // index of the next page of 20 items
        int offset = adapter == null ? 0 : adapter.getCount() / 20;
        final UserInfo user = AccountManager.getInstance().getUser();
        // With no logged-in user no request is sent, so the loading view stays on screen.
        if (user != null) {
            UserApi.getInstance().loadRedEnvelopeList(
                    user.getId(),
                    user.getToken(),
                    new RedEnvelopeListCallback(this, mode),
                    offset,
                    20,
                    getPageName()
            );
        }
    }

    @Override
    protected String getPageName() {
        return "RedEnvelopeActivity";
    }

    private void readTypeFromIntent() {

        final Intent intent = getIntent();
        if (intent != null) {
            sourceType = intent.getIntExtra("type", 0);
        }
    }

    private void setupActionBar() {

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setIcon(getResources().getDrawable(R.drawable.ic_actionbar_logo));
        } else {
            Logger.d(getPageName(), "actionbar is null");
        }

    }

    private void requestBalance() {
        final UserInfo user = AccountManager.getInstance().getUser();
        if (user != null) {
            // The callback keeps this activity so it can update balanceText and the loaded flag.
            UserApi.getInstance().loadRedEnvelope(user.getId(), user.getToken(),
                    new BalanceCallback(this), getPageName());
        }
    }

    final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
    }

    final void showContent() {
        loadingView.setVisibility(View.INVISIBLE);
        // The fade-in starts before the view is made visible, so the content fades in from the
        // loading state.
        contentView.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.INVISIBLE);
    }


    final void showError() {
        loadingView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMore() {
        // Runs in load-more mode, so a failure only marks the list footer and keeps the loaded
        // content visible.
        requestList(MODE_LOAD_MORE);
    }

    /**
     * Pull-to-refresh is turned off in onCreate, so this is left empty.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The type is read before the layout is set, because onDestroy depends on it and onCreate
        // always sets it.
        readTypeFromIntent();
        setupActionBar();

        setContentView(R.layout.activity_red_envelope);

        listView = (XListView) findViewById(R.id.list);

        loadingView = findViewById(R.id.progressLayout);
        errorView = findViewById(R.id.errorHolder);
        contentView = findViewById(R.id.contentLayout);
        balanceText = (TextView) findViewById(R.id.redEnvelopeBalanceText);

        // Load-more starts disabled. The list callback turns it on only when a page comes back
        // with exactly 20 items.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);

        errorView.setOnClickListener(new RetryClickListener(this));

        loadData(MODE_REFRESH);

    }

    @Override
    protected void onDestroy() {
        // A source type of 1 opens MainActivity as this screen is destroyed.
        if (sourceType == 1) {
            MainActivity.start(this);

        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar up button only finishes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

}
