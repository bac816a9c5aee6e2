/*
 * Shows the comments of a circle post in a RecyclerView, one row for each entry of the list passed
 * in: avatar, official badge, level icon, name, date, star count and comment text.
 * onBindViewHolder reads everything from the entry and its user each time a row is bound, and sets
 * each view again so that a reused row is redrawn for its new entry. Clicks leave the adapter
 * through three listeners stored by the setters. The star and avatar listeners read their data
 * from view tags, while the item listener receives the values as arguments. The setters take
 * effect only for rows bound after they are called, because onBindViewHolder reads the listener
 * fields at bind time.
 */
package com.zenretix.rentcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.sunday.common.utils.PixUtils;
import com.sunday.common.widgets.CircleImageView;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.my.PersonActivity;
import com.zenretix.rentcar.entity.CircleDetailsBean;
import com.zenretix.rentcar.entity.UserBean;

import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private int width;
    /**
     * The adapter keeps the caller's list itself, not a copy. getItemCount and the last-row
     * divider check both read its size, so changes made to the list appear only once the adapter
     * is notified.
     */
    private List<CircleDetailsBean.CommentsDataBean.CommentsDatasBean> circleDetailsBeen;
    private View.OnClickListener onProfileClickListener;
    private View.OnClickListener onStarClickListener;
    private OnItemClickListener mOnItemClickListener;

    public CommentsAdapter(Context mContext, List<CircleDetailsBean.CommentsDataBean.CommentsDatasBean> circleDetailsBeen) {
        this.mContext = mContext;
        this.circleDetailsBeen = circleDetailsBeen;
        // The avatar size is 33dp converted to this device's pixels, and it is used as both the
        // width and the height in the Picasso resize.
        width = PixUtils.dip2px(mContext, 33.0f);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.circle_comment_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        final CircleDetailsBean.CommentsDataBean.CommentsDatasBean item = circleDetailsBeen.get(position);
        // The entry's user wrapper and its data are dereferenced with no check, so neither may be
        // null.
        final UserBean userBean = item.getUser().getData();
        // TextUtils.isEmpty is true for null as well as "", so either value skips the Picasso
        // load; a reused row then drops the earlier avatar and any load still coming for it.
        if (!TextUtils.isEmpty(userBean.getAvatar())) {
            Picasso.with(mContext).load(userBean.getAvatar()).placeholder(R.mipmap.xingcheng_changtu_kongtu).resize(width, width).into(viewHolder.imgAvatar);
        } else {
            Picasso.with(mContext).cancelRequest(viewHolder.imgAvatar);
            viewHolder.imgAvatar.setImageResource(R.mipmap.xingcheng_changtu_kongtu);
        }
        if (userBean.is_office()) {
            viewHolder.imgOffice.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgOffice.setVisibility(View.GONE);
        }
        // Only group levels 1 to 4 set an icon; any other value clears imgLevel.
        switch (userBean.getGroup_level()) {
            case 1:
                viewHolder.imgLevel.setImageResource(R.mipmap.icon_putong_def);
                break;
            case 2:
                viewHolder.imgLevel.setImageResource(R.mipmap.icon_jinka_def);
                break;
            case 3:
                viewHolder.imgLevel.setImageResource(R.mipmap.icon_baijin_def);
                break;
            case 4:
                viewHolder.imgLevel.setImageResource(R.mipmap.icon_zunxiang_def);
                break;
            default:
                viewHolder.imgLevel.setImageDrawable(null);
                break;
        }

        viewHolder.tvName.setText(userBean.getNickname());
        viewHolder.tvDate.setText(item.getCreated_at());

        // A star count of zero or less shows empty text, not "0".
        if (item.getStars() > 0) {
            viewHolder.tvFollow.setText(String.valueOf(item.getStars()));
        } else {
            viewHolder.tvFollow.setText("");
        }

        // The tags carry this row's data to the one shared star listener: tag_first holds the
        // comment id, tag_second the star count and tag_third the position at bind time.
        viewHolder.tvFollow.setOnClickListener(onStarClickListener);
        viewHolder.tvFollow.setTag(R.id.tag_second, item.getStars());
        viewHolder.tvFollow.setTag(R.id.tag_third, position);
        viewHolder.tvFollow.setTag(R.id.tag_first, item.getId());

        // A null commentTo marks a top-level comment. Only its content is shown, and the line
        // quoting a parent comment is hidden.
        if (item.getCommentTo() == null) {
            viewHolder.tvTopComment.setText(item.getContent());
            viewHolder.tvSComment.setVisibility(View.GONE);
        } else {
            // For a reply, the replied-to user is reached through commentTo's data and that data's
            // user data, and none of these may be null.
            final UserBean commentUserBean = item.getCommentTo().getData().getUser().getData();
            String topContent = "回复@" + commentUserBean.getNickname() + "：" + item.getContent();
            String topContentTransColor = "@" + commentUserBean.getNickname();
            // With nickname Tom and content hi, topContent is 回复@Tom：hi. The two leading
            // characters hold no @, so the first match starts at index 2, giving from 2 and to 6.
            int from = topContent.indexOf(topContentTransColor);
            int to = from + topContentTransColor.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(topContent);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color));
            builder.setSpan(redSpan, from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This first setText shows only the coloured @nickname. The clickable span is added to
            // the same builder afterwards.
            viewHolder.tvTopComment.setText(builder);
            // LinkMovementMethod lets a tap on the text reach a ClickableSpan's onClick.
            viewHolder.tvTopComment.setMovementMethod(LinkMovementMethod.getInstance());
            builder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // super is not called, so the default link colour and underline are never
                    // applied. The span keeps the theme colour from the foreground span.
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // Opens the profile of the user being replied to, passing that user's id as
                    // USER_ID.
                    mContext.startActivity(new Intent(mContext, PersonActivity.class).putExtra("USER_ID", commentUserBean.getId()));
                }
            }, from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Setting the text again, after the clickable span was added to the builder, shows the
            // builder with both spans on it.
            viewHolder.tvTopComment.setText(builder);

            // The second line quotes the parent comment as @nickname, a full-width colon, then the
            // parent's content. The line begins with the search string, so from2 is 0 and to2 is
            // its length, for example 4 for @Tom.
            String sComment = topContentTransColor + "：" + item.getCommentTo().getData().getContent();
            int from2 = sComment.indexOf(topContentTransColor);
            int to2 = from2 + topContentTransColor.length();
            SpannableStringBuilder builder2 = new SpannableStringBuilder(sComment);
            ForegroundColorSpan redSpan2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color));
            builder2.setSpan(redSpan2, from2, to2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvSComment.setText(builder2);
            viewHolder.tvSComment.setMovementMethod(LinkMovementMethod.getInstance());
            builder2.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    mContext.startActivity(new Intent(mContext, PersonActivity.class).putExtra("USER_ID", commentUserBean.getId()));
                }
            }, from2, to2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvSComment.setText(builder2);
            // This line is shown again here because a reused row may have hidden it while it held
            // a top-level comment.
            viewHolder.tvSComment.setVisibility(View.VISIBLE);
        }

        // Only the row at the last index hides its divider line; every other row shows it.
        if (position == circleDetailsBeen.size() - 1) {
            viewHolder.vLine.setVisibility(View.GONE);
        } else {
            viewHolder.vLine.setVisibility(View.VISIBLE);
        }

        // The avatar area uses the shared profile listener, and tag_first holds the comment
        // author's user id for that listener to read.
        viewHolder.rlAvatar.setOnClickListener(onProfileClickListener);
        viewHolder.rlAvatar.setTag(R.id.tag_first, userBean.getId());

        // The listener is attached only when one is set at bind time. A tap passes the comment id,
        // the author's id, the position captured at this bind and the author's nickname.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(viewHolder.itemView, item.getId(), userBean.getId(), position, userBean.getNickname());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, and its size is the row count.
        return circleDetailsBeen.size();
    }

    /**
     * Holds one row's views. ButterKnife.bind in the constructor fills the fields, so each field
     * id must exist in circle_comment_item.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.circle_avatar_rl)
        RelativeLayout rlAvatar;
        @Bind(R.id.circle_avatar)
        CircleImageView imgAvatar;
        @Bind(R.id.circle_is_office)
        ImageView imgOffice;
        @Bind(R.id.circle_name)
        TextView tvName;
        @Bind(R.id.circle_level_img)
        ImageView imgLevel;
        @Bind(R.id.circle_date)
        TextView tvDate;
        @Bind(R.id.circle_is_follow)
        TextView tvFollow;
        @Bind(R.id.circle_details_top_comment)
        TextView tvTopComment;
        @Bind(R.id.circle_details_secondary_comment)
        TextView tvSComment;
        @Bind(R.id.circle_comment_line)
        View vLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each of the three setters only stores its listener. Rows that are already bound keep what
     * they received at their last bind.
     */
    public void setProfileOnClickListener(View.OnClickListener onClickListener) {
        this.onProfileClickListener = onClickListener;
    }

    public void setStarOnClickListener(View.OnClickListener onClickListener) {
        this.onStarClickListener = onClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * nickName is the nickname of the comment's author, not of the user it replies to.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int comment_id, int user_id, int position, String nickName);
    }
}
