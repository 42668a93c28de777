/*
 * Connects game code to the main-thread handler and analytics: payment and exit requests become
 * Messages on AppConfig.mainHandler, and the getters expose values AppConfig has loaded.
 */
package com.welvotia.analytics.util;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

public class Util {

	public static boolean getIsOpenMusic()
	{
		return true;
	}
	/**
	 * Level 0 gives 0, and levels past levelNum add 4000 each: with 200 levels and a last entry of
	 * 673000, level 202 gives 681000.
	 */
	public static int getLevelValue(int level)
	{
		if (level > AppConfig.levelNum)
		{
			return (AppConfig.LevelRule[AppConfig.levelNum - 1]+(level - AppConfig.levelNum)*4000);
		}
		else if (level == 0)
		{
			return 0;
		}
		else {
			return AppConfig.LevelRule[(level - 1)];
		}
	}
	
	
	/**
	 * Posts what 0 with billingIndex in arg1, come in arg2 and level in the bundle, then reports
	 * stage 1 to analytics.
	 */
	public static void cmPayEx2(int billingIndex, int come, int level) // 发送支付消息
	{
		Message m = Message.obtain();
		m.what = 0;
		m.arg1 = billingIndex;
		m.arg2 = come;

		Bundle bd = new Bundle();
		bd.putInt("level", level);
		m.setData(bd);

		AppConfig.mainHandler.sendMessage(m);
		Analytics.Popuppay(billingIndex, come, 1);
		Analytics.Billing(billingIndex, 1);
		Analytics.Level(come, 1);

	}

	public static void colseUI(int type, int come){
		Analytics.Popuppay(0, come, 2);
		// Type 1 is reported as billing index 7, and any other type as 8.
		Analytics.Billing(type == 1? 7 : 8, 2);
		Analytics.Level(come, 2);
		Log.i("analyTest", "from colseUI, come = "+come);
	}
		
	// 退出游戏
		public static void exitGame() {
			Message m = Message.obtain();
			m.what = 1; // 发消息给主Handler

			AppConfig.mainHandler.sendMessage(m);

		}
		
		public static int getGiftPopRatio(){
			return AppConfig.giftPopRatio;
		}
		
		public static int getLotteryPopRatio(){
			return AppConfig.lotteryPopRatio;
		}
		/**
		 * Index 0 and out-of-range indices give 0.
		 */
		public static int getLotteryProbability(int index){
			if(index > 0 && index < AppConfig.lotteryPropablity.length)
				return AppConfig.lotteryPropablity[index];
			else
				return 0;
		}
}
