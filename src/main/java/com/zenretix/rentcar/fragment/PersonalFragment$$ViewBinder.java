/*
 * Looks up the grade, sex and signature text views of a PersonalFragment by id, casts them to
 * TextView and stores them on its fields. unbind nulls those fields.
 */
package com.zenretix.rentcar.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class PersonalFragment$$ViewBinder<T extends com.zenretix.rentcar.fragment.PersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing. The text names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
    target.tvGrade = (android.widget.TextView) finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = (android.widget.TextView) finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = (android.widget.TextView) finder.castView(view, R.id.tv_sign, "field 'tvSign'");
  }

  /**
   * After this the fragment holds no view references, so initView would hit null fields.
   */
  @Override public void unbind(T target) {
    target.tvGrade = null;
    target.tvSex = null;
    target.tvSign = null;
  }
}
