/*
 * Shows the signed-in user's message list with pull to refresh and paged loading. onCreate resets
 * the push counter, requires a user id and token, builds the list and asks MessageApi for page 0.
 * MessageLoadCallback fills messages, hands the same list to MessageAdapter, and picks the
 * loading, failed, hint or data view. Deletes in the adapter post MessageDeletedEvent, which this
 * screen receives to show the empty hint. loadedSize links the loads: it chooses the next page and
 * is reset on refresh.
 */
package cn.welsadex.course.control.push.ui;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.welsadex.course.MainActivity;
import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListViewListener;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.MessageApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.event.MessageDeletedEvent;
import cn.welsadex.course.control.event.message.MessageSizeChangeEvent;
import cn.welsadex.course.control.push.PushCounter;
import cn.welsadex.course.utils.Logger;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MessageActivity extends ActionBarActivity implements
		XListViewListener {

	static final String TAG = MessageActivity.class.getSimpleName();
	/**
	 * Request kinds passed to MessageApi as extra and handed back to MessageLoadCallback, which
	 * uses them to decide whether to clear the list and which spinner to stop.
	 */
	static final Integer TYPE_INIT = 0;
	static final Integer TYPE_REFRESH = 1;
	static final Integer TYPE_LOAD_MORE = 2;
	XListView listView;
	private TextView hintView;
	private View contentView;
	private View failedView;
	private View loadingView;
	MessageAdapter adapter;
	/**
	 * Shared with MessageAdapter through setData; stays null until the first successful load.
	 */
	List messages;
    private String userId;
    private String token;
    /**
     * Launch type from the intent; with 1, onDestroy starts MainActivity.
     */
    private int type = 0;
	/**  本地已经加载的消息数量 <p> 在进行下拉刷新时会将此数字清零，每次加载成功后会递增本次加载的消息数量*/
	int loadedSize = 0;

	public static void start(Context context, int type) {
		if(context != null) {
			Intent intent = new Intent(context, MessageActivity.class);
			// Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context
			// that is not an Activity.
			if (!(context instanceof Activity)) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			} else if(context instanceof Service) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        }
			intent.putExtra("type", type);
			context.startActivity(intent);
		}
	}

	/**
	 * The page size is fixed at 20 and the page index comes from the raw items already loaded:
	 * loadedSize 40 gives page 2. A refresh first sets loadedSize to 0, so it asks for page 0.
	 */
	final void loadMessages(Integer type) {
		if (type == TYPE_REFRESH) {
			loadedSize = 0;
		}

		int page = loadedSize / 20;
		MessageApi.getInstance().loadMessages(userId, token, page,
				20, dataListener, type);
	}

	private ResultCallback dataListener = new MessageLoadCallback(this);

	
	private void readIntentType() {
		Intent intent = getIntent();
		if (intent != null) {
			type = intent.getIntExtra("type", 0);
		}
	}

	private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setIcon(getResources().getDrawable(R.drawable.ic_message_center));
		} else {
            Logger.error(TAG, "actionbar is null");
		}
	}

	private void findViews() {
		listView = (XListView) findViewById(R.id.lvContent);
		failedView = findViewById(R.id.loadFailedView);
		loadingView = findViewById(R.id.loadingView);
		View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, listView, false);
		hintView = (TextView) emptyView.findViewById(R.id.tvContent);
		// The empty hint is a list header, not a separate view, so showing it leaves the list
		// visible.
		listView.addHeaderView(emptyView);
	}

	private void setupListView() {
		listView.setXListViewListener(this);
		// Load more stays off until a load returns a full page of 20.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		adapter = new MessageAdapter(this);
		listView.setAdapter(adapter);
		hintView.setText(getString(R.string.empty_hint_msg_list));
		// contentView is the list itself, toggled by the show methods below.
		contentView = listView;

		failedView.setOnClickListener(new RetryClickListener(this));
	}

	final void showHintView() {
        Logger.debug(TAG, "show hint content view");
		loadingView.setVisibility(View.INVISIBLE);
		contentView.setVisibility(View.VISIBLE);
		failedView.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.VISIBLE);
	}

	final void showDataView() {
        Logger.debug(TAG, "show data view");
		loadingView.setVisibility(View.INVISIBLE);
		contentView.setVisibility(View.VISIBLE);
		failedView.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.GONE);
	}

	/**
	 * Hides the list so the failed view, which retries on click, is the only thing shown.
	 */
	final void showFailedView() {
        Logger.debug(TAG, "show failed view");
        loadingView.setVisibility(View.INVISIBLE);
		contentView.setVisibility(View.INVISIBLE);
		failedView.setVisibility(View.VISIBLE);
		hintView.setVisibility(View.GONE);
	}

	final void showLoadingView() {
        Logger.debug(TAG, "show loading view");
        loadingView.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.INVISIBLE);
		failedView.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		loadMessages(TYPE_REFRESH);
	}

	@Override
	public void onLoadMore() {
		loadMessages(TYPE_LOAD_MORE);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntentType();
		// Registered before the login check so the early finish path still reaches onDestroy,
		// which unregisters.
		EventBus.getDefault().register(this);
        PushCounter.reset(this, AccountManager.getInstance().getUserId());
		EventBus.getDefault().post(new MessageSizeChangeEvent());
        userId = AccountManager.getInstance().getUserId();
        token = AccountManager.getInstance().getToken();
        if(userId == null || token == null) { // 只有登录之后才允许进入查看消息的界面
            finish();
            return;
        }
		setContentView(R.layout.activity_message_list);
		setupActionBar();
		findViews();
		setupListView();
		showLoadingView();
		// The first load uses TYPE_INIT, so a failure shows the failed view rather than only
		// stopping the spinner.
		loadMessages(TYPE_INIT);
	}

	@Override
	protected void onDestroy() {
		// When launched with type 1, MainActivity is started as this screen closes.
		if(type ==1) {
			MainActivity.start(this);
		}
        EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Runs after DeleteResultCallback has removed the row from the shared list, so an empty list
	 * here means the last message was just deleted.
	 */
	public void onEventMainThread(MessageDeletedEvent event) {
		if ( messages.isEmpty() ) {
			showHintView();
		}
	}

    /* (non-Javadoc)
     * @see android.app.Activity#onNewIntent(android.content.Intent)
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new launch intent while this screen is open reloads from page 0.
        onRefresh();
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
        // The up arrow enabled in setupActionBar closes this screen.
        case android.R.id.home:
            finish();
            break;
		}
		return super.onOptionsItemSelected(item);
	}
}
