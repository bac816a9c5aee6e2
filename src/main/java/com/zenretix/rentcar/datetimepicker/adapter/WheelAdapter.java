package com.zenretix.rentcar.datetimepicker.adapter;

/**
 * Data source a wheel reads by zero-based index, bounded by getItemsCount.
 */
public interface WheelAdapter<T> {
    // Gets item count.
    int getItemsCount();

    // Gets an item.
    T getItem(int index);

    // Get item index by object, return -1 if no such item exists.
    int indexOf(T o);
}
