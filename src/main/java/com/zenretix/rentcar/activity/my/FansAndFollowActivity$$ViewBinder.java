/*
 * Finds the required recyclerView and title views by id, assigns them to the activity's fields,
 * and nulls both on unbind. findRequiredView throws if the layout lacks either id.
 */
package com.zenretix.rentcar.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class FansAndFollowActivity$$ViewBinder<T extends FansAndFollowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.title = null;
  }
}
