package cn.welsadex.payment;

public interface PayListener {

	//开始调用支付
	public void onStart();
	
	//验证
	public void onVerify();
	
	//准备支付
	public void onPay();
	
	//支付状态
	public void onStatus(int status);
	
	//错误信息
	public void onError(int event, int errCode, String msg);
}
