/*
 * Pairs a post id with whether that post is starred.
 */
package com.zenretix.rentcar.entity;

public class StarSnsBean {

    /**
     * post_id : 0
     * stared : true
     */

    private String  post_id;
    private boolean stared;

    /**
     * post_id is held as a String even though the sample shows 0.
     */
    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public boolean isStared() {
        return stared;
    }

    public void setStared(boolean stared) {
        this.stared = stared;
    }
}
