/*
 * Binds RedPacketActivity's title, packet list and "no use" text view by id into its fields; the
 * finder reports an error if any of them is absent from the layout. No click listeners are
 * attached here, since the activity sets its own on tvNoUse. unbind nulls the same three fields.
 */
package com.zenretix.rentcar.activity.car;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zenretix.rentcar.R;

public class RedPacketActivity$$ViewBinder<T extends RedPacketActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.red_packet_no_use, "field 'tvNoUse'");
    target.tvNoUse = finder.castView(view, R.id.red_packet_no_use, "field 'tvNoUse'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.recyclerView = null;
    target.tvNoUse = null;
  }
}
