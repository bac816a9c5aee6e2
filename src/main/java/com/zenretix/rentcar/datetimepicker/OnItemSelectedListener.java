/*
 * Callback taking the index a wheel has settled on.
 */
package com.zenretix.rentcar.datetimepicker;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
