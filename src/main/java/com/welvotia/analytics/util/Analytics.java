/*
 * Reports gameplay, purchase and item-use events to the Umeng SDK through static methods that each
 * build a small string-to-string map and pass it to MobclickAgent or UMGameAgent. Nearly every
 * event method first requires AppConfig.isUseAnalytics to be true and AppConfig.testPay to be
 * false, so nothing is sent when analytics is off or test payment is on. The analyTest log lines
 * in the early methods still run in those cases. In most methods a failure inside the send path is
 * caught and logged under TAG rather than thrown. The shared static curLevel is set by startLevel
 * and read by Level and SDKpay, so those report the level most recently started.
 */
package com.welvotia.analytics.util;

import android.app.Activity;
import android.util.Log;

import com.welvotia.billing.BillingCatalog;
import com.welvotia.billing.BillingItem;
import com.welvotia.billing.IdCategory;
import com.welvotia.item.ItemConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

public class Analytics {

	/**
	 * Level most recently passed to startLevel; it stays 1 until startLevel succeeds with
	 * analytics on and testPay off, because startLevel assigns it only inside that guarded try,
	 * after both of its events are sent.
	 */
	public static int curLevel = 1;

	public static final String TAG = "Analytics";
	
	/**
	 * Records a retry of the given level; SDKpay calls this with curLevel whenever its source id
	 * is a level id.
	 */
	public static void retryLevel(int level){
		try {
			HashMap<String,String> map = new HashMap<String,String>();  
			map.put("重新冲关", String.valueOf(level)); 
			if(AppConfig.isUseAnalytics && !AppConfig.testPay)
				MobclickAgent.onEvent(AppConfig.context,"RetryLevel",map);
			Log.i("analyTest", "from retryLevel, level = " + level);
		} catch (Exception e)  {
			Log.d(TAG, e.toString());
		}
	}
	
	/**
	 * Labels the purchase by where itemID belongs: IdCategory.isShop is tested first, so an id
	 * that counts as both shop and level is reported as shop, and an id matching neither gets the
	 * third label. The label becomes the map key and type its value.
	 */
	public static void Billing(int itemID,int type){
		String from ;
		if(IdCategory.isShop(String.valueOf(itemID))){
			from = "商城";	
		}else if(IdCategory.isLevel(String.valueOf(itemID))){
			from = "续关";	
		}else {
			from = "礼包";	
		}
		try {
			HashMap<String,String> map = new HashMap<String,String>();  
			map.put(from, String.valueOf(type));
			if(AppConfig.isUseAnalytics && !AppConfig.testPay)
				MobclickAgent.onEvent(AppConfig.context,"Billing",map);
			Log.i("analyTest", "from Billing, name = " + from + "  type = " + type);
		} catch (Exception e)  {
			Log.d(TAG, e.toString());
		}
	}
	
	/**
	 * Indexed by a payment result code from 1 to 3 and read by payCount and SDKpay; an index
	 * outside 0..3 throws ArrayIndexOutOfBoundsException, which their catch blocks log, so no
	 * event is sent.
	 */
	private static String[] payType = new String[]{"","支付成功","支付失败","支付取消"};
	
	public static void payCount(int type){
		try {
			HashMap<String,String> map = new HashMap<String,String>();  
			// The result label is the key and the numeric code the value, e.g. type 2 maps
			// payType[2] to "2".
			map.put(payType[type], String.valueOf(type)); 
			if(AppConfig.isUseAnalytics && !AppConfig.testPay)
				MobclickAgent.onEvent(AppConfig.context,"Topayfor",map);
			Log.i("analyTest", "from payCount, type = " + type );
		} catch (Exception e)  {
			Log.d(TAG, e.toString());
		}
	}
	
	public static void Level(int from,int type){
		try {
			HashMap<String,String> map = new HashMap<String,String>();  
			// AnalyConfig.getLevelType turns the (from, type) pair into a label; when it returns
			// null nothing is sent or logged. The stored value is curLevel rather than an
			// argument, so startLevel must already have run for the right level.
			String cfrom = AnalyConfig.getLevelType(from,type);
			if(cfrom != null){
				map.put(cfrom, String.valueOf(curLevel));    
				if(AppConfig.isUseAnalytics && !AppConfig.testPay)
					MobclickAgent.onEvent(AppConfig.context,"Level",map);
				Log.i("analyTest", "from Level, 来源 = " + cfrom + "  type = " + type );
			}
		} catch (Exception e)  {
			Log.d(TAG, e.toString());
		}
	}
	
	public static void SDKpay(int from,int id,int payflag){
		try {
			HashMap<String,String> map = new HashMap<String,String>();
			// The key comes from AnalyConfig.getPopType(from, id) and the value from
			// payType[payflag]. Routing depends on from, not id: a level id also records a retry
			// for curLevel, and a shop id goes to the SDKmall event instead of SDKpay. The two
			// checks are independent.
			String cfrom = AnalyConfig.getPopType(from,id);
			map.put(cfrom, payType[payflag]);
			if(IdCategory.isLevel(String.valueOf(from))){
				retryLevel(curLevel);	
			}
			if(IdCategory.isShop(String.valueOf(from))){
				if(AppConfig.isUseAnalytics && !AppConfig.testPay)
					MobclickAgent.onEvent(AppConfig.context,"SDKmall",map);
				Log.i("analyTest", "from SDKmall, 来源 = " + cfrom + "  type = " + payflag );
			}else{
				if(AppConfig.isUseAnalytics && !AppConfig.testPay)
					MobclickAgent.onEvent(AppConfig.context,"SDKpay",map);
				Log.i("analyTest", "from SDKpay, 来源 = " + cfrom + "  type = " + payflag );
			}
		} catch (Exception e)  {
			Log.d(TAG, e.toString());
		}
	}
	
	
	public static void Popuppay(int from,int id,int type){
		try {
			HashMap<String,String> map = new HashMap<String,String>();
			String cfrom = AnalyConfig.getPopType(from,id);
			// Uses the same routing on from as SDKpay, but records a popup choice: type 1 stores
			// the first label and every other value the second.
			map.put(cfrom, type == 1 ? "领取" : "关闭");
			if(IdCategory.isShop(String.valueOf(from))){
				if(AppConfig.isUseAnalytics && !AppConfig.testPay)
					MobclickAgent.onEvent(AppConfig.context,"mall",map);
				Log.i("analyTest", "from mall, 来源 = " + cfrom + "  type = " + type );
				
			}else{
				if(AppConfig.isUseAnalytics && !AppConfig.testPay)
					MobclickAgent.onEvent(AppConfig.context,"Popuppaya",map);
				Log.i("analyTest", "from Popuppay, 来源 = " + cfrom + "  type = " + type );
			}
		} catch (Exception e)  {
			Log.d(TAG, e.toString());
		}
	}
	
	//触屏打开排行榜按钮
	public static void TouchRankButton(){
		
		// Without braces this condition governs the whole try statement, so when disabled the
		// event call is skipped entirely; the later methods written this way behave the same.
		if(AppConfig.isUseAnalytics && !AppConfig.testPay)
		try {
				MobclickAgent.onEvent(AppConfig.context,"EnterRankList");		
		} catch (Exception e)  {
			Log.d(TAG, e.toString());
		}
		
	}
	
	//关闭音效
	public static void closeSound(){
		
		if(AppConfig.isUseAnalytics && !AppConfig.testPay)
		try {
				MobclickAgent.onEvent(AppConfig.context,"CloseSound");		
		} catch (Exception e)  {
			Log.d(TAG, e.toString());
		}
	}
	
	/**
	 * The parameter curLevel shadows the static field, so the reported level is whatever the
	 * caller passes.
	 */
	public static void buyBigGift(int curLevel,int num){
		
		if(AppConfig.isUseAnalytics && !AppConfig.testPay)
		try {
				HashMap<String,String> map = new HashMap<String,String>();
				map.put("关卡", String.valueOf(curLevel));
				map.put("数量", String.valueOf(num));
				
				MobclickAgent.onEvent(AppConfig.context,"BuyBigGift",map);		
		} catch (Exception e)  {
			Log.d(TAG, e.toString());
		}
	}
	
	//弹窗赠送的大礼包的情况
	public static void PopLimitGift(int type){
		
		if(AppConfig.isUseAnalytics && !AppConfig.testPay)
		try {
				// Sends type as a plain string label rather than a map.
				MobclickAgent.onEvent(AppConfig.context,"PopLimitGift",String.valueOf(type));		
		} catch (Exception e)  {
			Log.d(TAG, e.toString());
		}
	}
	
	//抽奖机获得的奖励数量
		public static void Lottery( int useType, int id){
			// useType 1 records a paid use, 0 a free one, and other values record neither.
			if(AppConfig.isUseAnalytics && !AppConfig.testPay)
				try{
					HashMap<String,String> map = new HashMap<String,String>();
					if(useType == 1 )
						map.put("消耗使用", "1");
					if(useType == 0 )	
						map.put("赠送使用", "1");
						
					// Looks the item name up by id; a missing entry is recorded as ErrorGift, and
					// a non-String value throws ClassCastException, which is logged and the event
					// dropped.
					String name = (String) ItemConfig.itemMap.get(id);
					if (name == null) {
						name = "ErrorGift";
					}
					
					// The item name becomes its own key with count 1, so one event can carry both
					// a use-kind key and an item key.
					map.put(name, "1");					
				    
					MobclickAgent.onEvent(AppConfig.context,"Lottery",map);
				} catch (Exception e)  {
					Log.d(TAG, e.toString());
				}
		}
	
	//使用魔法球少花费
	public static void usingMagicProb(int useType){
		
		if(AppConfig.isUseAnalytics && !AppConfig.testPay)
		try {
				HashMap<String,String> map = new HashMap<String,String>();
				// Here useType 2 is the consumed use, which also reports a UMGameAgent.use of one
				// magic item with a fixed price argument, and 1 is the gifted use; any other value
				// still sends UseMagicProb with an empty map.
				if(useType == 2 ){
					UMGameAgent.use("magic", 1, 30);
					map.put("消耗使用", "1");
				}
				if(useType == 1 )
					map.put("赠送使用", "1");
				
				MobclickAgent.onEvent(AppConfig.context,"UseMagicProb",map);		
		} catch (Exception e)  {
			Log.d(TAG, e.toString());
		}
	}
	
	//使用炸弹球少花费
	public static void usingBomberProb(int useType){
		if(AppConfig.isUseAnalytics && !AppConfig.testPay)
				try {
						HashMap<String,String> map = new HashMap<String,String>();
						// Follows the same useType rules as usingMagicProb, reporting bomber items
						// with their own fixed price argument.
						if(useType == 2 ){
							UMGameAgent.use("bomber", 1, 5.0);
							map.put("消耗使用", "1");
						}
						if(useType == 1 )
							map.put("赠送使用", "1");
						
						MobclickAgent.onEvent(AppConfig.context,"UseBombProb",map);		
				} catch (Exception e)  {
					Log.d(TAG, e.toString());
				}
	}
	
	//使用变色球少花费
		public static void usingColorProb(int useType){
			if(AppConfig.isUseAnalytics && !AppConfig.testPay)
					try {
							HashMap<String,String> map = new HashMap<String,String>();
							// Same useType rules again, for color items with their own fixed price
							// argument.
							if(useType == 2 ){
								UMGameAgent.use("color", 1, 10.0);
								map.put("消耗使用", "1");
							}
							if(useType == 1 )
								map.put("赠送使用", "1");
							
							MobclickAgent.onEvent(AppConfig.context,"UseColorProb",map);		
					} catch (Exception e)  {
						Log.d(TAG, e.toString());
					}
		}
	
	public static void onResume(){
		// Only isUseAnalytics is checked, so session tracking runs even when testPay is on; the
		// cast needs AppConfig.context to be an Activity, and with no try here a
		// ClassCastException reaches the caller.
		if(AppConfig.isUseAnalytics)
			UMGameAgent.onResume((Activity) AppConfig.context);
	}
	
	public static void onPause(){
		if(AppConfig.isUseAnalytics)
			 UMGameAgent.onPause((Activity) AppConfig.context);
	}
	
	//初始化游戏统计
	public static void init(){
		if (AppConfig.isUseAnalytics) {
			// Debug mode is set from AppConfig.isDebugAnalytics before UMGameAgent.init; then
			// online parameters are requested and AppConfig.online() runs. Any exception here is
			// swallowed without a log line.
			try {
				UMGameAgent.setDebugMode(AppConfig.isDebugAnalytics);
				UMGameAgent.init(AppConfig.context);
				MobclickAgent.updateOnlineConfig(AppConfig.context);
				AppConfig.online();
			} catch (Exception e) {

			}
		}
	}

	// 上报在线参数
	public static void configVersion(int value) {
		if (AppConfig.isUseAnalytics && !AppConfig.testPay) {
			try {
				// Reports value as the label of a ConfigVersion event.
				UMGameAgent.onEvent(AppConfig.context, "ConfigVersion",
						String.valueOf(value));
			} catch (Exception e) {
				Log.d(TAG, e.toString());
			}
		}
	}
	
	// 上报支付成功
	public static void pay( String id) {
		if (AppConfig.isUseAnalytics && !AppConfig.testPay) {
			try {
		        // If BillingCatalog.getItem returns null, reading item.price throws
		        // NullPointerException, which the catch logs, so neither report is sent. Otherwise
		        // the revenue report through UMGameAgent.pay goes out before the PaySuccess event
		        // with the item's description and price.
		        BillingItem item = BillingCatalog.getItem(id);
				UMGameAgent.pay(item.price, item.amount, 2);

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("商品名称", item.description);
				map.put("商品价格", item.price + "");

				MobclickAgent.onEvent(AppConfig.context, "PaySuccess", map);
			} catch (Exception e) {
				Log.d(TAG, e.toString());
			}
		}
	}

	
public static void payfail( String id) {
		
		if(AppConfig.isUseAnalytics && !AppConfig.testPay)
		try {
				// Sends the same description and price pair as pay, but under PayFailed and with
				// no UMGameAgent revenue call.
				BillingItem item = BillingCatalog.getItem(id);
				
				HashMap<String,String> map = new HashMap<String,String>();
				map.put("商品名称", item.description);
				map.put("商品价格", item.price+"");
				
				MobclickAgent.onEvent(AppConfig.context,"PayFailed",map);	
		} catch (Exception e)  {
			Log.d(TAG, e.toString());
		}
	}

public static void payfailEx( String id,int from) {
	
	if(AppConfig.isUseAnalytics && !AppConfig.testPay)
	try {

			BillingItem item = BillingCatalog.getItem(id);
			
			HashMap<String,String> map = new HashMap<String,String>();
			map.put("商品名称", item.description);
			map.put("商品价格", item.price+"" );		
			// from is appended to the key rather than stored as the value, e.g. from 3 gives a key
			// ending in 3 with value "1", so each source shows up as its own key.
			map.put("商品来源" + from, "1" );

			MobclickAgent.onEvent(AppConfig.context,"PayFailed",map);	
	} catch (Exception e)  {
		Log.d(TAG, e.toString());
	}
}
	
	
	/**
	 * Sends what payfailEx sends, plus the level as a fourth entry.
	 */
	public static void payfailEx2(String id, int from,int level) {

		if (AppConfig.isUseAnalytics && !AppConfig.testPay) {
			try {

				BillingItem item = BillingCatalog.getItem(id);

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("商品名称", item.description);
				map.put("商品价格", item.price + "");
				map.put("商品来源" + from, "1");
				map.put("商品关卡", level + "");

				MobclickAgent.onEvent(AppConfig.context, "PayFailed", map);
			} catch (Exception e) {
				Log.d(TAG, e.toString());
			}
		}
	}
	/**
	 * Like pay, plus the source key built as in payfailEx.
	 */
	public static void payEx(String id, int from) {

		if (AppConfig.isUseAnalytics && !AppConfig.testPay) {
			try {

				BillingItem item = BillingCatalog.getItem(id);
				UMGameAgent.pay(item.price, item.amount, 2);

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("商品名称", item.description);
				map.put("商品价格", item.price + "");
				map.put("商品来源" + from, "1");

				MobclickAgent.onEvent(AppConfig.context, "PaySuccess", map);
			} catch (Exception e) {
				Log.d(TAG, e.toString());
			}
		}
	}
	public static void payEx2(String id, int from,int level) {

		if (AppConfig.isUseAnalytics && !AppConfig.testPay) {
			try {

				BillingItem item = BillingCatalog.getItem(id);
				UMGameAgent.pay(item.price, item.amount, 2);

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("商品名称", item.description);
				map.put("商品价格", item.price + "");
				// from is added to the key name the same way as in payEx.
				map.put("商品来源" + from, "1");
				// The level goes in as its own entry, as in payfailEx2.
				map.put("商品关卡",""+level);
				MobclickAgent.onEvent(AppConfig.context, "PaySuccess", map);
			} catch (Exception e) {
				Log.d(TAG, e.toString());
			}
		}
	}


	// 开始关卡
	public static void startLevel(int level) {
		if (AppConfig.isUseAnalytics && !AppConfig.testPay) {
			try {
				// failLevel and finishLevel pass String.valueOf(level) the same way, so a start
				// and its outcome carry the same level name.
				UMGameAgent.startLevel(String.valueOf(level));
				HashMap<String,String> map = new HashMap<String,String>();
				map.put("进入关卡", "1");
				
				
				MobclickAgent.onEvent(AppConfig.context, "StartLevel",map);
				// Assigned last, so if either report throws, curLevel keeps its previous value.
				curLevel = level;
			} catch (Exception e) {
				Log.d(TAG, e.toString());
			}
		}
	}

	// 续关
	public static void continueGame(int level) {
		if (AppConfig.isUseAnalytics && !AppConfig.testPay) {
			try {
				// Uses UMGameAgent.onEvent with the level as a string label rather than a map.
				UMGameAgent.onEvent(AppConfig.context, "Continue",
						String.valueOf(level));
			} catch (Exception e) {
				Log.d(TAG, e.toString());
			}
		}
	}

	// 失败
	public static void failLevel(int level) {
		if (AppConfig.isUseAnalytics && !AppConfig.testPay) {
			try {
				HashMap<String,String> map = new HashMap<String,String>();
				
				map.put("过关失败", String.valueOf(level));	
						
				// The GameFailed event is sent before UMGameAgent.failLevel, so an exception from
				// the first skips the second.
				MobclickAgent.onEvent(AppConfig.context, "GameFailed",map);
				UMGameAgent.failLevel(String.valueOf(level));
			} catch (Exception e) {
				Log.d(TAG, e.toString());
			}
		}
	}

	// 完成关卡 成功
	public static void finishLevel(int level) {
		if (AppConfig.isUseAnalytics && !AppConfig.testPay) {
			try {
				// Only the UMGameAgent level result is reported; no MobclickAgent event goes with
				// a finished level.
				UMGameAgent.finishLevel(String.valueOf(level));
			} catch (Exception e) {
				Log.d(TAG, e.toString());
			}
		}
	}

}
