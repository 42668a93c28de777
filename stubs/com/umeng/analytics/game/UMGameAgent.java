/*
 * Stand-in for the Umeng game analytics SDK (no registry serves it here); it stands in for the
 * analytics server. Each report is one line in the Android log, written through MobclickAgent.
 */
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent extends MobclickAgent {

	public static void setDebugMode(boolean debug) {
		// Only logged here, whereas the real SDK switches its own debug logging.
		report("setDebugMode " + debug);
	}

	public static void init(Context context) {
		report("init " + context.getPackageName());
	}

	public static void onResume(Context context) {
		report("onResume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		report("onPause " + context.getClass().getName());
	}

	public static void startLevel(String level) {
		report("startLevel " + level);
	}

	public static void finishLevel(String level) {
		report("finishLevel " + level);
	}

	public static void failLevel(String level) {
		report("failLevel " + level);
	}

	public static void pay(double money, double coin, int source) {
		report("pay " + money + " " + coin + " " + source);
	}

	public static void use(String item, int number, double price) {
		report("use " + item + " " + number + " " + price);
	}
}
