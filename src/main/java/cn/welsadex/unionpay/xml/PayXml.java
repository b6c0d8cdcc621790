/*
 * Builds UnionPay request XML for an order by string concatenation, choosing the layout by type
 * number: 3 launch pay, 4 query order, 6 and 8 cancel, 7 submit order; any other type returns
 * null. Every layout has a upomp root naming the application and version 1.0.0, and each one
 * carries merchantId, merchantOrderId, merchantOrderTime and sign. Values are appended through
 * StringBuilder.append without escaping, so a null getter result appears as the text "null".
 */
package cn.welsadex.unionpay.xml;

import cn.welsadex.pay.PayConfig;
import cn.welsadex.order.UnionPayOrder;

public class PayXml {

	/**
	 * The order supplies ids, times, amounts and the sign, while the merchant id, name and
	 * certificate come from PayConfig.
	 */
	public static String buildXml(UnionPayOrder order, int type) {
		StringBuilder sb = new StringBuilder();
		switch (type) {
		// LanchPay request
		case 3: {
			// The launch request differs from the others: its declaration has no standalone
			// attribute and it carries no merchantPublicCert.
			sb.append("<?xml version='1.0' encoding='UTF-8' ?>");
			sb.append("<upomp ");
			sb.append(" application='LanchPay.Req' ");
			sb.append("version='1.0.0' >");
			sb.append("<merchantId>").append(PayConfig.MERCHANT_ID)
					.append("</merchantId>");
			sb.append("<merchantOrderId>").append(order.getOrderId())
					.append("</merchantOrderId>");
			sb.append("<merchantOrderTime>").append(order.getBody())
					.append("</merchantOrderTime>");
			sb.append("<sign>").append(order.getSign()).append("</sign>");
			sb.append("</upomp>");
		}
			break;

		// QueryOrder request
		case 4: {
			sb.append("<?xml version='1.0' encoding='utf-8' standalone='yes'?>");
			sb.append("<upomp ");
			sb.append(" application='QueryOrder.Req' ");
			sb.append("version='1.0.0'>");
			// Only the query request names a transaction type, taken from the second entry of
			// PayConfig.TRANS_TYPES.
			sb.append("<transType>")
					.append(PayConfig.TRANS_TYPES[1])
					.append("</transType>");
			sb.append("<merchantId>").append(PayConfig.MERCHANT_ID)
					.append("</merchantId>");
			sb.append("<merchantOrderId>").append(order.getOrderId())
					.append("</merchantOrderId>");
			sb.append("<merchantOrderTime>").append(order.getBody())
					.append("</merchantOrderTime>");
			sb.append("<sign>").append(order.getSign()).append("</sign>");
			sb.append("<merchantPublicCert>").append(PayConfig.MERCHANT_CERT)
					.append("</merchantPublicCert>");
			sb.append("</upomp>");
		}
			break;

		// Cancel request
		case 6: {
			sb.append("<?xml version='1.0' encoding='utf-8' standalone='yes'?>");
			sb.append("<upomp ");
			sb.append(" application='Cancel.Req' ");
			sb.append("version='1.0.0'>");
			sb.append("<merchantId>").append(PayConfig.MERCHANT_ID)
					.append("</merchantId>");
			sb.append("<merchantOrderId>").append(order.getOrderId())
					.append("</merchantOrderId>");
			sb.append("<merchantOrderTime>").append(order.getBody())
					.append("</merchantOrderTime>");
			// The amount is the int notify fee printed in decimal, so 1500 becomes
			// <merchantOrderAmt>1500</merchantOrderAmt>.
			sb.append("<merchantOrderAmt>").append(order.getNotifyFee())
					.append("</merchantOrderAmt>");
			// cupsQid is filled from the order's extra field, and backEndUrl from its return URL.
			sb.append("<cupsQid>").append(order.getExtra())
					.append("</cupsQid>");
			sb.append("<backEndUrl>").append(order.getReturnUrl())
					.append("</backEndUrl>");
			sb.append("<sign>").append(order.getSign()).append("</sign>");
			sb.append("<merchantPublicCert>").append(PayConfig.MERCHANT_CERT)
					.append("</merchantPublicCert>");
			sb.append("</upomp>");
		}
			break;

		// SubmitOrder request
		case 7:
			sb.append("<?xml version='1.0' encoding='utf-8' standalone='yes'?>");
			sb.append("<upomp ");
			sb.append(" application='SubmitOrder.Req' ");
			sb.append("version='1.0.0'>");
			// Only the submit request names the merchant and describes the order, using the order
			// subject.
			sb.append("<merchantName>").append(PayConfig.MERCHANT_NAME)
					.append("</merchantName>");
			sb.append("<merchantId>").append(PayConfig.MERCHANT_ID)
					.append("</merchantId>");
			sb.append("<merchantOrderId>").append(order.getOrderId())
					.append("</merchantOrderId>");
			sb.append("<merchantOrderTime>").append(order.getBody())
					.append("</merchantOrderTime>");
			sb.append("<merchantOrderAmt>").append(order.getNotifyFee())
					.append("</merchantOrderAmt>");
			sb.append("<merchantOrderDesc>").append(order.getSubject())
					.append("</merchantOrderDesc>");
			// transTimeout is filled from the order number, which submit turns into an empty
			// string when it is null, giving <transTimeout></transTimeout>.
			sb.append("<transTimeout>").append(order.getOrderNo())
					.append("</transTimeout>");
			sb.append("<backEndUrl>").append(order.getReturnUrl())
					.append("</backEndUrl>");
			sb.append("<sign>").append(order.getSign()).append("</sign>");
			sb.append("<merchantPublicCert>").append(PayConfig.MERCHANT_CERT)
					.append("</merchantPublicCert>");
			sb.append("</upomp>");
			break;
		// same layout as the cancel request
		case 8: {
			sb.append("<?xml version='1.0' encoding='utf-8' standalone='yes'?>");
			sb.append("<upomp ");
			sb.append(" application='Cancel.Req' ");
			sb.append("version='1.0.0'>");
			sb.append("<merchantId>").append(PayConfig.MERCHANT_ID)
					.append("</merchantId>");
			sb.append("<merchantOrderId>").append(order.getOrderId())
					.append("</merchantOrderId>");
			sb.append("<merchantOrderTime>").append(order.getBody())
					.append("</merchantOrderTime>");
			sb.append("<merchantOrderAmt>").append(order.getNotifyFee())
					.append("</merchantOrderAmt>");
			sb.append("<cupsQid>").append(order.getExtra())
					.append("</cupsQid>");
			sb.append("<backEndUrl>").append(order.getReturnUrl())
					.append("</backEndUrl>");
			sb.append("<sign>").append(order.getSign()).append("</sign>");
			sb.append("<merchantPublicCert>").append(PayConfig.MERCHANT_CERT)
					.append("</merchantPublicCert>");
			sb.append("</upomp>");
		}
			break;
		default:
			// Callers must handle null here, since unknown types produce no text at all.
			return null;
		}
		return sb.toString();
	}
}
