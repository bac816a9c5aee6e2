/*
 * Has no fields, so only its type carries meaning to receivers.
 */
package com.zenretix.rentcar.event;

/**
 * 拍卖保证金事件
 */
public class AuctionBondEvent {
    public AuctionBondEvent() {
    }

}
