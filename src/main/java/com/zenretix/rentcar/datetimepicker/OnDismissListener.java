package com.zenretix.rentcar.datetimepicker;

/**
 * Interface definition for a callback to be invoked when a dialog is dismissed.
 *
 */
public interface OnDismissListener {
    /**
     * Receives a plain Object, so each implementation casts to what it expects.
     */
    void onDismiss(Object o);
}
