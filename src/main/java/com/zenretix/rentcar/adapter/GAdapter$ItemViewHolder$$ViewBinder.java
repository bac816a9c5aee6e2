/*
 * Connects a GAdapter.ItemViewHolder to the garage_single_item views: bind finds each of the six
 * required views by id, casts it to the field's type and stores it in the holder, and unbind nulls
 * the same six fields. The quoted field names only label error messages; the ids decide which view
 * each field receives, for example garage_item_desc goes to tvTitle and garage_item_current_price
 * to tvPrice.
 */
package com.zenretix.rentcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class GAdapter$ItemViewHolder$$ViewBinder<T extends GAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id stops binding with an error naming that field, so the layout must hold all six
    // views.
    view = finder.findRequiredView(source, R.id.garage_item_desc, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.garage_item_desc, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.garage_item_img, "field 'ivCar'");
    target.ivCar = finder.castView(view, R.id.garage_item_img, "field 'ivCar'");
    view = finder.findRequiredView(source, R.id.garage_item_current_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.garage_item_current_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.garage_item_orig_price, "field 'tvOrigPrice'");
    target.tvOrigPrice = finder.castView(view, R.id.garage_item_orig_price, "field 'tvOrigPrice'");
    view = finder.findRequiredView(source, R.id.garage_item_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.garage_item_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.garage_item_limited_indulgence_img, "field 'ivLimited'");
    target.ivLimited = finder.castView(view, R.id.garage_item_limited_indulgence_img, "field 'ivLimited'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivCar = null;
    target.tvPrice = null;
    target.tvOrigPrice = null;
    target.tvTag = null;
    target.ivLimited = null;
  }
}
