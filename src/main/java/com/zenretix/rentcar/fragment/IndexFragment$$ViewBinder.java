/*
 * Assigns the views of the home-screen layout to the fields of an IndexFragment and routes clicks
 * on several of them to its onViewClicked(View). Each view is looked up by resource id with
 * ButterKnife's Finder and then cast to the field's type. Some views are bound only for clicks and
 * never stored. unbind sets the stored view fields back to null, but the click listeners stay on
 * the views.
 */
package com.zenretix.rentcar.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenretix.rentcar.R;

public class IndexFragment$$ViewBinder<T extends com.zenretix.rentcar.fragment.IndexFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so ButterKnife throws if the layout lacks any of these
   * ids. The description string names the field or method in that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_home_banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.fragment_home_banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.index_hot_cars_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.index_hot_cars_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.index_circle_rv, "field 'rvCircle'");
    target.rvCircle = finder.castView(view, R.id.index_circle_rv, "field 'rvCircle'");
    // This view is both stored in tvCity and given a click listener. Both steps use the same
    // lookup result.
    view = finder.findRequiredView(source, R.id.index_search_bar_pos, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = finder.castView(view, R.id.index_search_bar_pos, "field 'tvCity'");
    // ButterKnife's DebouncingOnClickListener drops extra clicks that arrive in quick succession.
    // Each listener passes the clicked view on, and onViewClicked branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_home_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.fragment_home_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.index_auction_countdown, "field 'tvAuction'");
    target.tvAuction = finder.castView(view, R.id.index_auction_countdown, "field 'tvAuction'");
    view = finder.findRequiredView(source, R.id.index_auction_img, "field 'imgAuction' and method 'onViewClicked'");
    target.imgAuction = finder.castView(view, R.id.index_auction_img, "field 'imgAuction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_home_auction, "field 'llAuction'");
    target.llAuction = finder.castView(view, R.id.fragment_home_auction, "field 'llAuction'");
    // The next five ids are bound only to listeners. No field keeps them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.index_use_company, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_use_shuttle, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_use_self_drive, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_use_wedding, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_search_bar_et, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the eight fields that bind assigned. Listeners set on the views are not removed
   * here.
   */
  @Override
  public void unbind(T target) {
    target.banner = null;
    target.mViewPager = null;
    target.rvCircle = null;
    target.tvCity = null;
    target.swipeRefreshLayout = null;
    target.tvAuction = null;
    target.imgAuction = null;
    target.llAuction = null;
  }
}
