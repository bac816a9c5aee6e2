/*
 * Carries one snsId; the no-argument constructor leaves it at 0 until setSnsId is called.
 */
package com.zenretix.rentcar.event;

public class CommentAddEvent {
    private int snsId;

    public CommentAddEvent() {
    }

    public CommentAddEvent(int snsId) {
        this.snsId = snsId;
    }

    public int getSnsId() {
        return snsId;
    }

    public void setSnsId(int snsId) {
        this.snsId = snsId;
    }
}
