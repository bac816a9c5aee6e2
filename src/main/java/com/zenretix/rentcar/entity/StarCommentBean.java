/*
 * Pairs a comment id with whether that comment is starred.
 */
package com.zenretix.rentcar.entity;

public class StarCommentBean {

    /**
     * comment_id : 0
     * stared : true
     */

    private String  comment_id;
    private boolean stared;

    /**
     * The id is kept as a String, although the sample above shows the number 0.
     */
    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public boolean isStared() {
        return stared;
    }

    public void setStared(boolean stared) {
        this.stared = stared;
    }
}
