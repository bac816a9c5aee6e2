/*
 * Fills the four view fields of a GarageAdapter.ItemViewHolder from its row view and clears them
 * again. bind runs when the holder calls ButterKnife.bind(this, itemView). Each field is found by
 * its id and cast to the field's declared type, and unbind sets all four back to null.
 */
package com.zenretix.rentcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class GarageAdapter$ItemViewHolder$$ViewBinder<T extends GarageAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field description, when the id is absent from the row,
    // so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_car, "field 'ivCar'");
    target.ivCar = finder.castView(view, R.id.iv_car, "field 'ivCar'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.ivCar = null;
    target.tvPrice = null;
    target.tvTag = null;
  }
}
