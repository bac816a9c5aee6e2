/*
 * Has no fields; receivers act on its type alone.
 */
package com.zenretix.rentcar.event;

/**
 * 芝麻分numberView回调
 */
public class ZhimaEvent {
    public ZhimaEvent() {
    }
}
