package com.zenretix.rentcar.event;

/**
 * 红包选择事件
 */
public class RedPacketEvent {
    /**
     * An empty amount (with id 0) means the red packet was cleared.
     */
    private String amount;
    private int id;

    /**
     * Pass an empty amount with id 0 to clear the chosen red packet.
     */
    public RedPacketEvent(String amount, int id) {
        this.amount = amount;
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public int getId() {
        return id;
    }
}
