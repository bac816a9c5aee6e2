package com.zenretix.rentcar.entity;

/**
 * Share data that a web page sends as JSON. share_type "wx_friend" means a WeChat chat.
 */
public class Share {

    /**
     * share_type : wx_friend
     * share_url : http://...
     * share_title : title
     * share_icon : http://.../icon.png
     * share_content : description
     */

    private String share_type;
    private String share_url;
    private String share_title;
    private String share_icon;
    private String share_content;

    /**
     * Matched as exact text; "wx_friend", a WeChat chat, is the one value named here, and the
     * other fields describe the page being shared.
     */
    public String getShare_type() {
        return share_type;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public String getShare_content() {
        return share_content;
    }
}
