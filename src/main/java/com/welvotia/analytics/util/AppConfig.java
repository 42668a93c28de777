/*
 * Holds process-wide static settings: level thresholds, lottery item weights, recharge popup
 * ratios and the applied online config version. Each setting is loaded from its own
 * SharedPreferences file and falls back to built-in defaults. The context field must be set before
 * any init method runs, because each one opens its preferences through it. online() registers
 * OnlineConfigListener, which rewrites those same preference files when a newer online config
 * arrives, so a later init call reads the new values. Util reads the loaded values through its
 * getters.
 */
package com.welvotia.analytics.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.welvotia.item.ItemConfig;
import com.umeng.analytics.game.UMGameAgent;

public class AppConfig {
	/**
	 * Receives the messages Util builds: what 0 for payment requests and what 1 for exiting, so it
	 * must be assigned before those calls.
	 */
	public static Handler mainHandler;
	public static Handler analyeHandler;
	// context
	public static Context context;
	public static boolean isUseAnalytics = true; // 统计开关
	public static boolean isUseOnlineUpdateData = true; // 是否使用在线更新的数据
	public static boolean isDebugAnalytics = false; // 统计调试开关
	/**
	 * Size of LevelRule. initLevelRule replaces it with an accepted stored length, and
	 * Util.getLevelValue extrapolates past it.
	 */
	public static int levelNum = 200;
	public static boolean testPay = false;

	/**
	 * Per-level values where level n sits at index n - 1, filled by initLevelRule or
	 * initOriginalLevelRule.
	 */
	public static int[] LevelRule;
	public static int goodSrc = 0; // 商品来源

	// 统计共享的数值
	public static int levelSrc = 0;

	/**
	 * Set only by initRatioConfig, which defaults them to 5 and 3, and exposed through the Util
	 * getters.
	 */
	public static int lotteryPopRatio;
	public static int giftPopRatio;

	// 测试
	public static String testBillingIndex;

	// 抽奖道具概率，常规不使用索引0
	public static int[] lotteryPropablity = new int[ItemConfig.itemCount];

	/**
	 * Loads the table the online listener stores under "LevelRules", with the count under
	 * "levellength" and each entry under its index as a string key.
	 */
	public static void initLevelRule() {
		// 根据配置读取，未取到或设定的关卡数无效时使用默认的
		SharedPreferences configs = context.getSharedPreferences(
				"LevelRules", Context.MODE_PRIVATE);
		if (configs == null) {
			initOriginalLevelRule();
		} else {
			// A missing length reads as 100000. That value, or a stored 0, fails the check below
			// and selects the built-in table.
			int len = configs.getInt("levellength", 100000);
			if (len < 100000 && len != 0) { // 设定的关卡数值有效
				// 创建读取关卡数组
				levelNum = len;
				LevelRule = new int[len];
				for (int i = 0; i < levelNum; ++i) {
					int stored = configs.getInt(i + "", 0);
					LevelRule[i] = stored;
					// Missing, zero or negative entries become 1000 at index 0, or otherwise the
					// previous entry plus 3000.
					if (stored == 0 || stored < 0) { // 未取到，默认增长
						if (i == 0) {
							LevelRule[0] = 1000;
						} else {
							LevelRule[i] = LevelRule[i - 1] + 3000;
						}
					}
					// Keeps the table non-decreasing. Stored values 0, 5000 and 4000 become 1000,
					// 5000 and 8000.
					if (i > 0 && stored < LevelRule[i - 1]) {
						LevelRule[i] = LevelRule[i - 1] + 3000;
					}
				}
			} else {
				initOriginalLevelRule();
			}
		}

	}

	/**
	 * Uses stored weights only after the listener has written probabilityValid as 1. Each slot is
	 * read under the key ItemConfig.items[i], and any missing slot reads as 0.
	 */
	public static void initLotteryPropability() {
		SharedPreferences configs = context.getSharedPreferences(
				"LotteryProbabilitys", Context.MODE_PRIVATE);
		int valid = configs.getInt("probabilityValid", 0);
		if (configs == null || valid == 0) { // 未使用配置文件，或配置文件无效
			initOriginalLotteryPropability();
		} else {
			for (int i = 0; i < lotteryPropablity.length; ++i) {
				lotteryPropablity[i] = configs.getInt(ItemConfig.items[i], 0);
			}
		}
	}

	/**
	 * Writes indices 0 to 199, so levelNum must be at least 200 when this runs. Successive values
	 * rise by 1500 to 4000.
	 */
	public static void initOriginalLevelRule() {
		LevelRule = new int[levelNum];
		LevelRule[0] = 1000;
		LevelRule[1] = 2500;
		LevelRule[2] = 4500;
		LevelRule[3] = 6500;
		LevelRule[4] = 8500;
		LevelRule[5] = 11000;
		LevelRule[6] = 13000;
		LevelRule[7] = 15000;
		LevelRule[8] = 17500;
		LevelRule[9] = 19500;
		LevelRule[10] = 22000;
		LevelRule[11] = 25000;
		LevelRule[12] = 27500;
		LevelRule[13] = 30000;
		LevelRule[14] = 33000;
		LevelRule[15] = 35500;
		LevelRule[16] = 38000;
		LevelRule[17] = 41000;
		LevelRule[18] = 43500;
		LevelRule[19] = 46000;
		LevelRule[20] = 49500;
		LevelRule[21] = 52500;
		LevelRule[22] = 55500;
		LevelRule[23] = 59000;
		LevelRule[24] = 62000;
		LevelRule[25] = 65000;
		LevelRule[26] = 68500;
		LevelRule[27] = 71500;
		LevelRule[28] = 74500;
		LevelRule[29] = 78000;
		LevelRule[30] = 81000;
		LevelRule[31] = 85000;
		LevelRule[32] = 88000;
		LevelRule[33] = 92000;
		LevelRule[34] = 95000;
		LevelRule[35] = 99000;
		LevelRule[36] = 102000;
		LevelRule[37] = 106000;
		LevelRule[38] = 109000;
		LevelRule[39] = 113000;
		LevelRule[40] = 116000;
		LevelRule[41] = 120000;
		LevelRule[42] = 123000;
		LevelRule[43] = 127000;
		LevelRule[44] = 130000;
		LevelRule[45] = 134000;
		LevelRule[46] = 137000;
		LevelRule[47] = 141000;
		LevelRule[48] = 144000;
		LevelRule[49] = 148000;
		LevelRule[50] = 151000;
		LevelRule[51] = 155000;
		LevelRule[52] = 158000;
		LevelRule[53] = 162000;
		LevelRule[54] = 165000;
		LevelRule[55] = 169000;
		LevelRule[56] = 172000;
		LevelRule[57] = 176000;
		LevelRule[58] = 179000;
		LevelRule[59] = 183000;
		LevelRule[60] = 186000;
		LevelRule[61] = 190000;
		LevelRule[62] = 193000;
		LevelRule[63] = 197000;
		LevelRule[64] = 200000;
		LevelRule[65] = 204000;
		LevelRule[66] = 207000;
		LevelRule[67] = 211000;
		LevelRule[68] = 214000;
		LevelRule[69] = 218000;
		LevelRule[70] = 221000;
		LevelRule[71] = 225000;
		LevelRule[72] = 228000;
		LevelRule[73] = 232000;
		LevelRule[74] = 235000;
		LevelRule[75] = 239000;
		LevelRule[76] = 242000;
		LevelRule[77] = 246000;
		LevelRule[78] = 249000;
		LevelRule[79] = 253000;
		LevelRule[80] = 256000;
		LevelRule[81] = 260000;
		LevelRule[82] = 263000;
		LevelRule[83] = 267000;
		LevelRule[84] = 270000;
		LevelRule[85] = 274000;
		LevelRule[86] = 277000;
		LevelRule[87] = 281000;
		LevelRule[88] = 284000;
		LevelRule[89] = 288000;
		LevelRule[90] = 291000;
		LevelRule[91] = 295000;
		LevelRule[92] = 298000;
		LevelRule[93] = 302000;
		LevelRule[94] = 305000;
		LevelRule[95] = 309000;
		LevelRule[96] = 312000;
		LevelRule[97] = 316000;
		LevelRule[98] = 319000;
		LevelRule[99] = 323000;
		LevelRule[100] = 326000;
		LevelRule[101] = 330000;
		LevelRule[102] = 333000;
		LevelRule[103] = 337000;
		LevelRule[104] = 340000;
		LevelRule[105] = 344000;
		LevelRule[106] = 347000;
		LevelRule[107] = 351000;
		LevelRule[108] = 354000;
		LevelRule[109] = 358000;
		LevelRule[110] = 361000;
		LevelRule[111] = 365000;
		LevelRule[112] = 368000;
		LevelRule[113] = 372000;
		LevelRule[114] = 375000;
		LevelRule[115] = 379000;
		LevelRule[116] = 382000;
		LevelRule[117] = 386000;
		LevelRule[118] = 389000;
		LevelRule[119] = 393000;
		LevelRule[120] = 396000;
		LevelRule[121] = 400000;
		LevelRule[122] = 403000;
		LevelRule[123] = 407000;
		LevelRule[124] = 410000;
		LevelRule[125] = 414000;
		LevelRule[126] = 417000;
		LevelRule[127] = 421000;
		LevelRule[128] = 424000;
		LevelRule[129] = 428000;
		LevelRule[130] = 431000;
		LevelRule[131] = 435000;
		LevelRule[132] = 438000;
		LevelRule[133] = 442000;
		LevelRule[134] = 445000;
		LevelRule[135] = 449000;
		LevelRule[136] = 452000;
		LevelRule[137] = 456000;
		LevelRule[138] = 459000;
		LevelRule[139] = 463000;
		LevelRule[140] = 466000;
		LevelRule[141] = 470000;
		LevelRule[142] = 473000;
		LevelRule[143] = 477000;
		LevelRule[144] = 480000;
		LevelRule[145] = 484000;
		LevelRule[146] = 487000;
		LevelRule[147] = 491000;
		LevelRule[148] = 494000;
		LevelRule[149] = 498000;
		LevelRule[150] = 501000;
		LevelRule[151] = 505000;
		LevelRule[152] = 508000;
		LevelRule[153] = 512000;
		LevelRule[154] = 515000;
		LevelRule[155] = 519000;
		LevelRule[156] = 522000;
		LevelRule[157] = 526000;
		LevelRule[158] = 529000;
		LevelRule[159] = 533000;
		LevelRule[160] = 536000;
		LevelRule[161] = 540000;
		LevelRule[162] = 543000;
		LevelRule[163] = 547000;
		LevelRule[164] = 550000;
		LevelRule[165] = 554000;
		LevelRule[166] = 557000;
		LevelRule[167] = 561000;
		LevelRule[168] = 564000;
		LevelRule[169] = 568000;
		LevelRule[170] = 571000;
		LevelRule[171] = 575000;
		LevelRule[172] = 578000;
		LevelRule[173] = 582000;
		LevelRule[174] = 585000;
		LevelRule[175] = 589000;
		LevelRule[176] = 592000;
		LevelRule[177] = 596000;
		LevelRule[178] = 599000;
		LevelRule[179] = 603000;
		LevelRule[180] = 606000;
		LevelRule[181] = 610000;
		LevelRule[182] = 613000;
		LevelRule[183] = 617000;
		LevelRule[184] = 620000;
		LevelRule[185] = 624000;
		LevelRule[186] = 627000;
		LevelRule[187] = 631000;
		LevelRule[188] = 634000;
		LevelRule[189] = 638000;
		LevelRule[190] = 641000;
		LevelRule[191] = 645000;
		LevelRule[192] = 648000;
		LevelRule[193] = 652000;
		LevelRule[194] = 655000;
		LevelRule[195] = 659000;
		LevelRule[196] = 662000;
		LevelRule[197] = 666000;
		LevelRule[198] = 669000;
		LevelRule[199] = 673000;
	}

	/**
	 * Writes indices 0 to 8, so ItemConfig.itemCount must be at least 9. Indices 0 and 1 get 0,
	 * and the remaining weights sum to 100.
	 */
	public static void initOriginalLotteryPropability() {
		lotteryPropablity[0] = 0;
		lotteryPropablity[1] = 0;
		lotteryPropablity[2] = 80;
		lotteryPropablity[3] = 1;
		lotteryPropablity[4] = 7;
		lotteryPropablity[5] = 5;
		lotteryPropablity[6] = 5;
		lotteryPropablity[7] = 1;
		lotteryPropablity[8] = 1;
	}

	/**
	 * 版本控制
	 */
	public static int configVer = 1; // 配置版本
	public static String channelName = "TGTX"; // 渠道名称
	public static String versionName = "1.0"; // 版本控制字段

	/**
	 * Loads the last applied online config version, or 0 if none was stored, replacing the field's
	 * initial 1. The listener applies an online config only when its version is greater than this
	 * value.
	 */
	public static void initConfig() {
		SharedPreferences configs = context.getSharedPreferences(
				"ConfigVersion", Context.MODE_PRIVATE);
		if (configs == null) {
			configVer = 0;
		} else {
			configVer = configs.getInt("configver", 0);
		}
	}
	/*
	 * 读取充值时弹窗的规则配置
	 */

	public static void initRatioConfig() {
		SharedPreferences configs = context.getSharedPreferences("RatioConfig",
				Context.MODE_PRIVATE);
		if (configs == null) {
			giftPopRatio = 3;
			lotteryPopRatio = 5;
		} else {
			// These defaults also cover each key missing from the file. The listener stores only
			// nonzero values, so a 0 sent online keeps the previous or default ratio.
			giftPopRatio = configs.getInt("PopGift", 3);
			lotteryPopRatio = configs.getInt("PopLottery", 5);
		}

	}

	/**
	 * Requests the online parameters and registers the listener that checks debug mode,
	 * versionName, channelName and config version before rewriting the preference files above.
	 */
	public static void online() {
		// 启动在线配置
		UMGameAgent.updateOnlineConfig(context);
		UMGameAgent.setOnlineConfigureListener(new OnlineConfigListener());

	}
}
