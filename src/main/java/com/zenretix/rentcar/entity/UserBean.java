package com.zenretix.rentcar.entity;

/**
 * Author of a post or comment, as shown beside it. group_level 1 to 4 picks the member icon, and
 * focused tells whether the viewer follows this user.
 */
public class UserBean {

    /**
     * id : 1
     * nickname : name
     * avatar : http://.../avatar.jpg
     * is_office : false
     * group_level : 1
     * focused : false
     */

    private int id;
    private String nickname;
    private String avatar;
    private boolean is_office;
    private int group_level;
    /**
     * No setters here: unlike the author type in CircleBean, focused cannot change after the reply
     * is read.
     */
    private boolean focused;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Named is_office(), as in User.DataBean, not isIs_office() as in Fan.
     */
    public boolean is_office() {
        return is_office;
    }

    public int getGroup_level() {
        return group_level;
    }

    public boolean isFocused() {
        return focused;
    }
}
