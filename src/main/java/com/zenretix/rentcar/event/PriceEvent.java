package com.zenretix.rentcar.event;

/**
 * 价格筛选事件
 */
public class PriceEvent {
    /**
     * 0 means no bound on that side. type is the index of the chosen price box.
     */
    private int price_low;
    private int price_high;
    private int type;

    /**
     * Pass 0 for price_low or price_high to leave that side open, e.g. (0, 100, type) means up to
     * 100.
     */
    public PriceEvent(int price_low, int price_high, int type) {
        this.price_low = price_low;
        this.price_high = price_high;
        this.type = type;
    }

    public int getPrice_low() {
        return price_low;
    }

    public int getPrice_high() {
        return price_high;
    }

    public int getType() {
        return type;
    }
}
