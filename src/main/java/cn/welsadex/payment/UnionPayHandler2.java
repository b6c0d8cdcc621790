/*
 * Runs a UnionPay payment as a chain of requests. submit validates and fills the order,
 * requestOrderId fetches an order id, commitOrder obtains a sign for the submit-order message, and
 * that reply hands the order to runInBackground. Each step's callback stores its result on the
 * shared UnionPayOrder before starting the next step. payOrder launches the UnionPay plugin, and
 * verifyOrder asks the server for the result, which is reported through onStatus; failures reach
 * onError with a step-specific code.
 */
package cn.welsadex.payment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.unionpay.upomp.lthj.util.PluginHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import cn.welsadex.pay.PayConfig;
import cn.welsadex.net.RequestManager;
import cn.welsadex.order.UnionPayOrder;

public class UnionPayHandler2 extends PayBase {

	static final String logTag = UnionPayHandler2.class.getSimpleName();

	public UnionPayHandler2(Activity activity, Handler handler) {
		super(activity, handler);
	}

	/**
	 * Returns the text between the first p1 and the first p2 in s, or everything after p1 when p2
	 * is null. For "<a>x</a>" with "<a>" and "</a>", it returns "x". Any substring failure is
	 * caught and s comes back unchanged.
	 */
	String extractBetween(String s, String p1, String p2) {
		int index = s.indexOf(p1);
		int len = p1.length();

		try {
			if (p2 == null)
				s = s.substring(index + len);
			else
				s = s.substring(index + len, s.indexOf(p2));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return s;
	}

	void commitOrder(UnionPayOrder order) {
		Log.d(logTag, "commit order");
		Response.ErrorListener errorListener = new CommitErrorCallback(this);
		Response.Listener responseListener = new CommitResponseCallback(this, order);
		Map<String, String> params = new HashMap<String, String>();
		params.put("channelId", channelId);
		// 7: SubmitOrder request
		params.put("msg", order.buildMessage(7));
		// The sign covers only channelId and msg; it is added after signing, so it is not part of
		// its own input.
		params.put("sign", signParams(params));
		String url = "https://amount.shop.example/api/unionpay/sign";
		RequestManager.getInstance(activity).post(url, params, responseListener, errorListener, order);
	}

	final void verifyOrder(String orderId, String notifyOrderTime) {
		Log.d(logTag, "verify order");
		if (listener != null) {
			listener.onVerify();
		}
		Response.ErrorListener errorListener = new UnionPayPrintErrorListener(this);
		Response.Listener responseListener = new AckCallback(this);
		Map<String, String> params = new HashMap<String, String>();
		params.put("channelId", channelId);
		params.put("notifyOrderTime", notifyOrderTime);
		params.put("sign", signParams(params));
		// orderId travels in the URL path and is not among the signed parameters.
		String url = "https://amount.shop.example/api/unionpay/order/" + orderId;
		RequestManager.getInstance(activity).post(url, params, responseListener, errorListener, null);
	}

	private void requestOrderId(UnionPayOrder order) {
		Log.d(logTag, "get order id");
		Response.ErrorListener errorListener = new OrderErrorCallback(this);
		Response.Listener responseListener = new OrderResponseCallback(this, order);
		Map<String, String> params = new HashMap<String, String>();
		// Unlike the later requests, this one carries no sign.
		params.put("channel", order.getChannel());
		params.put("oType", order.getOrderType());
		params.put("userId", order.getUserId());
		params.put("token", order.getToken());
		params.put("courseId", order.getCourseId());
		params.put("tType", order.getTransactionType());
		params.put("notifyFee", Integer.toString(order.getNotifyFee()));
		params.put("sourceType", "union_pay");
		// Zero amounts are left out rather than sent as "0".
		if (order.getBalanceAmount() != 0) {
			params.put("balanceAmount", Integer.toString(order.getBalanceAmount()));
		}
		if (order.getRedEnvelopeAmount() != 0) {
			params.put("redEnvelopeAmount", Integer.toString(order.getRedEnvelopeAmount()));
		}
		String url = "https://course.shop.example/api/order";
		RequestManager.getInstance(activity).post(url, params, responseListener, errorListener, order);
	}

	final void runInBackground(UnionPayOrder order) {
		// Each call starts a new thread, so the UnionPayRequestRunnable work runs off the calling
		// thread.
		new Thread(new UnionPayRequestRunnable(this, order)).start();
	}

	final void checkOrderSign(UnionPayOrder order) {
		Log.d(logTag, "checkOrderSign");
		Response.ErrorListener errorListener = new UnionPayErrorListener(this);
		Response.Listener responseListener = new UnionPayResponseListener(this, order);
		String url = "https://amount.shop.example/api/unionpay/sign";
		// Uses the same endpoint as commitOrder but signs the launch-pay message (type 3) instead
		// of the submit-order one.
		Map<String, String> params = buildSignedParams(order);
		RequestManager.getInstance(activity).post(url, params, responseListener, errorListener, order);
	}

	final void payOrder(UnionPayOrder order) {
		Log.d(logTag, "pay order");
		if (listener != null) {
			listener.onPay();
		}
		// 3: LanchPay request
		String ret = order.buildRequest(3);
		// The order id and the body, which holds the order time that submit fills in when it is
		// empty, go to the plugin handler.
		launchPlugin(activity, ret, order.getOrderId(), order.getBody());
	}

	private Map<String, String> buildSignedParams(UnionPayOrder order) {
		// 3: LanchPay request
		String msg = order.buildMessage(3);
		Map<String, String> params = new HashMap<String, String>();
		params.put("channelId", channelId);
		params.put("msg", msg);
		params.put("sign", signParams(params));
		return params;
	}

	public void launchPlugin(Activity context, String xml, String order, String date) {
		// getBytes uses the platform default charset; the "test" flag is always false.
		byte[] tn = xml.getBytes();
		UnionPayHandler handler = new UnionPayHandler(this, order, date);
		Bundle bundle = new Bundle();
		bundle.putByteArray("xml", tn);
		bundle.putString("action_cmd", PayConfig.ACTION_CMD);
		bundle.putBoolean("test", false);
		PluginHelper.LaunchPlugin(context, handler, bundle);
	}

	public void submit(UnionPayOrder order) throws PayException {
		// These checks run before onStart, so when a PayException is thrown the listener hears
		// nothing.
		if (activity == null || handler == null) {
			throw new PayException("activity or handler not init");
		}
		if (channelId == null || channelKey == null) {
			throw new PayException("channelid or channelkey not init");
		}
		if (listener != null) {
			listener.onStart();
		}
		if (TextUtils.isEmpty(order.getBody())) {
			// An empty body becomes the current local time as a 14-digit yyyyMMddHHmmss string.
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
			order.setBody(df.format(new Date()));
		}
		if (order.getOrderNo() == null) {
			// A null order number becomes an empty string, so later steps see text instead of
			// null.
			order.setOrderNo("");
		}
		requestOrderId(order);
	}

}
