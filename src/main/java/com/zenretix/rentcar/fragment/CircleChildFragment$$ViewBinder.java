/*
 * Binds the fragment's two view fields to views in its layout. bind looks each one up by id in the
 * given source, casts it and stores it on the target, while unbind sets both fields back to null.
 */
package com.zenretix.rentcar.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class CircleChildFragment$$ViewBinder<T extends com.zenretix.rentcar.fragment.CircleChildFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, and the quoted field name is used in
    // that error.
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
