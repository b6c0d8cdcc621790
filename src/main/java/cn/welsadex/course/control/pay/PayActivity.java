/*
 * Checkout screen for buying a course, with all amounts held as integers in hundredths of a yuan.
 * onCreate reads the course, binds the views, attaches the check-box and click listeners, then
 * must call initServices before loadData, because the balance query uses payService. loadData
 * starts two asynchronous queries whose callbacks fill couponAmount and balanceAmount. Once both
 * have reported, refreshBalanceView pre-checks the boxes, which runs the deduction listeners and
 * updates the fields coursePrice, pendingAmount, couponUsed and balanceUsed that those listeners
 * share. submitPayment sends an OrderRequest through Alipay, UnionPay or the transfer service, and
 * PaymentResultListener drives the dialogs and onPaySuccess.
 */
package cn.welsadex.course.control.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import cn.welsadex.course.R;
import cn.welsadex.course.common.analytics.AnalyticsHelper;
import cn.welsadex.course.common.base.BaseActivity;
import cn.welsadex.course.common.widget.progressBar.MessageDialog;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.UserApi;
import cn.welsadex.course.control.event.CourseEvent;
import cn.welsadex.course.control.event2.AccountIdCallback;
import cn.welsadex.course.control.event2.AccountIdJob;
import cn.welsadex.course.control.event2.AppJobManager;
import cn.welsadex.course.control.my.CourseStudyActivity;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.payment.PayException;
import cn.welsadex.order.OrderInfo;
import cn.welsadex.order.OrderRequest;
import cn.welsadex.order.UnionPayOrder;
import cn.welsadex.payment.AlipayPayment;
import cn.welsadex.payment.PayListener;
import cn.welsadex.payment.TransferPayment;
import cn.welsadex.payment.UnionPayHandler2;

public class PayActivity extends BaseActivity {

	/**
	 * Divides by 100 in float: 1500 gives "15.0" and 1999 gives "19.99", each followed by the yuan
	 * string.
	 */
	private String formatAmount(int amount) {
		return Float.toString(((float) amount * 1f) / 100f)
				+ getResources().getString(R.string.yuan);
	}

	/**
	 * The course travels as a Parcelable extra. loadCourse reads it back and dereferences it, so
	 * launch must supply a non-null course.
	 */
	public static void launch(Context context, Course course) {
		Intent launcher = new Intent(context, PayActivity.class);
		launcher.putExtra("course", course);
		context.startActivity(launcher);
	}

	private void payWithAlipay(OrderRequest paymentRequest) {
		AnalyticsHelper.onEvent(this, "event_pay_alipay");
		OrderInfo info = new OrderInfo(paymentRequest);
		info.setSubject(course.getSubtitle());
		info.setBody(course.getSubtitle());
		info.setNotifyUrl("http://amount.example/api/alipay/callback/balance");
		info.setAppEnv(Integer.toString(0));
		// Failures while submitting are only printed. Any user feedback comes from the PayListener
		// callbacks.
		try {
			alipayService.submitOrder(info);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Amount still owed through an external method after coupon and balance deductions. It starts
	 * at coursePrice, and 0 means no Alipay or UnionPay payment is needed.
	 */
	int pendingAmount;

	/**
	 * Called by the deduction listeners after each change so the remaining total on screen tracks
	 * pendingAmount.
	 */
	final void refreshAmountText() {
		remainingText.setText(formatAmount(pendingAmount));
	}

	/**
	 * The numeric status or error code is inserted into the pay_status_error format string.
	 */
	void showToast(int code) {
		Toast.makeText(
				this,
				String.format(getString(R.string.pay_status_error),
						Integer.toString(code)), Toast.LENGTH_SHORT).show();
	}

	private void payWithUnionpay(OrderRequest paymentRequest) {
		AnalyticsHelper.onEvent(this, "event_pay_unionpay");
		UnionPayOrder info = new UnionPayOrder(paymentRequest);
		info.setSubject(course.getSubtitle());
		info.setReturnUrl("http://amount.example/api/unionpay/callback/balance");
		info.setAppEnv(Integer.toString(0));
		try {
			unionpayService.submit(info);
		} catch (PayException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载课程数据
	 */
	private void loadCourse() {
		Intent intent = getIntent();
		course = intent.getParcelableExtra("course");

		// The score is truncated to an int of hundredths and used as the full price; nothing has
		// been deducted yet, so pendingAmount starts equal to it.
		coursePrice = course.getScore().intValue();
		pendingAmount = coursePrice;
	}

	private void setupActionBar() {
		final ActionBar bar = getSupportActionBar();
		if (bar != null) {
			bar.setDisplayHomeAsUpEnabled(true);
			bar.setDisplayShowHomeEnabled(true);
			bar.setIcon(getResources().getDrawable(R.drawable.ic_logo));
			bar.setDisplayShowTitleEnabled(true);
		} else {
			Logger.debug("PayActivity", "actionbar is null");

		}
	}

	// 加载视图
	final void loadData() {
		showMainView();
		if (!balanceLoaded) {
			queryBalance();
		}
		if (!couponLoaded) {
			queryCoupon();
		}
	}

	private View progressView;
	private View contentView;
	private View mainView;

	CheckBox alipayCheckBox;
	CheckBox unionpayCheckBox;

	private AlipayPayment alipayService;
	private UnionPayHandler2 unionpayService;
	private TransferPayment payService;
	private Course course;
	private TextView priceText;
	/**
	 * Full price, pendingAmount + couponUsed + balanceUsed. Each branch of the two deduction
	 * listeners preserves this sum.
	 */
	int coursePrice;
	int couponAmount;

	int balanceAmount;
	/**
	 * Shares of the price currently taken from the coupon and from the balance. Each is 0 while
	 * its box is unchecked.
	 */
	int couponUsed = 0;
	int balanceUsed = 0;
	CheckBox couponCheckBox;
	// 余额
	CheckBox balanceCheckBox;
	// 金额大小
	private TextView balanceText;
	private TextView couponText;

	/**
	 * Set by QueryResultListener and BalanceCallback respectively. Whichever callback finishes
	 * second sees both flags true and calls refreshBalanceView.
	 */
	boolean balanceLoaded = false;
	boolean couponLoaded = false;
	private AccountIdCallback balanceQueryCallback;
	private PayListener paymentCallback;
	private View errorView;
	// 剩余付款
	private TextView remainingText;
	// 课程名称
	private TextView courseNameText;
	private Button payButton;
	// 支付加载中
	private MessageDialog loadingDialog;

	private WeakHandler2 handler;

	// 支付请求信息
	private OrderRequest paymentRequest;

	/**
	 * 加载视图
	 */
	private void showMainView() {
		// contentView is shown during loading while mainView stays hidden until refreshBalanceView
		// fades it in.
		contentView.setVisibility(View.VISIBLE);
		mainView.setVisibility(View.INVISIBLE);
		progressView.setVisibility(View.INVISIBLE);
	}

	// 渐现动画
	private void showMainViewAnimated() {
		contentView.setVisibility(View.INVISIBLE);

		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in);
		mainView.startAnimation(hyperspaceJumpAnimation);
		mainView.setVisibility(View.VISIBLE);

		progressView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Shown when either query fails. Its click listener calls loadData to retry.
	 */
	final void showProgress() {
		contentView.setVisibility(View.INVISIBLE);
		mainView.setVisibility(View.INVISIBLE);
		progressView.setVisibility(View.VISIBLE);
	}

	final void showErrorView() {
		contentView.setVisibility(View.INVISIBLE);

		mainView.setVisibility(View.INVISIBLE);
		progressView.setVisibility(View.INVISIBLE);

		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in);
		errorView.startAnimation(hyperspaceJumpAnimation);
		errorView.setVisibility(View.VISIBLE);
	}

	/**
	 * Checking a box fires its listener only when the state changes. Example with price 5000,
	 * balance 3000 and coupon 4000: checking the balance leaves pendingAmount 2000. It is
	 * non-zero, so the coupon is checked and covers the remaining 2000, which brings pendingAmount
	 * to 0.
	 */
	final void refreshBalanceView() {
		showMainViewAnimated();

		balanceText.setText(formatAmount(balanceAmount));
		// 有余额
		if (balanceAmount == 0) {
			// A zero amount disables its box so it cannot be selected. A non-zero coupon is left
			// unchecked when the balance already brought pendingAmount to 0.
			balanceCheckBox.setEnabled(false);
		} else {
			balanceCheckBox.setChecked(true);
		}

		couponText.setText(formatAmount(couponAmount));
		// 有点卷
		if (couponAmount == 0) {
			couponCheckBox.setEnabled(false);
		} else if (pendingAmount == 0) {
		} else {
			couponCheckBox.setChecked(true);
		}
	}

	// 查询余额
	private void queryBalance() {
		// Created once and reused, so retries from loadData share the same callback.
		if (balanceQueryCallback == null) {
			balanceQueryCallback = new QueryResultListener(this);
		}
		AccountIdJob accountIdJob = new AccountIdJob(payService,
				AccountManager.getInstance().getUserId());
		accountIdJob.setCallback(balanceQueryCallback);
		AppJobManager.getInstance().addJob(accountIdJob);
	}

	// 异步调用
	private void queryCoupon() {
		// Requires a logged-in user, because the user's id and token are read directly.
		final UserInfo user = AccountManager.getInstance().getUser();
		UserApi.getInstance().loadRedEnvelope(user.getId(), user.getToken(),
				new BalanceCallback(this), "PayActivity");
	}

	/**
	 * 加载页面服务
	 */
	private void initServices() {

		handler = new WeakHandler2(this);
		payService = new TransferPayment(this, handler);
		payService.setChannel("1000000", BaseApi.channelKey);
		alipayService = new AlipayPayment(this, handler);
		alipayService.setChannel("1000000", BaseApi.channelKey);
		unionpayService = new UnionPayHandler2(this, handler);
		unionpayService.setChannel("1000000", BaseApi.channelKey);

		loadingDialog = new MessageDialog(this, null, null, true, false, null);

		paymentCallback = new PaymentResultListener(this);
		alipayService.setListener(paymentCallback);
		unionpayService.setListener(paymentCallback);
		payService.setListener(paymentCallback);
	}

	// 提交支付
	final void submitPayment() {
		// A fresh request is built on each submit from the current deduction fields, so it
		// reflects the latest check-box state.
		paymentRequest = new OrderRequest();

		paymentRequest.setUserId(AccountManager.getInstance().getUserId());
		paymentRequest.setCourseId(course.getTitle());
		paymentRequest.setOrderType("course");
		paymentRequest.setTransactionType(Integer.toString(0));

		paymentRequest.setToken(AccountManager.getInstance().getToken());

		// 已支付点券
		paymentRequest.setBalanceAmount(couponUsed);
		// 已支付钱
		paymentRequest.setRedEnvelopeAmount(balanceUsed);
		// 未付款项
		paymentRequest.setNotifyFee(pendingAmount);

		paymentRequest.setChannel(AppUtils.getChannel(this));

		// 根据支付方式支付
		if (alipayCheckBox.isChecked()) {
			payWithAlipay(paymentRequest);
		} else if (unionpayCheckBox.isChecked()) {
			payWithUnionpay(paymentRequest);
		} else {

			try {
				payService.submitOrder(paymentRequest);
				AnalyticsHelper.onEvent(this, "event_pay_jaxuspay");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	// 支付成功后，进入该方法
	final void onPaySuccess() {
		// finish only schedules the close, so the toasts, the CourseEvent broadcast and the study
		// screen launch below still run.
		PayActivity.this.finish();
		Toast.makeText(this, getString(R.string.pay_success),
				Toast.LENGTH_SHORT).show();
		EventBus.getDefault().post(new CourseEvent(course));
		Toast.makeText(this, getString(R.string.pay_success_goto_study),
				Toast.LENGTH_SHORT).show();
		CourseStudyActivity.start(this, course);
	}

	final void showLoadingDialog() {
		loadingDialog.setMessage(getString(R.string.str_data_loading));
		loadingDialog.show();
	}

	final void showProcessingDialog() {
		loadingDialog.setMessage(getString(R.string.pay_processing));
		loadingDialog.show();
	}

	/**
	 * Guarded so payment callbacks can hide the dialog without knowing whether it was shown or
	 * created.
	 */
	final void hideLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected String getPageName() {
		return "PayActivity";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final int layoutResId = R.layout.activity_pay;
		setContentView(layoutResId);

		// 加载课程
		loadCourse();
		// 设置actionbar
		setupActionBar();
		progressView = findViewById(R.id.layout_page_loading);
		contentView = findViewById(R.id.content);
		mainView = findViewById(R.id.container);
		alipayCheckBox = (CheckBox) findViewById(R.id.cb_alipay);
		unionpayCheckBox = (CheckBox) findViewById(R.id.cb_unionpay);

		couponCheckBox = (CheckBox) findViewById(R.id.checkCoupon);
		balanceCheckBox = (CheckBox) findViewById(R.id.cb_balance);
		balanceText = (TextView) findViewById(R.id.txtRemainMoney);
		couponText = (TextView) findViewById(R.id.txtCoupon);
		courseNameText = (TextView) findViewById(R.id.tv_subject_name);
		priceText = (TextView) findViewById(R.id.tv_subject_price);
		remainingText = (TextView) findViewById(R.id.tv_pay_total);
		payButton = (Button) findViewById(R.id.btn_submit_order_1);
		errorView = findViewById(R.id.exception);
		errorView.setOnClickListener(new ErrorViewClickListener(this));

		// Before any deduction, pendingAmount equals coursePrice, so the full price appears as
		// remaining.
		refreshAmountText();
		if (course != null) {
			courseNameText.setText(course.getSubtitle());
			priceText.setText(formatAmount(coursePrice));
		}

		// The balance box gets PointsCheckListener and the coupon box gets BalanceCheckListener.
		// They are attached before loadData so that refreshBalanceView's programmatic checks run
		// the deduction logic.
		balanceCheckBox.setOnCheckedChangeListener(new PointsCheckListener(
				this));
		couponCheckBox
				.setOnCheckedChangeListener(new BalanceCheckListener(this));
		alipayCheckBox.setOnCheckedChangeListener(new AlipayCheckListener(
				this));
		unionpayCheckBox
				.setOnCheckedChangeListener(new UnionpayCheckListener(this));
		progressView.setOnClickListener(new DetailsToggleListener(this));
		payButton.setOnClickListener(new SubmitClickListener(this));

		initServices();
		loadData();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean result;

		switch (item.getItemId()) {

		// The action-bar up button simply closes the screen.
		case android.R.id.home:
			finish();
			result = true;
			break;

		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}


}
