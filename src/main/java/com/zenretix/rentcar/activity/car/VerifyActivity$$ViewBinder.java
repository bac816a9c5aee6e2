/*
 * Binds the verify screen's views into the activity's fields by resource id. Clicks on the back
 * icon and the done button both go to the activity's one onViewClicked handler, which tells them
 * apart by view id. bind must run before the activity touches any of these fields, and unbind
 * clears them again.
 */
package com.zenretix.rentcar.activity.car;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenretix.rentcar.R;

public class VerifyActivity$$ViewBinder<T extends VerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is first looked up as required and then cast to the field's type. The quoted text
    // only names the field in the error raised when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.back, "field 'ivBack'");
    // Both listeners are debouncing, so rapid repeated taps are collapsed before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.verify_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.verify_number, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.verify_number, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.verify_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = finder.castView(view, R.id.verify_done, "field 'btnDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind only drops the field references; the click listeners stay attached to the views.
    target.tvTitle = null;
    target.ivBack = null;
    target.etName = null;
    target.etNumber = null;
    target.btnDone = null;
  }
}
