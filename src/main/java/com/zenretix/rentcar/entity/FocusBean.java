package com.zenretix.rentcar.entity;

/**
 * Follow state of a user after the follow toggle. user_id is text, as the list screens compare it.
 */
public class FocusBean {

    /**
     * user_id : 1
     * focused : true
     */

    private String user_id;
    /**
     * The state after the toggle: true means the viewer now follows user_id.
     */
    private boolean focused;

    public String getUser_id() {
        return user_id;
    }

    public boolean isFocused() {
        return focused;
    }
}
