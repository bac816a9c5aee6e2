/*
 * Wires PersonActivity's views and click handlers. bind looks up each view by its id in the
 * source, casts it into the matching activity field, and attaches debounced click listeners that
 * call follow or onViewClicked. unbind later clears those fields again. Every lookup is required,
 * so the layout must contain all fourteen ids before bind runs.
 */
package com.zenretix.rentcar.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sunday.common.widgets.CircleImageView;
import com.zenretix.rentcar.R;

public class PersonActivity$$ViewBinder<T extends com.zenretix.rentcar.activity.my.PersonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A single view variable is reused. Each step finds the view, then casts it to the field's
   * declared type. The quoted text names the field or method and appears in the error ButterKnife
   * raises when the id is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.trade_pager, "field 'trade_pager'");
    target.trade_pager = finder.castView(view, R.id.trade_pager, "field 'trade_pager'");
    view = finder.findRequiredView(source, R.id.iv_person, "field 'ivPerson'");
    target.ivPerson = finder.castView(view, R.id.iv_person, "field 'ivPerson'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
    target.ivSex = finder.castView(view, R.id.iv_sex, "field 'ivSex'");
    view = finder.findRequiredView(source, R.id.iv_grade, "field 'ivGrade'");
    target.ivGrade = finder.castView(view, R.id.iv_grade, "field 'ivGrade'");
    // iv_follow is both stored and clickable, so the listener is set on the same view that was
    // just cast into ivFollow.
    view = finder.findRequiredView(source, R.id.iv_follow, "field 'ivFollow' and method 'follow'");
    target.ivFollow = finder.castView(view, R.id.iv_follow, "field 'ivFollow'");
    // The debouncing listener helps keep a quick double tap from sending the follow request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.follow();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'");
    target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
    view = finder.findRequiredView(source, R.id.tv_won_praise, "field 'tvWonPraise'");
    target.tvWonPraise = finder.castView(view, R.id.tv_won_praise, "field 'tvWonPraise'");
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'");
    target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'");
    view = finder.findRequiredView(source, R.id.iv_office, "field 'ivOffice'");
    target.ivOffice = finder.castView(view, R.id.iv_office, "field 'ivOffice'");
    view = finder.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'onViewClicked'");
    target.ivReport = finder.castView(view, R.id.iv_report, "field 'ivReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lv_follow and lv_fan get no field, only a listener. They share onViewClicked with iv_report,
    // which tells the three apart by view id.
    view = finder.findRequiredView(source, R.id.lv_follow, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_fan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the twelve view fields are reset to null; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.trade_pager = null;
    target.ivPerson = null;
    target.tvName = null;
    target.ivSex = null;
    target.ivGrade = null;
    target.ivFollow = null;
    target.tvFollow = null;
    target.tvWonPraise = null;
    target.tvFans = null;
    target.ivOffice = null;
    target.ivReport = null;
  }
}
