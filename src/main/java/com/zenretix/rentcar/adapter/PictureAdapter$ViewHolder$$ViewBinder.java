/*
 * Finds the picture cell's two image views by id into the fields of a PictureAdapter.ViewHolder
 * and nulls them again on unbind. A layout lacking either id makes bind throw with the quoted
 * field name.
 */
package com.zenretix.rentcar.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class PictureAdapter$ViewHolder$$ViewBinder<T extends PictureAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_select, "field 'imgSelect'");
    target.imgSelect = finder.castView(view, R.id.img_select, "field 'imgSelect'");
    view = finder.findRequiredView(source, R.id.img_cancel, "field 'imgCancel'");
    target.imgCancel = finder.castView(view, R.id.img_cancel, "field 'imgCancel'");
  }

  @Override public void unbind(T target) {
    target.imgSelect = null;
    target.imgCancel = null;
  }
}
