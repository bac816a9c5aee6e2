/*
 * Fills the seven view fields of a transaction row holder from the row layout and clears them in
 * unbind. Each id is looked up with findRequiredView, so a missing id stops binding, and castView
 * turns each view into its field's type. viewItem has the type RelativeLayout, so the view under
 * that id must be one.
 */
package com.zenretix.rentcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class DetailAdapter$ItemViewHolder$$ViewBinder<T extends DetailAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_car, "field 'imgCar'");
    target.imgCar = finder.castView(view, R.id.img_car, "field 'imgCar'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.img_pay_style, "field 'imgPayStyle'");
    target.imgPayStyle = finder.castView(view, R.id.img_pay_style, "field 'imgPayStyle'");
    view = finder.findRequiredView(source, R.id.tv_pay_style, "field 'tvPayStyle'");
    target.tvPayStyle = finder.castView(view, R.id.tv_pay_style, "field 'tvPayStyle'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.view_item, "field 'viewItem'");
    target.viewItem = finder.castView(view, R.id.view_item, "field 'viewItem'");
  }

  /**
   * Sets the seven fields that bind filled back to null, so the holder no longer refers to the row
   * views.
   */
  @Override public void unbind(T target) {
    target.imgCar = null;
    target.tvDate = null;
    target.tvName = null;
    target.imgPayStyle = null;
    target.tvPayStyle = null;
    target.tvNum = null;
    target.viewItem = null;
  }
}
