/*
 * Carries one snsId, set at construction and changeable through its setter.
 */
package com.zenretix.rentcar.event;

public class CircleDeleteEvent {
    private int snsId;

    public CircleDeleteEvent(int snsId) {
        this.snsId = snsId;
    }

    public int getSnsId() {
        return snsId;
    }

    public void setSnsId(int snsId) {
        this.snsId = snsId;
    }
}
