/*
 * Binds the rent-order screen's views into a RentCarActivity and routes its clickable rows to that
 * activity's onViewClicked. bind looks up each view by resource id through the ButterKnife Finder
 * and casts it into the matching field of the target. For click-bound ids it also attaches a
 * DebouncingOnClickListener that forwards the tapped view. unbind nulls the same fields again, so
 * the two methods must be kept in step whenever a bound view is added or removed. bind must run
 * after the activity's layout is set, because every lookup is a required one.
 */
package com.zenretix.rentcar.activity.car;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenretix.rentcar.R;

/**
 * Generic over the activity type, so it fills the fields of RentCarActivity or any subclass; those
 * fields must stay non-private for the direct assignments below to compile.
 */
public class RentCarActivity$$ViewBinder<T extends com.zenretix.rentcar.activity.car.RentCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted description
    // names the field in that error; the one local view is reused for each lookup in turn.
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    // castView converts the found view to the declared type of the field it is assigned to, so a
    // layout widget of the wrong class fails here at bind time.
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgRignt, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.imgRignt, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.rent_car_img, "field 'imgCar'");
    target.imgCar = finder.castView(view, R.id.rent_car_img, "field 'imgCar'");
    view = finder.findRequiredView(source, R.id.rent_title, "field 'tvCarTitle'");
    target.tvCarTitle = finder.castView(view, R.id.rent_title, "field 'tvCarTitle'");
    view = finder.findRequiredView(source, R.id.rent_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.rent_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.rent_get_city, "field 'tvCityGet'");
    target.tvCityGet = finder.castView(view, R.id.rent_get_city, "field 'tvCityGet'");
    view = finder.findRequiredView(source, R.id.rent_return_city, "field 'tvCityReturn'");
    target.tvCityReturn = finder.castView(view, R.id.rent_return_city, "field 'tvCityReturn'");
    view = finder.findRequiredView(source, R.id.rent_get_date, "field 'tvDateGet'");
    target.tvDateGet = finder.castView(view, R.id.rent_get_date, "field 'tvDateGet'");
    view = finder.findRequiredView(source, R.id.rent_get_time, "field 'tvTimeGet'");
    target.tvTimeGet = finder.castView(view, R.id.rent_get_time, "field 'tvTimeGet'");
    view = finder.findRequiredView(source, R.id.rent_return_date, "field 'tvDateReturn'");
    target.tvDateReturn = finder.castView(view, R.id.rent_return_date, "field 'tvDateReturn'");
    view = finder.findRequiredView(source, R.id.rent_return_time, "field 'tvTimeReturn'");
    target.tvTimeReturn = finder.castView(view, R.id.rent_return_time, "field 'tvTimeReturn'");
    view = finder.findRequiredView(source, R.id.rent_total_days, "field 'tvDays'");
    target.tvDays = finder.castView(view, R.id.rent_total_days, "field 'tvDays'");
    view = finder.findRequiredView(source, R.id.rent_bond, "field 'tvBond'");
    target.tvBond = finder.castView(view, R.id.rent_bond, "field 'tvBond'");
    view = finder.findRequiredView(source, R.id.rent_red, "field 'tvRed'");
    target.tvRed = finder.castView(view, R.id.rent_red, "field 'tvRed'");
    view = finder.findRequiredView(source, R.id.rent_insurances_total, "field 'tvInsuranceTotal'");
    target.tvInsuranceTotal = finder.castView(view, R.id.rent_insurances_total, "field 'tvInsuranceTotal'");
    view = finder.findRequiredView(source, R.id.rent_insurances_average, "field 'tvInsuranceAverage'");
    target.tvInsuranceAverage = finder.castView(view, R.id.rent_insurances_average, "field 'tvInsuranceAverage'");
    view = finder.findRequiredView(source, R.id.rent_rent_total, "field 'tvRentTotal'");
    target.tvRentTotal = finder.castView(view, R.id.rent_rent_total, "field 'tvRentTotal'");
    view = finder.findRequiredView(source, R.id.rent_order_total, "field 'tvOrderTotal'");
    target.tvOrderTotal = finder.castView(view, R.id.rent_order_total, "field 'tvOrderTotal'");
    // The description names both the field and the click method because this single view is stored
    // and also given a listener.
    view = finder.findRequiredView(source, R.id.rent_red_ll, "field 'llRed' and method 'onViewClicked'");
    target.llRed = finder.castView(view, R.id.rent_red_ll, "field 'llRed'");
    // The debouncing listener ignores further clicks until the main thread re-enables clicking, so
    // a rapid double tap calls onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the tapped view; onViewClicked switches on its id, so all seven listeners share
          // one handler.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rent_insurances_lv, "field 'lvInsurances'");
    target.lvInsurances = finder.castView(view, R.id.rent_insurances_lv, "field 'lvInsurances'");
    // Like the red-packet row, the insurance header is both kept as a field (its enabled state is
    // changed later) and given a click listener.
    view = finder.findRequiredView(source, R.id.rent_insurances_rl, "field 'rlInsurances' and method 'onViewClicked'");
    target.rlInsurances = finder.castView(view, R.id.rent_insurances_rl, "field 'rlInsurances'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rent_insurances_icon, "field 'imgStatus'");
    target.imgStatus = finder.castView(view, R.id.rent_insurances_icon, "field 'imgStatus'");
    // These four rows and the commit button get a listener only, with no field, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rent_get_city_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rent_return_city_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rent_get_datetime_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rent_return_datetime_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The commit button is wired last; its click leads to validation and the order confirmation
    // dialog.
    view = finder.findRequiredView(source, R.id.rent_commit, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Drops each stored view reference; the click listeners stay attached to the views themselves
   * and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.imgRight = null;
    target.imgCar = null;
    target.tvCarTitle = null;
    target.tvPrice = null;
    target.tvCityGet = null;
    target.tvCityReturn = null;
    target.tvDateGet = null;
    target.tvTimeGet = null;
    target.tvDateReturn = null;
    target.tvTimeReturn = null;
    target.tvDays = null;
    target.tvBond = null;
    target.tvRed = null;
    target.tvInsuranceTotal = null;
    target.tvInsuranceAverage = null;
    target.tvRentTotal = null;
    target.tvOrderTotal = null;
    target.llRed = null;
    target.lvInsurances = null;
    target.rlInsurances = null;
    target.imgStatus = null;
  }
}
