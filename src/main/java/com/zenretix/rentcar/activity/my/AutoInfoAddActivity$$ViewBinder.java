/*
 * Binds an AutoInfoAddActivity to its layout. For each required view it looks the view up in the
 * source through the finder, casts it and stores it in the matching target field. The two photo
 * areas and the add button get debounced click listeners, and all three forward to the one
 * onViewClicked handler. bind must run before the activity reads any field. unbind clears the
 * eight fields that bind assigned.
 */
package com.zenretix.rentcar.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenretix.rentcar.R;

public class AutoInfoAddActivity$$ViewBinder<T extends AutoInfoAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, and the method where there is one, so a view missing
    // from the layout is reported under that name.
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.credit_auto_home, "field 'llHome' and method 'onViewClicked'");
    target.llHome = finder.castView(view, R.id.credit_auto_home, "field 'llHome'");
    // A debouncing listener ignores rapid repeat taps, so a double tap cannot open the image
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.credit_auto_flap, "field 'llFlap' and method 'onViewClicked'");
    target.llFlap = finder.castView(view, R.id.credit_auto_flap, "field 'llFlap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.credit_auto_home_img, "field 'imgHome'");
    target.imgHome = finder.castView(view, R.id.credit_auto_home_img, "field 'imgHome'");
    view = finder.findRequiredView(source, R.id.credit_auto_flap_img, "field 'imgFlap'");
    target.imgFlap = finder.castView(view, R.id.credit_auto_flap_img, "field 'imgFlap'");
    view = finder.findRequiredView(source, R.id.credit_auto_home_hint, "field 'tvHome'");
    target.tvHome = finder.castView(view, R.id.credit_auto_home_hint, "field 'tvHome'");
    view = finder.findRequiredView(source, R.id.credit_auto_flap_hint, "field 'tvFlap'");
    target.tvFlap = finder.castView(view, R.id.credit_auto_flap_hint, "field 'tvFlap'");
    view = finder.findRequiredView(source, R.id.credit_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.credit_hint, "field 'tvHint'");
    // The add button is bound only for its click and is stored in no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.credit_auto_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are nulled. The listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.llHome = null;
    target.llFlap = null;
    target.imgHome = null;
    target.imgFlap = null;
    target.tvHome = null;
    target.tvFlap = null;
    target.tvHint = null;
  }
}
