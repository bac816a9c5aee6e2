/*
 * Looks up the back image view of a CircleFragment by resource id into its back field, failing
 * when the id is absent, and sets the field to null on unbind.
 */
package com.zenretix.rentcar.fragment;

import android.view.View;

import com.zenretix.rentcar.R;

public class CircleFragment$$ViewBinder<T extends com.zenretix.rentcar.fragment.CircleFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  @Override public void unbind(T target) {
    target.back = null;
  }
}
