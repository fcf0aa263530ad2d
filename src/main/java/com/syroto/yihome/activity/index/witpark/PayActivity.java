/*
 * Base of the screens that pay through a provider. Callers send the order's fields and a provider
 * number to PayOrder. Subclasses learn the outcome by overriding onSurePay and onCancelPay, which
 * do nothing by default.
 */
package com.syroto.yihome.activity.index.witpark;

import com.syroto.yihome.base.BaseActivity;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import billing.Billing;

/**
 * Base of the screens that pay through a provider: PayOrder hands the order (productName,
 * businessType, amount, attach) to WeChat Pay (1), Alipay (2) or UnionPay (3); the answer comes
 * back to onSurePay when paid, else to onCancelPay.
 */
public abstract class PayActivity extends BaseActivity {

	public void PayOrder(ConcurrentHashMap<String, String> mapParam, int type) {
		// The fields are copied into a plain HashMap for Billing.pay, so later changes to the
		// caller's map do not reach the payment.
		Billing.pay(type, new HashMap<String, String>(mapParam), new Billing.Listener() {
			@Override
			public void onResult(boolean paid) {
				if (paid) {
					onSurePay();
				} else {
					onCancelPay();
				}
			}
		});
	}

	/** 支付成功 */
	public void onSurePay() {
	}

	/** 支付取消或失败 */
	public void onCancelPay() {
	}
}
