/*
 * Connects MessageActivity's title text, message list and empty-state image to their fields by
 * resource id, each looked up as a required view in the source and cast to the field's type;
 * unbind sets all three fields back to null. No click listeners are attached here.
 */
package com.zenretix.rentcar.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.message_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.message_rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.message_empty, "field 'igEmpty'");
    target.igEmpty = finder.castView(view, R.id.message_empty, "field 'igEmpty'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.recyclerView = null;
    target.igEmpty = null;
  }
}
