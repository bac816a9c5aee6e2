/*
 * Has no fields, so only its type carries meaning to receivers.
 */
package com.zenretix.rentcar.event;

/**
 * 添加征信评估图片
 */
public class CreditImageAddEvent {
    public CreditImageAddEvent() {
    }

}
