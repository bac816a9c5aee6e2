/*
 * Connects the login layout's views to LoginActivity fields and click handlers. bind looks up each
 * required view in source, casts it into the matching field, and attaches debouncing click
 * listeners that call sendCode and onViewClicked. unbind later nulls the fields.
 */
package com.zenretix.rentcar.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenretix.rentcar.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.imgRignt, "field 'imgRignt'");
    target.imgRignt = finder.castView(view, R.id.imgRignt, "field 'imgRignt'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // btn_send both fills btnSend and gets a listener, so the shared view variable is used for the
    // listener before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'sendCode'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendCode();
      }
    });
    // btn_login has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.imgRignt = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnSend = null;
  }
}
