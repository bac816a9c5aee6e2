/*
 * Connects the views of CircleDetailsActivity's layout to its fields and click handler. bind looks
 * up each id in source through the Finder, casts the view to the field's type and stores it on the
 * target. For six of the views it also attaches a ButterKnife debouncing click listener that hands
 * the clicked view to target.onViewClicked. unbind sets the same 21 fields back to null.
 * ButterKnife.bind(this) in the activity's onCreate runs bind, so the fields hold views only after
 * that call returns.
 */
package com.zenretix.rentcar.activity.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenretix.rentcar.R;

/**
 * The type parameter lets any subclass of CircleDetailsActivity reuse this binder, since it writes
 * only fields that the activity declares.
 */
public class CircleDetailsActivity$$ViewBinder<T extends CircleDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup: each id is found first, then cast into its field,
        // and where a click is bound the same view gets the listener.
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that failure, so a layout missing any of these ids stops binding there.
        view = finder.findRequiredView(source, R.id.circle_details_container, "field 'rlContainer'");
        target.rlContainer = finder.castView(view, R.id.circle_details_container, "field 'rlContainer'");
        view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
        // The id is spelled imgRignt here and in the layout reference; the description also names
        // onViewClicked because this view both fills a field and drives a click.
        view = finder.findRequiredView(source, R.id.imgRignt, "field 'imgRight' and method 'onViewClicked'");
        target.imgRight = finder.castView(view, R.id.imgRignt, "field 'imgRight'");
        // The listener passes the clicked view through, so onViewClicked can tell the six views
        // apart by id; target is final so the anonymous class can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.circle_avatar_rl, "field 'rlAvatar' and method 'onViewClicked'");
        target.rlAvatar = finder.castView(view, R.id.circle_avatar_rl, "field 'rlAvatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.circle_avatar, "field 'imgAvatar'");
        target.imgAvatar = finder.castView(view, R.id.circle_avatar, "field 'imgAvatar'");
        view = finder.findRequiredView(source, R.id.circle_is_office, "field 'isOffice'");
        target.isOffice = finder.castView(view, R.id.circle_is_office, "field 'isOffice'");
        view = finder.findRequiredView(source, R.id.circle_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.circle_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.circle_level_img, "field 'imgLevel'");
        target.imgLevel = finder.castView(view, R.id.circle_level_img, "field 'imgLevel'");
        view = finder.findRequiredView(source, R.id.circle_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.circle_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.circle_is_follow, "field 'imgFollow' and method 'onViewClicked'");
        target.imgFollow = finder.castView(view, R.id.circle_is_follow, "field 'imgFollow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.circle_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.circle_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.circle_rv, "field 'rvPictures'");
        target.rvPictures = finder.castView(view, R.id.circle_rv, "field 'rvPictures'");
        view = finder.findRequiredView(source, R.id.circle_details_rv, "field 'rvComments'");
        target.rvComments = finder.castView(view, R.id.circle_details_rv, "field 'rvComments'");
        view = finder.findRequiredView(source, R.id.circle_details_like, "field 'tvLike' and method 'onViewClicked'");
        target.tvLike = finder.castView(view, R.id.circle_details_like, "field 'tvLike'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.circle_details_comment, "field 'tvComment'");
        target.tvComment = finder.castView(view, R.id.circle_details_comment, "field 'tvComment'");
        view = finder.findRequiredView(source, R.id.circle_details_collect, "field 'tvCollect'");
        target.tvCollect = finder.castView(view, R.id.circle_details_collect, "field 'tvCollect'");
        view = finder.findRequiredView(source, R.id.circle_details_comment_rl, "field 'rlComment' and method 'onViewClicked'");
        target.rlComment = finder.castView(view, R.id.circle_details_comment_rl, "field 'rlComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.circle_details_collect_rl, "field 'rlCollect' and method 'onViewClicked'");
        target.rlCollect = finder.castView(view, R.id.circle_details_collect_rl, "field 'rlCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.circle_details_comment_hint, "field 'tvHint'");
        target.tvHint = finder.castView(view, R.id.circle_details_comment_hint, "field 'tvHint'");
        // overlay is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.circle_details_overlay, "field 'overlay'");
        target.overlay = view;
        view = finder.findRequiredView(source, R.id.circle_top, "field 'tvTop'");
        target.tvTop = finder.castView(view, R.id.circle_top, "field 'tvTop'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on their views.
        target.rlContainer = null;
        target.tvTitle = null;
        target.imgRight = null;
        target.rlAvatar = null;
        target.imgAvatar = null;
        target.isOffice = null;
        target.tvName = null;
        target.imgLevel = null;
        target.tvDate = null;
        target.imgFollow = null;
        target.tvContent = null;
        target.rvPictures = null;
        target.rvComments = null;
        target.tvLike = null;
        target.tvComment = null;
        target.tvCollect = null;
        target.rlComment = null;
        target.rlCollect = null;
        target.tvHint = null;
        target.overlay = null;
        target.tvTop = null;
    }
}
