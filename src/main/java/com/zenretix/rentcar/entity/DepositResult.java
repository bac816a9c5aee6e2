package com.zenretix.rentcar.entity;

/**
 * One deposit held for a rental (order deposit or traffic-violation deposit).
 */
public class DepositResult {

    private String image;
    private String name;
    private String use_time;
    /**
     * All four fields are text as sent, amount included, so it must be parsed before any
     * arithmetic.
     */
    private String amount;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getUse_time() {
        return use_time;
    }

    public String getAmount() {
        return amount;
    }
}
