/*
 * Binds the report screen's title, the header's right-hand text that serves as the submit action,
 * and the list of reasons to the activity's fields. unbind clears them, and the activity attaches
 * its own click handling.
 */
package com.zenretix.rentcar.activity.circle;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the view is missing or has another type.
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.common_head_right_txt, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.common_head_right_txt, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.report_lv, "field 'lvReport'");
    target.lvReport = finder.castView(view, R.id.report_lv, "field 'lvReport'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvRight = null;
    target.lvReport = null;
  }
}
