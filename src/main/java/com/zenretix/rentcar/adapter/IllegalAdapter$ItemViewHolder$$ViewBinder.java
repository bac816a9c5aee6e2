/*
 * Wires the five view fields of an IllegalAdapter.ItemViewHolder, car image, name, date, total
 * price and status, from the row inflated by IllegalAdapter. bind finds each view by id and casts
 * it to the field's type, and unbind sets every field back to null.
 */
package com.zenretix.rentcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class IllegalAdapter$ItemViewHolder$$ViewBinder<T extends IllegalAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A row layout lacking any of these ids makes findRequiredView fail with the quoted field
    // name, and a view of another type fails at castView.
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

  @Override
  public void unbind(T target) {
    target.imgCar = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvTotalPrice = null;
    target.tvStatus = null;
  }
}
