// Stands in for com.sunday.common.widgets.ViewPager of the maker's common library (not served): the
// pager under the main tabs. It is the support ViewPager with paging by swipe turned off, so pages
// change only through setCurrentItem (the tab buttons, which check login before the "my" tab).
package com.sunday.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPager extends android.support.v4.view.ViewPager {

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
