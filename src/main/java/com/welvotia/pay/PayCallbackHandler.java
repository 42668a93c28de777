/*
 * Receives the billing SDK's purchase result, records it through Analytics and shows a toast
 * naming the item. On success it also posts a PayRunnable to the game's GL thread, which reports
 * the purchase to the engine. The item label comes from BillingCatalog, which is looked up by
 * AppConfig.testBillingIndex instead of cpparam while AppConfig.testPay is set.
 */
package com.welvotia.pay;

import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.welvotia.billing.BillingCatalog;
import com.welvotia.analytics.util.Analytics;
import com.welvotia.analytics.util.AppConfig;

import org.cocos2dx.lib.Cocos2dxActivity;

public final class PayCallbackHandler implements GameInterface.IPayCallback {

	public final void onResult(int flag, String cpparam, Object result) {

		String statusString;

		// 1: success, 2: failure, anything else: cancelled
		switch (flag) {
		// The cast assumes AppConfig.context is a Cocos2dxActivity, and the game-side handling
		// runs on the GL thread rather than on this callback's thread.
		case 1:
			((Cocos2dxActivity) AppConfig.context)
					.runOnGLThread(new PayRunnable(cpparam));
			Analytics.payEx2(cpparam, AppConfig.goodSrc, AppConfig.levelSrc);
			Analytics.payCount(1);
			// cpparam must parse as an integer, so "003" gives 3. The status code passed here
			// matches the switch case: 1, 2 or 3.
			Analytics.SDKpay(Integer.parseInt(cpparam), AppConfig.goodSrc, 1);
			statusString = "购买道具：["
					+ (AppConfig.testPay ? BillingCatalog
							.getItem(AppConfig.testBillingIndex).description
							: BillingCatalog.getItem(cpparam).description) + "] 成功！";

			break;
		case 2:
			statusString = "购买道具：["
					+ (AppConfig.testPay ? BillingCatalog
							.getItem(AppConfig.testBillingIndex).description
							: BillingCatalog.getItem(cpparam).description) + "] 失败！";

			Analytics.payfailEx2(cpparam, AppConfig.goodSrc, AppConfig.levelSrc);
			Analytics.payCount(2);
			Analytics
					.SDKpay(Integer.parseInt(cpparam), AppConfig.goodSrc, 2);
			break;
		default:
			statusString = AppConfig.testPay ? "购买道具：["
					+ BillingCatalog.getItem(AppConfig.testBillingIndex).description
					+ "] 取消！" : "购买道具：["
					+ BillingCatalog.getItem(cpparam).description + "] 取消！";

			Analytics.payCount(3);
			Analytics
					.SDKpay(Integer.parseInt(cpparam), AppConfig.goodSrc, 3);
			break;
		}
		// The toast is shown for every outcome, after the switch has set statusString.
		Toast.makeText(AppConfig.context, statusString, Toast.LENGTH_SHORT)
				.show();
	}

}
