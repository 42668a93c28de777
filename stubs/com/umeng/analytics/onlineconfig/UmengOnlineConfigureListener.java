/*
 * Stand-in for the Umeng analytics SDK (no registry serves it here): the callback that receives
 * the online parameters fetched by updateOnlineConfig.
 */
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject data);
}
