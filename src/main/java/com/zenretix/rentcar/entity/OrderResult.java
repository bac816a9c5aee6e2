package com.zenretix.rentcar.entity;

/**
 * One order in the order list. status 0 is unpaid, 5 renewable, 6 to 9 waiting for the bond to
 * come back (bond_return_days left), 10 bond returned.
 */
public class OrderResult {

    private int id;
    /**
     * The order number, under the key order_on that the list screen reads.
     */
    private String order_on;
    private int status;
    private String status_text;
    private String title;
    private String image;
    private String start_time;
    private String end_time;
    private String rent;
    /**
     * amount, down_payment and bond are text as sent and must be parsed before any arithmetic.
     */
    private String amount;
    private String down_payment;
    private String bond;
    /**
     * Only counts the days left while status is 6 to 9; at 10 the bond has already come back.
     */
    private int bond_return_days;

    public int getId() {
        return id;
    }

    public String getOrder_on() {
        return order_on;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getRent() {
        return rent;
    }

    public String getAmount() {
        return amount;
    }

    public String getDown_payment() {
        return down_payment;
    }

    public String getBond() {
        return bond;
    }

    public int getBond_return_days() {
        return bond_return_days;
    }
}
