package com.welvotia.analytics.util;

import android.content.Context;
import android.content.SharedPreferences.Editor;

import com.welvotia.item.ItemConfig;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies online config only after every gate passes: not debug, matching versionName and
 * channelName, and a config version newer than the stored one. Missing keys make getString throw
 * JSONException; the version is stored last, so an update that fails halfway is tried again.
 */
final class OnlineConfigListener implements UmengOnlineConfigureListener {
	/**
	 * 友盟在线配置回调
	 */
		@Override
	public final void onDataReceived(JSONObject data) {
		if (data == null)
			return;
		if (!AppConfig.isUseOnlineUpdateData) // 使用在线更新数据
			return;
		try {
			String strDebug = data.getString("DebugMode");
			if (strDebug == null)
				return;
			JSONObject joDebug = new JSONObject(strDebug);
			boolean debug = joDebug.getBoolean("debug");
			if (debug) // 此条件不允许，表示调试模式，不使用配置文件
				return;

			/**
			 * 版本号
			 */
			String strPackageVersion = data.getString("PackageVersion");
			if (strPackageVersion == null)
				return;
			JSONObject joPackageVersion = new JSONObject(
					strPackageVersion);
			String strVersionName = joPackageVersion.getString("versionname");
			if (!AppConfig.versionName.equals(strVersionName))
				return; // 不符合此条件，不继续

			String strChannel = data.getString("Channel");
			if (strChannel == null)
				return;
			JSONObject joChannelName = new JSONObject(strChannel);

			String strChannelName = joChannelName.getString("name");
			if (!AppConfig.channelName.equals(strChannelName))
				return;
			/**
			 * 版本号
			 */
			String strConfigVersion = data.getString("ConfigVersion");
			if (strConfigVersion == null)
				return;
			JSONObject joConfigVersion = new JSONObject(
					strConfigVersion);
			int version = joConfigVersion.getInt("version");

			// Equal or older versions are ignored, so reissuing the same version number has no
			// effect.
			if (AppConfig.configVer >= version) {
				// 不需要设置值则不继续
				return;
			}
			/*
			 * 抽奖道具概率
			 */
			String strLotteryProbability = data.getString("LotteryProbability");
			if (strLotteryProbability != null) { // 抽奖道具概率
				Editor editor = AppConfig.context.getSharedPreferences(
						"LotteryProbabilitys", Context.MODE_PRIVATE).edit();
				JSONObject joLotteryProbability = new JSONObject(strLotteryProbability);
				JSONArray array = joLotteryProbability.getJSONArray("probability");
				// Slot 0 is never written. The array length must not exceed ItemConfig.items.
				for (int i = 1; i < array.length(); ++i) { // 从1开始，0号索引不使用
					editor.putInt(ItemConfig.items[i], array.getInt(i));
				}
				// 标记配置有效
				editor.putInt("probabilityValid", 1);
				// The valid flag is set even when the array holds only slot 0, which makes the
				// other items read back as 0.
				editor.apply();
			}

			/**
			 * 关卡控制
			 */
			String strLevelRule = data.getString("LevelRule");

			if (strLevelRule != null) { // 关卡配置
				// 通过用户偏好 处理数据
				Editor editor = AppConfig.context.getSharedPreferences(
						"LevelRules", Context.MODE_PRIVATE).edit();
				JSONObject joLevelRule = new JSONObject(strLevelRule);
				JSONArray array = joLevelRule.getJSONArray("rule");
				// 写关卡总数
				editor.putInt("levellength", array.length());
				for (int i = 0; i < array.length(); ++i) {
					editor.putInt(i + "", array.getInt(i));
				}
				editor.apply();
			}

			/**
			 * 充值弹窗控制
			 */
			String strRatio = data.getString("Ratio");
			if (strRatio != null) {
				Editor editor = AppConfig.context.getSharedPreferences(
						"RatioConfig", Context.MODE_PRIVATE).edit();
				JSONObject joRatio = new JSONObject(strRatio);
				int popGift = joRatio.getInt("PopGift");
				// A zero would mean never, so it is skipped and the previous or default ratio
				// stays.
				if (popGift != 0) {
					editor.putInt("PopGift", popGift);
				}
				int popLottery = joRatio.getInt("PopLottery");
				if (popLottery != 0) {
					editor.putInt("PopLottery", popLottery);
				}
				editor.apply();
			}
			// The version is saved only after every section above has parsed, so a config that
			// fails halfway is not marked as applied and is tried again.
			Editor versionEditor = AppConfig.context.getSharedPreferences(
					"ConfigVersion", Context.MODE_PRIVATE).edit();
			versionEditor.putInt("configver", version);
			versionEditor.apply();
			AppConfig.configVer = version;
			Analytics.configVersion(version);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
}
