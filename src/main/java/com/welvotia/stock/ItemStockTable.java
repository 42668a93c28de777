/*
 * Keeps a static table of ItemStock entries keyed by item name. Unlike the other tables, it is
 * filled only when initStocks is called, and each later call replaces the entries with fresh ones
 * at their starting counts.
 */
package com.welvotia.stock;

import java.util.HashMap;

public final class ItemStockTable {
	static HashMap stocks = new HashMap();
	public static void initStocks(){
		ItemStock itemstock1 = new ItemStock("bomber",5);
		ItemStock itemstock2 = new ItemStock("color",10);
		ItemStock itemstock3 = new ItemStock("magic",30);
		
		stocks.put("bomber", itemstock1);
		stocks.put("color", itemstock2);
		stocks.put("magic", itemstock3);
	}
	
}
