// Stand-in for the publisher SDK's store product.
package com.onlinegamedaily.billing;

public class SkuDetails {
    private final String sku;
    private final String cur;
    private final String displayPrice;
    private final double amount;

    public SkuDetails(String sku, String cur, String displayPrice, double amount) {
        this.sku = sku;
        this.cur = cur;
        this.displayPrice = displayPrice;
        this.amount = amount;
    }

    public String getSku() {
        return sku;
    }

    public String getCur() {
        return cur;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public double getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        return "SkuDetails{" + sku + ", " + displayPrice + ", " + cur + " " + amount + "}";
    }
}
