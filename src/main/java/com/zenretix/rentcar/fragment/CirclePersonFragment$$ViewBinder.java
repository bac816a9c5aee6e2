/*
 * Fills the fragment's srl and rv fields from the source view by id and casts each to the field's
 * type. findRequiredView fails if either view is absent. unbind sets both fields back to null so
 * no view outlives its layout.
 */
package com.zenretix.rentcar.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class CirclePersonFragment$$ViewBinder<T extends CirclePersonFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swip_refresh_layout, "field 'srl'");
    target.srl = finder.castView(view, R.id.swip_refresh_layout, "field 'srl'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'rv'");
    target.rv = finder.castView(view, R.id.recycler_view, "field 'rv'");
  }

  @Override public void unbind(T target) {
    target.srl = null;
    target.rv = null;
  }
}
