/*
 * Carries either a circle data item or an snsId with a list position, depending on which
 * constructor is used.
 */
package com.zenretix.rentcar.event;

import com.zenretix.rentcar.entity.CircleBean;

public class CircleAddEvent {
    /**
     * Null when the event is built with the no-argument or two-int constructor.
     */
    private CircleBean.DataBeanXX circleBean;
    /**
     * snsId and pos stay 0 unless the two-int constructor or the setters set them.
     */
    private int snsId = 0;
    private int pos = 0;

    public CircleAddEvent() {
    }

    public CircleAddEvent(CircleBean.DataBeanXX circleBean) {
        this.circleBean = circleBean;
    }

    public CircleAddEvent(int snsId, int pos) {
        this.snsId = snsId;
        this.pos = pos;
    }

    public int getSnsId() {
        return snsId;
    }

    public void setSnsId(int snsId) {
        this.snsId = snsId;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public CircleBean.DataBeanXX getCircleBean() {
        return circleBean;
    }

    public void setCircleBean(CircleBean.DataBeanXX circleBean) {
        this.circleBean = circleBean;
    }
}
