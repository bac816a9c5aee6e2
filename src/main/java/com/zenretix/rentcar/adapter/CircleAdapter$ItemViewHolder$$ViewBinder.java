/*
 * Fills the sixteen view fields of a circle post row holder from its inflated layout. bind looks
 * each view up by id in source, failing with the quoted field description if the layout lacks it,
 * and casts it to the field's declared type. unbind clears the same sixteen fields to null.
 * ButterKnife.bind in the holder's constructor reaches this class, so the fields are set before
 * the adapter reads them.
 */
package com.zenretix.rentcar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sunday.common.widgets.CircleImageView;
import com.zenretix.rentcar.R;

public class CircleAdapter$ItemViewHolder$$ViewBinder<T extends CircleAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup-then-cast pair must use the same id. castView fails if the found view is not of
   * the field's type; for example, gridView must be a RecyclerView.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.circle_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.circle_is_office, "field 'imgIsOffice'");
    target.imgIsOffice = finder.castView(view, R.id.circle_is_office, "field 'imgIsOffice'");
    view = finder.findRequiredView(source, R.id.circle_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.circle_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.circle_level_img, "field 'imgLevel'");
    target.imgLevel = finder.castView(view, R.id.circle_level_img, "field 'imgLevel'");
    view = finder.findRequiredView(source, R.id.circle_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.circle_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.circle_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.circle_date, "field 'tvDate'");
    // imgFollow is the one button the adapter switches between follow and delete icons, so it is
    // bound even for rows that hide it.
    view = finder.findRequiredView(source, R.id.circle_is_follow, "field 'imgFollow'");
    target.imgFollow = finder.castView(view, R.id.circle_is_follow, "field 'imgFollow'");
    view = finder.findRequiredView(source, R.id.circle_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.circle_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.circle_gv, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.circle_gv, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.circle_like, "field 'tvLike'");
    target.tvLike = finder.castView(view, R.id.circle_like, "field 'tvLike'");
    view = finder.findRequiredView(source, R.id.circle_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.circle_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.circle_collect, "field 'tvCollect'");
    target.tvCollect = finder.castView(view, R.id.circle_collect, "field 'tvCollect'");
    // The adapter hangs click listeners and post-id tags on these comment and collect containers,
    // not on their inner text views.
    view = finder.findRequiredView(source, R.id.circle_item_comment_rl, "field 'rlComment'");
    target.rlComment = finder.castView(view, R.id.circle_item_comment_rl, "field 'rlComment'");
    view = finder.findRequiredView(source, R.id.circle_item_collect_rl, "field 'rlCollect'");
    target.rlCollect = finder.castView(view, R.id.circle_item_collect_rl, "field 'rlCollect'");
    view = finder.findRequiredView(source, R.id.circle_avatar_rl, "field 'rlAvatar'");
    target.rlAvatar = finder.castView(view, R.id.circle_avatar_rl, "field 'rlAvatar'");
    view = finder.findRequiredView(source, R.id.circle_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.circle_top, "field 'tvTop'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views; nothing here removes the
   * listeners the adapter set.
   */
  public void unbind(T target) {
    target.imgAvatar = null;
    target.imgIsOffice = null;
    target.tvName = null;
    target.imgLevel = null;
    target.tvLevel = null;
    target.tvDate = null;
    target.imgFollow = null;
    target.tvContent = null;
    target.gridView = null;
    target.tvLike = null;
    target.tvComment = null;
    target.tvCollect = null;
    target.rlComment = null;
    target.rlCollect = null;
    target.rlAvatar = null;
    target.tvTop = null;
  }
}
