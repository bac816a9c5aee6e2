/*
 * Binds PayActivity's views from the inflated layout and sets up their click handling. bind looks
 * up each required view by id and casts it into the matching field of the target. For the two
 * payment checkboxes, the customer-service icon and the pay button, it also attaches a debouncing
 * listener that forwards the click to target.onViewClicked. unbind nulls the five view fields but
 * does not remove the listeners from the views.
 */
package com.zenretix.rentcar.activity.car;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenretix.rentcar.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    // The description names both the field and the method, so the error raised when this id is
    // missing from the layout says which binding needed it.
    view = finder.findRequiredView(source, R.id.imgRignt, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = finder.castView(view, R.id.imgRignt, "field 'imgRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_wechat, "field 'cbWechat' and method 'onViewClicked'");
    target.cbWechat = finder.castView(view, R.id.cb_wechat, "field 'cbWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_aipay, "field 'cbAlipay' and method 'onViewClicked'");
    target.cbAlipay = finder.castView(view, R.id.cb_aipay, "field 'cbAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    // The pay button is bound only for its click, so no field is assigned here and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.imgRight = null;
    target.cbWechat = null;
    target.cbAlipay = null;
    target.tvAmount = null;
  }
}
