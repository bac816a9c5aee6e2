/*
 * Attaches FilterActivity's annotated view fields and click handling to an inflated layout, and
 * clears the fields again. bind finds each id in source, casts it to the field type and stores it.
 * The header's right text, the done button and the three price tiles also get a listener that
 * forwards each click to target.onViewClicked; the brand list is only stored. unbind nulls the
 * seven fields and leaves the listeners in place.
 */
package com.zenretix.rentcar.activity.car;

import android.view.View;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class FilterActivity$$ViewBinder<T extends com.zenretix.rentcar.activity.car.FilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each cast and listener works on the view found just before it.
    View view;
    // A missing id makes findRequiredView throw with this description, so each of these ids must
    // exist in the layout given as source.
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.common_head_right_txt, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.common_head_right_txt, "field 'tvRight'");
    // A click that arrives before the previous one has been handled is dropped, so a fast double
    // tap on a price tile cannot toggle it twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Stored without a listener; clicks on brand items are wired later through the adapter.
    view = finder.findRequiredView(source, R.id.filter_rv_brand, "field 'rvBrand'");
    target.rvBrand = finder.castView(view, R.id.filter_rv_brand, "field 'rvBrand'");
    view = finder.findRequiredView(source, R.id.filter_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = finder.castView(view, R.id.filter_done, "field 'btnDone'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_price_low_rl, "field 'rlLow' and method 'onViewClicked'");
    target.rlLow = finder.castView(view, R.id.filter_price_low_rl, "field 'rlLow'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_price_medium_rl, "field 'rlMedium' and method 'onViewClicked'");
    target.rlMedium = finder.castView(view, R.id.filter_price_medium_rl, "field 'rlMedium'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_price_high_rl, "field 'rlHigh' and method 'onViewClicked'");
    target.rlHigh = finder.castView(view, R.id.filter_price_high_rl, "field 'rlHigh'");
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
    // From here on the fields are null, so a click handler that still fires would hit a null
    // field.
    target.tvTitle = null;
    target.tvRight = null;
    target.rvBrand = null;
    target.btnDone = null;
    target.rlLow = null;
    target.rlMedium = null;
    target.rlHigh = null;
  }
}
