package com.zenretix.rentcar.entity;

/**
 * Collected state of a post after the collect toggle.
 */
public class CollectSnsBean {

    /**
     * collected : true
     */

    private boolean collected;

    /**
     * The state after the toggle, not the change: true means the post is now collected.
     */
    public boolean isCollected() {
        return collected;
    }
}
