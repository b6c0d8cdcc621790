package cn.welsadex.unionpay.xml;

import cn.welsadex.order.UnionPayOrder;
import cn.welsadex.pay.PayConfig;

/**
 * The text the payment server signs for a UPOMP request: the fields PayXml writes for the same
 * type, as key=value pairs joined by &, without the sign and the certificate.
 */
public class SignFormatter {

	public static String format(UnionPayOrder order, int type) {
		StringBuilder sb = new StringBuilder();
		switch (type) {
		// LanchPay request
		case 3:
			sb.append("merchantId=").append(PayConfig.MERCHANT_ID);
			sb.append("&merchantOrderId=").append(order.getOrderId());
			sb.append("&merchantOrderTime=").append(order.getBody());
			break;
		// SubmitOrder request
		case 7:
			sb.append("merchantName=").append(PayConfig.MERCHANT_NAME);
			sb.append("&merchantId=").append(PayConfig.MERCHANT_ID);
			sb.append("&merchantOrderId=").append(order.getOrderId());
			sb.append("&merchantOrderTime=").append(order.getBody());
			sb.append("&merchantOrderAmt=").append(order.getNotifyFee());
			sb.append("&merchantOrderDesc=").append(order.getSubject());
			sb.append("&transTimeout=").append(order.getOrderNo());
			sb.append("&backEndUrl=").append(order.getReturnUrl());
			break;
		default:
			return null;
		}
		return sb.toString();
	}
}
