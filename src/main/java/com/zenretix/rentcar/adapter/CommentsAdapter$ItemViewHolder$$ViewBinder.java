/*
 * Links each field of a comments-list row holder to its view in the inflated row layout, and
 * releases those links again. bind looks up every id in source and casts the found view to the
 * field's type. unbind sets the same ten fields back to null. ButterKnife.bind in the holder's
 * constructor runs bind, so the fields are filled once for each holder and not on every row bind.
 */
package com.zenretix.rentcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sunday.common.widgets.CircleImageView;
import com.zenretix.rentcar.R;

public class CommentsAdapter$ItemViewHolder$$ViewBinder<T extends CommentsAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the source,
   * and castView fails when the found view is not the field's type. The row layout and the
   * holder's field types must therefore agree.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_avatar_rl, "field 'rlAvatar'");
    target.rlAvatar = finder.castView(view, R.id.circle_avatar_rl, "field 'rlAvatar'");
    view = finder.findRequiredView(source, R.id.circle_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.circle_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.circle_is_office, "field 'imgOffice'");
    target.imgOffice = finder.castView(view, R.id.circle_is_office, "field 'imgOffice'");
    view = finder.findRequiredView(source, R.id.circle_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.circle_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.circle_level_img, "field 'imgLevel'");
    target.imgLevel = finder.castView(view, R.id.circle_level_img, "field 'imgLevel'");
    view = finder.findRequiredView(source, R.id.circle_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.circle_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.circle_is_follow, "field 'tvFollow'");
    target.tvFollow = finder.castView(view, R.id.circle_is_follow, "field 'tvFollow'");
    view = finder.findRequiredView(source, R.id.circle_details_top_comment, "field 'tvTopComment'");
    target.tvTopComment = finder.castView(view, R.id.circle_details_top_comment, "field 'tvTopComment'");
    view = finder.findRequiredView(source, R.id.circle_details_secondary_comment, "field 'tvSComment'");
    target.tvSComment = finder.castView(view, R.id.circle_details_secondary_comment, "field 'tvSComment'");
    // vLine is declared as a plain View, so the found view is stored with no cast.
    view = finder.findRequiredView(source, R.id.circle_comment_line, "field 'vLine'");
    target.vLine = view;
  }

  /**
   * Clears exactly the ten fields that bind set. The holder's view fields then stay null until it
   * is bound again.
   */
  @Override public void unbind(T target) {
    target.rlAvatar = null;
    target.imgAvatar = null;
    target.imgOffice = null;
    target.tvName = null;
    target.imgLevel = null;
    target.tvDate = null;
    target.tvFollow = null;
    target.tvTopComment = null;
    target.tvSComment = null;
    target.vLine = null;
  }
}
