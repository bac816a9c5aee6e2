package com.zenretix.rentcar.event;

/**
 * 品牌选择事件
 */
public class BrandEvent {
    /**
     * The chosen brand's name; CarFragment filters the car list by it.
     */
    private String name;

    /**
     * Carries only the brand name and no id, so the filter goes by name.
     */
    public BrandEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
