/*
 * Immutable row data that ProductsListener builds from one ProductDetails. price is formatted
 * text; priceAmount counts millionths of the currency unit, so 4990000 means 4.99, and it is 0
 * when no pricing phase exists.
 */
package com.pelrorex.live.cricket.tv.billing;

/** One subscription package as listed; priceAmount is in micros. */
public class PackageItem {
    public final String productId;
    public final String title;
    public final String price;
    public final String description;
    public final String type;
    public final long priceAmount;

    public PackageItem(String productId, String title, String price, String description, String type, long priceAmount) {
        this.productId = productId;
        this.title = title;
        this.price = price;
        this.description = description;
        this.type = type;
        this.priceAmount = priceAmount;
    }
}
