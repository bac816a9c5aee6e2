/*
 * CarFragment reacts by resetting its price, brand, page and type filters, then reloading.
 */
package com.zenretix.rentcar.event;

/**
 * 清除事件
 */
public class ClearEvent {
    public ClearEvent() {
    }

}
