/*
 * Mutable pairing of an item name with an integer count, both set through the constructor.
 */
package com.welvotia.stock;

public final class ItemStock {
	public String name;
	public int count;
	
	public ItemStock(String name,int count){
		this.name = name;
		this.count = count;
	}

}
