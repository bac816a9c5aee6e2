/*
 * Binds the required back ImageView into the activity's back field by id and clears it on unbind.
 * A layout lacking the id makes findRequiredView throw.
 */
package com.zenretix.rentcar.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class FavorateRecordActivity$$ViewBinder<T extends FavorateRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  @Override public void unbind(T target) {
    target.back = null;
  }
}
