/*
 * Carries a purchase id to the game engine: run passes success code 1 and the id, parsed as an
 * int, to Cocos2dxHelper.payCallback.
 */
package com.welvotia.pay;

import com.welvotia.analytics.util.AppConfig;

import org.cocos2dx.lib.Cocos2dxHelper;

final class PayRunnable implements Runnable {
	PayRunnable(String id) {
		payId = id;
	}

	private final String payId;

	@Override
	public final void run() {
		// In test mode the stored id is ignored and AppConfig.testBillingIndex is reported
		// instead, so that value must be numeric too.
		if (AppConfig.testPay) {
			Cocos2dxHelper.payCallback(1,
					Integer.parseInt(AppConfig.testBillingIndex));
		} else {
			Cocos2dxHelper.payCallback(1, Integer.parseInt(payId));
		}
	}
}
