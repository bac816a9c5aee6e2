package com.zenretix.rentcar.entity;

/**
 * One entry of the credit history. status -1, 0 or 1 picks the colour of value. date is not sent
 * by the server; the screen fills it from time to group the entries by day.
 */
public class Credit {

    private String title;
    private int value;
    private int status;
    private long time;
    /**
     * Not a reply key; it stays null until the screen calls setDate.
     */
    private String date;

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The timestamp the day is taken from, so two entries on the same day get the same date.
     */
    public long getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
