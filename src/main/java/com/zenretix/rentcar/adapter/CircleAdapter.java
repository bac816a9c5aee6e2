/*
 * Lists circle posts in a RecyclerView, one circle_item row each. A row shows the author avatar,
 * official badge, level icon, pinned badge, a follow-or-delete button, the text, like and comment
 * counts, and a three-column grid of attached images. The screen using the adapter supplies click
 * listeners through the setters. onBindViewHolder attaches them to row views with tags carrying
 * the post id, author id, star count or row position. isCollect and fromWhere, fixed by the chosen
 * constructor, decide what the follow button shows and does. A listener set after a row is bound
 * only reaches rows bound later.
 */
package com.zenretix.rentcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ta.utdid2.android.utils.StringUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.circle.ShowBigImage;
import com.zenretix.rentcar.entity.CircleBean;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so a caller that changes the list must notify the adapter for
     * the rows and count to match.
     */
    private List<CircleBean.DataBeanXX> dataSet;
    private Context context;
    /**
     * Avatar edge in pixels: 33 dp converted once per adapter, and avatars are resized to this
     * square.
     */
    private int width;
    private View.OnClickListener onClickListener;
    private View.OnClickListener onCommentClickListener;
    private View.OnClickListener onCollectClickListener;
    private View.OnClickListener onStarClickListener;
    private View.OnClickListener onProfileClickListener;
    private View.OnClickListener onDelClickListener;
    private View.OnClickListener uncollectClickListener;
    /**
     * Reassigned on every bind to fresh lists that the row's ImageAdapter keeps. These fields
     * therefore hold only the most recently bound row's urls: thumbnails in data and originals in
     * data_origin, at matching indexes.
     */
    private List<String> data_origin;
    private List<String> data;
    private boolean isCollect;
    /**
     * Only the value 1 is checked, and it hides the delete button on the user's own posts. The
     * other constructors leave it at -1.
     */
    private int fromWhere = -1;

    public CircleAdapter(Context context, List<CircleBean.DataBeanXX> dataSet) {
        this.context = context;
        this.dataSet = dataSet;
        width = PixUtils.dip2px(context, 33);
    }

    public CircleAdapter(Context context, List<CircleBean.DataBeanXX> dataSet,int fromWhere) {
        this.context = context;
        this.dataSet = dataSet;
        this.fromWhere = fromWhere;
        width = PixUtils.dip2px(context, 33);
    }

    /**
     * Collection mode: every row's button becomes a delete icon wired to uncollectClickListener.
     */
    public CircleAdapter(Context context, List<CircleBean.DataBeanXX> dataSet, boolean isCollect) {
        this.context = context;
        this.dataSet = dataSet;
        width = PixUtils.dip2px(context, 33);
        this.isCollect = isCollect;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.circle_item, parent, false);
        return new ItemViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CircleBean.DataBeanXX item = dataSet.get(position);
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Author data is read without a null check, so every item must carry user data.
        final CircleBean.DataBeanXX.UserBean.DataBean userBean = item.getUser().getData();
        if (!TextUtils.isEmpty(userBean.getAvatar())) {
            Picasso.with(context).load(userBean.getAvatar()).placeholder(R.mipmap
                    .xingcheng_changtu_kongtu)
                    .resize(width, width)
                    .into(viewHolder.imgAvatar);
        }
        if (userBean.isIs_office()) {
            viewHolder.imgIsOffice.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgIsOffice.setVisibility(View.GONE);
        }
        // Group levels 1 to 4 each pick their own icon; other values set none here.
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
        }
        if (item.isTop()) {
            viewHolder.tvTop.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvTop.setVisibility(View.GONE);
        }
        // USER_ID defaults to -1 when none is stored. In collection mode the button shows the
        // delete icon. On the user's own post it is hidden when fromWhere is 1 and shows the
        // delete icon otherwise. On another author's post it is hidden if already followed and
        // shows the follow icon otherwise. Example: uid 7 viewing a post by user 9, not yet
        // followed, shows the follow icon.
        int uid = SharePerferenceUtils.getIns().getInt("USER_ID", -1);
        if (isCollect) {
            viewHolder.imgFollow.setVisibility(View.VISIBLE);
            viewHolder.imgFollow.setImageResource(R.mipmap.icongerenzhongxin_shanchu_def);
        } else {
            if (uid == userBean.getId()) {
                if (fromWhere == 1){
                    viewHolder.imgFollow.setVisibility(View.GONE);
                }else {
                    viewHolder.imgFollow.setVisibility(View.VISIBLE);
                    viewHolder.imgFollow.setImageResource(R.mipmap.icongerenzhongxin_shanchu_def);
                }
            } else {
                if (userBean.isFocused()) {
                    viewHolder.imgFollow.setVisibility(View.GONE);
                } else {
                    viewHolder.imgFollow.setVisibility(View.VISIBLE);
                    viewHolder.imgFollow.setImageResource(R.mipmap.icon_guanzhu_def);
                }
            }
        }
        viewHolder.tvName.setText(userBean.getNickname());
        viewHolder.tvDate.setText(item.getCreated_at());
        if (StringUtils.isEmpty(item.getContent())) {
            viewHolder.tvContent.setVisibility(View.GONE);
        } else {
            viewHolder.tvContent.setText(item.getContent());
            viewHolder.tvContent.setVisibility(View.VISIBLE);
        }
        // A count of zero shows an empty label rather than 0; 12 stars shows 12.
        if (item.getStars() > 0) {
            viewHolder.tvLike.setText(String.valueOf(item.getStars()));
        } else {
            viewHolder.tvLike.setText("");
        }
        if (item.getComments() > 0) {
            viewHolder.tvComment.setText(String.valueOf(item.getComments()));
        } else {
            viewHolder.tvComment.setText("");
        }
        // Fresh lists per bind keep one row's images out of another row's grid when views are
        // recycled.
        data = new ArrayList<>();
        data_origin = new ArrayList<>();
        final ImageAdapter imageAdapter = new ImageAdapter(context, data, data_origin);
        // Clearing the adapter first stops a recycled grid from showing the previous post's images
        // when this row has none.
        viewHolder.gridView.setAdapter(null);
        // getAttaches() must be non-null; only its data list may be null or empty, and either case
        // hides the grid.
        if (item.getAttaches().getData() != null && item.getAttaches().getData().size() > 0) {
            data.clear();
            for (CircleBean.DataBeanXX.AttachesBean.DataBeanX dataBeanX : item.getAttaches()
                    .getData()) {
                data.add(dataBeanX.getSrc());
                data_origin.add(dataBeanX.getSrc_origin());
            }
            viewHolder.gridView.setLayoutManager(new GridLayoutManager(context, 3));
            viewHolder.gridView.setAdapter(imageAdapter);
            viewHolder.gridView.setVisibility(View.VISIBLE);
            imageAdapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked image view must carry its index under tag_second and the full
                    // url list under tag_first. The big-image screen receives them as index and
                    // data.
                    int i = (int) v.getTag(R.id.tag_second);
                    ArrayList<String> image = (ArrayList<String>) v.getTag(R.id.tag_first);
                    Intent intent = new Intent(context, ShowBigImage.class);
                    intent.putExtra("data", image);
                    intent.putExtra("index", i);
                    context.startActivity(intent);
                }
            });
        } else {
            viewHolder.gridView.setVisibility(View.GONE);
        }

        /**
         * 设置关注
         */
        if (isCollect) {
            viewHolder.imgFollow.setTag(item.getId());
            viewHolder.imgFollow.setOnClickListener(uncollectClickListener);
        } else {
            if (uid == userBean.getId()) {
                viewHolder.imgFollow.setOnClickListener(onDelClickListener);
                viewHolder.imgFollow.setTag(R.id.tag_first, item.getId());
                viewHolder.imgFollow.setTag(R.id.tag_second, position);
            } else {
                viewHolder.imgFollow.setOnClickListener(onClickListener);
                viewHolder.imgFollow.setTag(R.id.tag_first, userBean.getId());
                viewHolder.imgFollow.setTag(R.id.tag_second, position);
            }
        }

        viewHolder.rlComment.setOnClickListener(onCommentClickListener);
        viewHolder.rlComment.setTag(R.id.tag_first, item.getId());

        viewHolder.rlCollect.setOnClickListener(onCollectClickListener);
        viewHolder.rlCollect.setTag(R.id.tag_first, item.getId());

        viewHolder.tvLike.setOnClickListener(onStarClickListener);
        viewHolder.tvLike.setTag(R.id.tag_first, item.getId());
        viewHolder.tvLike.setTag(R.id.tag_second, item.getStars());
        viewHolder.tvLike.setTag(R.id.tag_third, position);

        viewHolder.rlAvatar.setOnClickListener(onProfileClickListener);
        viewHolder.rlAvatar.setTag(R.id.tag_first, userBean.getId());

        // Attached only when a listener is set at bind time. The second argument receives the post
        // id, not the row position.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(viewHolder.itemView, item.getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    /**
     * 关注
     *
     * @param onClickListener
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // The view passed in carries the author id under tag_first and the row position under
        // tag_second.
        this.onClickListener = onClickListener;
    }

    /**
     * 评论
     *
     * @param onClickListener
     */
    public void setCommentOnClick(View.OnClickListener onClickListener) {
        // Receives the comment container, tagged with the post id under tag_first.
        this.onCommentClickListener = onClickListener;
    }

    /**
     * 分享
     *
     * @param onClickListener
     */
    public void setCollectOnClick(View.OnClickListener onClickListener) {
        // Receives the collect container, tagged with the post id under tag_first.
        this.onCollectClickListener = onClickListener;
    }

    /**
     * 点赞
     *
     * @param onClickListener
     */
    public void setStarOnClick(View.OnClickListener onClickListener) {
        // Receives the like label, with the post id, current star count and row position under the
        // first, second and third tags.
        this.onStarClickListener = onClickListener;
    }

    /**
     * 跳转个人中心
     *
     * @param onClickListener
     */
    public void setProfileOnClick(View.OnClickListener onClickListener) {
        // Receives the avatar container, tagged with the author id.
        this.onProfileClickListener = onClickListener;
    }

    /**
     * 删除
     *
     * @param onClickListener
     */
    public void setDelOnClick(View.OnClickListener onClickListener) {
        // Used only on the user's own posts outside collection mode; the view carries the post id
        // and the position.
        this.onDelClickListener = onClickListener;
    }

    /**
     * 删除关注
     *
     * @param onClickListener
     */
    public void setCollect(View.OnClickListener onClickListener) {
        // Used only in collection mode; the post id is in the view's plain tag, not under
        // tag_first.
        this.uncollectClickListener = onClickListener;
    }



    /**
     * Built once per inflated row; ButterKnife fills the fields in the constructor, so each bind
     * only updates content.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.circle_avatar)
        CircleImageView imgAvatar;
        @Bind(R.id.circle_is_office)
        ImageView imgIsOffice;
        @Bind(R.id.circle_name)
        TextView tvName;
        @Bind(R.id.circle_level_img)
        ImageView imgLevel;
        @Bind(R.id.circle_level)
        TextView tvLevel;
        @Bind(R.id.circle_date)
        TextView tvDate;

        @Bind(R.id.circle_is_follow)
        ImageView imgFollow;

        @Bind(R.id.circle_content)
        TextView tvContent;
        @Bind(R.id.circle_gv)
        RecyclerView gridView;
        @Bind(R.id.circle_like)
        TextView tvLike;
        @Bind(R.id.circle_comment)
        TextView tvComment;
        @Bind(R.id.circle_collect)
        TextView tvCollect;

        @Bind(R.id.circle_item_comment_rl)
        RelativeLayout rlComment;

        @Bind(R.id.circle_item_collect_rl)
        RelativeLayout rlCollect;
        @Bind(R.id.circle_avatar_rl)
        RelativeLayout rlAvatar;
        @Bind(R.id.circle_top)
        TextView tvTop;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        /**
         * onBindViewHolder fills the second argument with the post id.
         */
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
