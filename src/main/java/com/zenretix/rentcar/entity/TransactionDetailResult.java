/*
 * A flat holder with getters only: every field, amounts included, is a string, so nothing is
 * parsed or checked here, and absent keys stay null.
 */
package com.zenretix.rentcar.entity;

/**
 * One bill in detail: the car, the amounts, how it was paid and when.
 */
public class TransactionDetailResult {

    private String transaction_id;
    private String name;
    private String image;
    /**
     * amount, price, bond and deposit are kept apart; no total is computed from them here.
     */
    private String amount;
    private String price;
    private String bond;
    private String deposit;
    private String use_time;
    private String gateway;
    private String created_at;

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getAmount() {
        return amount;
    }

    public String getPrice() {
        return price;
    }

    public String getBond() {
        return bond;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getUse_time() {
        return use_time;
    }

    public String getGateway() {
        return gateway;
    }

    public String getCreated_at() {
        return created_at;
    }
}
