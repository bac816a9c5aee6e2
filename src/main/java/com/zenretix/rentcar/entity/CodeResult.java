package com.zenretix.rentcar.entity;

/**
 * Reply of the SMS code request.
 */
public class CodeResult {

    /**
     * time : 1500000000
     */

    private long time;

    /**
     * A long, so a value beyond the int range is read whole.
     */
    public long getTime() {
        return time;
    }
}
