/*
 * Looks up the empty-state view, the pull-to-refresh container and the list view of an
 * OrderFragment by id in the given source, then casts each one and stores it on the matching
 * field. unbind clears those fields again.
 */
package com.zenretix.rentcar.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class OrderFragment$$ViewBinder<T extends com.zenretix.rentcar.fragment.OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source. The quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = (com.sunday.common.widgets.EmptyLayout) finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.swip_refresh_layout, "field 'srl'");
    target.srl = (android.support.v4.widget.SwipeRefreshLayout) finder.castView(view, R.id.swip_refresh_layout, "field 'srl'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'rv'");
    target.rv = (android.support.v7.widget.RecyclerView) finder.castView(view, R.id.recycler_view, "field 'rv'");
  }

  /**
   * Nulling the fields drops the fragment's references to the old view tree. Any later use sees
   * null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.emptyLayout = null;
    target.srl = null;
    target.rv = null;
  }
}
