/*
 * Finds the six views of a record row by id into a RecordAdapter.ItemViewHolder and clears them on
 * unbind. It runs from ButterKnife.bind in the holder's constructor, so the fields are ready
 * before onBindViewHolder uses them.
 */
package com.zenretix.rentcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class RecordAdapter$ItemViewHolder$$ViewBinder<T extends RecordAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, so a missing id makes bind throw and names the field. castView fits
    // each view to its field type, a RelativeLayout for viewItem.
    view = finder.findRequiredView(source, R.id.img_car, "field 'imgCar'");
    target.imgCar = finder.castView(view, R.id.img_car, "field 'imgCar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_unit_price, "field 'tvUnitPrice'");
    target.tvUnitPrice = finder.castView(view, R.id.tv_unit_price, "field 'tvUnitPrice'");
    view = finder.findRequiredView(source, R.id.tv_rent, "field 'tvRent'");
    target.tvRent = finder.castView(view, R.id.tv_rent, "field 'tvRent'");
    view = finder.findRequiredView(source, R.id.view_item, "field 'viewItem'");
    target.viewItem = finder.castView(view, R.id.view_item, "field 'viewItem'");
  }

  /**
   * Drops every reference set in bind, leaving the fields null.
   */
  @Override public void unbind(T target) {
    target.imgCar = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvUnitPrice = null;
    target.tvRent = null;
    target.viewItem = null;
  }
}
