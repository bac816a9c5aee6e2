/*
 * Binds a BillingDetailsActivity to its layout. For each required view it looks the view up in the
 * source through the finder and casts it into the matching target field. No listeners are
 * attached. bind must run before the activity fills the views, and unbind nulls the same thirteen
 * fields that bind assigned.
 */
package com.zenretix.rentcar.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class BillingDetailsActivity$$ViewBinder<T extends BillingDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the layout lacks that id. The description
    // text is only used in that error.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.imgRignt, "field 'imgRignt'");
    target.imgRignt = finder.castView(view, R.id.imgRignt, "field 'imgRignt'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_bond, "field 'tvBond'");
    target.tvBond = finder.castView(view, R.id.tv_bond, "field 'tvBond'");
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit'");
    target.tvDeposit = finder.castView(view, R.id.tv_deposit, "field 'tvDeposit'");
    view = finder.findRequiredView(source, R.id.tv_use_time, "field 'tvUseTime'");
    target.tvUseTime = finder.castView(view, R.id.tv_use_time, "field 'tvUseTime'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    // The field named image is bound to the img_car id, so the ids do not always match the field
    // names.
    view = finder.findRequiredView(source, R.id.img_car, "field 'image'");
    target.image = finder.castView(view, R.id.img_car, "field 'image'");
  }

  /**
   * Only the references are cleared. The views and whatever text they show are left as they are.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.back = null;
    target.imgRignt = null;
    target.tvAmount = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvBond = null;
    target.tvDeposit = null;
    target.tvUseTime = null;
    target.tvType = null;
    target.tvCreateTime = null;
    target.tvNumber = null;
    target.image = null;
  }
}
