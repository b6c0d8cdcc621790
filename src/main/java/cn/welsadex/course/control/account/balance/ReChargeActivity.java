/*
 * Collects a recharge amount and a payment method, then builds an order and submits it through one
 * of two payment handlers. AmountSubmitListener checks the amount and calls submitRecharge.
 * PayResultListener is shared by both handlers and receives their callbacks, driving the progress
 * dialog and the error view here. initPayments must run before any submit. It runs at the end of
 * onCreate, after paymentContext exists, because both handlers take it.
 */
package cn.welsadex.course.control.account.balance;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.progressBar.MessageDialog;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.order.OrderInfo;
import cn.welsadex.order.OrderRequest;
import cn.welsadex.order.UnionPayOrder;
import cn.welsadex.payment.AlipayPayment;
import cn.welsadex.payment.PayException;
import cn.welsadex.payment.PayListener;
import cn.welsadex.payment.UnionPayHandler2;

/**
 * recharge activity
 */
public class ReChargeActivity extends ActionBarActivity {
    static final String TAG = ReChargeActivity.class.getSimpleName();

    /**
     * Read by AmountSubmitListener. Typing is filtered by the watcher attached in onCreate.
     */
    EditText amountInput; //充值金额
    private Button submitButton; //充值按钮

    private RadioButton alipayRadio;
    private RadioButton unionpayRadio;
    private AlipayPayment alipayPayment;
    
    private UnionPayHandler2 unionpayPayment;
    private MessageDialog progressDialog;
    private PaymentContext paymentContext;
    private PayListener payResultListener;
    
    /**
     * PayResultListener shows this in place of formView on error code 100041. Its click goes to
     * ErrorRetryListener.
     */
    View errorView;
    View formView;
    
    /**
     * The last order built, replaced on each submit. PayResultListener reads its notify fee after
     * a successful payment.
     */
    OrderRequest payOrder;

    /**
     * amount is in cents, already checked by AmountSubmitListener. The user id also serves as the
     * account id. The order type, channel and token are fixed for a balance recharge.
     */
    void submitRecharge(int amount){
    	
        payOrder = new OrderRequest();
        payOrder.setUserId(AccountManager.getInstance().getUserId());
        payOrder.setAccountId(AccountManager.getInstance().getUserId());

        payOrder.setOrderType("recharge");
        payOrder.setChannel(Integer.toString(1));
        payOrder.setToken(AccountManager.getInstance().getToken());
        payOrder.setNotifyFee(amount);	//pay by cent
        payOrder.setClientIp(AppUtils.getClientIp(this));

        // If neither radio button is checked, the order is built but not submitted.
        if(alipayRadio.isChecked()){
            startAlipay(payOrder);
        }else if(unionpayRadio.isChecked()){
        	startUnionpay(payOrder);
        }
    }

    /**
     * Wraps the shared request in an OrderInfo and adds the subject, body and notify address.
     */
    private void startAlipay( OrderRequest orderRequest ){
        OrderInfo orderInfo = new OrderInfo(orderRequest);
        orderInfo.setSubject(getString(R.string.recharge_order_subject));
        orderInfo.setBody(getString(R.string.recharge_order_subject));
        orderInfo.setNotifyUrl("http://amount.example/api/alipay/callback/balance");

        // A submit failure is only printed. No toast or dialog change follows.
        try {
            alipayPayment.submitOrder(orderInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
	/**
	 * Both handlers get the same channel id and key and the same listener, so handling the result
	 * does not depend on the chosen method.
	 */
	private void initPayments() {
		alipayPayment = new AlipayPayment(this, this.paymentContext);
		alipayPayment.setChannel("1000000", BaseApi.channelKey);

		unionpayPayment = new UnionPayHandler2(this, this.paymentContext);
		unionpayPayment.setChannel("1000000", BaseApi.channelKey);

		// Created once here. showPayDialog and showVerifying reuse it and only change its message.
		this.progressDialog = new MessageDialog(this, null, null, true, false,
				null);

		this.payResultListener = new PayResultListener(this);
		
		alipayPayment.setListener(this.payResultListener);
		unionpayPayment.setListener(this.payResultListener);
	}

	/**
	 * Unlike startAlipay, this copies the fee, user, account and channel onto the UnionPayOrder
	 * explicitly. It sets a return address rather than a notify address.
	 */
	private void startUnionpay(OrderRequest orderRequest) {
		UnionPayOrder orderInfo = new UnionPayOrder(orderRequest);
		orderInfo.setSubject(getString(R.string.recharge_order_subject));
		orderInfo.setReturnUrl("http://amount.example/api/unionpay/callback/balance");
		orderInfo.setNotifyFee(orderRequest.getNotifyFee());
		orderInfo.setUserId(orderRequest.getUserId());
		orderInfo.setAccountId(orderRequest.getAccountId());
		orderInfo.setChannel(orderRequest.getChannel());

		try {
			unionpayPayment.submit(orderInfo);
		} catch (PayException e) {
			e.printStackTrace();
		}
	}

    private void setupActionBar(){
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setIcon(getResources().getDrawable(R.drawable.topbar_logo_icon));
        }else {
            Logger.debug(TAG, "actionbar is null");
        }
    }

    final void showPayDialog(){
		progressDialog.setMessage(getString(R.string.dialog_pay));
		progressDialog.show();
	}
	
	final void showVerifying(){
		progressDialog.setMessage(getString(R.string.dialog_verifying));
		progressDialog.show();
	}

	/**
	 * The null and isShowing checks let any listener callback call this, whether or not a dialog
	 * was opened.
	 */
	final void hideProgress(){
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();;
		}
	}
    /**
     * 检查金钱的输入，在editText中限制输入格式
     * @param editText
     */
    public void watchAmountInput(EditText editText){
        editText.addTextChangedListener(new AmountTextWatcher(this, editText));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_procedure_1);
        setupActionBar();

        amountInput = (EditText)findViewById(R.id.et_recharge_amount);
        submitButton = (Button)findViewById(R.id.balance_recharge_btn);
        alipayRadio = (RadioButton)findViewById(R.id.rb_choose_alipay);
        unionpayRadio = (RadioButton)findViewById(R.id.rb_choose_unionpay);
        errorView = findViewById(R.id.error_view);
        formView = findViewById(R.id.form_view);

        this.paymentContext = new PaymentContext(this);
        
    	watchAmountInput(amountInput);
        
        submitButton.setOnClickListener(new AmountSubmitListener(this));
        errorView.setOnClickListener(new ErrorRetryListener(this));
        
        // Comes last because both handlers take paymentContext, which is created above.
        initPayments();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
            	finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
