/*
 * Does the same work for GarageAdapter.ItemViewHolder2. It looks up the same four ids in the row
 * view and casts each view to its field's type when the holder binds itself. unbind nulls the
 * fields again.
 */
package com.zenretix.rentcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class GarageAdapter$ItemViewHolder2$$ViewBinder<T extends GarageAdapter.ItemViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These ids match those used for ItemViewHolder, because GarageAdapter inflates item_garage_1
    // for both holder types. A missing id makes findRequiredView fail with the quoted field name.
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
