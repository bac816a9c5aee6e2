/*
 * Wires RenewalRentActivity's bound fields to views in its layout by id, and attaches debounced
 * click listeners that call customerService, selectTime and onViewClicked. bind runs once for each
 * layout source, and unbind sets back to null every field that bind assigned.
 */
package com.zenretix.rentcar.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenretix.rentcar.R;

/**
 * The type parameter lets the same binder serve subclasses of RenewalRentActivity.
 */
public class RenewalRentActivity$$ViewBinder<T extends RenewalRentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout. The quoted text names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // One lookup serves both the field and its click listener, which is why the message names
    // both.
    view = finder.findRequiredView(source, R.id.imgRignt, "field 'imgRignt' and method 'customerService'");
    target.imgRignt = finder.castView(view, R.id.imgRignt, "field 'imgRignt'");
    // The debouncing listener drops extra clicks until the main thread posts its re-enable, so a
    // double tap calls customerService only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.customerService();
        }
      });
    view = finder.findRequiredView(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'");
    target.commonHeadRightTxt = finder.castView(view, R.id.common_head_right_txt, "field 'commonHeadRightTxt'");
    view = finder.findRequiredView(source, R.id.iv_car, "field 'ivCar'");
    target.ivCar = finder.castView(view, R.id.iv_car, "field 'ivCar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_dates, "field 'tvDates'");
    target.tvDates = finder.castView(view, R.id.tv_dates, "field 'tvDates'");
    view = finder.findRequiredView(source, R.id.tv_start_time_label, "field 'tvStartTimeLabel'");
    target.tvStartTimeLabel = finder.castView(view, R.id.tv_start_time_label, "field 'tvStartTimeLabel'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time_label, "field 'tvEndTimeLabel'");
    target.tvEndTimeLabel = finder.castView(view, R.id.tv_end_time_label, "field 'tvEndTimeLabel'");
    // Tapping the end-time text opens the date picker through selectTime.
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'selectTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.selectTime();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_fee, "field 'tvFee'");
    target.tvFee = finder.castView(view, R.id.tv_fee, "field 'tvFee'");
    view = finder.findRequiredView(source, R.id.tv_nsurance, "field 'tvNsurance'");
    target.tvNsurance = finder.castView(view, R.id.tv_nsurance, "field 'tvNsurance'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    // btn_order gets only a click listener and has no field, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.btn_order, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Any field added to bind needs a matching null here, or the activity keeps holding a reference
   * to the old view.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.imgRignt = null;
    target.commonHeadRightTxt = null;
    target.ivCar = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvPrice = null;
    target.tvDates = null;
    target.tvStartTimeLabel = null;
    target.tvStartTime = null;
    target.tvEndTimeLabel = null;
    target.tvEndTime = null;
    target.tvFee = null;
    target.tvNsurance = null;
    target.tvTotal = null;
  }
}
