package com.zenretix.rentcar.entity;

/**
 * A confirmed renewal: the order to pay, the amount due and the new end time.
 */
public class RenewPay {

    private String order_no;
    private String amount;
    /**
     * The new planned end time. amount is the sum due for the renewal, as text.
     */
    private String plan_end_time;

    public String getOrder_no() {
        return order_no;
    }

    public String getAmount() {
        return amount;
    }

    public String getPlan_end_time() {
        return plan_end_time;
    }
}
