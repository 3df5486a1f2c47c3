/*
 * Holds one task row with shop, goods, size, colour, price and commission, all kept as strings.
 * The image sits one level down in Pricture. getPricture can return null, so check it before
 * calling getUrl.
 */
package com.quasaro.boot.bean;

/**
 * A task row awaiting refund confirmation.
 */
public class Task {
    private String shopName;
    private Pricture pricture;
    private String commodityName;
    private String size;
    private String color;
    private String price;
    private String commission;

    public String getShopName() {
        return shopName;
    }

    public Pricture getPricture() {
        return pricture;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getPrice() {
        return price;
    }

    public String getCommission() {
        return commission;
    }

    /**
     * Wraps only the image url, so it must be unwrapped one level further.
     */
    public static class Pricture {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
