/*
 * Connects the order-detail screen's widgets to the fields of OrderDetallActivity. bind looks up
 * each view id in the source through the ButterKnife finder, casts the view to the field's
 * declared type and stores it on the target. unbind clears the same eighteen fields so the target
 * stops holding the views. bind has to run after the layout is set, because every lookup is
 * required and fails with an error when an id is absent from it.
 */
package com.zenretix.rentcar.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zenretix.rentcar.R;

public class OrderDetallActivity$$ViewBinder<T extends com.zenretix.rentcar.activity.my.OrderDetallActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, since each view is needed only until it has been
    // cast and stored.
    View view;
    // The quoted description names the field in the error raised when the id is missing from the
    // source.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    // castView takes its target type from the assignment, so a widget whose class differs from the
    // field's type fails here with the same description.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.imgRignt, "field 'imgRignt'");
    target.imgRignt = finder.castView(view, R.id.imgRignt, "field 'imgRignt'");
    view = finder.findRequiredView(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'");
    target.commonHeadRightTxt = finder.castView(view, R.id.common_head_right_txt, "field 'commonHeadRightTxt'");
    view = finder.findRequiredView(source, R.id.img_car, "field 'imgCar'");
    target.imgCar = finder.castView(view, R.id.img_car, "field 'imgCar'");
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
    view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'");
    target.tvTotalAmount = finder.castView(view, R.id.tv_total_amount, "field 'tvTotalAmount'");
    view = finder.findRequiredView(source, R.id.tv_amount_paid, "field 'tvAmountPaid'");
    target.tvAmountPaid = finder.castView(view, R.id.tv_amount_paid, "field 'tvAmountPaid'");
    view = finder.findRequiredView(source, R.id.tv_use_time, "field 'tvUseTime'");
    target.tvUseTime = finder.castView(view, R.id.tv_use_time, "field 'tvUseTime'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    // The recycler view is cast to EasyRecyclerView, so the layout must use that widget for this
    // id.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tv_car_tee, "field 'tvCarTee'");
    target.tvCarTee = finder.castView(view, R.id.tv_car_tee, "field 'tvCarTee'");
  }

  /**
   * unbind needs no finder or source, because it only drops the references that bind stored.
   */
  @Override
  public void unbind(T target) {
    // Only the fields are set to null; the views keep whatever state and listeners they had.
    target.back = null;
    target.title = null;
    target.imgRignt = null;
    target.commonHeadRightTxt = null;
    target.imgCar = null;
    target.tvAmount = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvBond = null;
    target.tvDeposit = null;
    target.tvTotalAmount = null;
    target.tvAmountPaid = null;
    target.tvUseTime = null;
    target.tvCreateTime = null;
    target.tvNumber = null;
    target.recyclerView = null;
    target.tvDetail = null;
    // The field set cleared here matches the one bound above, so a field added to bind must also
    // be cleared here.
    target.tvCarTee = null;
  }
}
