package com.zenretix.rentcar.entity;

/**
 * One report reason: its id and the text shown and sent.
 */
public class ReportBean {

    private int id;
    private String content;

    /**
     * Reasons are built in code; with no setters, id and content stay fixed once made.
     */
    public ReportBean(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
