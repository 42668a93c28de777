/*
 * Launches AppActivity under Robolectric and checks what the app exposes afterwards: values read
 * through Util's getters, toasts, and lines logged under the "MobclickAgent" and "Cocos2dxHelper"
 * tags. Online parameters are supplied by writing a JSON file and pointing the umeng.onlineconfig
 * property at it before launch. Static AppConfig and Analytics fields and that property survive
 * between tests, so freshProcess resets the statics first and restoreOnlineConfig puts the
 * property back after each test. Tests that trigger purchases or exit run pending main-looper
 * tasks before asserting.
 */
package com.welvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;

import com.welvotia.analytics.util.Analytics;
import com.welvotia.analytics.util.AppConfig;
import com.welvotia.analytics.util.Util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	/**
	 * With result code 2, every purchase is answered as failed unless a test sets another code
	 * through setResultForTest.
	 */
	@Before
	public void freshProcess() {
		// static settings outlive a test in Robolectric, as they would a second start in one process
		AppConfig.levelNum = 200;
		AppConfig.testPay = false;
		AppConfig.isUseAnalytics = true;
		Analytics.curLevel = 1;
		GameInterface.setResultForTest(2);
	}

	/** The online parameters that the run was given, if any, are put back after each test. */
	static final String GIVEN_ONLINE_CONFIG = System.getProperty("umeng.onlineconfig", "");

	/**
	 * Without this, the file from one test would still be read by the next test's launch.
	 */
	@After
	public void restoreOnlineConfig() {
		System.setProperty("umeng.onlineconfig", GIVEN_ONLINE_CONFIG);
	}

	/** Starts the app as the launcher would, from the activity that the manifest declares. */
	static ActivityController<AppActivity> launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage("com.welvotia");
		// Fails early if the manifest's launcher entry is not AppActivity, so every test starts
		// the app through the real entry point.
		assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so onCreate's loading and
		// the onResume report have both happened on return.
		return Robolectric.buildActivity(AppActivity.class, intent).setup();
	}

	/**
	 * These are the preference files the app reads at startup, so writing them before launch acts
	 * as configuration stored by an earlier run.
	 */
	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** What was logged under the tag, a line an entry. */
	public static String log(String tag) {
		// Returns an empty string when nothing was logged under the tag, which tests use to assert
		// that nothing was reported or credited.
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}

	@Test
	public void startUsesBuiltInTablesAndReportsResumeAndPause() {
		ActivityController<AppActivity> controller = launch();

		assertEquals(1000, Util.getLevelValue(1));
		// The built-in rule covers 200 levels, and each level past it adds 4000: 673000 + 2 × 4000
		// = 681000 for level 202.
		assertEquals(673000, Util.getLevelValue(200));
		assertEquals(681000, Util.getLevelValue(202));
		// Level 0 and lottery slots outside the table both read as 0 rather than failing.
		assertEquals(0, Util.getLevelValue(0));
		assertEquals(3, Util.getGiftPopRatio());
		assertEquals(5, Util.getLotteryPopRatio());
		assertEquals(80, Util.getLotteryProbability(2));
		assertEquals(0, Util.getLotteryProbability(0));
		assertEquals(0, Util.getLotteryProbability(9));
		assertTrue(log("MobclickAgent").contains("onResume com.welvotia.AppActivity"));

		controller.pause();
		assertTrue(log("MobclickAgent").contains("onPause com.welvotia.AppActivity"));
	}

	@Test
	public void startUsesStoredConfigAndRepairsTheLevelRule() {
		// Keys "0" and "2" hold levels 1 and 3, and key "1" is absent. Only probability slot 4 is
		// stored, so slot 2 reads 0 here rather than the built-in 80.
		prefs("LevelRules").edit().putInt("levellength", 3).putInt("0", 500).putInt("2", 400).commit();
		prefs("RatioConfig").edit().putInt("PopGift", 4).putInt("PopLottery", 7).commit();
		prefs("LotteryProbabilitys").edit().putInt("probabilityValid", 1).putInt("starx5", 9).commit();
		launch();

		assertEquals(500, Util.getLevelValue(1));
		assertEquals(3500, Util.getLevelValue(2)); // missing: previous + 3000
		assertEquals(6500, Util.getLevelValue(3)); // below the previous: previous + 3000
		assertEquals(10500, Util.getLevelValue(4)); // past the rule: + 4000 a level
		assertEquals(4, Util.getGiftPopRatio());
		assertEquals(7, Util.getLotteryPopRatio());
		assertEquals(9, Util.getLotteryProbability(4));
		assertEquals(0, Util.getLotteryProbability(2));
	}

	/**
	 * Each top-level value is a string that holds its own JSON object. The first four sections act
	 * as gates: debug off, a matching version name and channel, and a version above the stored
	 * configver.
	 */
	static void onlineConfig(String debug, String versionName, String channel, int version)
			throws Exception {
		File file = File.createTempFile("online", ".json");
		file.deleteOnExit();
		String json = "{\"DebugMode\":\"{\\\"debug\\\":" + debug + "}\","
				+ "\"PackageVersion\":\"{\\\"versionname\\\":\\\"" + versionName + "\\\"}\","
				+ "\"Channel\":\"{\\\"name\\\":\\\"" + channel + "\\\"}\","
				+ "\"ConfigVersion\":\"{\\\"version\\\":" + version + "}\","
				+ "\"LotteryProbability\":\"{\\\"probability\\\":[0,10,20]}\","
				+ "\"LevelRule\":\"{\\\"rule\\\":[100,200]}\","
				+ "\"Ratio\":\"{\\\"PopGift\\\":6,\\\"PopLottery\\\":0}\"}";
		Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
		System.setProperty("umeng.onlineconfig", file.getPath());
	}

	@Test
	public void newerOnlineConfigIsStoredAndUsedByTheNextStart() throws Exception {
		// Rule [100,200] gives level 1 = 100 and level 2 = 200. Level 3 is past the rule, so it is
		// 200 + 4000 = 4200.
		onlineConfig("false", "1.0", "TGTX", 2);
		launch().pause().stop().destroy();
		assertEquals(2, prefs("ConfigVersion").getInt("configver", 0));
		assertTrue(log("MobclickAgent").contains("onEvent ConfigVersion 2"));
		// The new values are already stored, but this process keeps the ratio it loaded at
		// startup.
		assertEquals(3, Util.getGiftPopRatio()); // not before the next start

		launch();
		assertEquals(200, Util.getLevelValue(2));
		assertEquals(4200, Util.getLevelValue(3));
		assertEquals(6, Util.getGiftPopRatio());
		assertEquals(5, Util.getLotteryPopRatio()); // a ratio of 0 is skipped
		assertEquals(10, Util.getLotteryProbability(1));
		assertEquals(20, Util.getLotteryProbability(2));
		assertEquals(0, Util.getLotteryProbability(3));
	}

	@Test
	public void onlineConfigWithABadSectionIsNotMarkedAppliedAndIsTriedAgain() throws Exception {
		// Renaming PopGift breaks the Ratio section, so configver stays 0 and the same version is
		// applied in full at the next launch.
		onlineConfig("false", "1.0", "TGTX", 2);
		File file = new File(System.getProperty("umeng.onlineconfig"));
		byte[] good = Files.readAllBytes(file.toPath());
		Files.write(file.toPath(), new String(good, StandardCharsets.UTF_8).replace("PopGift", "Gift")
				.getBytes(StandardCharsets.UTF_8));
		launch();
		assertEquals(0, prefs("ConfigVersion").getInt("configver", 0));

		Files.write(file.toPath(), good);
		launch();
		assertEquals(2, prefs("ConfigVersion").getInt("configver", 0));
		assertEquals(6, prefs("RatioConfig").getInt("PopGift", 0));
	}

	@Test
	public void onlineConfigPastAFailedGateChangesNothing() throws Exception {
		prefs("ConfigVersion").edit().putInt("configver", 3).commit();
		// Each row fails exactly one gate: debug on, version name 2.0, channel OTHER, and version
		// 3, which does not exceed the stored 3.
		String[][] gates = { { "true", "1.0", "TGTX", "4" }, { "false", "2.0", "TGTX", "4" },
				{ "false", "1.0", "OTHER", "4" }, { "false", "1.0", "TGTX", "3" } };
		for (String[] gate : gates) {
			onlineConfig(gate[0], gate[1], gate[2], Integer.parseInt(gate[3]));
			launch();
			assertEquals(3, prefs("ConfigVersion").getInt("configver", 0));
			assertFalse(prefs("LevelRules").contains("levellength"));
			assertFalse(prefs("RatioConfig").contains("PopGift"));
		}
	}

	@Test
	public void purchaseShowsTheResultAndCreditsTheGameOnlyWhenPaid() {
		launch();
		Util.cmPayEx2(3, 6, 12);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("购买道具：[70星星] 失败！", ShadowToast.getTextOfLatestToast());
		assertEquals("", log("Cocos2dxHelper"));
		assertTrue(log("MobclickAgent").contains("商品关卡=12"));

		GameInterface.setResultForTest(1);
		Util.cmPayEx2(3, 6, 12);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("购买道具：[70星星] 成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("payCallback 1 3\n", log("Cocos2dxHelper"));
		assertTrue(log("MobclickAgent").contains("商品来源6=1"));

		GameInterface.setResultForTest(3);
		Util.cmPayEx2(3, 6, 12);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("购买道具：[70星星] 取消！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closingAPopupReportsTheClose() {
		launch();
		Util.colseUI(1, 3);
		String reported = log("MobclickAgent");
		assertTrue(reported.contains("onEvent Popuppaya {变色板不足=关闭}"));
		assertTrue(reported.contains("onEvent Billing {续关=2}"));
		assertTrue(reported.contains("onEvent Level {限时关闭=1}"));
	}

	@Test
	public void exitFinishesTheActivity() {
		AppActivity activity = launch().get();
		Util.exitGame();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
