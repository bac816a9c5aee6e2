/*
 * Looks up the swipe-refresh layout and the list view of a CircleCollectFragment by resource id
 * and stores them in its srl and rv fields; findRequiredView fails when either id is absent, and
 * unbind sets both fields back to null.
 */
package com.zenretix.rentcar.fragment;

import android.view.View;

import com.zenretix.rentcar.R;

public class CircleCollectFragment$$ViewBinder<T extends com.zenretix.rentcar.fragment.CircleCollectFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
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
