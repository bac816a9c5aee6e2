/*
 * Fills the fragment's emptyLayout, srl and rv fields by looking up three ids in the source view
 * and casting each view to its field's type. findRequiredView fails if any id is absent, and the
 * string names the field in that error. unbind nulls all three fields so the fragment drops its
 * views.
 */
package com.zenretix.rentcar.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sunday.common.widgets.EmptyLayout;
import com.zenretix.rentcar.R;

public class CollectionFragment$$ViewBinder<T extends CollectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.swip_refresh_layout, "field 'srl'");
    target.srl = finder.castView(view, R.id.swip_refresh_layout, "field 'srl'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'rv'");
    target.rv = finder.castView(view, R.id.recycler_view, "field 'rv'");
  }

  @Override public void unbind(T target) {
    target.emptyLayout = null;
    target.srl = null;
    target.rv = null;
  }
}
