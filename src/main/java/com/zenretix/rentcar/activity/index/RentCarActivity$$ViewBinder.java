/*
 * Looks up the required index_rent_wv view, casts it into RentCarActivity's webView field, and
 * nulls that field on unbind.
 */
package com.zenretix.rentcar.activity.index;

import android.view.View;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class RentCarActivity$$ViewBinder<T extends RentCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.index_rent_wv, "field 'webView'");
    target.webView = finder.castView(view, R.id.index_rent_wv, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
