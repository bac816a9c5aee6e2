/*
 * Connects the activity's annotated view fields and its click handler to the views in its layout.
 * bind looks up each required view in the source by id, casts it to the field's type and stores it
 * on the target. It also gives five clickable views a listener that forwards to the target's
 * onViewClicked. unbind clears the seventeen fields that bind set.
 */
package com.zenretix.rentcar.activity.index;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sunday.common.widgets.banner.ConvenientBanner;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.view.MyListView;
import com.zenretix.rentcar.view.RushBuyCountDownTimerView2;
import com.zenretix.rentcar.view.VpSwipeRefreshLayout;

/**
 * The type parameter lets a subclass of AuctionDetailsActivity reuse this same binding.
 */
public class AuctionDetailsActivity$$ViewBinder<T extends AuctionDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the description string names
    // the field in that error. castView reports a wrong view type the same way, so a layout change
    // that drops or retypes a view fails here, at bind time.
    view = finder.findRequiredView(source, R.id.auction_details_banner, "field 'banner'");
    target.banner = (ConvenientBanner) finder.castView(view, R.id.auction_details_banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.auction_details_current_price, "field 'tvCurrent'");
    target.tvCurrent = (TextView) finder.castView(view, R.id.auction_details_current_price, "field 'tvCurrent'");
    view = finder.findRequiredView(source, R.id.auction_details_origin_price, "field 'tvOrigin'");
    target.tvOrigin = (TextView) finder.castView(view, R.id.auction_details_origin_price, "field 'tvOrigin'");
    view = finder.findRequiredView(source, R.id.auction_details_title, "field 'tvCarTitle'");
    target.tvCarTitle = (TextView) finder.castView(view, R.id.auction_details_title, "field 'tvCarTitle'");
    view = finder.findRequiredView(source, R.id.auction_details_desc, "field 'tvDesc'");
    target.tvDesc = (TextView) finder.castView(view, R.id.auction_details_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.auction_details_hint, "field 'tvAuctionHint'");
    target.tvAuctionHint = (TextView) finder.castView(view, R.id.auction_details_hint, "field 'tvAuctionHint'");
    view = finder.findRequiredView(source, R.id.auction_details_bid_record_lv, "field 'lvBids'");
    target.lvBids = (MyListView) finder.castView(view, R.id.auction_details_bid_record_lv, "field 'lvBids'");
    view = finder.findRequiredView(source, R.id.auction_details_record_hint, "field 'tvRecordHint'");
    target.tvRecordHint = (TextView) finder.castView(view, R.id.auction_details_record_hint, "field 'tvRecordHint'");
    // The bond view gets both a field and a click listener, so its lookup description names both.
    view = finder.findRequiredView(source, R.id.auction_details_bond, "field 'btnBond' and method 'onViewClicked'");
    target.btnBond = (Button) finder.castView(view, R.id.auction_details_bond, "field 'btnBond'");
    // The debouncing listener filters out quick repeated taps, then passes the clicked view to
    // onViewClicked, which tells the buttons apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.auction_details_auction, "field 'llAuction'");
    target.llAuction = (LinearLayout) finder.castView(view, R.id.auction_details_auction, "field 'llAuction'");
    // The minus and plus images are wired the same way as the bond button: a stored field plus a
    // forwarding listener.
    view = finder.findRequiredView(source, R.id.auction_details_minus, "field 'imgMinus' and method 'onViewClicked'");
    target.imgMinus = (ImageView) finder.castView(view, R.id.auction_details_minus, "field 'imgMinus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.auction_details_plus, "field 'imgPlus' and method 'onViewClicked'");
    target.imgPlus = (ImageView) finder.castView(view, R.id.auction_details_plus, "field 'imgPlus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.auction_add_price_zone, "field 'tvAddPriceZone'");
    target.tvAddPriceZone = (TextView) finder.castView(view, R.id.auction_add_price_zone, "field 'tvAddPriceZone'");
    view = finder.findRequiredView(source, R.id.auction_details_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.auction_details_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.auction_details_activity, "field 'tvActivity'");
    target.tvActivity = (TextView) finder.castView(view, R.id.auction_details_activity, "field 'tvActivity'");
    view = finder.findRequiredView(source, R.id.auction_details_end_time, "field 'tvCountDown'");
    target.tvCountDown = (RushBuyCountDownTimerView2) finder.castView(view, R.id.auction_details_end_time, "field 'tvCountDown'");
    view = finder.findRequiredView(source, R.id.auction_details_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (VpSwipeRefreshLayout) finder.castView(view, R.id.auction_details_refresh, "field 'swipeRefreshLayout'");
    // The back and join views have no field; they are looked up only to attach the listener, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.auction_details_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.auction_details_join_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets each field that bind assigned back to null; the listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.banner = null;
    target.tvCurrent = null;
    target.tvOrigin = null;
    target.tvCarTitle = null;
    target.tvDesc = null;
    target.tvAuctionHint = null;
    target.lvBids = null;
    target.tvRecordHint = null;
    target.btnBond = null;
    target.llAuction = null;
    target.imgMinus = null;
    target.imgPlus = null;
    target.tvAddPriceZone = null;
    target.tvPrice = null;
    target.tvActivity = null;
    target.tvCountDown = null;
    target.swipeRefreshLayout = null;
  }
}
