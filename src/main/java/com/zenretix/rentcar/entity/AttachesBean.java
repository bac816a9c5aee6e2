package com.zenretix.rentcar.entity;

/**
 * One picture of a post: src is the thumbnail shown in the grid, src_origin the full-size image.
 */
public class AttachesBean {

    /**
     * src : http://.../thumb.jpg
     * src_origin : http://.../origin.jpg
     */

    private String src;
    /**
     * There are no setters; values arrive only from the parsed reply.
     */
    private String src_origin;

    public String getSrc() {
        return src;
    }

    public String getSrc_origin() {
        return src_origin;
    }
}
