/*
 * Connects a FindAdapter.HeaderViewHolder to its layout: bind looks up the three required image
 * views by id and assigns them to the holder's imgHead, img1 and img2 fields, and unbind clears
 * those fields again.
 */
package com.zenretix.rentcar.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class FindAdapter$HeaderViewHolder$$ViewBinder<T extends FindAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img_1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img_2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img_2, "field 'img2'");
  }

  @Override public void unbind(T target) {
    target.imgHead = null;
    target.img1 = null;
    target.img2 = null;
  }
}
