/*
 * CarFragment handles it by requesting the car list again from page 1.
 */
package com.zenretix.rentcar.event;

/**
 * 首页车库交换事件
 */
public class IndexSwitchEvent {
    public IndexSwitchEvent() {
    }

}
