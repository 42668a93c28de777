/*
 * Holds the fixed price list of purchasable items, keyed by zero-padded three-digit ids from "001"
 * to "011" and built once in the static initializer. Each entry records a label, a price and an
 * amount. getItem is a plain map lookup, so callers such as the pay callback get null for any id
 * that is not in the table.
 */
package com.welvotia.billing;

import java.util.HashMap;
import java.util.Map;

public final class BillingCatalog {
	
	static Map items;
	static {
		// The map is raw-typed, but its values are only ever BillingItem, and getItem relies on
		// that for its cast.
		items = new HashMap();
		
		BillingItem item1 = new BillingItem();
		item1.description = "20星星";
		item1.price = 2.0;
		item1.amount = 20;
		
		BillingItem item2 = new BillingItem();
		item2.description = "45星星";
		item2.price = 4.0;
		item2.amount = 45;
		
		BillingItem item3 = new BillingItem();
		item3.description = "70星星";
		item3.price = 6.0;
		item3.amount = 70;
		
		BillingItem item4 = new BillingItem();
		item4.description = "120星星";
		item4.price = 10.0;
		item4.amount = 120;
		
		BillingItem item5 = new BillingItem();
		item5.description = "230星星";
		item5.price = 18.0;
		item5.amount = 230;
		
		BillingItem item6 = new BillingItem();
		item6.description = "260星星";
		item6.price = 20.0;
		item6.amount = 260;
		
		// From here on each entry has amount 1, unlike the first six, which carry a quantity.
		BillingItem item7 = new BillingItem();
		item7.description = "关卡重试";
		item7.price = 6.0;
		item7.amount = 1;
		
		BillingItem item8 = new BillingItem();
		item8.description = "限时抢购礼包";
		item8.price = 5.0;
		item8.amount = 1;
		
		BillingItem item9 = new BillingItem();
		item9.description = "幸运礼包";
		item9.price = 6.0;
		item9.amount = 1;
		
		BillingItem item10 = new BillingItem();
		item10.description = "限时优惠";
		item10.price = 5.0;
		item10.amount = 1;
		
		BillingItem item11 = new BillingItem();
		item11.description = "新手礼包";
		item11.price = 5.0;
		item11.amount = 1;
		
		items.put("001", item1);
		items.put("002", item2);
		items.put("003", item3);
		items.put("004", item4);
		items.put("005", item5);
		items.put("006", item6);
		items.put("007", item7);
		items.put("008", item8);
		items.put("009", item9);
		items.put("010", item10);
		items.put("011", item11);

	}
	/**
	 * The lookup is an exact string match, so "001" finds an entry while "1" or "01" return null.
	 */
	public static BillingItem getItem(String index) {
		return (BillingItem) items.get(index);
	}
}
