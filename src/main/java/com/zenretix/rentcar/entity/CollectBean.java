/*
 * Holds a single collect flag, which stays false until setIsCollect changes it.
 */
package com.zenretix.rentcar.entity;

public class CollectBean {

    private boolean isCollect;

    public boolean isIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }
}
