package com.zenretix.rentcar.entity;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * A push message, stored through LitePal (MessageDB) and handed between screens as a serializable
 * extra. MessageDB finds rows by pid and lists them by date, newest first, so date is text that
 * sorts in time order (yyyy-MM-dd HH:mm:ss).
 */
public class MessageResult extends DataSupport implements Serializable {

    /**
     * pid : 1
     * title : title
     * content : text
     * date : 2017-01-01 10:00:00
     */

    private int pid;
    private String title;
    private String content;
    /**
     * No getter. Each part is zero-padded with the largest unit first, so in text order "09:05:00"
     * comes before "10:00:00", as in time.
     */
    private String date;
    /**
     * Not among the reply keys above; it is set on this side to mark the message read, and is
     * stored with the row.
     */
    private boolean hasRead;

    public int getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }
}
