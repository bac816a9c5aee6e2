/*
 * Copies five views out of the garage layout into the fragment's refresh, list, two text and
 * filter-image fields. Each goes through findRequiredView, so an absent id raises an error naming
 * the quoted field. unbind sets the same five fields to null, which drops the fragment's
 * references to them.
 */
package com.zenretix.rentcar.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class GarageFragment$$ViewBinder<T extends GarageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swip_refresh_layout, "field 'srl'");
    target.srl = finder.castView(view, R.id.swip_refresh_layout, "field 'srl'");
    // The list is looked up by garage_rv, the id that the fragment's rv field is bound to.
    view = finder.findRequiredView(source, R.id.garage_rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.garage_rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.garage_welcome, "field 'tvWelcome'");
    target.tvWelcome = finder.castView(view, R.id.garage_welcome, "field 'tvWelcome'");
    view = finder.findRequiredView(source, R.id.garage_hello, "field 'tvHello'");
    target.tvHello = finder.castView(view, R.id.garage_hello, "field 'tvHello'");
    view = finder.findRequiredView(source, R.id.garage_screen, "field 'imgScreen'");
    target.imgScreen = finder.castView(view, R.id.garage_screen, "field 'imgScreen'");
  }

  @Override
  public void unbind(T target) {
    target.srl = null;
    target.rv = null;
    target.tvWelcome = null;
    target.tvHello = null;
    target.imgScreen = null;
  }
}
