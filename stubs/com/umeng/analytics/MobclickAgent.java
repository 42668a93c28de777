/*
 * Stand-in for the Umeng analytics SDK (no registry serves it here); it stands in for the
 * analytics server. Every report is written as one line to the Android log under the tag
 * "MobclickAgent". Online parameters come from the local JSON file named by the system property
 * umeng.onlineconfig (an object whose values are strings); with no such file, none arrive.
 */
package com.umeng.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

public class MobclickAgent {
	public static final String TAG = "MobclickAgent";

	private static UmengOnlineConfigureListener onlineConfigListener;

	public static void report(String line) {
		Log.i(TAG, line);
	}

	public static void onEvent(Context context, String eventId) {
		report("onEvent " + eventId);
	}

	public static void onEvent(Context context, String eventId, String value) {
		report("onEvent " + eventId + " " + value);
	}

	public static void onEvent(Context context, String eventId, Map map) {
		report("onEvent " + eventId + " " + map);
	}

	/**
	 * Reads the file named by umeng.onlineconfig and hands its data, on the main looper as the
	 * SDK's answer would come, to the listener set by then.
	 */
	public static void updateOnlineConfig(Context context) {
		// Parameters come from this property's file, not from the network fetch the real SDK
		// makes.
		String file = System.getProperty("umeng.onlineconfig");
		if (file == null || !Files.isRegularFile(Paths.get(file))) {
			return;
		}
		try {
			final JSONObject data = new JSONObject(new String(
					Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (onlineConfigListener != null) {
						onlineConfigListener.onDataReceived(data);
					}
				}
			});
		} catch (Exception e) {
			Log.d(TAG, "online config " + file + ": " + e);
		}
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
		onlineConfigListener = listener;
	}
}
