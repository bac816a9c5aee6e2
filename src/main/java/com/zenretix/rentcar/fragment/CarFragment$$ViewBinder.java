/*
 * Connects CarFragment's annotated fields and click handlers to views in its layout. bind looks up
 * each view id, stores the cast view in the matching field, and attaches debounced click listeners
 * that call selectCity, enter and search. unbind clears the four view fields.
 */
package com.zenretix.rentcar.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenretix.rentcar.R;

public class CarFragment$$ViewBinder<T extends CarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so every listed view
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.swip_refresh_layout, "field 'srl'");
    target.srl = finder.castView(view, R.id.swip_refresh_layout, "field 'srl'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'rv'");
    target.rv = finder.castView(view, R.id.recyclerView, "field 'rv'");
    view = finder.findRequiredView(source, R.id.et_key, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.et_key, "field 'etKey'");
    // One lookup serves both the tvSelectCity field and the selectCity click handler.
    view = finder.findRequiredView(source, R.id.tv_select_city, "field 'tvSelectCity' and method 'selectCity'");
    target.tvSelectCity = finder.castView(view, R.id.tv_select_city, "field 'tvSelectCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectCity();
      }
    });
    // iv_select and iv_search get only listeners; they have no fields on the fragment.
    view = finder.findRequiredView(source, R.id.iv_select, "method 'enter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.enter();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.search();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay on the views; only the field references are released.
    target.srl = null;
    target.rv = null;
    target.etKey = null;
    target.tvSelectCity = null;
  }
}
