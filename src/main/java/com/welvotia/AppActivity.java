package com.welvotia;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.cmgame.billing.api.GameInterface;

import com.welvotia.analytics.util.Analytics;
import com.welvotia.analytics.util.AppConfig;
import com.welvotia.pay.PayCallbackHandler;
import com.welvotia.stock.ItemStockTable;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: sets the process-wide context and main handler, loads the stored
 * configuration, then starts analytics and the online parameters. Values fetched online are
 * stored and take effect at the next start.
 */
public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, because the purchase case of the handler below reads it.
		AppConfig.context = this;
		// The handler is bound to the main looper, so messages sent from other threads run on the
		// UI thread. A what of 0 starts a purchase and 1 finishes the activity.
		AppConfig.mainHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0: // 支付，arg1 计费点，arg2 来源
					AppConfig.goodSrc = msg.arg2;
					AppConfig.levelSrc = msg.getData().getInt("level");
					// The billing index is arg1 padded to three digits: 3 becomes "003" and 12
					// becomes "012".
					String index = String.format("%03d", msg.arg1);
					GameInterface.doBilling(AppConfig.context, true, true, index,
							null, new PayCallbackHandler());
					break;
				case 1: // 退出游戏
					finish();
					break;
				}
			}
		};
		// initConfig comes before Analytics.init: the online listener compares against configVer
		AppConfig.initConfig();
		AppConfig.initLevelRule();
		AppConfig.initLotteryPropability();
		AppConfig.initRatioConfig();
		ItemStockTable.initStocks();
		Analytics.init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onResume();
	}

	@Override
	protected void onPause() {
		Analytics.onPause();
		super.onPause();
	}
}
