/*
 * Looks up the deposit payment screen's views by resource id and stores them in the activity's
 * fields. Clicks on the header icon, both payment checkboxes and the pay button all go to the
 * single onViewClicked handler, which tells them apart by view id. unbind clears only the stored
 * view references; the click listeners stay attached to the views.
 */
package com.zenretix.rentcar.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenretix.rentcar.R;

public class DepositPayActivity$$ViewBinder<T extends DepositPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.imgRignt, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = finder.castView(view, R.id.imgRignt, "field 'imgRight'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any bound view until the
    // next main-loop pass, so a fast double tap on pay does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_wechat, "field 'cbWechat' and method 'onViewClicked'");
    target.cbWechat = finder.castView(view, R.id.cb_wechat, "field 'cbWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_aipay, "field 'cbAipay' and method 'onViewClicked'");
    target.cbAipay = finder.castView(view, R.id.cb_aipay, "field 'cbAipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    // The pay button is bound only for its click, with no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.imgRight = null;
    target.cbWechat = null;
    target.cbAipay = null;
    target.tvAmount = null;
  }
}
