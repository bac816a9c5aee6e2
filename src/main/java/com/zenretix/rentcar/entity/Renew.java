package com.zenretix.rentcar.entity;

/**
 * A running order offered for renewal. rent and insurance are daily amounts as strings; the
 * plan times are "yyyy-MM-dd HH:mm:ss".
 */
public class Renew {

    private String order_no;
    private String title;
    private String image;
    /**
     * Both are per day: three days at rent 200.00 and insurance 50.00 come to 600.00 and 150.00.
     */
    private String rent;
    private String insurance;
    private String plan_start_time;
    private String plan_end_time;

    public String getOrder_no() {
        return order_no;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getRent() {
        return rent;
    }

    public String getInsurance() {
        return insurance;
    }

    public String getPlan_start_time() {
        return plan_start_time;
    }

    public String getPlan_end_time() {
        return plan_end_time;
    }
}
