package com.zenretix.rentcar.entity;

/**
 * One red packet (a discount on a rental). status 0 means it has been used.
 */
public class Red {

    private int id;
    private String amount;
    private String title;
    private String subtitle;
    /**
     * Only 0 has a meaning given here: the packet has been used. amount is text.
     */
    private int status;

    public int getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getStatus() {
        return status;
    }
}
