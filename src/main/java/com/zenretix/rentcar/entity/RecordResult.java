package com.zenretix.rentcar.entity;

/**
 * One car in the user's collection or browse records; car_id opens its details.
 */
public class RecordResult {

    /**
     * The car's id, not the record's; the details screen opens by it. price is text as sent.
     */
    private int car_id;
    private String name;
    private String image;
    private String price;

    public int getCar_id() {
        return car_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }
}
