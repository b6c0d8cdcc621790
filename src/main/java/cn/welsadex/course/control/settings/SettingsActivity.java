/*
 * On creation it finds every row view, sets each switch from its stored AppSettings value, and
 * attaches one listener object per row, each given this activity. It also queues a CacheSizeJob
 * over the offline data path on AppJobManager, which reports to cacheListener. The update badge is
 * shown when UpdatePreferences has a newer code. Definition rows open single-choice dialogs whose
 * preselected item comes from ChoiceLabels, and the activity stays registered on the EventBus from
 * onCreate until onDestroy.
 */
package cn.welsadex.course.control.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.afollestad.materialdialogs.MaterialDialog;

import de.greenrobot.event.EventBus;

import cn.welsadex.course.R;
import cn.welsadex.course.common.base.BaseActivity;
import cn.welsadex.course.common.widget.badge.BadgeView;
import cn.welsadex.course.common.widget.dialog.DialogActionListener;
import cn.welsadex.course.common.widget.progressBar.MessageDialog;
import cn.welsadex.course.control.event.ExitAppEvent;
import cn.welsadex.course.control.event2.AppJobManager;
import cn.welsadex.course.control.event2.CacheSizeJob;
import cn.welsadex.course.control.event2.CompletionListener;
import cn.welsadex.course.control.event2.SizeCallback;
import cn.welsadex.course.control.update.UpdatePreferences;
import cn.welsadex.course.utils.StoragePathUtil;

import java.io.File;

/**
 * Settings screen. Switch states come from AppSettings, the offline cache size is computed in the
 * background, and the screen closes on an ExitAppEvent.
 */
public class SettingsActivity extends BaseActivity {

	/**
	 * A null context is ignored and nothing is started.
	 */
	public static void startSettings(Context context) {
		if (context != null) {
			Intent intent = new Intent(context, SettingsActivity.class);
			context.startActivity(intent);
		}
	}
	
	ToggleButton pushSwitch;

	// 普通设置
	private View mobileDataItem;
	private View pushItem;
	private View clearCacheItem;
	private View updateItem;
	private View feedbackItem;
	private View aboutItem;
	ToggleButton mobileDataSwitch;
	TextView versionText;
	private View updateBadgeAnchor;
	private View agreementItem;
	private View accountItem;

	// debug settings 为 debug 预留
	private View downloadPathItem;

	// 下载设置
	private View downloadItem;
	ToggleButton downloadMobileDataSwitch;
	private View downloadSwitchItem;
	ToggleButton downloadNotificationSwitch;
	
	ToggleButton autoPlaySwitch;

	// 清晰度选择
	TextView downloadDefinitionText;
	TextView onlineDefinitionText;
	private View onlineDefinitionItem;
	private View downloadDefinitionItem;
	private View logoutItem;

	// cache size
	private SizeCallback cacheListener = new CacheSizeListener(this);

	DialogActionListener downloadListener = new ClearDataConfirmListener(this);

	CompletionListener storageListener = new CacheClearedCallback(this);

	/**
	 * Created on the first showProgress call and reused afterwards.
	 */
	MessageDialog progressDialog;
	
	private BadgeView updatePopup;

	private void findViews() {
		logoutItem = findViewById(R.id.text_log_out);

		// 普通设置
		mobileDataItem = findViewById(R.id.text_network);
		pushItem = findViewById(R.id.text_push);
		clearCacheItem = findViewById(R.id.text_clear_cache);
		feedbackItem = findViewById(R.id.text_feedback);
		updateBadgeAnchor = findViewById(R.id.update_badge_anchor);
		aboutItem = findViewById(R.id.text_about);
		agreementItem = findViewById(R.id.text_agreement);
		updateItem = findViewById(R.id.text_update);

		mobileDataSwitch = (ToggleButton) findViewById(R.id.button_network);
		pushSwitch = (ToggleButton) findViewById(R.id.button_push);
		versionText = (TextView) findViewById(R.id.text_version);

		// 下载设置
		downloadSwitchItem = findViewById(R.id.push_container);
		downloadNotificationSwitch = (ToggleButton) findViewById(R.id.button_push_download);
		downloadItem = findViewById(R.id.text_download_network);
		downloadMobileDataSwitch = (ToggleButton) findViewById(R.id.button_download_network);

		// debug 设置
		downloadPathItem = findViewById(R.id.text_download_path);
		
		// 清晰度设置
		onlineDefinitionItem = findViewById(R.id.text_online_definition_item);
		downloadDefinitionText = (TextView) findViewById(R.id.text_download_definition);
		downloadDefinitionItem = findViewById(R.id.text_download_definition_item);
		onlineDefinitionText = (TextView) findViewById(R.id.text_online_definition);
		
		accountItem = findViewById(R.id.username_container);
		
		autoPlaySwitch = (ToggleButton) findViewById(R.id.button_auto_play);
	}
	
	/**
	 * Switches are set to their stored values before any listener is attached.
	 */
	private void bindSettings() {
		mobileDataSwitch.setChecked(AppSettings.isMobileDataEnabled(this));
		pushSwitch.setChecked(AppSettings.isPushEnabled(this));
		downloadNotificationSwitch.setChecked(AppSettings.isDownloadNotificationEnabled(this));
		downloadMobileDataSwitch.setChecked(AppSettings.isDownloadUseMobileData(this));

	
		autoPlaySwitch.setChecked(AppSettings.isAutoPlayNextLecture(this));
		
		
		// For mobile data, push, download mobile data and download notification, the click
		// listener sits on the surrounding row and not on the switch. Auto-play is the exception:
		// its listener is on the switch itself.
		mobileDataItem.setOnClickListener(new MobileDataToggleListener(this));
		pushItem.setOnClickListener(new PushToggleListener(this));
		downloadItem.setOnClickListener(new DownloadMobileDataToggleListener(this));
		downloadSwitchItem.setOnClickListener(new NotificationToggleListener(this));
		clearCacheItem.setOnClickListener(new ShowInfoDialogListener(this));
		aboutItem.setOnClickListener(new OpenAboutListener(this));
		updateBadgeAnchor.setOnClickListener(new CheckUpdateListener(this));
		feedbackItem.setOnClickListener(new OpenFeedbackListener(this));
		agreementItem.setOnClickListener(new OpenAgreementListener(this));
		
		// The update row stays hidden; update checks go through CheckUpdateListener on the badge
		// anchor.
		updateItem.setVisibility(View.GONE);
		
		// The download-path row is hidden but keeps its listener, so making it visible is enough
		// to re-enable it.
		downloadPathItem.setVisibility(View.GONE);
		downloadPathItem.setOnClickListener(new OpenDebugSettingListener(this));

		// ChoiceLabels turns the stored definition indices into display labels. With nothing
		// stored, both definitions read as index 2.
		onlineDefinitionText.setText(ChoiceLabels.labelForIndex(this, AppSettings.getOnlineDefinition(this)));
		downloadDefinitionText.setText(ChoiceLabels.labelForIndex(this, AppSettings.getDownloadDefinition(this)));
		
		// 清晰度设置
		downloadDefinitionItem.setOnClickListener(new SettingsActionListener(this));
		onlineDefinitionItem.setOnClickListener(new SettingsAltActionListener(this));
		accountItem.setOnClickListener(new ClearHistoryClickListener(this));
		logoutItem.setOnClickListener(new LogoutClickListener(this));
		autoPlaySwitch.setOnClickListener(new AutoPlayToggleListener(this));
	}
	
	/**
	 * Builds the badge over updateBadgeAnchor, with its size and offset taken from dimension
	 * resources, and then sets its visibility.
	 */
	private void initUpdatePopup() {
		updatePopup = new BadgeView(this, updateBadgeAnchor);
		updatePopup.setWidth((int) getResources().getDimension(R.dimen.update_popup_width));
		updatePopup.setHeight((int) getResources().getDimension(R.dimen.update_popup_height));
		updatePopup.setPosition(21, 0, 0, getResources().getDimensionPixelSize(R.dimen.update_popup_y), 0);
		updatePopup.setBackgroundResource(R.drawable.bg_popup_update);
		updateUpdateBadge();
	}
	
	private void updateUpdateBadge() {
		UpdatePreferences updatePref = UpdatePreferences.getInstance();
		// The badge is shown only when UpdatePreferences reports a newer latest code and is hidden
		// otherwise; visibility is recomputed on each call.
		if (updatePref.isLatestCodeNewer(this)) {
			updatePopup.show();
		} else {
			updatePopup.hide();
		}
	}
	
	final void showOnlineDefinitionDialog() {
		String[] choices = getResources().getStringArray(R.array.definitions_online_labels);
		// The preselected item comes from ChoiceLabels. The chosen item is handled by
		// SecondOptionSelectListener with the same choices array.
		int checkedIndex = ChoiceLabels.indexOfCurrentLabel(this, choices);
		new MaterialDialog.Builder(this)
			.title(R.string.settings_choose_online_definitions)
			.items(choices)
			.itemsCallbackSingleChoice(checkedIndex, new SecondOptionSelectListener(this, choices))
			.show();
	}

	/**
	 * Mirrors showOnlineDefinitionDialog with the download labels. Here the preselected index
	 * comes from indexOfSecondLabel, and the choice goes to FirstOptionSelectListener with the
	 * same choices array.
	 */
	final void showDownloadDefinitionDialog() {
		String[] choices = getResources().getStringArray(R.array.definitions_download_labels);
		int checkedIndex = ChoiceLabels.indexOfSecondLabel(this, choices);
		new MaterialDialog.Builder(this)
			.title(R.string.settings_choose_download_definitions)
			.items(choices)
			.itemsCallbackSingleChoice(checkedIndex, new FirstOptionSelectListener(this, choices))
			.show();
	}

	/**
	 * Built once with no cancel listener; later calls re-show the same dialog.
	 */
	final void showProgress() {
		if (progressDialog == null) {
			progressDialog = MessageDialog.show(this, null, getString(R.string.settings_clear_progress_tips), true, false, null);
		} else {
			progressDialog.show();
		}
	}

	private void setupActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setIcon(getResources().getDrawable(R.drawable.icon_actionbar_app));
	}
	
	@Override
	protected String getActivityName() {
		return "SettingsActivity";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		// 设置
		setupActionBar();

		// 初始化view
		findViews();

		// findViews must run first, because bindSettings and initUpdatePopup use every field it
		// fills.
		bindSettings();
		
		// The size job is queued on AppJobManager over the offline data directory. Its result
		// arrives later through cacheListener.
		CacheSizeJob cacheSize = new CacheSizeJob(new File(StoragePathUtil.getOfflineDataPath(this, null)));
		cacheSize.setCallback(cacheListener);
		AppJobManager.getInstance().addJob(cacheSize);
		
		// Must be paired with unregister in onDestroy, or the bus keeps this finished activity
		// alive and still delivers ExitAppEvent to it.
		EventBus.getDefault().register(this);
		
		initUpdatePopup();
		updateUpdateBadge();
	}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	/**
	 * Runs on the main thread. Any posted ExitAppEvent closes the settings screen.
	 */
	public void onEventMainThread(ExitAppEvent event) {
		finish();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consume = false;
		switch (item.getItemId()) {
		// Home closes the settings screen and marks the item handled.
		case android.R.id.home:
			finish();
			consume = true;
			break;
		default:
			consume = super.onOptionsItemSelected(item);
			break;
		}
		return consume;
	}
}
