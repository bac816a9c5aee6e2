// Stands in for com.sunday.common.widgets.banner.listener.OnItemClickListener of the maker's common
// library (not served): told the position of a tapped banner page.
package com.sunday.common.widgets.banner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
