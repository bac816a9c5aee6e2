/*
 * Binds MessageDetailsActivity's header title, message icon, message title, date and content views
 * to their fields by resource id; each lookup is required and fails naming the field when the
 * layout lacks that id, and each view is cast to its field's type. unbind nulls all five fields.
 * The header uses the R.id.title id, the same id MessageActivity binds to its own title field.
 */
package com.zenretix.rentcar.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class MessageDetailsActivity$$ViewBinder<T extends MessageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.message_details_icon, "field 'igMsgIcon'");
    target.igMsgIcon = finder.castView(view, R.id.message_details_icon, "field 'igMsgIcon'");
    view = finder.findRequiredView(source, R.id.message_details_title, "field 'tvMsgTitle'");
    target.tvMsgTitle = finder.castView(view, R.id.message_details_title, "field 'tvMsgTitle'");
    view = finder.findRequiredView(source, R.id.message_details_date, "field 'tvMsgDate'");
    target.tvMsgDate = finder.castView(view, R.id.message_details_date, "field 'tvMsgDate'");
    view = finder.findRequiredView(source, R.id.message_details_content, "field 'tvMsgContent'");
    target.tvMsgContent = finder.castView(view, R.id.message_details_content, "field 'tvMsgContent'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.igMsgIcon = null;
    target.tvMsgTitle = null;
    target.tvMsgDate = null;
    target.tvMsgContent = null;
  }
}
