/*
 * Connects IllegalMarginActivity to its layout: bind finds five required views in source (the
 * empty layout, the swipe-refresh container, the recycler view, the title and imgRignt), casts
 * each to its field's type and assigns it, then routes imgRignt clicks to call(View). unbind
 * clears the same five fields so the activity no longer refers to the views.
 */
package com.zenretix.rentcar.activity.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sunday.common.widgets.EmptyLayout;
import com.zenretix.rentcar.R;

public class IllegalMarginActivity$$ViewBinder<T extends IllegalMarginActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.emptyLayout = finder.<EmptyLayout>castView(view, R.id.empty_layout, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.swip_refresh_layout, "field 'srl'");
        target.srl = finder.<SwipeRefreshLayout>castView(view, R.id.swip_refresh_layout, "field 'srl'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'rv'");
        target.rv = finder.<RecyclerView>castView(view, R.id.recycler_view, "field 'rv'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
        // The view found here is the one the click listener below is attached to, since view is
        // not reassigned again before setOnClickListener.
        view = finder.findRequiredView(source, R.id.imgRignt, "field 'imgRight' and method 'call'");
        target.imgRight = finder.<ImageView>castView(view, R.id.imgRignt, "field 'imgRight'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                // p0 is the clicked view, passed straight through as call's View argument.
                target.call(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.emptyLayout = null;
        target.srl = null;
        target.rv = null;
        target.title = null;
        target.imgRight = null;
    }
}
