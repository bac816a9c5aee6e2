/*
 * Wires MemberServiceActivity's views to its fields and click handlers. bind looks up each
 * required view in the source by resource id, casts it to the field's type and stores it on the
 * target, then attaches debounced click listeners that call description or onViewClicked. unbind
 * clears the field references again, so bind must run before the activity reads any of these
 * fields.
 */
package com.zenretix.rentcar.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenretix.rentcar.R;

public class MemberServiceActivity$$ViewBinder<T extends MemberServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field or method description when an id is absent from
   * the layout, so every id listed here must exist in the layout passed as source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // This one view is both the tvGradeDescription field and the trigger for description(), so the
    // same lookup feeds the cast and the listener below.
    view = finder.findRequiredView(source, R.id.tv_grade_description, "field 'tvGradeDescription' and method 'description'");
    target.tvGradeDescription = finder.castView(view, R.id.tv_grade_description, "field 'tvGradeDescription'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.description();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_grade, "field 'ivGrade'");
    target.ivGrade = finder.castView(view, R.id.iv_grade, "field 'ivGrade'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.cb_1, "field 'cb1'");
    target.cb1 = finder.castView(view, R.id.cb_1, "field 'cb1'");
    view = finder.findRequiredView(source, R.id.cb_2, "field 'cb2'");
    target.cb2 = finder.castView(view, R.id.cb_2, "field 'cb2'");
    view = finder.findRequiredView(source, R.id.cb_3, "field 'cb3'");
    target.cb3 = finder.castView(view, R.id.cb_3, "field 'cb3'");
    view = finder.findRequiredView(source, R.id.cb_4, "field 'cb4'");
    target.cb4 = finder.castView(view, R.id.cb_4, "field 'cb4'");
    // tv_car_credit and btn_credit have no field; they are looked up only to attach listeners, and
    // both route to onViewClicked, which tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.tv_car_credit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_credit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // List order follows the id order, v1 to v3 and copper to diamond, and setMember picks entries
    // by these indices.
    target.views = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.v1, "field 'views'"), 
        finder.<View>findRequiredView(source, R.id.v2, "field 'views'"), 
        finder.<View>findRequiredView(source, R.id.v3, "field 'views'"));
    target.textViews = ButterKnife.Finder.listOf(
        finder.<android.widget.TextView>findRequiredView(source, R.id.tv_copper, "field 'textViews'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.tv_silver, "field 'textViews'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.tv_gold, "field 'textViews'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.tv_diamond, "field 'textViews'"));
  }

  /**
   * Clears every field that bind set, including both lists; the two listener-only views never had
   * a field to clear.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvGradeDescription = null;
    target.ivGrade = null;
    target.tvGrade = null;
    target.tvIntegral = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.views = null;
    target.textViews = null;
  }
}
