package com.zenretix.rentcar.event;

/**
 * 城市选择事件
 */
public class CitySelectEvent {
    private String city;
    /**
     * The "from" value the city picker was opened with, so that only the screen that asked takes
     * the city: 1 pickup and 2 return city of a rental, 3 the car list, 5 the home page.
     */
    private int type;

    /**
     * Pass the same type the picker was opened with; a screen ignores a city whose type is not its
     * own.
     */
    public CitySelectEvent(String city, int type) {
        this.city = city;
        this.type = type;
    }

    public String getCity() {
        return city;
    }

    public int getType() {
        return type;
    }
}
