/*
 * Connects a FindAdapter.ItemViewHolder to its layout by looking up the required img_item view and
 * storing it in imgItem; unbind sets that field back to null.
 */
package com.zenretix.rentcar.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class FindAdapter$ItemViewHolder$$ViewBinder<T extends FindAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_item, "field 'imgItem'");
    target.imgItem = finder.castView(view, R.id.img_item, "field 'imgItem'");
  }

  @Override public void unbind(T target) {
    target.imgItem = null;
  }
}
