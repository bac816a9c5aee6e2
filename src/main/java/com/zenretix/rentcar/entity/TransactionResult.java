package com.zenretix.rentcar.entity;

/**
 * One line of the user's bill list. gateway names how it was paid, e.g. "WX", "ALI", "系统".
 */
public class TransactionResult {

    private String name;
    private String image;
    /**
     * time is text as sent, not a timestamp. gateway is compared as a whole string.
     */
    private String time;
    private String amount;
    private String gateway;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }

    public String getGateway() {
        return gateway;
    }
}
