/*
 * Looks up the four price checkboxes of a PriceFragment by id, stores them on its fields, and
 * gives each the same click handler, which forwards to onViewClicked.
 */
package com.zenretix.rentcar.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenretix.rentcar.R;

public class PriceFragment$$ViewBinder<T extends com.zenretix.rentcar.fragment.PriceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text names both the field and the method, so a missing id reports both.
    view = finder.findRequiredView(source, R.id.chb_1, "field 'chb1' and method 'onViewClicked'");
    target.chb1 = (android.widget.CheckBox) finder.castView(view, R.id.chb_1, "field 'chb1'");
    // A debouncing listener drops a second click that arrives before clicks are re-enabled after
    // the first. This stops a double tap from posting two events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // The target is captured as final, so the listener calls the fragment that was bound at
        // this time.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chb_2, "field 'chb2' and method 'onViewClicked'");
    target.chb2 = (android.widget.CheckBox) finder.castView(view, R.id.chb_2, "field 'chb2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chb_3, "field 'chb3' and method 'onViewClicked'");
    target.chb3 = (android.widget.CheckBox) finder.castView(view, R.id.chb_3, "field 'chb3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chb_4, "field 'chb4' and method 'onViewClicked'");
    target.chb4 = (android.widget.CheckBox) finder.castView(view, R.id.chb_4, "field 'chb4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views and still point at the
   * target.
   */
  @Override public void unbind(T target) {
    target.chb1 = null;
    target.chb2 = null;
    target.chb3 = null;
    target.chb4 = null;
  }
}
