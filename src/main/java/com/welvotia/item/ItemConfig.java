/*
 * Maps item slot numbers 0 to 8 to item name strings, kept both as an array and as a map with
 * Integer keys.
 */
package com.welvotia.item;

import java.util.HashMap;

public final class ItemConfig {
	public static String[] items;
	/**
	 * This value fixes the array length, so adding a name without raising it makes the assignment
	 * throw ArrayIndexOutOfBoundsException.
	 */
	public static int itemCount = 9;
	public static HashMap itemMap;
	static {
		items = new String[itemCount];
		itemMap = new HashMap();
		items[0]=" ";
		items[1]="magicx5";
		items[2]="cheapgifx1";
		items[3]="colorx5";
		items[4]="starx5";
		items[5]="colorx1";
		items[6]="bomberx1";
		items[7]="magicx1";
		items[8]="starx100";
		for(int i = 0;i < items.length;i++){
			itemMap.put(i, items[i]);
		}
	}
}
