// Stands in for com.sunday.common.widgets.banner.holder.Holder of the maker's common library (not
// served): makes the view of one banner page and fills it with that page's item.
package com.sunday.common.widgets.banner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
