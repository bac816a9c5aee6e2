/*
 * Fills the five view fields of a deposit-list row holder from the row layout and clears them
 * again. bind looks up each id, failing if the id is absent or the view has the wrong type, and
 * casts the view to the field's type. unbind sets each of the five fields to null.
 */
package com.zenretix.rentcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class DepositAdapter$ItemViewHolder$$ViewBinder<T extends DepositAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_car, "field 'imgCar'");
    target.imgCar = finder.castView(view, R.id.img_car, "field 'imgCar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
  }

  /**
   * After unbind the fields stay null until the holder is bound again.
   */
  @Override public void unbind(T target) {
    target.imgCar = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvTotalPrice = null;
    target.tvStatus = null;
  }
}
