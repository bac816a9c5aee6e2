package com.zenretix.rentcar.entity;

/**
 * One row of the fans or followed-users list.
 */
public class Fan {

    /**
     * id : 1
     * nickname : name
     * avatar : http://.../avatar.jpg
     * is_office : false
     * group_level : 1
     * focused : false
     * bio : signature
     */

    private int id;
    private String nickname;
    private String avatar;
    private boolean is_office;
    private int group_level;
    /**
     * The only settable field, so the row can flip after a follow toggle without reading the list
     * again.
     */
    private boolean focused;
    private String bio;

    /**
     * A number here but text in FocusBean: id 1 matches user_id "1" only after converting one to
     * the other's type.
     */
    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isIs_office() {
        return is_office;
    }

    public int getGroup_level() {
        return group_level;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public String getBio() {
        return bio;
    }
}
