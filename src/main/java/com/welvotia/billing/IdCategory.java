package com.welvotia.billing;

/**
 * Categories of the billing index as the game passes it, a plain number string ("1" to "11"):
 * 1 to 6 are the shop packs (BillingCatalog 001 to 006), 7 is the level retry, the rest are gift
 * packs.
 */
public final class IdCategory {

	public static boolean isShopType(String id) {
		return isShop(id);
	}

	public static boolean isShop(String id) {
		// A null or non-numeric id throws NumberFormatException, and "003" parses as 3.
		int index = Integer.parseInt(id);
		return index >= 1 && index <= 6;
	}

	public static boolean isLevel(String id) {
		return Integer.parseInt(id) == 7;
	}
}
