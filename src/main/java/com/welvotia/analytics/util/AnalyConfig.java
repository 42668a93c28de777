/*
 * Builds fixed lookup tables that map numeric codes to the display labels used in analytics. The
 * static initializer fills them once, when the class loads. Keys are stored as decimal strings, so
 * both getters convert their int arguments with String.valueOf before the lookup. getPopType
 * chooses its table through IdCategory.isShopType, and getLevelType chooses between the receive
 * and close tables by a flag of 1 or 2.
 */
package com.welvotia.analytics.util;

import com.welvotia.billing.IdCategory;

import java.util.HashMap;
import java.util.Map;

public class AnalyConfig {

	static Map popTypeMap = new HashMap(); 
	static Map shopPopMap = new HashMap();
	static Map receiveLvlMap = new HashMap();
	static Map closeLvlMap = new HashMap();
	
	static {
		String[] popTypeNames = {
				"右上角",
				"炸弹不足",
				"变色板不足",
				"限时礼包",
				"抽奖星星不足",
				"商城来源",
				"重试闯关",
				"每三关（幸运）",
				"抽奖获得（幸运）",
				"限时抢购礼包",
				"新手礼包"
				};
		
		String[] shopPopNames = {
				"商城（2元）",
				"商城（4元）",
				"商城（6元）",
				"商城（10元）",
				"商城（18元）",
				"商城（20元）"
		};
		
		// Keys are 1-based: index 0 is stored under "1", so the last of the eleven names ends up
		// under "11".
		for(int i = 0;i < popTypeNames.length;i++){
			popTypeMap.put(String.valueOf(i+1), popTypeNames[i]);
		}
		for(int i = 0;i< shopPopNames.length;i++){
			shopPopMap.put(String.valueOf(i+1),shopPopNames[i]);
		}
		
		// Code 7 has no entry here, and closeLvlMap also lacks codes 6 and 7, so lookups for those
		// codes return null.
		receiveLvlMap.put("1","限时领取");
		receiveLvlMap.put("2","限时领取");
		receiveLvlMap.put("3","限时领取");
		receiveLvlMap.put("4","限时领取");
		receiveLvlMap.put("5","限时领取");
		receiveLvlMap.put("6","商城领取");
		receiveLvlMap.put("8","幸运领取");
		receiveLvlMap.put("9","幸运领取");
		receiveLvlMap.put("10","限时抢购领取");
		
		closeLvlMap.put("1","限时关闭");
		closeLvlMap.put("2","限时关闭");
		closeLvlMap.put("3","限时关闭");
		closeLvlMap.put("4","限时关闭");
		closeLvlMap.put("5","限时关闭");
		closeLvlMap.put("8","幸运关闭");
		closeLvlMap.put("9","幸运关闭");
		closeLvlMap.put("10","限时抢购关闭");
		
		
	}
	
	/**
	 * Returns the empty string when openOrClose is neither 1 nor 2, but returns null when the flag
	 * is valid and lvlType is unmapped, as in getLevelType(7, 1).
	 */
	public static String getLevelType(int lvlType,int openOrClose){
		String typeString = "";
		if(openOrClose == 1){
			typeString = (String) receiveLvlMap.get(String.valueOf(lvlType));
		}else if(openOrClose == 2){
			typeString = (String) closeLvlMap.get(String.valueOf(lvlType));
		}
		return typeString;
	}
	
	public static String getPopType(int type,int popFrom){
		// shop ids are looked up by type, everything else by where the popup came from
		return IdCategory.isShopType(String.valueOf(type))?
				(String) shopPopMap.get(String.valueOf(type)):
				(String) popTypeMap.get(String.valueOf(popFrom));
	}
	
}
