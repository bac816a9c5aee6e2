/*
 * Connects CarDetailActivity's annotated view fields and its click handler to the views of an
 * inflated layout, and releases those fields again. bind looks up each id in source, casts the
 * view to the field's type and stores it on target. Four of the views also get a listener that
 * sends every click to target.onViewClicked, which tells them apart by view id. unbind must come
 * after bind; it nulls only the fields and leaves the listeners on the views.
 */
package com.zenretix.rentcar.activity.car;

import android.view.View;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class CarDetailActivity$$ViewBinder<T extends com.zenretix.rentcar.activity.car.CarDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each cast and listener must follow its
    // own findRequiredView before the next lookup overwrites it.
    View view;
    // findRequiredView throws with this description string when the id is absent from source, so a
    // layout missing any of these ids stops bind at that point.
    view = finder.findRequiredView(source, R.id.car_details_banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.car_details_banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.car_details_name, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.car_details_name, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.car_details_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.car_details_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.car_details_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.car_details_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.car_details_seat, "field 'tvSeat'");
    target.tvSeat = finder.castView(view, R.id.car_details_seat, "field 'tvSeat'");
    view = finder.findRequiredView(source, R.id.car_details_atOrmt, "field 'tvATorMT'");
    target.tvATorMT = finder.castView(view, R.id.car_details_atOrmt, "field 'tvATorMT'");
    view = finder.findRequiredView(source, R.id.car_details_color, "field 'tvColor'");
    target.tvColor = finder.castView(view, R.id.car_details_color, "field 'tvColor'");
    view = finder.findRequiredView(source, R.id.car_details_fuel_consumption, "field 'tvFuel'");
    target.tvFuel = finder.castView(view, R.id.car_details_fuel_consumption, "field 'tvFuel'");
    // This view is both stored and clickable, so its description names the field and the method
    // together.
    view = finder.findRequiredView(source, R.id.car_details_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = finder.castView(view, R.id.car_details_collect, "field 'tvCollect'");
    // The debouncing listener drops a click that arrives before the main thread has moved past the
    // previous one, so a quick double tap cannot, for example, open the rent screen twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_details_rent, "field 'btnRent' and method 'onViewClicked'");
    target.btnRent = finder.castView(view, R.id.car_details_rent, "field 'btnRent'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_details_price_ll, "field 'llDiscount'");
    target.llDiscount = finder.castView(view, R.id.car_details_price_ll, "field 'llDiscount'");
    view = finder.findRequiredView(source, R.id.car_details_price_discount, "field 'tvDiscount'");
    target.tvDiscount = finder.castView(view, R.id.car_details_price_discount, "field 'tvDiscount'");
    view = finder.findRequiredView(source, R.id.car_details_price_original, "field 'tvOriginal'");
    target.tvOriginal = finder.castView(view, R.id.car_details_price_original, "field 'tvOriginal'");
    // The back and service views have no field, so only a listener is attached, and unbind has
    // nothing to null for them.
    view = finder.findRequiredView(source, R.id.car_details_back, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_details_service, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be collected once the activity is gone; any use of
    // these fields after unbind hits a null pointer.
    target.banner = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvSeat = null;
    target.tvATorMT = null;
    target.tvColor = null;
    target.tvFuel = null;
    target.tvCollect = null;
    target.btnRent = null;
    target.llDiscount = null;
    target.tvDiscount = null;
    target.tvOriginal = null;
  }
}
