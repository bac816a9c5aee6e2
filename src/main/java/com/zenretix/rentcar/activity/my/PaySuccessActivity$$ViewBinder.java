/*
 * Connects the pay-success screen: it stores tvEndTime and attaches a debouncing click listener to
 * tv_success that calls success on the target. The debouncing listener skips rapid repeat clicks.
 * unbind clears only tvEndTime, so the click listener stays on its view.
 */
package com.zenretix.rentcar.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenretix.rentcar.R;

public class PaySuccessActivity$$ViewBinder<T extends com.zenretix.rentcar.activity.my.PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    // This view is only located to attach the listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.tv_success, "method 'success'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.success();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvEndTime = null;
  }
}
