/*
 * Binds ScreenActivity's title and right-hand icon into its fields and makes the icon call
 * target.clear() through a debouncing listener, which ignores rapid repeat taps. unbind nulls both
 * fields.
 */
package com.zenretix.rentcar.activity.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenretix.rentcar.R;

public class ScreenActivity$$ViewBinder<T extends ScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The description names both the field and the clear method for the error raised when the view
    // is missing.
    view = finder.findRequiredView(source, R.id.imgRignt, "field 'imgRight' and method 'clear'");
    target.imgRight = finder.castView(view, R.id.imgRignt, "field 'imgRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.imgRight = null;
  }
}
