/*
 * Binds the comment screen's title, send button and text field to the activity's fields by
 * resource id, and clears them in unbind. No click listener is registered here; the activity
 * attaches its own to the send button in onCreate.
 */
package com.zenretix.rentcar.activity.circle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class CommentAddActivity$$ViewBinder<T extends CommentAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the view is missing or has another type.
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.comment_add_btn, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.comment_add_btn, "field 'btnAdd'");
    view = finder.findRequiredView(source, R.id.comment_add_et, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.comment_add_et, "field 'etComment'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.btnAdd = null;
    target.etComment = null;
  }
}
