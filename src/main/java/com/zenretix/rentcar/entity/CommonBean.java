package com.zenretix.rentcar.entity;

/**
 * An order made for a payment (a rental order or a balance top-up): its number and the amount to
 * pay.
 */
public class CommonBean {

    private String order_no;
    /**
     * A number here, while most amounts in these beans are strings.
     */
    private double total;

    public String getOrder_no() {
        return order_no;
    }

    public double getTotal() {
        return total;
    }
}
