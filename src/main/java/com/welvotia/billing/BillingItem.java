/*
 * Plain mutable record of one catalog entry, holding its label, price and amount.
 */
package com.welvotia.billing;

public final class BillingItem {
	public String description;
	public double price;
	public int amount;
}
