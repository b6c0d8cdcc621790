/*
 * Shows the account balance and a paged list of balance records, with a button that opens
 * recharge. Balance and records load side by side. A job queued on AppJobManager reports to
 * BalanceCallback, and UserApi.loadBalance reports pages to RecordsCallback. Each callback sets
 * its loaded flag, and the content view appears only once both flags are true. A failure in either
 * shows the error view, and clicking it retries. A PositionHolder posted on the EventBus after a
 * payment puts a local recharge record at the top and asks the server for the balance again.
 */
package cn.welsadex.course.control.account.balance;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.common.base.BaseActivity;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListViewListener;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.AccountStorage;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.UserApi;
import cn.welsadex.course.control.event.PositionHolder;
import cn.welsadex.course.control.event2.AccountIdCallback;
import cn.welsadex.course.control.event2.AccountIdJob;
import cn.welsadex.course.control.event2.AppJobManager;
import cn.welsadex.course.domain.entity.BalanceRecord;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.NetworkUtil;
import cn.welsadex.payment.TransferPayment;

import java.util.List;

/**
 * balance list and recharge button
 * 
 */
public class BalanceActivity extends BaseActivity implements XListViewListener{
	/**
	 * Action tags handed to RecordsCallback. An initial load decides between the content and error
	 * views, while loading more only touches the list footer.
	 */
	static final Integer LOAD_INITIAL = 0;
	private static final Integer LOAD_MORE = 1;
	
	/**
	 * Written by BalanceCallback with the value from the server.
	 */
	int balance;	// in cents
	
	TextView balanceText;
	private Button rechargeButton;
	XListView listView;
	
	private View loadingView;
	private View errorView;
	private View contentView;
	
	
	BalanceRecordAdapter adapter;
	/**
	 * Shared with RecordsCallback, which creates it with the first page and appends each later
	 * page. It stays null until then.
	 */
	List records;
	
	/**
	 * Set by the callbacks. reload requests only what is still false, so a retry after one failure
	 * repeats just the failed request.
	 */
	boolean balanceLoaded = false;
	boolean recordsLoaded = false;
	
	private AccountIdJob balanceRequest;
	private TransferPayment payHelper;
	private AccountIdCallback loadCallback;
	
	@Override
	protected String getPageName() {
		return "BalanceActivity";
	}

	/**
	 * Switches to the loading view, then requests only the parts whose flag is false. The
	 * callbacks later show the content or the error.
	 */
	void reload(Integer action){
		showLoading();
		if(!balanceLoaded){
			loadBalance();
		}
		if(!recordsLoaded){
			loadRecords(action);
		}
	}
	private void loadRecords(Integer action){
		// The page size is 20. The offset sent is the number of records shown divided by 20, so 40
		// records give 2. Before the first page arrives it is 0.
		int offset = adapter != null ? adapter.getCount() / 20: 0;
		// Requires a signed-in user, because user is dereferenced without a check.
		UserInfo user = AccountManager.getInstance().getUser();
		UserApi.getInstance().loadBalance(user.getId(),user.getToken(),new RecordsCallback(this,action),
				offset,20,"BalanceActivity");
	}
	
	/**
	 * setup title bar
	 */
	private void setupActionBar() {
		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null){
			actionBar.setDisplayHomeAsUpEnabled(true); //显示app_icon区返回箭头
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setIcon(getResources().getDrawable(R.drawable.topbar_logo_icon));
		}else{
			Logger.debug("BalanceActivity", "actionbar is null");
		}
	}
	
	private void loadBalance(){
		// One BalanceCallback is reused across reloads, while a fresh AccountIdJob is built on
		// every call.
		if(loadCallback == null){
			loadCallback = new BalanceCallback(this);
		}
		balanceRequest = new AccountIdJob(payHelper, AccountManager.getInstance().getUserId());
		balanceRequest.setCallback(loadCallback);
		// When this check fails, the job is built but never queued.
		if (NetworkUtil.checkNetworkWithToast(this)) {
			AppJobManager.getInstance().addJob(balanceRequest);
		}
	}
	
	final void showLoading(){
		loadingView.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.INVISIBLE);
		errorView.setVisibility(View.INVISIBLE);		
	}
	
	final void showContent(){
		loadingView.setVisibility(View.INVISIBLE);
		// The content fades in each time it becomes visible.
		contentView.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		contentView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.INVISIBLE);
	}
	
	final void showError(){
		loadingView.setVisibility(View.INVISIBLE);
		contentView.setVisibility(View.INVISIBLE);
		errorView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance);
		setupActionBar();
		
		balanceText = (TextView)findViewById(R.id.balance_text);
		rechargeButton = (Button)findViewById(R.id.balance_recharge_btn);
		listView = (XListView)findViewById(R.id.records_list);
		
		loadingView = findViewById(R.id.balance_loading);
		errorView = findViewById(R.id.balance_error);
		contentView = findViewById(R.id.balance_container);
		
		// Pull-to-refresh stays off. Load-more is turned on by RecordsCallback only after a full
		// page of 20.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		
		//payment sdk
		payHelper = new TransferPayment(this, null);
		// payHelper is passed into every AccountIdJob that loadBalance builds.
		payHelper.setChannelId("1000000");
		payHelper.setChannelKey(BaseApi.channelKey);
		
		// The stored balance in cents shows at once, so 1999 becomes "19.99". It stays until the
		// server value replaces it.
		int balance = AccountStorage.getInstance().getBalance(this);
        balanceText.setText(Float.toString(balance / 100f));

		//launch recharge activity
		rechargeButton.setOnClickListener(new RechargeClickListener(this));
		
		// Needed for onEventMainThread to receive PositionHolder events. onDestroy undoes it.
		EventBus.getDefault().register(this);
		
		errorView.setOnClickListener(new RetryClickListener(this));
		reload(LOAD_INITIAL);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
    /**
     * Called on the main thread for each posted PositionHolder. Its position is the paid amount in
     * cents.
     */
    public void onEventMainThread(PositionHolder pos) {
    	int balance = AccountStorage.getInstance().getBalance(this);
		AccountStorage.getInstance().saveBalance(this, balance);
        balanceText.setText(Float.toString(balance / 100f));
        
        // The server balance comes back through BalanceCallback, which saves and displays it.
        loadBalance();	//sync from server later
        
		//create new record
		BalanceRecord newRecord = new BalanceRecord();
		newRecord.setAmount(pos.getPosition());
		newRecord.setType("recharge");
		newRecord.setTime(System.currentTimeMillis());
		
		//insert
		if (this.records != null) {
            this.records.add(0, newRecord);
            adapter.setRecords(records);
            adapter.notifyDataSetChanged();
        }
    }

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Appends the next page. A failure here shows the list's load-more failure, not the error
		// view.
		loadRecords(LOAD_MORE);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
