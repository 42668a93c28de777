/*
 * Calls Analytics reporting methods directly, with the application as AppConfig.context, and
 * checks the event lines logged under "MobclickAgent" through AppActivityTest.log. analyticsOn
 * resets the static switches and curLevel because they persist between tests.
 */
package com.welvotia.analytics.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welvotia.AppActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Before
	public void analyticsOn() {
		AppConfig.context = RuntimeEnvironment.getApplication();
		AppConfig.isUseAnalytics = true;
		AppConfig.testPay = false;
		Analytics.curLevel = 1;
	}

	static String reported() {
		return AppActivityTest.log("MobclickAgent");
	}

	/**
	 * Indexes 3, 7 and 9 fall in the shop, level-retry and gift-pack ranges. SDKpay's last
	 * argument 1, 2 or 3 is reported as success, failure or cancel.
	 */
	@Test
	public void shopLevelRetryAndGiftPackLandInTheirOwnEventsAndCategories() {
		Analytics.Billing(3, 1);
		Analytics.Billing(7, 1);
		Analytics.Billing(9, 1);
		Analytics.SDKpay(3, 5, 1);
		Analytics.SDKpay(7, 7, 2);
		Analytics.SDKpay(9, 8, 3);
		String reported = reported();
		assertTrue(reported.contains("onEvent Billing {商城=1}"));
		assertTrue(reported.contains("onEvent Billing {续关=1}"));
		assertTrue(reported.contains("onEvent Billing {礼包=1}"));
		assertTrue(reported.contains("onEvent SDKmall {商城（6元）=支付成功}"));
		assertTrue(reported.contains("onEvent RetryLevel {重新冲关=1}"));
		assertTrue(reported.contains("onEvent SDKpay {重试闯关=支付失败}"));
		assertTrue(reported.contains("onEvent SDKpay {每三关（幸运）=支付取消}"));
	}

	@Test
	public void lotteryCountsAnUnknownItemAsErrorGiftAndBigGiftIsReported() {
		// Item 42 is not a known lottery prize, so it is counted under ErrorGift.
		Analytics.Lottery(1, 42);
		Analytics.buyBigGift(12, 3);
		String reported = reported();
		assertTrue(reported.contains("ErrorGift=1"));
		assertTrue(reported.contains("消耗使用=1"));
		assertTrue(reported.contains("关卡=12"));
		assertTrue(reported.contains("数量=3"));
	}

	@Test
	public void nothingIsReportedWhenAnalyticsIsOffOrPaymentsAreTests() {
		// With testPay on, nothing is reported. With analytics off, startLevel also leaves
		// curLevel unchanged, and it only becomes 5 once analytics is on.
		AppConfig.testPay = true;
		Analytics.Billing(3, 1);
		Analytics.buyBigGift(12, 3);
		Analytics.startLevel(5);
		AppConfig.testPay = false;
		AppConfig.isUseAnalytics = false;
		Analytics.Lottery(1, 2);
		Analytics.startLevel(5);
		assertEquals("", reported());
		assertEquals(1, Analytics.curLevel);

		AppConfig.isUseAnalytics = true;
		Analytics.startLevel(5);
		assertEquals(5, Analytics.curLevel);
	}

	@Test
	public void badPayCodesAndUnknownItemsSendNothing() {
		// Count 4 and pay code "099" match no known item, so none of these calls reports anything.
		Analytics.payCount(4);
		Analytics.pay("099");
		Analytics.payfailEx2("099", 1, 1);
		assertEquals("", reported());
	}
}
